/*
 * Shows the profile update state on the editor screen. The progress bar is visible only while
 * loading. A success navigates to the me screen, and a failure shows its message as a long toast.
 * After either outcome the shared updateState is reset to empty.
 */
package app.biz.main.me

import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.databinding2.AbstractProfileBinding
import com.brivirel.app.R
import com.brivirel.app.biz.main.me.ProfileEditorFragment
import com.brivirel.app.network.NetworkState

class ProfileStateObserver(private val fragment: ProfileEditorFragment, private val binding: AbstractProfileBinding) : Observer<NetworkState<*>> {
    override fun onChanged(t: NetworkState<*>) {
        binding.progressBar.isVisible = t.state == NetworkState.State.LOADING
        when(t.state) {
            NetworkState.State.SUCCESS -> {
                fragment.findNavController().navigate(
                    R.id.action_profileEditorFragment_to_me)
                // Resetting to empty means a later observer of updateState does not get this result
                // again and navigate twice.
                fragment.sharedViewModel.updateState.value = NetworkState.empty()
            }
            NetworkState.State.FAILED -> {
                Toast.makeText(fragment.requireContext(), t.msg, Toast.LENGTH_LONG).show()
                // The reset comes after the toast, so the same failure message is not shown again
                // when observation resumes.
                fragment.sharedViewModel.updateState.value = NetworkState.empty()
            }
            else -> {}
        }
    }
}
