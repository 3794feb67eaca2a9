package app.biz.main.me

import androidx.lifecycle.Observer
import app.databinding2.MeBinding
import com.brivirel.app.ui.showError
import com.brivirel.app.biz.main.me.MeFragment
import com.brivirel.app.network.NetworkState

class MeLoadingObserver(private val fragment: MeFragment,
                        private val binding: MeBinding,
                        private val viewModel: ProfileEditorViewModel
) : Observer<NetworkState<Any>> {

    override fun onChanged(value: NetworkState<Any>) {
        // Editing is enabled once a load (EMPTY) or a save (SUCCESS) has finished; the options menu
        // is rebuilt to match.
        fragment.editEnabled = value.state == NetworkState.State.SUCCESS || value.state == NetworkState.State.EMPTY
        fragment.requireActivity().invalidateOptionsMenu()
        // dataLayout switches between loading, an error view that reruns loadProfile, and content.
        when (value.state) {
            NetworkState.State.LOADING -> binding.dataLayout.showLoading()
            // show the message with a retry action
            NetworkState.State.FAILED -> binding.dataLayout.showError(value.msg, null, 0,
                { viewModel.loadProfile() })
            NetworkState.State.SUCCESS, NetworkState.State.EMPTY -> binding.dataLayout.showContent()
        }
    }
}
