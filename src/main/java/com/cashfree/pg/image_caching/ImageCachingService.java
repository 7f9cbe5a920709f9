/*
 * Builds the image database, an in-memory store and a bitmap cache sized from the free heap.
 * fetchImage then queues a database lookup on the database's executor, and its result goes to an
 * ImageFetchHandler. That handler starts a network download when the lookup yields no bytes.
 */
package com.cashfree.pg.image_caching;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.ExecutorService;

import com.cashfree.pg.base.ResultCallback;
import com.cashfree.pg.base.logger.CashfreeLogger;
import com.cashfree.pg.cf_analytics.CashfreeAnalyticsHandler;
import com.cashfree.pg.image_caching.database.ImageCacheDatabase;
import com.cashfree.pg.network.NetworkStatusListener;

public final class ImageCachingService {
    public static ImageCachingService instance;

    public final ImageCacheDatabase database;
    public final ImageCacheStore store;
    public final NetworkStatusListener networkClient;

    public ImageCachingService(final Context context, final CashfreeAnalyticsHandler networkClient, final ExecutorService backgroundExecutor) {
        this.database = new ImageCacheDatabase(context, backgroundExecutor);
        this.store = new ImageCacheStore();
        this.networkClient = networkClient;

        // The size is in kilobytes to match the cache's per-bitmap sizeOf. Example: 64 MB free is
        // 65536 KB, which gives 4096; 16 MB free gives 1024, which is raised to the 2048 floor.
        int maxKbSize = (int) (Runtime.getRuntime().freeMemory() / 1024);
        final int maxMemSize = Math.max(maxKbSize / 16, 2048);
        CashfreeLogger logger = CashfreeLogger.getInstance();
        String sizeMessage = String.valueOf(maxMemSize);
        if (logger.logLevel < 3) {
            Log.v("ImageCachingService", sizeMessage);
        }
        // the cache instance is not retained
        new ImageLruCache(this, maxMemSize);
    }

    public void fetchImage(String imageUrl,  ImageFetchListener fetchListener) {
        ResultCallback callback = new ImageFetchHandler(store, fetchListener, database, imageUrl, networkClient);
        database.executor.execute(new androidx.camera.core.processing.a_2(database, imageUrl, 10, callback));
    }
}
