// Stand-in for Android Image Cropper's CropImageView (not served by Maven Central): shows the
// image, flips and rotates it, and crops the centred square crop window out of it.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

public class CropImageView extends ImageView {

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Bitmap bitmap;
        private final Uri originalUri;
        private final Exception error;
        private final Rect cropRect;

        CropResult(Bitmap bitmap, Uri originalUri, Exception error, Rect cropRect) {
            this.bitmap = bitmap;
            this.originalUri = originalUri;
            this.error = error;
            this.cropRect = cropRect;
        }

        public Bitmap getBitmap() { return bitmap; }

        public Uri getOriginalUri() { return originalUri; }

        public Exception getError() { return error; }

        public boolean isSuccessful() { return error == null; }

        public Rect getCropRect() { return cropRect; }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private Bitmap bitmap;
    private Uri imageUri;
    private OnSetImageUriCompleteListener setUriListener;
    private OnCropImageCompleteListener cropListener;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        setUriListener = listener;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        cropListener = listener;
    }

    /** Decodes the image behind uri off the main thread, then shows it. */
    public void setImageUriAsync(final Uri uri) {
        imageUri = uri;
        new Thread(() -> {
            Bitmap decoded = null;
            Exception error = null;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                // Decodes at full size; the real view samples large images down to fit the view.
                decoded = BitmapFactory.decodeStream(in);
                if (decoded == null) error = new IllegalArgumentException("Not an image: " + uri);
            } catch (Exception e) {
                error = e;
            }
            final Bitmap result = decoded;
            final Exception failure = error;
            main.post(() -> {
                if (result != null) setBitmap(result);
                if (setUriListener != null) setUriListener.onSetImageUriComplete(this, uri, failure);
            });
        }, "CropImageView-load").start();
    }

    public void rotateImage(int degrees) {
        Matrix m = new Matrix();
        m.postRotate(degrees);
        transform(m);
    }

    public void flipImageHorizontally() {
        Matrix m = new Matrix();
        m.postScale(-1, 1);
        transform(m);
    }

    public void flipImageVertically() {
        Matrix m = new Matrix();
        m.postScale(1, -1);
        transform(m);
    }

    /** The crop window: the largest square in the middle of the image. */
    public Rect getCropRect() {
        if (bitmap == null) return null;
        // The window cannot be moved or resized by touch, unlike the real view's; for a 400x300
        // image it is always (50, 0, 350, 300).
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        int left = (bitmap.getWidth() - side) / 2, top = (bitmap.getHeight() - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    /** Crops off the main thread; the result goes to the OnCropImageCompleteListener. */
    public void getCroppedImageAsync() {
        final Bitmap source = bitmap;
        final Rect rect = getCropRect();
        new Thread(() -> {
            Bitmap cropped = null;
            Exception error = null;
            try {
                if (source == null) throw new IllegalStateException("No image to crop");
                cropped = Bitmap.createBitmap(source, rect.left, rect.top, rect.width(), rect.height());
            } catch (Exception e) {
                error = e;
            }
            final CropResult result = new CropResult(cropped, imageUri, error, rect);
            main.post(() -> {
                if (cropListener != null) cropListener.onCropImageComplete(this, result);
            });
        }, "CropImageView-crop").start();
    }

    private void transform(Matrix m) {
        if (bitmap == null) return;
        // Rotation and flips are baked into a new bitmap, so later crop rectangles are in the
        // turned image's coordinates, not the original's as in the real view.
        setBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true));
    }

    private void setBitmap(Bitmap b) {
        bitmap = b;
        setImageBitmap(b);
    }
}
