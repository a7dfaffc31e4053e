/*
 * Runs a blocking GET on a shared thread pool and hands the outcome back through a Handler on the
 * main looper. The private get method does the network work, and execute wraps it so that, for
 * each request, either the body or the failure is posted back to the callback.
 */
package com.mobile.androidapprecharge;

import android.content.Context;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * An HTTP GET off the main thread; the body goes to onSuccess on the main thread, a failed
 * request (no answer, an error status) to onError there.
 */
public class ApiGetTask {
    /**
     * The pool is shared by all instances; a cached pool reuses idle threads and adds new ones
     * when all are busy, so concurrent requests do not queue behind each other.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler;
    private final String url;
    private final ResponseCallback callback;

    public ApiGetTask(Context context, String url, ResponseCallback callback) {
        // The Handler is built from the context's main looper, so both callbacks run on the UI
        // thread whichever thread created the task.
        this.mainHandler = new Handler(context.getMainLooper());
        this.url = url;
        this.callback = callback;
    }

    public void execute() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any exception from get, a non-200 status included, goes to the catch below
                    // and not to onSuccess.
                    final String body = get();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(body);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError();
                        }
                    });
                }
            }
        });
    }

    private String get() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // getResponseCode sends the request and reads the status. Any code other than 200
            // throws, other 2xx codes such as 204 included.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // The body is copied 4096 bytes at a time until read returns -1 at the end of the
            // stream.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // The whole body is decoded as UTF-8, whatever charset the response declares.
            return out.toString("UTF-8");
        } finally {
            // This runs after a success and after every throw, so the connection is released
            // either way.
            connection.disconnect();
        }
    }
}
