package app.biz.main.me

import androidx.lifecycle.Observer
import app.databinding2.ProfileBinding2
import b.C.ta
import com.brivirel.app.biz.main.me.MeFragment
import com.brivirel.app.network.NetworkState

class MeLoadingObserver(private val fragment: MeFragment,
                        private val binding: ProfileBinding2,
                        private val viewModel: ProfileEditorViewModel
) : Observer<NetworkState<Any>> {

    override fun onChanged(value: NetworkState<Any>) {
        // Editing stays enabled only after a successful load; the options menu is rebuilt to
        // match.
        fragment.setEditEnabled(value.state == NetworkState.State.SUCCESS)
        fragment.requireActivity().invalidateOptionsMenu()
        // layoutData switches between loading, an error view that reruns loadProfile, and content.
        when (value.state) {
            NetworkState.State.LOADING -> binding.layoutData.showLoading()
            // show the message with a retry action
            NetworkState.State.FAILED -> ta.a(binding.layoutData, value.msg, null, 0,
                { viewModel.loadProfile() }, 6)
            NetworkState.State.SUCCESS -> binding.layoutData.showContent()
        }
    }
}
