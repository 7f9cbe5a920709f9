package com.evleno.ndn_sdk.callbacks;

/**
 * Supplies the value of an A/B test key, or null when the key has none.
 */
public interface AbTestResolver {
    String resolve(String key);
}
