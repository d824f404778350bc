package com.valrimex.library.widgets.pickers.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.exifinterface.media.ExifInterface;

import app.resources2.LayoutResourceIds;
import app.resources2.ViewIds;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The crop view: shows an image loaded from a uri (turned upright by its EXIF orientation) under a
 * {@link CropOverlayView} crop window, rotates and flips it, and saves the part inside the window,
 * scaled to the requested size, to an output uri. The options (aspect ratio, shape, limits) come
 * from the hosting activity's "CROP_IMAGE_EXTRA_BUNDLE" extra. Loading and saving run in the
 * background and report to the listeners.
 */
public class CropImageView extends FrameLayout {

    public enum CropShape {
        RECTANGLE, OVAL
    }

    /** How the cropped image is fitted to the requested width and height (0 = not asked). */
    public enum RequestSizeOptions {
        /** Kept as cropped. */
        NONE,
        /** Scaled down to fit inside, never up. */
        RESIZE_INSIDE,
        /** Scaled up or down to fit inside. */
        RESIZE_FIT,
        /** Stretched to exactly the size. */
        RESIZE_EXACT
    }

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropOutput result);
    }

    /** The saved image's uri, or the error, and the sample size the image was loaded with. */
    public static class CropOutput {
        private final Uri uri;
        private final Exception error;
        private final int sampleSize;

        CropOutput(Uri uri, Exception error, int sampleSize) {
            this.uri = uri;
            this.error = error;
            this.sampleSize = sampleSize;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }

        public int getSampleSize() {
            return sampleSize;
        }
    }

    /** Longer images are loaded sampled down by powers of two. */
    private static final int MAX_LOADED_SIZE = 2048;

    private final ImageView imageView;
    private final CropOverlayView cropOverlayView;
    private final CropWindowAnimation animation;
    /** Image pixels to view pixels. */
    private final Matrix imageMatrix = new Matrix();
    /** The image's corners on screen. */
    private final float[] imagePoints = new float[8];
    /** View pixels per loaded image pixel. */
    private float scale = 1;
    private Bitmap bitmap;
    private Uri imageUri;
    private int loadedSampleSize = 1;
    private int degreesRotated;
    private boolean flipHorizontally;
    private OnSetImageUriCompleteListener onSetImageUriCompleteListener;
    private OnCropImageCompleteListener onCropImageCompleteListener;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        CropImageOptions options = null;
        if (context instanceof Activity) {
            Bundle bundle = ((Activity) context).getIntent().getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
            if (bundle != null) {
                options = bundle.getParcelable("CROP_IMAGE_EXTRA_OPTIONS");
            }
        }
        LayoutInflater.from(context).inflate(LayoutResourceIds.widget_crop_image_view, this, true);
        imageView = findViewById(ViewIds.ImageView_image);
        cropOverlayView = findViewById(ViewIds.CropOverlayView);
        cropOverlayView.setOptions(options != null ? options : new CropImageOptions());
        animation = new CropWindowAnimation(imageView, cropOverlayView);
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        onSetImageUriCompleteListener = listener;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        onCropImageCompleteListener = listener;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public int getRotatedDegrees() {
        return degreesRotated;
    }

    public void setRotatedDegrees(int degrees) {
        if (degrees != degreesRotated) {
            rotateImage(degrees - degreesRotated);
        }
    }

    /** Turns the image clockwise by degrees (negative: anticlockwise); the window is centred again. */
    public void rotateImage(int degrees) {
        degreesRotated = ((degreesRotated + degrees) % 360 + 360) % 360;
        applyImageMatrix(true);
    }

    /** Mirrors the image as shown, left to right. */
    public void flipImageHorizontally() {
        flipHorizontally = !flipHorizontally;
        applyImageMatrix(true);
    }

    /** The whole loaded image in source image pixels, or null before an image is loaded. */
    public Rect getWholeImageRect() {
        return bitmap == null ? null : new Rect(0, 0, bitmap.getWidth() * loadedSampleSize, bitmap.getHeight() * loadedSampleSize);
    }

    /** The window's corners (x, y pairs) in source image pixels. */
    public float[] getCropPoints() {
        RectF window = cropOverlayView.getCropWindowRect();
        float[] points = {window.left, window.top, window.right, window.top, window.right, window.bottom, window.left, window.bottom};
        Matrix inverse = new Matrix();
        imageMatrix.invert(inverse);
        inverse.mapPoints(points);
        for (int i = 0; i < points.length; i++) {
            points[i] *= loadedSampleSize;
        }
        return points;
    }

    /** The window's bounding box in source image pixels, within the image; null before loading. */
    public Rect getCropRect() {
        if (bitmap == null) {
            return null;
        }
        float[] p = getCropPoints();
        Rect rect = new Rect(Math.round(Math.min(Math.min(p[0], p[2]), Math.min(p[4], p[6]))),
                Math.round(Math.min(Math.min(p[1], p[3]), Math.min(p[5], p[7]))),
                Math.round(Math.max(Math.max(p[0], p[2]), Math.max(p[4], p[6]))),
                Math.round(Math.max(Math.max(p[1], p[3]), Math.max(p[5], p[7]))));
        rect.intersect(getWholeImageRect());
        return rect;
    }

    /** Places the window over rect, given in source image pixels. */
    public void setCropRect(Rect rect) {
        RectF window = new RectF(rect.left / (float) loadedSampleSize, rect.top / (float) loadedSampleSize,
                rect.right / (float) loadedSampleSize, rect.bottom / (float) loadedSampleSize);
        imageMatrix.mapRect(window);
        cropOverlayView.setCropWindowRect(window);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyImageMatrix(false);
    }

    /**
     * Fits the rotated and flipped image in the view, centred, and centres the window on it; when
     * animate is true the window and image glide from where they were.
     */
    private void applyImageMatrix(boolean animate) {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (animate) {
            animation.setStartState(imagePoints, imageMatrix);
        }
        imageMatrix.reset();
        imageMatrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        imageMatrix.postRotate(degreesRotated);
        if (flipHorizontally) {
            imageMatrix.postScale(-1, 1);
        }
        RectF rotated = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageMatrix.mapRect(rotated);
        scale = Math.min(getWidth() / rotated.width(), getHeight() / rotated.height());
        imageMatrix.postScale(scale, scale);
        imageMatrix.postTranslate(getWidth() / 2f, getHeight() / 2f);

        float[] corners = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        imageMatrix.mapPoints(imagePoints, corners);
        cropOverlayView.setCropPoints(imagePoints, getWidth(), getHeight());
        cropOverlayView.setScaleFactors(getWidth(), getHeight(), loadedSampleSize / scale, loadedSampleSize / scale);
        cropOverlayView.resetCropWindow();
        imageView.setImageMatrix(imageMatrix);
        if (animate) {
            animation.setEndState(imagePoints, imageMatrix);
            imageView.startAnimation(animation);
        }
    }

    /** Loads the image in the background, then shows it and calls the listener. */
    public void setImageUriAsync(final Uri uri) {
        new AsyncTask<Void, Void, Bitmap>() {
            int sampleSize = 1;
            Exception error;

            @Override
            protected Bitmap doInBackground(Void... params) {
                try {
                    BitmapFactory.Options decode = new BitmapFactory.Options();
                    decode.inJustDecodeBounds = true;
                    try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                        BitmapFactory.decodeStream(in, null, decode);
                    }
                    if (decode.outWidth <= 0 || decode.outHeight <= 0) {
                        throw new IOException("Not an image: " + uri);
                    }
                    while (Math.max(decode.outWidth, decode.outHeight) / sampleSize > MAX_LOADED_SIZE) {
                        sampleSize *= 2;
                    }
                    decode.inJustDecodeBounds = false;
                    decode.inSampleSize = sampleSize;
                    Bitmap loaded;
                    try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                        loaded = BitmapFactory.decodeStream(in, null, decode);
                    }
                    int degrees;
                    try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                        degrees = new ExifInterface(in).getRotationDegrees();
                    }
                    if (degrees != 0) {
                        Matrix rotation = new Matrix();
                        rotation.setRotate(degrees);
                        loaded = Bitmap.createBitmap(loaded, 0, 0, loaded.getWidth(), loaded.getHeight(), rotation, true);
                    }
                    return loaded;
                } catch (Exception e) {
                    error = e;
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap loaded) {
                if (loaded != null) {
                    bitmap = loaded;
                    imageUri = uri;
                    loadedSampleSize = sampleSize;
                    degreesRotated = 0;
                    flipHorizontally = false;
                    imageView.setImageBitmap(loaded);
                    applyImageMatrix(false);
                }
                if (onSetImageUriCompleteListener != null) {
                    onSetImageUriCompleteListener.onSetImageUriComplete(CropImageView.this, uri, error);
                }
            }
        }.execute();
    }

    /**
     * Draws the window's part of the image (rotated and flipped as shown) at the loaded image's
     * resolution, fits it to reqWidth x reqHeight by options and writes it to saveUri in the given
     * format, in the background; then calls the listener.
     */
    public void saveCroppedImageAsync(final Uri saveUri, final Bitmap.CompressFormat saveCompressFormat,
                                      final int saveCompressQuality, final int reqWidth, final int reqHeight,
                                      final RequestSizeOptions options) {
        final Bitmap source = bitmap;
        final RectF window = new RectF(cropOverlayView.getCropWindowRect());
        final Matrix draw = new Matrix(imageMatrix);
        draw.postTranslate(-window.left, -window.top);
        draw.postScale(1 / scale, 1 / scale);
        new AsyncTask<Void, Void, Exception>() {
            @Override
            protected Exception doInBackground(Void... params) {
                try {
                    Bitmap cropped = Bitmap.createBitmap(Math.max(1, Math.round(window.width() / scale)),
                            Math.max(1, Math.round(window.height() / scale)), Bitmap.Config.ARGB_8888);
                    new Canvas(cropped).drawBitmap(source, draw, new Paint(Paint.FILTER_BITMAP_FLAG));
                    cropped = resize(cropped, reqWidth, reqHeight, options);
                    try (OutputStream out = getContext().getContentResolver().openOutputStream(saveUri)) {
                        cropped.compress(saveCompressFormat, saveCompressQuality, out);
                    }
                    return null;
                } catch (Exception e) {
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Exception error) {
                if (onCropImageCompleteListener != null) {
                    onCropImageCompleteListener.onCropImageComplete(CropImageView.this,
                            new CropOutput(error == null ? saveUri : null, error, loadedSampleSize));
                }
            }
        }.execute();
    }

    private static Bitmap resize(Bitmap bitmap, int reqWidth, int reqHeight, RequestSizeOptions options) {
        if (reqWidth <= 0 || reqHeight <= 0 || options == RequestSizeOptions.NONE) {
            return bitmap;
        }
        if (options == RequestSizeOptions.RESIZE_EXACT) {
            return Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight, true);
        }
        float fit = Math.min(reqWidth / (float) bitmap.getWidth(), reqHeight / (float) bitmap.getHeight());
        if (fit < 1 || options == RequestSizeOptions.RESIZE_FIT) {
            return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * fit), Math.round(bitmap.getHeight() * fit), true);
        }
        return bitmap;
    }
}
