/*
 * Singleton HTTP client. Each request call starts a new thread, which builds a form body from
 * params, sends it with the extra headers and reads the reply. The result is then posted to the
 * main looper as onSuccess or onFail. post returns null for every failure, and that null is how
 * request chooses onFail.
 */
package com.dralelin.sdk.http;

import android.os.Handler;
import android.os.Looper;

import com.dralelin.sdk.DralelinSdk;
import com.dralelin.sdk.utils.ConfigFileUtils;
import com.dralelin.sdk.utils.SdkLogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Sends form-encoded POSTs off the main thread and hands each outcome to its callback on the main
 * looper: HTTP 200 gives onSuccess with the body, any other status or an I/O error onFail.
 */
public class HttpManager {

    private static HttpManager instance;

    public static HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    public void request(final String url, final Map<String, String> params, final Map<String, String> headers, final HttpCallback callback) {
        // A new thread per request and no pool, so calls made together run in parallel and their
        // callbacks may arrive in any order.
        new Thread(() -> {
            String body = post(url, params, headers);
            // The callback runs only when the main looper processes this post; under Robolectric,
            // that looper has to be idled.
            new Handler(Looper.getMainLooper()).post(() -> {
                // null is post's only failure signal, so an empty body with status 200 still
                // counts as success.
                if (body == null) {
                    callback.onFail();
                } else {
                    callback.onSuccess(body);
                }
            });
        }).start();
    }

    private String post(String url, Map<String, String> params, Map<String, String> headers) {
        try {
            StringBuilder form = new StringBuilder();
            // Fields follow the map's iteration order; for a HashMap, that is not the order of
            // insertion.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                // A null value goes out as the text "null", as the signature counts it.
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Both connect and read time out after 10 seconds, so a silent server ends in an
            // IOException and onFail.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // A header named Content-Type replaces the value set above, because setRequestProperty
            // overwrites.
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            // Closing the stream completes the body before the status is read.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Only exactly 200 counts as success; even 201 or 204 lead to onFail.
            if (connection.getResponseCode() != 200) {
                SdkLogger.log(DralelinSdk.TAG, url + " answered HTTP " + connection.getResponseCode());
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                return ConfigFileUtils.readStream(in);
            }
        } catch (IOException e) {
            SdkLogger.log(DralelinSdk.TAG, url + " failed: " + e);
            return null;
        }
    }
}
