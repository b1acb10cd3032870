// Stand-in for the maker's storage library ManagerStorage: fetches a URL's body as a string with a
// real HTTP GET on a background thread and answers on the main thread.
package lib.managerstorage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ManagerStorage {
    private static final int CONNECT_TIMEOUT = 10000;
    private static final int READ_TIMEOUT = 30000;

    private static final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "ManagerStorage");
        t.setDaemon(true);
        return t;
    });

    /** Nothing to prepare: requests need no set-up. */
    public static void init() {
    }

    /**
     * GETs url. OnSuccessListener gets the body (UTF-8) on an HTTP 2xx answer; any other answer,
     * a bad URL or an I/O failure gives OnFailListener. Both are posted to the main looper.
     */
    public static void getStringFromUrl(Context context, String url, OnGetStringFromUrlListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            String body = null;
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(CONNECT_TIMEOUT);
                conn.setReadTimeout(READ_TIMEOUT);
                int code = conn.getResponseCode();
                if (code >= 200 && code < 300) {
                    try (InputStream in = conn.getInputStream()) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
                        body = new String(out.toByteArray(), StandardCharsets.UTF_8);
                    }
                }
            } catch (Exception ignored) {
                body = null;
            } finally {
                if (conn != null) conn.disconnect();
            }
            final String result = body;
            main.post(() -> {
                if (result != null) listener.OnSuccessListener(result);
                else listener.OnFailListener();
            });
        });
    }
}
