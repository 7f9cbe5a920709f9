/*
 * A single LruCache subclass with two behaviours, chosen by constructor. One is a bitmap cache for
 * the image service, sized in kilobytes. The other is a twenty-entry cache whose misses are filled
 * from its l4 owner. Each override switches on mode and defers to the base class for the other
 * mode.
 */
package com.cashfree.pg.image_caching;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.LruCache;

import com.cashfree.pg.base.logger.CashfreeLogger;
import com.google.android.gms.common.internal.q;
import com.google.android.gms.internal.measurement.n2;
import com.google.android.gms.internal.measurement.t0;
import com.google.android.gms.measurement.internal.l4;

import java.util.Map;

public final class ImageLruCache extends LruCache {

    // 0: bitmap cache of the image caching service; 1: entries loaded from an l4 store
    public final int mode;
    /**
     * Held as Object because it is the service in mode 0 and the l4 owner in mode 1; only mode 1
     * reads it.
     */
    public final Object owner;

    public ImageLruCache(ImageCachingService imageCachingService, int maxSize) {
        super(maxSize);
        mode = 0;
        owner = imageCachingService;
    }

    public ImageLruCache(l4 measurementStore) {
        // The base sizeOf counts one per entry, so this cap means twenty entries.
        super(20);
        mode = 1;
        owner = measurementStore;
    }

    @Override
    public int sizeOf(Object key, Object value) {
        switch (mode) {
            case 0:
                // Integer division: a 200×200 ARGB_8888 bitmap of 160000 bytes counts as 156, and
                // a bitmap under 1024 bytes counts as 0.
                return ((Bitmap) value).getByteCount() / 1024;
            default:
                return super.sizeOf(key, value);
        }
    }

    @Override
    public void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        switch (mode) {
            case 0: {
                String imageKey = (String) key;
                Bitmap oldBitmap = (Bitmap) oldValue;
                super.entryRemoved(evicted, imageKey, oldBitmap, (Bitmap) newValue);
                CashfreeLogger logger = CashfreeLogger.getInstance();
                String completeMessage = "evicting : " + imageKey;
                if (logger.logLevel < 3) {
                    Log.v("ImageCachingService", completeMessage);
                }
                // Recycling also happens on replacement and explicit removal, not only on
                // eviction, so a caller must not keep using a bitmap after it leaves the cache.
                oldBitmap.recycle();
                return;
            }
            default:
                super.entryRemoved(evicted, key, oldValue, newValue);
                return;
        }
    }

    @Override
    public Object create(Object key) {
        switch (mode) {
            case 1: {
                String storeKey = (String) key;
                q.f(storeKey);
                l4 measurementStore = (l4) owner;
                measurementStore.v();
                q.f(storeKey);
                boolean empty = TextUtils.isEmpty(storeKey);
                Map entries = measurementStore.i;
                boolean hasEntry = false;
                if (!empty) {
                    n2 entry = (n2) entries.get(storeKey);
                    if (entry != null && entry.s() != 0) {
                        hasEntry = true;
                    }
                }
                t0 result;
                // Returning null tells LruCache the key has no value, so nothing is cached and get
                // returns null.
                if (!hasEntry) {
                    result = null;
                } else {
                    if (entries.containsKey(storeKey) && entries.get(storeKey) != null) {
                        measurementStore.B(storeKey, (n2) entries.get(storeKey));
                    } else {
                        measurementStore.A(storeKey);
                    }
                    result = (t0) measurementStore.k.snapshot().get(storeKey);
                }
                return result;
            }
            default:
                return super.create(key);
        }
    }
}
