/*
 * Property reference to a Firebase Timestamp's seconds, whose get returns the whole seconds as a
 * Long.
 */
package app.firestore

import com.google.firebase.Timestamp
import kotlin.jvm.internal.PropertyReference1Impl

class SecondsProperty(owner: Class<*>, name: String, signature: String, flags: Int) : PropertyReference1Impl(owner, name, signature, flags) {
  public override operator fun `get`(receiver: Any?): Any? {
    // Any other receiver type throws ClassCastException.
    return (receiver as Timestamp).seconds
  }

  public companion object {
    public val instance: SecondsProperty = SecondsProperty(Timestamp::class.java, "seconds", "getSeconds()J", 0)
  }
}
