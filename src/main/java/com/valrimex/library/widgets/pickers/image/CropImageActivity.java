/*
 * Takes a source uri and CropImageOptions from the launching intent's bundle, loads the image into
 * the CropImageView, and returns a CropResult to the caller. Loading goes through setImageUriAsync
 * from onCreate, onActivityResult or a permission result, and onSetImageUriComplete then applies
 * the initial crop rectangle and rotation. The crop menu item calls cropAndSave, whose
 * asynchronous save ends in onCropImageComplete and finishWithResult. The view reports completions
 * to this activity only between onStart and onStop, when it is registered as the listener. The
 * static useLightTheme and allowCamera flags apply to every instance and are read on start-up and
 * when picking.
 */
package com.valrimex.library.widgets.pickers.image;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import app.base.BaseActivity;
import app.resources2.LayoutResourceIds;
import app.resources2.MenuResourceIds;
import app.resources2.StringResourceIds;
import app.resources2.ViewIds;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/*
 * Crops an image with a CropImageView. When no source image is passed in,
 * it starts picking an image first.
 */
public class CropImageActivity extends BaseActivity implements CropImageView.OnSetImageUriCompleteListener,
		CropImageView.OnCropImageCompleteListener {

	/**
	 * Read in onCreate and when picking starts, so both flags must be set before the activity is
	 * launched.
	 */
	static boolean useLightTheme = true;
	static boolean allowCamera;

	private CropImageView cropImageView;

	View rotateLeftButton;
	View rotateRightButton;
	View flipHorizontalButton;
	private Uri sourceUri;
	private CropImageOptions cropOptions;

	/**
	 * Uses the options' outputUri unless it is null or Uri.EMPTY. Otherwise each call creates a
	 * new temp file in the cache directory, with .jpg for JPEG, .png for PNG and .webp for any
	 * other format; an IOException becomes a RuntimeException.
	 */
	protected Uri getOutputUri() {
		Uri outputUri = this.cropOptions.outputUri;
		try {
			if ((outputUri == null) || outputUri.equals(Uri.EMPTY)) {
				String ext = (this.cropOptions.outputCompressFormat == Bitmap.CompressFormat.JPEG ? ".jpg"
						: (this.cropOptions.outputCompressFormat == Bitmap.CompressFormat.PNG ? ".png"
								: ".webp"));
				outputUri = Uri.fromFile(File.createTempFile("cropped", ext,
						this.getCacheDir()));
			}
		} catch (final IOException e) {
			throw new RuntimeException(
					"Failed to create temp file for output image", e);
		}
		return outputUri;
	}

	/**
	 * Create result intent with the cropping result data.<br />
	 * If no error, the uri of the cropped bitmap + required result data.<br />
	 * If error, the error exception.
	 * 
	 * @param uri
	 *            the result Android Uri of cropped bitmap (null if error
	 *            occurred)
	 * @param error
	 *            the error occurred during crop (null if successful cropping)
	 */
	protected Intent createResultIntent(Uri uri, final Exception error,
			final int sampleSize) {
		// The crop points, rectangles and rotation are read from the view at the moment of
		// finishing, together with the view's source uri.
		ImagePickerUtils.CropResult result = new ImagePickerUtils.CropResult(cropImageView.getImageUri(), uri, error,
				cropImageView.getCropPoints(), cropImageView.getCropRect(),
				cropImageView.getRotatedDegrees(), cropImageView.getWholeImageRect(),
				sampleSize);
		Intent intent = new Intent();
		// Copies the launching intent's extras so the caller gets back what it sent, plus the
		// result.
		intent.putExtras(getIntent());
		intent.putExtra("CROP_IMAGE_EXTRA_RESULT", result);
		return intent;
	}

	public void onCropOverlayReleased() {

	}

	protected void rotateImage(final int degrees) {
		this.cropImageView.rotateImage(degrees);
	}

	protected void finishWithResult(final Uri uri, final Exception error,
			final int sampleSize) {
		// Any error finishes with result code 204 instead of RESULT_OK, still carrying the result
		// intent with the error.
		this.setResult(error == null ? RESULT_OK : 204,
				this.createResultIntent(uri, error, sampleSize));
		this.finish();
	}

	/** Cancel of cropping activity by setting RESULT_CANCELED and finishing the
	 * activity with result */
	protected void cancelCrop() {
		this.setResult(RESULT_CANCELED);
		this.finish();
	}

	@Override
	public void onSetImageUriComplete(final CropImageView view, final Uri uri,
			final Exception error) {
		// The initial crop rectangle and rotation are applied only after a successful load; a
		// failed load finishes at once with the error and sample size 1.
		if (error == null) {
			if (this.cropOptions.initialCropWindowRectangle != null) {
				this.cropImageView.setCropRect(this.cropOptions.initialCropWindowRectangle);
			}
			// An initialRotation of -1 or less leaves the rotation unchanged.
			if (this.cropOptions.initialRotation > -1) {
				this.cropImageView.setRotatedDegrees(this.cropOptions.initialRotation);
			}
			return;
		}
		this.finishWithResult(null, error, 1);
	}

	@Override
	public void onCropImageComplete(final CropImageView view,
			final CropImageView.CropOutput result) {
		this.finishWithResult(result.getUri(), result.getError(),
				result.getSampleSize());
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent result) {
		if (requestCode == ImagePicker.PICK_IMAGE_REQUEST) {
			if (resultCode == RESULT_CANCELED) {
				this.cancelCrop();
			}
			if (resultCode == RESULT_OK) {
				this.sourceUri = ImagePickerUtils.getPickImageResultUri(this,
						result);
				// The picked uri string is tried as a file path. If no such file exists, the
				// Bitmap in the result's "data" extra is written as PNG to Temp.jpeg in the cache
				// directory, and that file's uri replaces sourceUri; PNG ignores the quality of 0.
				File file = new File(this.sourceUri.toString());
				if (!file.exists()) {
					file = new File(this.getCacheDir(), "Temp.jpeg");
					FileOutputStream outputStream;
					try {
						file.createNewFile();
						final Bitmap bitmap = (Bitmap) result.getExtras().get(
								"data");
						// write the bytes in file
						ByteArrayOutputStream bytes = new ByteArrayOutputStream();
						bitmap.compress(Bitmap.CompressFormat.PNG, 0, bytes);
						final byte[] bitmapData = bytes.toByteArray();
						outputStream = new FileOutputStream(file);
						outputStream.write(bitmapData);
						outputStream.flush();
						outputStream.close();
						this.sourceUri = Uri.fromFile(file);
					} catch (Exception e) {
						// On failure sourceUri keeps the picked value, and loading still goes
						// ahead with it.
						e.printStackTrace();
					}

				}
				this.cropImageView.setImageUriAsync(this.sourceUri);
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.cancelCrop();
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.initActivityWithTheme(savedInstanceState, this,
				CropImageActivity.useLightTheme);
		this.setContentView(LayoutResourceIds.layout_crop_image);

		this.setupToolbar(ViewIds.app_toolbar,
				StringResourceIds.title_edit_photo, true);

		this.cropImageView = this
				.findViewById(ViewIds.cropImageView);
		this.rotateLeftButton = this.findViewById(ViewIds.rotate_left);
		this.rotateRightButton = this.findViewById(ViewIds.rotate_right);
		this.flipHorizontalButton = this
				.findViewById(ViewIds.horizontal_flip);

		
		// The launching intent must carry this bundle; the loading, rotation and save steps all
		// read cropOptions from it.
		final Bundle bundle = this.getIntent().getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
		this.sourceUri = bundle.getParcelable("CROP_IMAGE_EXTRA_SOURCE");
		this.cropOptions = bundle.getParcelable("CROP_IMAGE_EXTRA_OPTIONS");

		// On recreation neither picking nor loading starts again.
		if (savedInstanceState == null) {
			if ((this.sourceUri == null)
					|| this.sourceUri.equals(Uri.EMPTY)) {
				if (!ImagePickerUtils.hasCameraPermission(this)) {
					// Request code 2011 leads onRequestPermissionsResult to start picking whether
					// or not CAMERA was granted.
					this.requestPermissions(new String[] { Manifest.permission.CAMERA }, 2011);
				} else {
					ImagePickerUtils.startPickImageActivity(this,
							CropImageActivity.allowCamera);
				}
			} else {
				this.cropImageView.setImageUriAsync(this.sourceUri);
			}
		}

		// sets the rotate button click handler
		this.rotateLeftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// Rotation uses the options' step size; left rotates by its negative.
				rotateImage(-CropImageActivity.this.cropOptions.rotationDegrees);
			}
		});

		this.rotateRightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				rotateImage(CropImageActivity.this.cropOptions.rotationDegrees);
			}
		});

		// sets the flip button click handler
		this.flipHorizontalButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				CropImageActivity.this.cropImageView.flipImageHorizontally();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		this.getMenuInflater().inflate(MenuResourceIds.menu_crop_view, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		if (item.getItemId() == ViewIds.menu_crop) {
			this.cropAndSave();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Crops the image into the output uri, or finishes without an output image
	 * when the options ask for none.
	 */
	protected void cropAndSave() {
		// With no output image, the result still carries the crop geometry, with a null uri, no
		// error and sample size 1.
		if (this.cropOptions.noOutputImage) {
			this.finishWithResult(null, null, 1);
		} else {
			final Uri outputUri = this.getOutputUri();
			// The save runs asynchronously, and its outcome comes back through
			// onCropImageComplete.
			this.cropImageView.saveCroppedImageAsync(
					outputUri,
					this.cropOptions.outputCompressFormat,
					this.cropOptions.outputCompressQuality,
					this.cropOptions.outputRequestWidth,
					this.cropOptions.outputRequestHeight,
					this.cropOptions.outputRequestSizeOptions);
		}
	}

	/**
	 * Loads the source image when the permission was granted, otherwise
	 * cancels; after the camera permission request, starts picking an image.
	 */
	@Override
	public void onRequestPermissionsResult(final int requestCode,
			final String[] permissions, final int[] grantResults) {
		if (requestCode == 201) {
			if ((this.sourceUri != null)
					&& (grantResults.length > 0)
					&& (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
				this.cropImageView.setImageUriAsync(this.sourceUri);
			} else {
				Toast.makeText(this, StringResourceIds.error_permission_denied,
						Toast.LENGTH_LONG).show();
				this.cancelCrop();
			}
		}
		// Picking starts after this request whatever the grant results contain.
		if (requestCode == 2011) {
			ImagePickerUtils.startPickImageActivity(this, CropImageActivity.allowCamera);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Registered here and cleared in onStop, so this activity is the listener only while it is
		// started.
		this.cropImageView.setOnSetImageUriCompleteListener(this);
		this.cropImageView.setOnCropImageCompleteListener(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		this.cropImageView.setOnSetImageUriCompleteListener(null);
		this.cropImageView.setOnCropImageCompleteListener(null);
	}


	public void onCropOverlayMoved() {
		
	}

	public void onCropWindowChanged() {
		
	}

	// The screen is set up in onCreate; the base's hooks have nothing left to do.
	@Override
	public void setupViews() {
	}

	@Override
	public void setupListeners() {
	}

	@Override
	public void loadData() {
	}
}
