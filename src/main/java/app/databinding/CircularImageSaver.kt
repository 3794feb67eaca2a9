/*
 * Masks a bitmap to an oval and writes it as a PNG into the app's private directory, then hands
 * the file's absolute path to an RxJava Single. The work starts only when a subscriber arrives and
 * runs on whatever scheduler the caller chooses. The source bitmap is recycled once it has been
 * drawn, so each instance supports a single subscription.
 */
package app.databinding

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import com.brivirel.app.ImageCropActivity
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class CircularImageSaver(
    private val activity: ImageCropActivity,
    private val bitmap: Bitmap
) : SingleOnSubscribe<String> {

    override fun subscribe(emitter: SingleEmitter<String>) {
        saveCircleImage(emitter)
    }

    private fun saveCircleImage(emitter: SingleEmitter<String>) {
        // The oval spans the full width and height, so a non-square bitmap gives an ellipse rather
        // than a circle; for example, 200 by 100 gives a flat oval.
        val size = bitmap.width
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint()
        paint.isAntiAlias = true
        canvas.drawARGB(0, 0, 0, 0)
        paint.color = -0xbdbdbe
        val rect = RectF(0f, 0f, size.toFloat(), bitmap.height.toFloat())
        canvas.drawOval(rect, paint)
        // SRC_IN keeps bitmap pixels only where the oval was drawn and takes their alpha from it,
        // so the paint colour itself never shows.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        bitmap.recycle()
        val cw = ContextWrapper(activity.applicationContext)
        val directory = cw.getDir("imageDir", Context.MODE_PRIVATE)
        val path = File(directory, "profile.jpg")
        // Removing the earlier file first means each save replaces the single profile.jpg.
        path.delete()
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(path)
            // PNG keeps the corners outside the oval transparent; JPEG would turn them black.
            output.compress(
                Bitmap.CompressFormat.PNG,
                100,
                fos
            )
        } catch (e: Exception) {
            emitter.onError(e)
        } finally {
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
                emitter.onError(e)
            }
        }
        emitter.onSuccess(path.absolutePath)
    }
}
