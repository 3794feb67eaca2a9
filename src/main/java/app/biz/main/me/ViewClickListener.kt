package app.biz.main.me

import android.view.View

class ViewClickListener(private val owner: MeViewModel) : View.OnClickListener {

    /**
     * Any click on the attached view logs the owner out.
     */
    override fun onClick(v: View) {
        owner.logout()
    }
}
