package com.evleno.ndn_sdk.services;

import com.google.android.exoplayer2.upstream.cache.SimpleCache;

/**
 * Process-wide holder for the shared player cache instance.
 */
public final class PlayerCacheHolder {
    /**
     * Volatile, so an instance assigned on one thread is seen by readers on every other thread.
     */
    public static volatile SimpleCache playerCache;

}
