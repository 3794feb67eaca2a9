/*
 * Carries the one required email argument of the reset-mail-sent screen. fromBundle rebuilds it
 * from a Bundle. Equality, hash code and string form all depend only on email.
 */
package app.auth.ui

import android.os.Bundle
import androidx.navigation.NavArgs

class ResetMailSentFragmentArgs(
  @JvmField public val email: String,
) : NavArgs {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ResetMailSentFragmentArgs) return false

    if (email != other.email) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = email.hashCode()
    return result
  }

  public override fun toString(): String {
    return "ResetMailSentFragmentArgs(email=$email)"
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ResetMailSentFragmentArgs {
      // The class loader is set before any value is read, so the bundle unparcels with this
      // class's loader.
      bundle.classLoader = ResetMailSentFragmentArgs::class.java.classLoader
      val __email : String?
      if (bundle.containsKey("email")) {
        __email = bundle.getString("email")
        if (__email == null) {
          throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
      }

      return ResetMailSentFragmentArgs(__email)
    }
  }
}
