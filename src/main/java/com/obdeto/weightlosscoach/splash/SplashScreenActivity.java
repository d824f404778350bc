/*
 * Sends app start to one of three screens: migration when the "use_new_version" preference is
 * false or unset, profile creation when no profile is stored, and otherwise the main screen after
 * a three-second timer. setupViews sets the layout and then calls navigateToNextScreen, so the
 * route is chosen as the views come up. The timer field is shared with onDestroy, which cancels
 * it. It stays null on the first two routes, because those finish at once.
 */
package com.obdeto.weightlosscoach.splash;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;

import app.base.BaseActivity;
import app.base.BaseApplication;
import core.AppOpenAdManager;
import helpers.ActivityHelper;
import prefs.Preferences;

import com.obdeto.weightlosscoach.R;
import com.obdeto.weightlosscoach.WeightLossCoachActivity;
import com.obdeto.weightlosscoach.database.managers.ProfileManager;
import com.obdeto.weightlosscoach.migration.MigrationActivity;
import com.obdeto.weightlosscoach.profile.CreateProfileActivity;
import com.obdeto.weightlosscoach.receivers.ReminderRegisterReceiver;

@SuppressLint("CustomSplashScreen")
public class SplashScreenActivity extends BaseActivity{

	CountDownTimer timer;

	private void navigateToNextScreen() {
		// The false default means a device that never stored this flag goes to migration.
		if (!Preferences.getBoolean("use_new_version", false)) {
			startScreen(MigrationActivity.class);
			finish();
		} else {
			if (ProfileManager.getProfile() == null) {
				startScreen(CreateProfileActivity.class);
				finish();
			} else {
				// Helper preparation and reminder registration run only on the route that has a
				// profile, before the timer starts.
				ActivityHelper.prepare(this);
				ReminderRegisterReceiver.register(this);
				// Keep the splash visible for three seconds before moving on
				timer = new CountDownTimer(3000, 1000) {

					// Only onFinish does work, so the one-second tick interval has no visible
					// effect.
					public void onTick(long millisUntilFinished) {
					}

					public void onFinish() {
						if (BaseApplication.showAppOpenAds) {
							// With app-open ads on, the main screen opens only from the ad's
							// closed callback. It is posted through runOnUiThread so that
							// startScreen and finish run on the main thread.
							BaseApplication.getInstance().showAd(SplashScreenActivity.this, new AppOpenAdManager.Callback() {
								@Override
								public void onAdClosed() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											startScreen(WeightLossCoachActivity.class);
											finish();
										}
									});
								}
							});
						} else {
							startScreen(WeightLossCoachActivity.class);
							finish();
						}
					}
				}.start();
			}
		}
	}

	@Override
	public void setupListeners() {

	}

	@Override
	protected void onDestroy() {
		// A splash left within the three seconds opens nothing.
		if (timer != null) timer.cancel();
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.initActivity(savedInstanceState, this);
	}

	@Override
	public void setupViews() {
		setContentView(R.layout.layout_splash);
		navigateToNextScreen();
	}

	@Override
	public void loadData() {

	}
}
