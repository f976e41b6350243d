package app.ads2

import kotlin.jvm.internal.Lambda

class StringCallback(
  public val kind: Int,
) : Lambda<Unit>(1), Function1<String, Unit> {
  /**
   * Ignores the message; kind only tells the four shared instances apart, which behave alike.
   */
  public override operator fun invoke(it: String): Unit {
  }

  public companion object {
    public val first: StringCallback = StringCallback(1)

    public val second: StringCallback = StringCallback(2)

    public val third: StringCallback = StringCallback(3)

    public val fourth: StringCallback = StringCallback(4)
  }
}
