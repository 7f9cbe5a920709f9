/*
 * Two no-argument hooks for a load's success or failure; T appears in neither.
 */
package com.evleno.ndn_sdk.imageloader.client;

public interface LoadCallback<T> {
    void onSuccess();
    void onFailure();
}
