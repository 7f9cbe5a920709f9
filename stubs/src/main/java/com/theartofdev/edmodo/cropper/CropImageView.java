/*
 * Stand-in for CropImageView of Android Image Cropper (com.theartofdev.edmodo:android-image-cropper),
 * which no registry here serves. It shows the image and crops to its crop window, which here is
 * always the whole image (there is no drag handle); results arrive on the main thread.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

public class CropImageView extends ImageView {

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Bitmap bitmap;
        private final Uri originalUri;
        private final Exception error;

        CropResult(Bitmap bitmap, Uri originalUri, Exception error) {
            this.bitmap = bitmap;
            this.originalUri = originalUri;
            this.error = error;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public Uri getOriginalUri() {
            return originalUri;
        }

        public Exception getError() {
            return error;
        }

        public boolean isSuccessful() {
            return error == null;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnCropImageCompleteListener listener;
    private Uri imageUri;
    private Bitmap bitmap;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        this.listener = listener;
    }

    /** Decodes the image off the main thread and shows it. */
    public void setImageUriAsync(Uri uri) {
        imageUri = uri;
        new Thread(() -> {
            Bitmap decoded = null;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                decoded = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
                // An unreadable image leaves the view empty; a later crop then reports the error.
            }
            Bitmap result = decoded;
            mainHandler.post(() -> {
                if (uri.equals(imageUri)) {
                    bitmap = result;
                    setImageBitmap(result);
                }
            });
        }).start();
    }

    /** Crops the shown image to the crop window (the whole image) and reports it to the listener. */
    public void getCroppedImageAsync() {
        Bitmap source = bitmap;
        new Thread(() -> {
            CropResult result = source == null
                    ? new CropResult(null, imageUri, new IllegalStateException("No image loaded"))
                    : new CropResult(source.copy(source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888, false), imageUri, null);
            mainHandler.post(() -> {
                if (listener != null) {
                    listener.onCropImageComplete(this, result);
                }
            });
        }).start();
    }
}
