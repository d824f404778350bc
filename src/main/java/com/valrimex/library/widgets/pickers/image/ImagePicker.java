package com.valrimex.library.widgets.pickers.image;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets the user pick a photo from the gallery and crops it to the builder's aspect ratio, keeping
 * the largest centred rectangle, then writes it as a JPEG to the output file. Started from an
 * activity or a fragment, which forwards its onActivityResult here.
 */
public class ImagePicker {

    static final int PICK_IMAGE_REQUEST = 200;

    public interface Callback {
        void onSuccess(Uri uri);

        void onFailure(Intent intent, Exception exception);
    }

    public static class Builder {
        private int aspectX = 1;
        private int aspectY = 1;
        private Uri outputUri;

        public Builder setAspectRatio(int aspectX, int aspectY) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            return this;
        }

        /**
         * Rectangle is the only shape, so nothing is kept.
         */
        public Builder setCropShape(CropImageView.CropShape cropShape) {
            return this;
        }

        public Builder setOutputUri(Uri outputUri) {
            this.outputUri = outputUri;
            return this;
        }

        public ImagePicker build(Activity activity) {
            return new ImagePicker(this, activity, null);
        }

        public ImagePicker build(Fragment fragment) {
            return new ImagePicker(this, null, fragment);
        }
    }

    private final Builder options;
    private final Activity activity;
    private final Fragment fragment;
    private Callback callback;

    private ImagePicker(Builder options, Activity activity, Fragment fragment) {
        this.options = options;
        this.activity = activity;
        this.fragment = fragment;
    }

    public void start(Callback callback) {
        this.callback = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        try {
            if (fragment != null) {
                fragment.startActivityForResult(intent, PICK_IMAGE_REQUEST);
            } else {
                activity.startActivityForResult(intent, PICK_IMAGE_REQUEST);
            }
        } catch (ActivityNotFoundException e) {
            callback.onFailure(intent, e);
        }
    }

    /**
     * A cancelled pick is reported as a failure without an exception.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_IMAGE_REQUEST || callback == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            callback.onFailure(data, null);
            return;
        }
        try {
            crop(data.getData());
            callback.onSuccess(options.outputUri);
        } catch (Exception e) {
            callback.onFailure(data, e);
        }
    }

    private void crop(Uri source) throws IOException {
        Context context = fragment != null ? fragment.requireContext() : activity;
        Bitmap picked;
        try (InputStream in = context.getContentResolver().openInputStream(source)) {
            picked = BitmapFactory.decodeStream(in);
        }
        if (picked == null) {
            throw new IOException("Not an image: " + source);
        }
        int width = picked.getWidth();
        int height = picked.getHeight();
        if (width * options.aspectY > height * options.aspectX) {
            width = height * options.aspectX / options.aspectY;
        } else {
            height = width * options.aspectY / options.aspectX;
        }
        Bitmap cropped = Bitmap.createBitmap(picked, (picked.getWidth() - width) / 2, (picked.getHeight() - height) / 2, width, height);
        try (OutputStream out = new FileOutputStream(options.outputUri.getPath())) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    public void release() {
        callback = null;
    }
}
