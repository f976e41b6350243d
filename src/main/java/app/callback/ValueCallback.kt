/*
 * Forwards each Variable to the owning VariableStore's onValue; with callbackId 0, the variable is
 * first updated to the store's defaultValue.
 */
package app.callback

import model.Variable

class ValueCallback(private val callbackOwner: VariableStore,
                    private val callbackId: Int) : (Variable) -> Unit {
  override fun invoke(variable: Variable) {
      when(callbackId){
          0 ->{
              variable.update(callbackOwner.defaultValue)
              callbackOwner.onValue(variable)
          }
          else -> {
              callbackOwner.onValue(variable)
          }
      }
  }
}
