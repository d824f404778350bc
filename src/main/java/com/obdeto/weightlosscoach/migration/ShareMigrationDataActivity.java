/*
 * Screen with no views that returns a content URI for Migration.json, kept in a Migration folder
 * under the app cache. It grants the support package read access and finishes with RESULT_OK and
 * the URI in the data extra. All the work runs in loadData.
 */
package com.obdeto.weightlosscoach.migration;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import app.base.BaseActivity;
import app.base.BaseApplication;

import com.obdeto.weightlosscoach.R;

import java.io.File;

public class ShareMigrationDataActivity extends BaseActivity {

	@Override
	public void setupViews () {

	}

	@Override
	public void loadData () {
		String cacheDir = BaseApplication.getInstance().getCacheDir().toString();
		String storageDirName = cacheDir + "/Migration/";
		File dir = new File(storageDirName);
		// Only the folder is created here; the URI is built from the path whether or not the file
		// exists.
		if (!dir.exists()) {
			dir.mkdirs();
		}
		logEvent("Data Shared", "Migration", "");
		File oldDataFile = new File(dir, "Migration.json");
		// The cache folder must be covered by the provider paths for file_authority, or
		// getUriForFile throws IllegalArgumentException.
		Uri dataUri = FileProvider.getUriForFile(this, getString(R.string.file_authority), oldDataFile);
		// The grant lets the support package read this one URI without any broader file access.
		grantUriPermission("com.obdeto.weightlosscoach.support", dataUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
		Intent i = new Intent();
		i.putExtra("data", dataUri);
		setResult(RESULT_OK, i);
		finish();
	}

	@Override
	public void setupListeners () {

	}

	@Override
	protected void onCreate ( Bundle savedInstanceState ) {
		super.initActivity(savedInstanceState, this);
		logScreenView("Migration Data");
	}
}
