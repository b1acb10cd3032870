// Stand-in for PRDownloader's DownloadRequest: a real HTTP download on a background thread into
// dirPath/fileName. Bytes go to fileName + ".temp", which is renamed only once the whole body has
// arrived, so a partial file never stands as complete. All listeners are called on the main thread.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadRequest {
    private static final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "PRDownloader");
        t.setDaemon(true);
        return t;
    });
    private static final AtomicInteger nextId = new AtomicInteger(1);

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final int connectTimeout;
    private final int readTimeout;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnProgressListener onProgressListener;

    DownloadRequest(String url, String dirPath, String fileName, int connectTimeout, int readTimeout) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    /** Kept for the call chain: this request is never paused. */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        return this;
    }

    /** Kept for the call chain: this request is never cancelled. */
    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    /**
     * Starts the download and returns its id. onStartOrResume, then onProgress (whenever the whole
     * percentage moves), then onDownloadComplete once the file is in place, or onError on a non-2xx
     * answer or any failure (the temp file is then removed).
     */
    public int start(OnDownloadListener listener) {
        int id = nextId.getAndIncrement();
        executor.execute(() -> {
            if (onStartOrResumeListener != null) main.post(onStartOrResumeListener::onStartOrResume);
            File dir = new File(dirPath);
            File target = new File(dir, fileName);
            File temp = new File(dir, fileName + ".temp");
            HttpURLConnection conn = null;
            try {
                dir.mkdirs();
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(connectTimeout);
                conn.setReadTimeout(readTimeout);
                int code = conn.getResponseCode();
                if (code < 200 || code >= 300) throw new IOException("HTTP " + code);
                long total = conn.getContentLengthLong();
                long current = 0;
                long lastStep = -1;
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        current += n;
                        long step = total > 0 ? current * 100 / total : current / 65536;
                        if (step != lastStep && onProgressListener != null) {
                            lastStep = step;
                            Progress progress = new Progress(current, total);
                            main.post(() -> onProgressListener.onProgress(progress));
                        }
                    }
                }
                if (total > 0 && current != total) throw new IOException("short body");
                if (target.exists() && !target.delete()) throw new IOException("cannot replace " + target);
                if (!temp.renameTo(target)) throw new IOException("cannot rename " + temp);
                main.post(listener::onDownloadComplete);
            } catch (Exception e) {
                temp.delete();
                main.post(() -> listener.onError(new Error()));
            } finally {
                if (conn != null) conn.disconnect();
            }
        });
        return id;
    }
}
