/*
 * On the done button, navigates by action_login_success and then finishes the hosting activity,
 * closing the registration flow's activity.
 */
package app.auth.ui

import android.view.View
import androidx.navigation.fragment.NavHostFragment.findNavController
import com.brivirel.app.R
import com.brivirel.app.biz.welcome.RegisterSuccessFragment

class RegisterSuccessDoneListener(val fragment: RegisterSuccessFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        findNavController(fragment).navigate(R.id.action_login_success, null, null)
        fragment.requireActivity().finish()
    }
}
