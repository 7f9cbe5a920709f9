package com.evleno.explore.infrastructure.storage.provider;

import com.evleno.explore.infrastructure.storage.CacheStorage;

import java.util.HashMap;

public final class MemoryCacheStorage implements CacheStorage {

    public int version = 1;
    public final HashMap cache;
    public static volatile MemoryCacheStorage instance;
    public long lastUpdated;
    /**
     * Process-wide counters read by the onboarding and analytics view models: posts viewed, post
     * page views sent, and the explore session number.
     */
    public long viewedPostCount;
    public int pageViewCount;
    public int sessionCount;

    private MemoryCacheStorage() {
        this.lastUpdated = 0L;
        this.cache = new HashMap();
    }

    /**
     * Double-checked locking: the volatile field makes a published instance visible fully
     * constructed to other threads.
     */
    public static MemoryCacheStorage getInstance() {
        if (instance == null) {
            synchronized (MemoryCacheStorage.class) {
                // Checked again under the lock so two racing threads cannot both construct an
                // instance.
                if (instance == null) {
                    instance = new MemoryCacheStorage();
                }
            }
        }
        return instance;
    }
}
