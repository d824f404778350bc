package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import app.base.BaseApplication;

/**
 * Intents to other apps: whether an app is installed, opening an app or its Play Store page (the
 * market:// page, or the web page when no store app is there), and the Facebook page.
 */
public abstract class IntentUtils {

    public static boolean isPackageInstalled(String packageName) {
        try {
            BaseApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the app when it is installed, otherwise its store page; label (the name of this app)
     * goes into the store link as the referrer.
     */
    public static void openPlayStoreOrApp(Context context, String packageName, String label) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            startActivity(context, launch);
            return;
        }
        String query = "?id=" + packageName + "&referrer=utm_source%3D" + Uri.encode(label.replace(" ", ""));
        openStorePage(context, query);
    }

    /**
     * Opens this app's store page.
     */
    public static void openOwnStorePage(Activity activity) {
        openStorePage(activity, "?id=" + activity.getPackageName());
    }

    /**
     * Opens the page in the Facebook app when it is installed, otherwise the web page.
     */
    public static Intent createFacebookIntent(String url, String pageId) {
        if (isPackageInstalled("com.facebook.katana")) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + pageId));
        }
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    private static void openStorePage(Context context, String query) {
        try {
            startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details" + query)));
        } catch (ActivityNotFoundException e) {
            startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details" + query)));
        }
    }

    private static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
