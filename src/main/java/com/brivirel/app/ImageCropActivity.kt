/*
 * Crop screen for the image URI passed as the intent data. onCreate loads that URI into a
 * CropImageView asynchronously and registers this activity as its listener. The menu items crop,
 * flip or rotate the image, and the crop result arrives in onCropImageComplete, which hands it to
 * ImageCropResultCoroutine inside a main-thread scope. That scope is cancelled in onDestroy, so
 * work launched from a late crop result stops with the activity.
 */
package com.brivirel.app

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import app.databinding.CircularImageSaver
import app.databinding.ImageCropResultCoroutine
import com.theartofdev.edmodo.cropper.CropImageView
import io.reactivex.Single
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ImageCropActivity : AppCompatActivity(),
    CropImageView.OnSetImageUriCompleteListener,
    CropImageView.OnCropImageCompleteListener,
    CoroutineScope {

    private lateinit var mCropImageView: CropImageView
    /**
     * MainScope runs on the main dispatcher; the activity delegates its CoroutineScope to it, so
     * every launch here ends when onDestroy cancels it.
     */
    private val scope: CoroutineScope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun onCropImageComplete(view: CropImageView?, result: CropImageView.CropResult?) {
        launch { ImageCropResultCoroutine(this@ImageCropActivity, result) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_crop)
        mCropImageView = findViewById<CropImageView>(R.id.cropImageView)!!
        mCropImageView.setImageUriAsync(intent.data)
        mCropImageView.setOnSetImageUriCompleteListener(this)
        mCropImageView.setOnCropImageCompleteListener(this)
    }

    override fun onSetImageUriComplete(view: CropImageView?, uri: Uri?, error: java.lang.Exception?) {
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.corp_image, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }

    /**
     * Handle behaviour when each of the menu items is clicked.
     *
     * @param item The selected menu item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Asynchronous: the cropped result comes back through onCropImageComplete, not as a
            // return value.
            R.id.main_action_crop -> mCropImageView.getCroppedImageAsync()
            R.id.main_action_flip_horizontally -> mCropImageView.flipImageHorizontally()
            R.id.main_action_flip_vertically -> mCropImageView.flipImageVertically()
            // Each tap turns the image a further 90 degrees, so four taps bring it back to the
            // start.
            R.id.main_action_rotate -> mCropImageView.rotateImage(90)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Single.create is lazy, so CircularImageSaver only runs once the returned Single is
     * subscribed.
     */
    fun saveBitmap(bitmap: Bitmap): Single<String> {
        val saver = CircularImageSaver(this, bitmap)
        return Single.create(saver)
    }
}
