/*
 * Each call starts its own thread named "NetworkRequest", so concurrent requests run side by side.
 * Only an HTTP 200 whose body parses as a JSON object counts as success. Any other status, bad
 * url, I/O error or parse error yields null and ends in onError, so the listener hears exactly one
 * result per call, always on the main looper.
 */
package com.pelviro;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Fetches a JSON object over HTTP on a background thread and reports it on the main thread.
 */
public final class NetworkRequest {
    /**
     * Applies separately to the connect and to each blocking read, so a slow body can take longer
     * than 15 s in total.
     */
    private static final int TIMEOUT_MS = 15000;

    public interface IAdxRequestListener {
        void onSuccess(JSONObject object);

        void onError();
    }

    private NetworkRequest() {
    }

    public static void request(final String url, final IAdxRequestListener listener) {
        // Bound to the main looper rather than the caller's, so request may be called from any
        // thread.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            JSONObject result = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                try {
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        result = new JSONObject(read(connection.getInputStream()));
                    }
                } finally {
                    // Runs whether or not the read or the parse throws.
                    connection.disconnect();
                }
            } catch (Exception e) {
                result = null;
            }
            // An effectively final copy, which the lambda below needs since result is reassigned.
            final JSONObject json = result;
            main.post(() -> {
                if (json != null) {
                    listener.onSuccess(json);
                } else {
                    listener.onError();
                }
            });
        }, "NetworkRequest").start();
    }

    /**
     * Closes the stream through try-with-resources and decodes as UTF-8 whatever charset the
     * server declares.
     */
    private static String read(InputStream in) throws java.io.IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
