/*
 * Reacts to a string-valued network result. A failure shows its message in a long toast, a success
 * finishes the current activity and opens AuthActivity, and loading or any other state is ignored.
 */
package app.biz.main.me

import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.Observer
import com.brivirel.app.biz.AuthActivity
import com.brivirel.app.biz.main.me.MeFragment
import com.brivirel.app.network.NetworkState

class MeStateObserver(private val fragment: MeFragment) : Observer<NetworkState<String>> {

    override fun onChanged(value: NetworkState<String>) {
        when (value.state) {
            // On failure msg carries the message.
            NetworkState.State.FAILED -> Toast.makeText(fragment.requireContext(), value.msg, Toast.LENGTH_LONG).show()
            NetworkState.State.SUCCESS -> {
                val activity = fragment.requireActivity()
                activity.finish()
                activity.startActivity(Intent(activity, AuthActivity::class.java))
            }
            else -> {}
        }
    }
}
