/*
 * Empty marker type for cache storage, which MemoryCacheStorage implements.
 */
package com.evleno.explore.infrastructure.storage;

public interface CacheStorage {}
