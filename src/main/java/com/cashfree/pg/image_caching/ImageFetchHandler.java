/*
 * Carries five untyped values whose meaning depends on the entry point. onResult reads them as
 * store, listener, database, URL and network listener, then returns cached bytes or starts a
 * download. j reads them as a remote config fetch handler, two installation tasks, a fetch time
 * and parameters, then checks those tasks and runs the fetch.
 */
package com.cashfree.pg.image_caching;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

import com.cashfree.pg.base.ResultCallback;
import com.cashfree.pg.image_caching.database.ImageCacheDatabase;
import com.cashfree.pg.image_caching.network.ImageNetworkTask;
import com.cashfree.pg.network.NetworkStatusListener;
import com.cashfree.pg.network.NetworkTask;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.m;
import com.google.firebase.installations.j;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

// Serves both as the image lookup callback and as a remote config fetch continuation.
public final class ImageFetchHandler implements ResultCallback, com.google.android.gms.tasks.c {

    /**
     * These fields are typed as Object so both roles can share them; the constructor's argument
     * order fixes their meaning, and calling the other role's method on an instance throws
     * ClassCastException.
     */
    public final Object store;
    public final Object fetchListener;
    public final Object database;
    public final Object imageUrl;
    public final Object networkChecks;

    @Override
    public void onResult(Serializable serializable) {
        ImageCacheStore store = (ImageCacheStore) this.store;
        ImageFetchListener fetchListener = (ImageFetchListener) this.fetchListener;
        ImageCacheDatabase database = (ImageCacheDatabase) this.database;
        String imageUrl = (String) this.imageUrl;
        NetworkStatusListener networkChecks = (NetworkStatusListener) this.networkChecks;
        byte[] byteArray = (byte[]) serializable;
        // A null result signals a cache miss; a hit with no listener does nothing.
        if (byteArray != null) {
            if (fetchListener != null) {
                fetchListener.onImageFetchSuccess(byteArray);
            }
        } else {
            // On a miss, the ImageFetchRequest becomes the download's response listener, and the
            // download runs on the database's executor with the service's network checks.
            ImageFetchRequest requestHandler = new ImageFetchRequest(store, database, imageUrl, fetchListener);
            NetworkTask imageNetworkTask = new ImageNetworkTask(imageUrl, database.executor);
            imageNetworkTask.setResponseListener(requestHandler);
            imageNetworkTask.setNetworkChecks(networkChecks);
            imageNetworkTask.execute(imageUrl, null);
        }
    }

    @Override
    public Object j(Task task) {
        final com.google.firebase.remoteconfig.internal.i fetchHandler = (com.google.firebase.remoteconfig.internal.i) store;
        final Task installationsIdTask = (Task) fetchListener;
        final Task installationsTokenTask = (Task) database;
        final Date currentTime = (Date) imageUrl;
        final Map parameters = (Map) networkChecks;

        // The installation ID task is checked before the token task, so when both are unusable
        // only the ID message is returned; each failure wraps the task's k() value as its cause.
        if (!installationsIdTask.p()) {
            return m.d(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for fetch.", installationsIdTask.k()));
        }

        if (!installationsTokenTask.p()) {
            return m.d(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for fetch.", installationsTokenTask.k()));
        }

        String installationId = (String) installationsIdTask.l();
        String authToken = ((j) installationsTokenTask.l()).a();

        try {
            final com.google.firebase.remoteconfig.internal.i.a_2 fetchResponse =
                fetchHandler.b(installationId, authToken, currentTime, parameters);

            // A nonzero a field returns the fetch response through m.e at once; only zero
            // continues to the chained step below.
            if (fetchResponse.a != 0) {
                return m.e(fetchResponse);
            }

            Task result =
                fetchHandler.f.c(fetchResponse.b).r(fetchHandler.c, new com.google.firebase.remoteconfig.internal.h(fetchResponse, 0));
            return result;
        } catch (FirebaseRemoteConfigException exception) {
            return m.d(exception);
        }
    }

    public ImageFetchHandler(Object store, Object fetchListener, Object database, Object imageUrl, Object networkChecks) {
        this.store = store;
        this.fetchListener = fetchListener;
        this.database = database;
        this.imageUrl = imageUrl;
        this.networkChecks = networkChecks;
    }
}
