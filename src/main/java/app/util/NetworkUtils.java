package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.obdeto.weightlosscoach.R;

import app.base.BaseActivity;
import app.base.BaseApplication;
import dialog.SimpleAlertDialog;

/**
 * Network state through ConnectivityManager: whether the device is online or on Wi-Fi, whether the
 * system has validated that the connection reaches the internet, and the "no internet" message.
 */
public abstract class NetworkUtils {

    /**
     * Receives the answer of checkInternetValidated.
     */
    public interface ConnectivityListener {
        void onResult(boolean connected);
    }

    /**
     * True when the active network is connected.
     */
    public static boolean isConnected() {
        NetworkInfo info = getConnectivityManager().getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True when the active network is a connected Wi-Fi network.
     */
    public static boolean isWifiConnected() {
        NetworkInfo info = getConnectivityManager().getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Answers on the main thread, after the caller returns, whether the active network is
     * validated by the system (it reaches the internet). Before Android 6 the connected state is
     * the answer.
     */
    public static void checkInternetValidated(BaseActivity activity, final ConnectivityListener listener) {
        final boolean connected;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ConnectivityManager manager = getConnectivityManager();
            Network network = manager.getActiveNetwork();
            NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
            connected = capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        } else {
            connected = isConnected();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(connected);
            }
        });
    }

    /**
     * Shows the "no internet connection" message.
     */
    public static SimpleAlertDialog createNoInternetDialog(BaseActivity activity) {
        return SimpleAlertDialog.showMessage(activity, activity.getString(R.string.error_no_internet));
    }

    private static ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
