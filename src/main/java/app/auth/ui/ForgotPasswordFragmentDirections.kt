/*
 * Builds the navigation action from the forgot-password screen to the mail-sent screen and packs
 * the email into the arguments Bundle under "email". The private constructor keeps the class
 * itself from being created.
 */
package app.auth.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brivirel.app.R

class ForgotPasswordFragmentDirections private constructor() {
    private data class ActionMailSent(val email: String) : NavDirections {
        override fun getActionId(): Int = R.id.action_mail_sent

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("email", this.email)
            return result
        }
    }

    companion object {
        fun actionMailSent(email: String): NavDirections = ActionMailSent(email)
    }
}
