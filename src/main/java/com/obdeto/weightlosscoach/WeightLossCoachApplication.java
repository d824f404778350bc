/*
 * Sets app-wide state when the process starts: locale wiring, the theme preference, and feature
 * flags read from Firebase Remote Config into public static fields that other code reads directly.
 * onRemoteConfigUpdated refreshes most of those flags later. The three ad checks combine stored
 * preference flags, whether a profile is saved and the age of the install to decide whether an ad
 * may show.
 */
package com.obdeto.weightlosscoach;

import android.content.Context;

import app.base.BaseApplication;

import app.common.DateConverter;
import locale.LocaleManager;
import storage.StorageHelper;
import app.util.DeviceUtils;
import app.data.dao.ProfileDao;
import prefs.Preferences;

public class WeightLossCoachApplication extends BaseApplication {

    /**
     * These defaults hold until onCreate copies the remote values over them.
     */
    public static boolean
        downloadAllVideos = false,
        futureExercises = true,
        adsDuringBreak = true;

    public static int fileDataVersion = 0;

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        LocaleManager.attach(this);
    }

    @Override
    public void onRemoteConfigUpdated() {
        com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        // Refreshes the same keys as onCreate except ads_during_break, so adsDuringBreak keeps the
        // value read at startup.
        downloadAllVideos = remoteConfig.getBoolean("download_all_videos");
        futureExercises = remoteConfig.getBoolean("future_exercises");
        // The long is narrowed to int, so values outside the int range would wrap.
        fileDataVersion = (int) remoteConfig.getLong("file_data_version");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Written on every launch, so any stored theme is reset to AppTheme.
        Preferences.putInt("selected_theme", R.style.AppTheme);
        com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        downloadAllVideos = remoteConfig.getBoolean("download_all_videos");
        futureExercises = remoteConfig.getBoolean("future_exercises");
        adsDuringBreak = remoteConfig.getBoolean("ads_during_break");
        fileDataVersion = (int) remoteConfig.getLong("file_data_version");
    }

    @Override
    public void onTerminate() {
        // Storage is closed and the date cache cleared before super runs.
        StorageHelper.getInstance(this).close();
        DateConverter.clearCache();
        super.onTerminate();
    }

    @Override
    public boolean hasAdsEnabled() {
        // Returns true only when "app_value_1" is stored as true; a missing key counts as false.
        if(Preferences.getBoolean("app_value_1", false)) {
            return true;
        }
        return false;
    }
    @Override
    public boolean isInterstitialReady() {
        // An interstitial is never ready once a profile exists or "app_value_1" is set; otherwise
        // it is ready unless "app_value_4" is true.
        if(ProfileDao.getProfile() != null) {
            return false;
        }
        if(Preferences.getBoolean("app_value_1", false)) {
            return false;
        }
        return !Preferences.getBoolean("app_value_4", false);
    }

    @Override
    public boolean isAppOpenAdReady() {
        // 5 * 60 * 1000 is 300000 ms, or five minutes, so an install three minutes old returns
        // false before any preference is read.
        if((System.currentTimeMillis() - DeviceUtils.getAppInstallTime(this)) < (5 * 60 * 1000)) {
            return false;
        }
        if(Preferences.getBoolean("app_value_1", false)) {
            return false;
        }
        if(Preferences.getBoolean("app_value_4", false)) {
            return false;
        }
        // Once the flag checks pass, an ad is ready only when no profile is saved.
        return ProfileDao.getProfile() == null;
    }
}
