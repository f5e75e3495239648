/*
 * Runs one APK download through the system DownloadManager and reports its progress to a single
 * subscriber. A client binds to get a Controller: startLoading enqueues the request and records
 * its id, subscribe starts a background thread that polls the download's row every 500 ms through
 * checkStatus, and unsubscribe interrupts that thread. Results go through updateStatus, which
 * posts them to the Handler created in startLoading, so callbacks run on that thread. startLoading
 * must therefore run before subscribe or stopLoading, on a thread with a Looper, since manager,
 * handler and the tracked id are set only there.
 */
package com.bralevo.live.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Process;

import androidx.annotation.Nullable;

import com.bralevo.live.R;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public class DownloadFileService extends Service {
    public static final String TAG = "DownloadFileService";
    public static final int KB = 1024;
    /**
     * Delay in milliseconds between two status polls.
     */
    public static final int UPDATE_TIMEOUT = 500;

    private DownloadManager manager;
    private Handler handler;
    private Callback callback;
    private String url;
    /**
     * Id from the latest enqueue; each poll queries only this download, so a second startLoading
     * moves tracking to the new one.
     */
    private long currentLoadingId;
    private Thread trackingThread;

    private class TrackRunnable implements Runnable {
        /**
         * Loops until interrupted or until checkStatus reports a final state; an interrupt during
         * sleep throws InterruptedException and also ends the loop.
         */
        @Override public void run() {
            try {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                while (!Thread.currentThread().isInterrupted()) {
                    if (!checkStatus())
                        return;
                    Thread.sleep(UPDATE_TIMEOUT);
                }
            } catch (InterruptedException ignored) {}
        }
    }

    private class ControllerBinder extends Binder implements Controller {
        @Override public long startLoading(Context context, String url) {
            handler = new Handler();
            DownloadFileService.this.url = url;
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setTitle(getString(R.string.app_name));
            request.setVisibleInDownloadsUi(true);
            // The file always goes to the public Downloads folder, named after the app label plus
            // .apk, so repeated downloads target the same name.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, getString(R.string.app_name) + ".apk");
            manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            currentLoadingId = manager.enqueue(request);
            return currentLoadingId;
        }

        @Override public void stopLoading(long downloadId) {
            manager.remove(downloadId);
        }

        @Override public void subscribe(final Callback callback) {
            DownloadFileService.this.callback = callback;
            //check initial status
            trackingThread = new Thread(new Runnable() {
                @Override public void run() {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                    if (checkStatus()) {
                        //process loading in future
                        new TrackRunnable().run();
                    }
                }
            });
            trackingThread.start();
        }

        @Override public void unsubscribe() {
            // Clearing callback first turns any status already posted to the handler into a no-op,
            // since each posted task checks for null when it runs.
            callback = null;
            if (trackingThread != null) {
                trackingThread.interrupt();
                trackingThread = null;
            }
        }
    }

    /**
     * Returns false once the download reaches a final state (success or failure) so polling stops,
     * and true otherwise. A null cursor or an empty result also returns true, and pending or
     * paused downloads fall through the switch, so polling continues without a callback.
     */
    private boolean checkStatus() {
        int code, bytesDownloadedSoFar, totalSize;
        DownloadManager.Query q = new DownloadManager.Query();
        q.setFilterById(currentLoadingId);
        Cursor cursor = manager.query(q);
        if (cursor == null) {
            return true;
        }
        try {
            if (!cursor.moveToFirst()) {
                return true;
            }
            int statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
            code = cursor.getInt(statusIndex);
            //process code
            switch (code) {
                case DownloadManager.STATUS_SUCCESSFUL:
                    updateStatus(Status.SUCCESS, cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)));
                    return false;
                case DownloadManager.STATUS_FAILED:
                    int reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
                    if(reason == DownloadManager.ERROR_INSUFFICIENT_SPACE){
                        try {
                            // On a space error a new connection reads the file size so the
                            // callback can report the needed kilobytes; if the server sends no
                            // length, getContentLength gives -1, which toKb rounds to 0.
                            URLConnection connection = new URL(url).openConnection();
                            connection.connect();
                            updateStatus(Status.SPACE_ERROR, toKb(connection.getContentLength()));
                        } catch (IOException e) {
                            updateStatus(Status.NETWORK_ERROR);
                        }
                    }else {
                        updateStatus(Status.NETWORK_ERROR);
                    }
                    return false;
                case DownloadManager.STATUS_RUNNING:
                    // Both byte counts, read with getInt, are turned into kilobytes; for example
                    // 1536 bytes becomes 2 and 1000 becomes 1.
                    bytesDownloadedSoFar = toKb(cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)));
                    totalSize = toKb(cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)));
                    updateStatus(Status.PROGRESS, bytesDownloadedSoFar, totalSize);
                    break;
            }
        } finally {
            cursor.close();
        }
        return true;
    }

    /**
     * data must match the status: SPACE_ERROR expects one Integer, PROGRESS two Integers
     * (downloaded, then total), SUCCESS one String and NETWORK_ERROR none.
     */
    private void updateStatus(final Status status, final Object... data) {
        handler.post(new Runnable() {
            @Override public void run() {
                if (callback == null) return;
                switch(status) {
                    case NETWORK_ERROR:
                        callback.onNetworkError();
                        break;
                    case SPACE_ERROR:
                        callback.onSpaceError((Integer) data[0]);
                        break;
                    case PROGRESS:
                        callback.onProgress((Integer) data[0], (Integer) data[1]);
                        break;
                    case SUCCESS:
                        callback.onSuccess((String) data[0]);
                        break;
                }
            }
        });
    }

    /**
     * Rounds to the nearest kilobyte with halves going up: 512 bytes gives 1 and 511 gives 0.
     */
    private static int toKb(int bytes) {
        return (int) Math.round(bytes / (float) KB);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, but all of them share this service's manager, handler,
        // callback and tracking thread.
        return new ControllerBinder();
    }

    public interface Callback {
        void onProgress(int downloaded, int total);
        void onSuccess(String url);
        void onNetworkError();
        void onSpaceError(int kbCount);
    }

    public interface Controller {
        long startLoading(Context context, String url);
        void stopLoading(long id);
        void subscribe(Callback callback);
        void unsubscribe();
    }

    public enum Status {
        IDLE,SUCCESS,NETWORK_ERROR,SPACE_ERROR,PROGRESS,INTERRUPTED
    }
}
