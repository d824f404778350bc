package app.listener;

import android.net.Uri;

/**
 * Told when a FileDownloadTask ends: the saved file, or null when the download failed.
 */
public interface DownloadListener {
    void onDownloadComplete(Uri uri);
}
