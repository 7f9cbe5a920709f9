/*
 * Declares a final class that implements dagger.g over NdnComponentManager, with an empty body.
 */
package com.evleno.ndn_sdk;

public final class NdnComponentManagerInjector implements dagger.g<com.evleno.ndn_sdk.NdnComponentManager> {}
