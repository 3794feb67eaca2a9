package app.biz.main.me

import android.view.View

class LogoutClickListener(private val viewModel: MeViewModel) : View.OnClickListener {

    /**
     * Any click on the attached view logs the user out.
     */
    override fun onClick(v: View) {
        viewModel.logout()
    }
}
