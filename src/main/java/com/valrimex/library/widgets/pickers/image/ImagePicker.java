package com.valrimex.library.widgets.pickers.image;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Lets the user pick a photo from the gallery, then crop it on {@link CropImageActivity} with the
 * builder's aspect ratio and shape; the crop screen writes it as a JPEG to the output file. Started
 * from an activity or a fragment, which forwards its onActivityResult here.
 */
public class ImagePicker {

    static final int PICK_IMAGE_REQUEST = 200;
    static final int CROP_IMAGE_REQUEST = 203;

    public interface Callback {
        void onSuccess(Uri uri);

        void onFailure(Intent intent, Exception exception);
    }

    public static class Builder {
        private final CropImageOptions cropOptions = new CropImageOptions();

        public Builder setAspectRatio(int aspectX, int aspectY) {
            cropOptions.aspectRatioX = aspectX;
            cropOptions.aspectRatioY = aspectY;
            return this;
        }

        public Builder setCropShape(CropImageView.CropShape cropShape) {
            cropOptions.cropShape = cropShape;
            return this;
        }

        public Builder setOutputUri(Uri outputUri) {
            cropOptions.outputUri = outputUri;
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
        startForResult(intent, PICK_IMAGE_REQUEST);
    }

    private void startForResult(Intent intent, int requestCode) {
        try {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        } catch (ActivityNotFoundException e) {
            callback.onFailure(intent, e);
        }
    }

    /**
     * A picked photo goes on to the crop screen; its result (the output uri, or its error) goes to
     * the callback. A cancelled pick or crop is reported as a failure without an exception.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode != PICK_IMAGE_REQUEST && requestCode != CROP_IMAGE_REQUEST) || callback == null) {
            return;
        }
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", data.getData());
            bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options.cropOptions);
            Context context = fragment != null ? fragment.requireContext() : activity;
            startForResult(new Intent(context, CropImageActivity.class).putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle), CROP_IMAGE_REQUEST);
            return;
        }
        ImagePickerUtils.CropResult result = data == null ? null
                : data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
        if (requestCode == CROP_IMAGE_REQUEST && resultCode == Activity.RESULT_OK) {
            callback.onSuccess(result.getUri());
        } else {
            callback.onFailure(data, result != null ? result.getError() : null);
        }
    }

    public void release() {
        callback = null;
    }
}
