/*
 * Downloads the first given Uri into a file named fileName in the app's cache directory, then
 * reports the local file Uri to a listener. doInBackground runs the copy off the main thread and
 * stores the result in downloadedUri, which onPostExecute later reads on the main thread. Any
 * failure leaves that field null, so the listener then receives null.
 */
package app.download;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import app.listener.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloadTask extends AsyncTask<Uri, Void, Void> {

    /**
     * Held weakly so a running download does not keep the Context alive.
     */
    private final WeakReference contextRef;
    private final String fileName;
    private Uri downloadedUri;
    private DownloadListener listener;

    public FileDownloadTask(Context context, String fileName) {
        this.contextRef = new WeakReference<>(context);
        this.fileName = fileName;
    }

    protected Void downloadFile(Uri... urls) {
        try {
            // Only the first Uri is used; an empty array throws inside the try and ends with a
            // null result.
            URL url = new URL(urls[0].toString());
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setDoInput(true);
            c.connect();
            InputStream input = c.getInputStream();

            try {
                // If the Context has been collected, get returns null, and the
                // NullPointerException is caught below.
                File file = new File(((Context) contextRef.get()).getCacheDir(), fileName);
                OutputStream out = new FileOutputStream(file);

                try {
                    // 1024 * 4096 = 4,194,304 bytes, so each download allocates a 4 MiB buffer.
                    byte[] buffer = new byte[1024 * 4096];
                    int count;
                    while ((count = input.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                    out.flush();
                    // Set only after the whole stream is copied and flushed, so a partial copy
                    // never produces a Uri.
                    downloadedUri = Uri.fromFile(file);
                } finally {
                    out.close();
                }
            } finally {
                input.close();
            }
        } catch (Exception e) {
            // Every exception is swallowed here, so callers only see failure as a null Uri.
            e.printStackTrace();
        }
        return null;
    }

    protected void deliverResult(Void result) {
        super.onPostExecute(result);
        if (listener != null)
            listener.onDownloadComplete(downloadedUri);
    }

    /**
     * Must be set before the task finishes; a listener added later gets no callback.
     */
    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Uri... params) {
        return downloadFile(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        deliverResult(aVoid);
    }
}
