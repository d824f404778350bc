/*
 * Shows one weight photo inside a full screen dialog and lets the user replace it with a newly
 * cropped image. The photo URI comes from the arguments under "droid_intent_item"; when none is
 * given, a unique jpeg file in the app's private files directory is chosen once editing starts. An
 * ImagePicker exists only while a crop is under way: it is created in startCrop, receives activity
 * results through onActivityResult, and is released on success. Each Glide load uses a time-based
 * signature so that an image overwritten at the same URI is not served from the cache. The
 * dialog's positive and back requests both return false.
 */
package app.trends;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.base.BaseFragment;
import app.util.FileUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.valrimex.library.widgets.pickers.image.CropImageView;
import com.valrimex.library.widgets.pickers.image.ImagePicker;
import com.obdeto.weightlosscoach.R;

import dialog.FullScreenDialog;

import java.io.File;

public class WeightPhotoFragment extends BaseFragment implements FullScreenDialog.FullScreenContent, View.OnClickListener {

    ImageView photoView;
    private Uri photoUri;
    ImagePicker cropper;
    /**
     * Dialog callback saved by setCallback; loadData uses it to ask for dismissal when there is no
     * photo.
     */
    FullScreenDialog.ContentCallback pendingCallback;

    private void startCrop() {
        // Returns early when the base fragment reports it is unavailable, because the host
        // activity is needed below for the files directory.
        if (isUnavailable())
            return;

        // Folder inside the app's internal files directory; mkdirs also creates missing parents,
        // and its result is not checked.
        String path = getHostActivity().getFilesDir().toString() + "/WeightLossCoach/MyPhotos/";
        File filePath = new File(path);
        if (!filePath.exists())
            filePath.mkdirs();

        // An existing URI is reused so the crop overwrites the same file; a new unique jpeg name
        // is made only when none was passed in.
        if (photoUri == null) {
            String imageName = FileUtils.generateUniqueFileName(getString(R.string.app_name), "jpeg");
            photoUri = Uri.fromFile(new File(filePath, imageName));
        }

        // Crops to a 3:4 rectangle and writes the result to photoUri.
        cropper = new ImagePicker.Builder()
                .setAspectRatio(3, 4)
                .setCropShape(CropImageView.CropShape.RECTANGLE)
                .setOutputUri(photoUri)
                .build(this);

        cropper.start(new ImagePicker.Callback() {
            @Override
            public void onSuccess(Uri uri) {
                // A fresh signature forces the image to be reloaded instead of taken from the cache
                RequestOptions requestOptions = new RequestOptions().signature(new ObjectKey(System.currentTimeMillis()));
                // Loads photoUri, the crop's output target, rather than the uri handed to the
                // callback.
                Glide.with(getHostActivity()).load(photoUri).apply(requestOptions).into(photoView);
                // Releasing and nulling the picker stops onActivityResult from forwarding later
                // results to it.
                cropper.release();
                cropper = null;
            }

            @Override
            public void onFailure(Intent intent, Exception e) {
                // An error is only logged and shown when an exception is supplied; the picker is
                // kept either way, so further results are still forwarded.
                if (e != null) {
                    logException(e);
                    showSnackbarOn(findViewInLayout(R.id.droid_root_container), getString(R.string.error_general));
                }
            }
        });
    }

    @Override
    public void setupListeners() {
        findViewInLayout(R.id.edit_photo).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only while a crop is in progress.
        if (cropper != null) {
            cropper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_weight_photo;
    }

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        logScreenView("Weight Photo");
        if (getArguments() != null) {
            photoUri = getArguments().getParcelable("droid_intent_item");
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        logScreenView("Weight Photo");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.edit_photo) {
            startCrop();
        }
    }

    @Override
    public void setupViews() {
        photoView = (ImageView) findViewInLayout(R.id.weight_photo);
    }

    @Override
    public void setCallback(FullScreenDialog.ContentCallback callback) {
        pendingCallback = callback;
    }

    @Override
    public void loadData() {
        // With no photo, the dialog is asked to dismiss, but only if a callback has already been
        // set.
        if (photoUri == null) {
            if (pendingCallback != null)
                pendingCallback.onDismiss();
        }
        RequestOptions requestOptions = new RequestOptions().signature(new ObjectKey(System.currentTimeMillis()));
        Glide.with(getHostActivity()).load(photoUri).apply(requestOptions).into(photoView);
    }

    @Override
    public boolean onPositiveRequested(FullScreenDialog.ContentCallback callback) {
        return false;
    }

    @Override
    public boolean onBackRequested(FullScreenDialog.ContentCallback callback) {
        return false;
    }
}
