/*
 * Handles the move from the old app version. setupViews looks for an old profile. With none, it
 * sets use_new_version and goes to the splash screen. Otherwise it runs MigrationTask and moves on
 * once progress reports success. The buttons carry the old profile into profile creation, open the
 * old version's support app, or start feedback.
 */
package com.obdeto.weightlosscoach.migration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.base.BaseActivity;

import com.valrimex.library.plugins.DroidFeedbackActivity;
import com.obdeto.weightlosscoach.R;
import com.obdeto.weightlosscoach.profile.CreateProfileActivity;
import com.obdeto.weightlosscoach.splash.SplashScreenActivity;

import app.data.dao.ProfileDao;
import app.data.dao.UserDao;

import entity.ProfileDetails;
import entity.UserDetails;

import app.download.WeakContextTask;
import app.util.IntentUtils;
import app.util.ThemeUtils;
import migrate.MigrationTask;
import prefs.Preferences;

public class MigrationActivity extends BaseActivity implements View.OnClickListener {

	@Override
	public void loadData () {}

	@Override
	public void setupListeners () {
		findViewById(R.id.install_old_version).setOnClickListener(this);
		findViewById(R.id.use_new_version).setOnClickListener(this);
		findViewById(R.id.feedback).setOnClickListener(this);
	}

	/**
	 * Left empty so the back key cannot leave this screen; one of the buttons has to be used.
	 */
	@Override
	public void onBackPressed () {

	}

	@Override
	public void onClick ( View v ) {
		switch (v.getId()) {
			case R.id.use_new_version:
				// Name, weight, diet and picture come from the old profile; gender, age and height
				// come from the old user details.
				ProfileDetails oldProfile = ProfileDao.getProfile();
				UserDetails oldUser = UserDao.getUser();
				// Written out in full because entity.ProfileDetails is imported under the same
				// simple name.
				com.obdeto.weightlosscoach.models.ProfileDetails profile = new com.obdeto.weightlosscoach.models.ProfileDetails();
				profile.displayName = oldProfile.name;
				profile.gender = oldUser.gender;
				profile.age = oldUser.age;
				profile.initialWeight = oldProfile.weight;
				profile.initialWeightUnit = oldProfile.weightUnit;
				profile.height = oldUser.height;
				profile.heightUnit = oldUser.heightUnit;
				profile.vegetarian = oldProfile.vegetarian;
				profile.profilePicture = oldProfile.profilePicture;
				logEvent("New Version", "Migration", "");
				// The flag is stored before leaving, as on the two automatic paths in setupViews.
				Preferences.putBoolean("use_new_version", true);
				Intent intent = new Intent(getBaseActivity(), CreateProfileActivity.class);
				intent.putExtra("droid_intent_item", profile);
				startActivity(intent);
				// finish removes this screen, so going back from profile creation does not return
				// here.
				finish();
				break;
			case R.id.install_old_version:
				logEvent("Old Version", "Migration", "");
				// Opens the store listing or the app for that package, and this screen stays open.
				IntentUtils.openPlayStoreOrApp(this, "com.obdeto.weightlosscoach.support", "Weight Loss Coach");
				break;
			case R.id.feedback:
				startScreen(DroidFeedbackActivity.class);
				break;
		}
	}

	@Override
	protected void onCreate ( Bundle savedInstanceState ) {
		super.initActivity(savedInstanceState, this);
		setContentView(R.layout.layout_migration_activity);
		try {
			// Status bar styling is optional: on failure it is logged and the screen is still
			// shown.
			getWindow().setStatusBarColor(ThemeUtils.getBackgroundSecondaryColor(this));
			View decor = getWindow().getDecorView();
			// setSystemUiVisibility replaces all flags with this one, which asks for dark status
			// bar icons.
			decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
		catch (Exception e) {
			logException(e);
		}
	}

	@Override
	public void setupViews () {
		ProfileDetails oldProfile = null;
		try {
			oldProfile = ProfileDao.getProfile();
		}
		catch (Exception e) {
			// A failed read is treated the same as having no old profile.
			e.printStackTrace();
		}
		if (oldProfile == null) {
			Preferences.putBoolean("use_new_version", true);
			Intent intent = new Intent(getBaseActivity(), SplashScreenActivity.class);
			startActivity(intent);
			finish();
		}
		else {
			logScreenView("Migration");
			// A progress report of a finished migration moves on to the splash screen; a failed
			// one (-1) leaves the flag unset and the choices on screen. The result callback does
			// nothing.
			MigrationTask task = new MigrationTask(getBaseActivity());
			task.setListener(new WeakContextTask.TaskListener<Void>() {
				@Override
				public void onResult ( Void result ) {

				}

				@Override
				public void onProgress ( int progress ) {
					if (progress < 0) return;
					Preferences.putBoolean("use_new_version", true);
					Intent intent = new Intent(getBaseActivity(), SplashScreenActivity.class);
					startActivity(intent);
					finish();
				}
			});
			task.execute();
		}
	}

}
