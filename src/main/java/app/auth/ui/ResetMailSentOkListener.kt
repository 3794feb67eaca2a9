/*
 * Navigates by action_mail_sent_ok when OK is tapped, passing no arguments and no navigation
 * options.
 */
package app.auth.ui

import android.view.View
import androidx.navigation.fragment.NavHostFragment.findNavController
import com.brivirel.app.R
import com.brivirel.app.biz.welcome.ResetMailSentFragment

class ResetMailSentOkListener(val fragment:ResetMailSentFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        findNavController(fragment).navigate(R.id.action_mail_sent_ok, null, null)
    }
}
