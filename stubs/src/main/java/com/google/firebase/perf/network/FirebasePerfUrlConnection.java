/*
 * Stand-in for Firebase Performance's URL instrumentation (com.google.firebase:firebase-perf is not
 * served): opens the stream as plain URL.openStream() does, with no tracing.
 */
package com.google.firebase.perf.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static InputStream openStream(URL url) throws IOException {
        return url.openStream();
    }
}
