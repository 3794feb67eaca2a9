/*
 * Saves a cropped image off the main thread, returns its file URI as the activity result and then
 * closes the activity. Any failure, including a null crop result that makes the non-null assertion
 * throw, is logged and shown as a toast, and the activity stays open.
 */
package app.databinding

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.theartofdev.edmodo.cropper.CropImageView
import com.brivirel.app.ImageCropActivity
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.await
import timber.log.Timber
import java.io.File

suspend fun ImageCropResultCoroutine(
    activity: ImageCropActivity,
    result: CropImageView.CropResult?
) {
    try {

        val bitmap = result!!.bitmap
        val path = activity.saveBitmap(bitmap)
            .subscribeOn(Schedulers.io())
            .await()

        val intent = Intent().apply { data = Uri.fromFile(File(path)) }
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()

    } catch (e: Exception) {
        Timber.e(e)
        Toast.makeText(activity.applicationContext, e.message, Toast.LENGTH_LONG).show()
    }
}
