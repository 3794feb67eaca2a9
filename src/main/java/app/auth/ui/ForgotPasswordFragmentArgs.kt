/*
 * Carries the optional email argument for the forgot-password screen to and from a Bundle under
 * the key "email".
 */
package app.auth.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class ForgotPasswordFragmentArgs(val email: String? = null) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("email", this.email)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ForgotPasswordFragmentArgs {
            bundle.classLoader = ForgotPasswordFragmentArgs::class.java.classLoader
            // A missing key gives null instead of failing, so the screen can open without an
            // email.
            val email: String?
            if (bundle.containsKey("email")) {
                email = bundle.getString("email")
            } else {
                email = null
            }
            return ForgotPasswordFragmentArgs(email)
        }
    }
}
