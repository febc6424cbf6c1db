// Stand-in for ThinDownloadManager's com.thin.downloadmanager.ThinDownloadManager (the version this app's API needs
// is not served by any registry here); only the members this app calls. Downloads over
// HttpURLConnection on its own background threads, taking queued requests by priority; each file
// is written beside its destination as "<name>.tmp" and renamed when complete. Progress,
// completion and failure are reported to the request's listener on the main thread. release()
// cancels every request; a cancelled request reports nothing more.
package com.thin.downloadmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class ThinDownloadManager {
    /** Error codes passed to onDownloadFailed, as in the library. */
    public static final int ERROR_FILE_ERROR = 1001;
    public static final int ERROR_UNHANDLED_HTTP_CODE = 1002;
    public static final int ERROR_HTTP_DATA_ERROR = 1004;
    public static final int ERROR_CONNECTION_TIMEOUT_AFTER_RETRIES = 1009;

    private static final int THREAD_POOL_SIZE = 3;

    private final PriorityBlockingQueue<DownloadRequest> queue = new PriorityBlockingQueue<>();
    private final Set<DownloadRequest> currentRequests = ConcurrentHashMap.newKeySet();
    private final AtomicInteger sequence = new AtomicInteger();
    private final Handler delivery = new Handler(Looper.getMainLooper());
    private final Thread[] dispatchers = new Thread[THREAD_POOL_SIZE];
    private volatile boolean released;

    public ThinDownloadManager() {
        for (int i = 0; i < dispatchers.length; i++) {
            dispatchers[i] = new Thread(new Runnable() {
                @Override
                public void run() {
                    dispatch();
                }
            }, "ThinDownloadManager-" + i);
            dispatchers[i].setDaemon(true);
            dispatchers[i].start();
        }
    }

    /** Queues the request and returns its download id. */
    public int add(DownloadRequest request) {
        if (released) {
            throw new IllegalStateException("The download manager has been released");
        }
        int downloadId = sequence.incrementAndGet();
        request.setDownloadId(downloadId);
        currentRequests.add(request);
        queue.add(request);
        return downloadId;
    }

    public void release() {
        released = true;
        for (DownloadRequest request : currentRequests) {
            request.cancel();
        }
        currentRequests.clear();
        queue.clear();
        for (Thread dispatcher : dispatchers) {
            dispatcher.interrupt();
        }
    }

    private void dispatch() {
        while (!released) {
            DownloadRequest request;
            try {
                request = queue.take();
            } catch (InterruptedException e) {
                return;
            }
            if (!request.isCancelled()) {
                download(request);
            }
            currentRequests.remove(request);
        }
    }

    private void download(DownloadRequest request) {
        DefaultRetryPolicy retryPolicy = request.getRetryPolicy();
        File destination = new File(request.getDestinationURI().getPath());
        File temp = new File(destination.getPath() + ".tmp");
        while (true) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(request.getUri().toString()).openConnection();
                connection.setConnectTimeout(retryPolicy.getCurrentTimeout());
                connection.setReadTimeout(retryPolicy.getCurrentTimeout());
                int status = connection.getResponseCode();
                if (status != HttpURLConnection.HTTP_OK) {
                    failed(request, ERROR_UNHANDLED_HTTP_CODE,
                            "Unhandled HTTP response:" + status + " message:" + connection.getResponseMessage());
                    return;
                }
                long totalBytes = connection.getContentLengthLong();
                if (!transfer(request, connection, temp, totalBytes)) {
                    return;
                }
                if (destination.exists() && !destination.delete() || !temp.renameTo(destination)) {
                    temp.delete();
                    failed(request, ERROR_FILE_ERROR, "Cannot write the destination file " + destination);
                    return;
                }
                deliver(request, new Runnable() {
                    @Override
                    public void run() {
                        request.getStatusListener().onDownloadComplete(request);
                    }
                });
                return;
            } catch (SocketTimeoutException e) {
                temp.delete();
                if (!retryPolicy.retry()) {
                    failed(request, ERROR_CONNECTION_TIMEOUT_AFTER_RETRIES,
                            "Connection time out after maximum retires attempted");
                    return;
                }
            } catch (IOException e) {
                temp.delete();
                failed(request, ERROR_HTTP_DATA_ERROR, "Trouble with low-level sockets: " + e);
                return;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }

    /** Copies the body into the temp file; false (file removed) when the request was cancelled. */
    private boolean transfer(final DownloadRequest request, HttpURLConnection connection, File temp,
                             final long totalBytes) throws IOException {
        int lastProgress = -1;
        long downloadedBytes = 0;
        byte[] buffer = new byte[4096];
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                if (request.isCancelled()) {
                    break;
                }
                out.write(buffer, 0, read);
                downloadedBytes += read;
                final int progress = totalBytes > 0 ? (int) (downloadedBytes * 100 / totalBytes) : 0;
                if (progress != lastProgress) {
                    lastProgress = progress;
                    final long downloaded = downloadedBytes;
                    deliver(request, new Runnable() {
                        @Override
                        public void run() {
                            request.getStatusListener().onProgress(request, totalBytes, downloaded, progress);
                        }
                    });
                }
            }
        }
        if (request.isCancelled()) {
            temp.delete();
            return false;
        }
        return true;
    }

    private void failed(final DownloadRequest request, final int errorCode, final String errorMessage) {
        deliver(request, new Runnable() {
            @Override
            public void run() {
                request.getStatusListener().onDownloadFailed(request, errorCode, errorMessage);
            }
        });
    }

    /** Runs the callback on the main thread, unless the request has no listener or was cancelled. */
    private void deliver(final DownloadRequest request, final Runnable callback) {
        if (request.getStatusListener() == null) {
            return;
        }
        delivery.post(new Runnable() {
            @Override
            public void run() {
                if (!request.isCancelled()) {
                    callback.run();
                }
            }
        });
    }
}
