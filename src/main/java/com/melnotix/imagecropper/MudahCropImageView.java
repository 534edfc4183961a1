package com.melnotix.imagecropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import java.io.OutputStream;

/**
 * Shows the image being edited (an ad photo or the avatar), turns it in steps of 90 degrees and
 * saves the result. The image is loaded from a uri in the background (BitmapLoadingWorkerJob),
 * sampled down to the screen and turned upright by its EXIF orientation, or set as a bitmap. The
 * crop area is the whole image. Saving runs off the main thread; its CropResult reaches the
 * OnCropImageCompleteListener on the main thread.
 */
public class MudahCropImageView extends FrameLayout {

    /** How the saved image is sized against the requested width and height. */
    public enum ResizeMode {
        NONE,
        SAMPLING,
        RESIZE_INSIDE,
        RESIZE_FIT,
        RESIZE_EXACT
    }

    /** Told when an asynchronous save has finished, with its result. */
    public interface OnCropImageCompleteListener {
        void onCropImageComplete(MudahCropImageView view, CropResult result);
    }

    /** The outcome of a save: the uri written (null on failure), the error, and the rotation. */
    public static class CropResult {
        private final Bitmap bitmap;
        private final Uri uri;
        private final Exception error;
        private final int rotation;
        private final int sampleSize;

        CropResult(Bitmap bitmap, Uri uri, Exception error, int rotation, int sampleSize) {
            this.bitmap = bitmap;
            this.uri = uri;
            this.error = error;
            this.rotation = rotation;
            this.sampleSize = sampleSize;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }

        public boolean isSuccessful() {
            return error == null;
        }

        public int getRotation() {
            return rotation;
        }

        public int getSampleSize() {
            return sampleSize;
        }
    }

    private final ImageView imageView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Bitmap bitmap;
    private Uri loadedImageUri;
    private int loadedSampleSize = 1;
    private int degreesRotated;
    private int minCropResultWidth;
    private int minCropResultHeight;
    private OnCropImageCompleteListener onCropImageCompleteListener;
    private BitmapLoadingWorkerJob bitmapLoadingWorkerJob;

    public MudahCropImageView(Context context) {
        this(context, null);
    }

    public MudahCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new AppCompatImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Loads the image at the uri in the background; a load still running is cancelled first. A
     * null uri is ignored. The view's context has to be a FragmentActivity, whose lifecycle runs
     * the load.
     */
    public void setImageUriAsync(Uri uri) {
        if (uri == null) {
            return;
        }
        if (bitmapLoadingWorkerJob != null) {
            bitmapLoadingWorkerJob.cancel();
        }
        clearImage();
        bitmapLoadingWorkerJob = new BitmapLoadingWorkerJob((FragmentActivity) getContext(), this, uri);
        bitmapLoadingWorkerJob.start();
    }

    /** Shows the bitmap as the image to edit, with no rotation. */
    public void setImageBitmap(Bitmap bitmap) {
        if (bitmapLoadingWorkerJob != null) {
            bitmapLoadingWorkerJob.cancel();
            bitmapLoadingWorkerJob = null;
        }
        setBitmap(bitmap, null, 1, 0);
    }

    /**
     * Called by BitmapLoadingWorkerJob on the main thread. The result carries the sample size in
     * its width and the EXIF rotation in its height; a failed load leaves the view empty.
     */
    void onImageLoaded(BitmapLoadingWorkerJob.LoadingResult result) {
        bitmapLoadingWorkerJob = null;
        if (result.getException() == null && result.getBitmap() != null) {
            setBitmap(result.getBitmap(), result.getUri(), result.getWidth(), result.getHeight());
        }
    }

    /** Turns the image by the degrees given (negative turns left); 90 and -90 are the steps used. */
    public void rotateImage(int degrees) {
        if (bitmap == null) {
            return;
        }
        bitmap = BitmapUtils.INSTANCE.rotateBitmap(bitmap, degrees);
        degreesRotated = ((degreesRotated + degrees) % 360 + 360) % 360;
        imageView.setImageBitmap(bitmap);
    }

    /** The image as it would be saved (turned as shown), or null when no image is set. */
    public Bitmap getCroppedImage() {
        return bitmap;
    }

    /** The image's uri when it was loaded from one, else null. */
    public Uri getImageUri() {
        return loadedImageUri;
    }

    /** The degrees the image has been turned by, 0 to 270. */
    public int getRotatedDegrees() {
        return degreesRotated;
    }

    /**
     * The smallest size the saved image may be scaled down to; a requested size below it is
     * raised to it.
     */
    public void setMinCropResultSize(int minCropResultWidth, int minCropResultHeight) {
        this.minCropResultWidth = minCropResultWidth;
        this.minCropResultHeight = minCropResultHeight;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        onCropImageCompleteListener = listener;
    }

    /** Saves the image as it is shown, as a JPEG of quality 90, to the uri. */
    public void saveCroppedImageAsync(Uri saveUri) {
        saveCroppedImageAsync(saveUri, Bitmap.CompressFormat.JPEG, 90, 0, 0, ResizeMode.NONE);
    }

    /**
     * Saves the image as it is shown to the uri in the given format and quality, sized by the
     * mode against reqWidth x reqHeight (never below the minimum crop result size). The result
     * goes to the OnCropImageCompleteListener on the main thread. Nothing happens without an image.
     */
    public void saveCroppedImageAsync(
            final Uri saveUri,
            final Bitmap.CompressFormat saveCompressFormat,
            final int saveCompressQuality,
            int reqWidth,
            int reqHeight,
            final ResizeMode options) {
        final Bitmap source = bitmap != null
                ? bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false)
                : null;
        if (source == null) {
            return;
        }
        final int width = reqWidth > 0 ? Math.max(reqWidth, minCropResultWidth) : 0;
        final int height = reqHeight > 0 ? Math.max(reqHeight, minCropResultHeight) : 0;
        final int rotation = degreesRotated;
        final int sampleSize = loadedSampleSize;
        final Context appContext = getContext().getApplicationContext();
        new Thread(() -> {
            CropResult result;
            try {
                Bitmap output = BitmapUtils.INSTANCE.resizeBitmap(source, width, height, options);
                try (OutputStream stream = appContext.getContentResolver().openOutputStream(saveUri)) {
                    if (stream == null) {
                        throw new IllegalStateException("Failed to open " + saveUri);
                    }
                    output.compress(saveCompressFormat, saveCompressQuality, stream);
                }
                result = new CropResult(output, saveUri, null, rotation, sampleSize);
            } catch (Exception e) {
                result = new CropResult(null, null, e, rotation, sampleSize);
            }
            final CropResult cropResult = result;
            mainHandler.post(() -> {
                if (onCropImageCompleteListener != null) {
                    onCropImageCompleteListener.onCropImageComplete(this, cropResult);
                }
            });
        }, "MudahCropImageView-save").start();
    }

    private void setBitmap(Bitmap bitmap, Uri imageUri, int sampleSize, int degrees) {
        this.bitmap = bitmap;
        this.loadedImageUri = imageUri;
        this.loadedSampleSize = sampleSize;
        this.degreesRotated = degrees;
        imageView.setImageBitmap(bitmap);
    }

    private void clearImage() {
        bitmap = null;
        loadedImageUri = null;
        loadedSampleSize = 1;
        degreesRotated = 0;
        imageView.setImageBitmap(null);
    }
}
