/*
 * Holds the OkHttp interceptors the host supplies, in memory only, for the SDK's HTTP clients to
 * add. One lazily created instance serves the process until destroyNetworkParametersSingleton
 * drops it. The next getInstance then starts over with an empty list.
 */
package com.fsn.payments.infrastructure.util.storage;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

/** The host's OkHttp interceptors, kept in memory for the SDK's clients. */
public final class NetworkParametersSingleton {
    private static NetworkParametersSingleton sInstance;

    /**
     * Starts empty; the setter keeps it non-null.
     */
    private List<Interceptor> clientInterceptorsList = new ArrayList<>();

    private NetworkParametersSingleton() {
    }

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized NetworkParametersSingleton getInstance() {
        if (sInstance == null) {
            sInstance = new NetworkParametersSingleton();
        }
        return sInstance;
    }

    public List<Interceptor> getClientInterceptorsList() {
        // Returns the held list itself, so changes a caller makes to it are seen by later callers.
        return clientInterceptorsList;
    }

    public void setClientInterceptorsList(List<Interceptor> clientInterceptorsList) {
        // Null becomes an empty list, so getClientInterceptorsList never returns null.
        this.clientInterceptorsList = clientInterceptorsList == null ? new ArrayList<>() : clientInterceptorsList;
    }

    public void destroyNetworkParametersSingleton() {
        synchronized (NetworkParametersSingleton.class) {
            // Callers that still hold the old instance keep using it; only later getInstance calls
            // get a fresh one.
            sInstance = null;
        }
    }
}
