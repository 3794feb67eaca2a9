/*
 * Drives the poi form's save button from a request's NetworkState. It shows endless progress while
 * loading, shows full progress and goes back on success, and shows error progress with a long
 * toast on failure.
 */
package app.trip.detail.poi

import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.dd.processbutton.iml.ActionProcessButton
import com.brivirel.app.biz.main.trip.detail.PoiEditFragment
import com.brivirel.app.network.NetworkState
import com.brivirel.app.network.NetworkState.State
import app.databinding2.ProcessFormBinding
import app.util.ToastUtils

class SaveButtonObserver<T>(private val fragment: PoiEditFragment, private val binding: ProcessFormBinding): Observer<T>{
    override fun onChanged(it: T) {
        val dataState = it as NetworkState<*>
        // The button is disabled only while loading, so a second tap cannot send another save
        // until the current one ends.
        binding.submitButton.isEnabled = dataState.state != State.LOADING
        when (dataState.state) {
            State.LOADING -> {
                binding.submitButton.setMode(ActionProcessButton.Mode.ENDLESS)
                binding.submitButton.progress = 1
            }
            State.SUCCESS -> {
                binding.submitButton.progress = 100
                // Pops back to navReturnId and keeps that destination, since inclusive is false.
                fragment.findNavController().popBackStack(fragment.args.navReturnId, false)
            }
            State.FAILED -> {
                binding.submitButton.progress = -1
                ToastUtils.show(dataState, fragment.requireContext(), Toast.LENGTH_LONG)
            }
            else -> Unit
        }
    }
}
