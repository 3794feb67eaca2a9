/*
 * Handles the forgot-password button. It first checks the typed email on the device, then sends a
 * reset request in a coroutine on the fragment. While the request runs, the progress bar takes the
 * OK button's place, and the finally block swaps them back whatever the outcome. On success the
 * user moves forward to the mail-sent screen with the email as its argument. HTTP and connection
 * failures become a long Toast.
 */
package app.auth.ui

import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import app.databinding.TripUtils
import app.databinding2.InputBindingBase
import com.brivirel.app.R
import com.brivirel.app.biz.welcome.ForgotPasswordFragment
import com.brivirel.app.network.ApiService
import com.brivirel.app.network.SessionForgotRequest
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import retrofit2.HttpException
import java.io.IOException

/**
 * 忘记密码
 */
class ForgotPasswordClickListener(private val fragment: ForgotPasswordFragment, private val binding: InputBindingBase) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val email = binding.inputEdit.text.toString()
        // An address that fails Android's email pattern stops here with an inline error, and no
        // request is sent.
        if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()
        ) {
            binding.inputLayout.error = fragment.getString(R.string.validation_email_fail)
            return
        }

        fragment.launch {
            binding.progressBar.visibility = View.VISIBLE
            binding.okButton.visibility = View.INVISIBLE
            val email = binding.inputEdit.text.toString()
            try {
                // The RxJava call is subscribed on the IO scheduler and awaited as a suspend call.
                // The network work stays off the main thread, and a failure comes back as an
                // exception caught below.
                ApiService.travel98Api
                    .session_forgot(SessionForgotRequest(email))
                    .subscribeOn(Schedulers.io())
                    .await()
                fragment.findNavController().navigate(
                    ForgotPasswordFragmentDirections.actionMailSent(email),
                    TripUtils.slideForwardOptions
                )
            } catch (e: HttpException) {
                Toast.makeText(
                    fragment.requireContext(),
                    TripUtils.getErrorMessage(e),
                    Toast.LENGTH_LONG
                ).show()
            } catch (e: IOException) {
                // No connection: the request never reached the server.
                Toast.makeText(fragment.requireContext(), TripUtils.getErrorMessage(e), Toast.LENGTH_LONG).show()
            } finally {
                binding.progressBar.visibility = View.INVISIBLE
                binding.okButton.visibility = View.VISIBLE
            }
        }


    }


}
