/*
 * Stand-in for the Cashfree PG SDK's NetworkTask (served by no registry here): runs one HTTP GET
 * on the given executor and reports its stages to the NetworkCallback.
 */
package com.cashfree.pg.network;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.Executor;

public abstract class NetworkTask {
    private final Executor executor;
    private NetworkCallback responseListener;
    private NetworkStatusListener networkChecks;

    protected NetworkTask(Executor executor) {
        this.executor = executor;
    }

    public void setResponseListener(NetworkCallback responseListener) {
        this.responseListener = responseListener;
    }

    public void setNetworkChecks(NetworkStatusListener networkChecks) {
        this.networkChecks = networkChecks;
    }

    public void execute(String url, Map<String, String> headers) {
        executor.execute(() -> run(url, headers));
    }

    private void run(String url, Map<String, String> headers) {
        NetworkCallback listener = responseListener;
        if (listener == null) {
            return;
        }
        listener.onStart();
        if (networkChecks != null && !networkChecks.isNetworkConnected()) {
            listener.onNetworkNotConnected();
            listener.onFinish();
            return;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            byte[] body = in == null ? new byte[0] : readAll(in);
            if (code < 400) {
                listener.onResponse(body);
            } else {
                listener.onError(body);
            }
        } catch (Exception e) {
            listener.onErrorAfterRetry();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            listener.onFinish();
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
