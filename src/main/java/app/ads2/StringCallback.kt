/*
 * Provides four shared one-argument callbacks that accept a status string and discard it; kind
 * only tells the four instances apart.
 */
package app.ads2

import kotlin.jvm.internal.Lambda

class StringCallback(
  public val kind: Int,
) : Lambda<Unit>(1), Function1<String, Unit> {
  /**
   * Does nothing, so passing any instance turns the status callback into a no-op.
   */
  public override operator fun invoke(it: String): Unit {
  }

  public companion object {
    @JvmField
    public val afterShowRequest: StringCallback = StringCallback(1)

    @JvmField
    public val afterPreloadedDismiss: StringCallback = StringCallback(2)

    @JvmField
    public val afterShownDismiss: StringCallback = StringCallback(3)

    @JvmField
    public val afterDirectShowDismiss: StringCallback = StringCallback(4)
  }
}
