/*
 * Requests runtime permissions from a Fragment and suspends until the user answers, returning true
 * only when all are granted. A denial that may still be asked again shows a toast. A permanent
 * denial shows a dialog offering the app's settings page, and returns false either way.
 */
package app.biz.main.nav

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onCancel
import com.tbruyelle.rxpermissions2.RxPermissions
import com.brivirel.app.R
import kotlinx.coroutines.rx2.awaitSingle
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * 申请对应的权限
 */
suspend fun Fragment.requestPersmission(
	vararg permission: String,
): Boolean {
	val rxPermission = RxPermissions(requireActivity())
	// requestEachCombined folds every permission into one result, and awaitSingle suspends for it.
	val result = rxPermission.requestEachCombined(*permission)
		.awaitSingle()

	return when {
		result.granted -> true
		result.shouldShowRequestPermissionRationale -> {
			Toast.makeText(requireContext(), R.string.need_grant, Toast.LENGTH_LONG).show()
			false
		}
		else -> {
			val openSettings = suspendCancellableCoroutine<Boolean> { continuation ->
				MaterialDialog(requireContext()).apply {
					title(R.string.fail_to_grant)
					message(R.string.confirm_open_to_setting)
					positiveButton(R.string.yes) { continuation.resume(true) }
					negativeButton(R.string.no) { continuation.resume(false) }
					// Closed with the back key or a tap outside it: taken as a no.
					onCancel { continuation.resume(false) }
				}.show()
			}

			if (openSettings) {
				val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
					// The package URI points the details screen at this app.
					data = Uri.parse("package:" + requireActivity().packageName)
				}

				startActivity(intent)
			}

			false
		}
	}
}
