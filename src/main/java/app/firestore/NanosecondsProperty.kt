/*
 * Property reference to a Firebase Timestamp's nanoseconds, whose get reads the nanosecond part as
 * an Int.
 */
package app.firestore

import com.google.firebase.Timestamp
import kotlin.jvm.internal.PropertyReference1Impl

class NanosecondsProperty(owner: Class<*>, name: String, signature: String, flags: Int) : PropertyReference1Impl(owner, name, signature, flags) {
  public override operator fun `get`(receiver: Any?): Any? {
    // A receiver that is not a Timestamp throws ClassCastException.
    return (receiver as Timestamp).nanoseconds
  }

  public companion object {
    public val instance: NanosecondsProperty = NanosecondsProperty(Timestamp::class.java, "nanoseconds", "getNanoseconds()I", 0)
  }
}
