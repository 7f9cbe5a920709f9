/*
 * Immutable-style container for network settings: base URLs, a timeout, user tokens, the pro-user
 * flag, customer group, gzip and logging flags, app version and domain, plus extra OkHttp
 * interceptors. Callers set values on the fluent NetworkParametersBuilder and then call build().
 * build() passes the builder to the private constructor, which copies each field. Because the
 * constructor is private, the builder is the only way to create an instance.
 */
package com.fsn.payments.builder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

public class NetworkParameters {

    private String baseUrl;
    private String cardBaseUrl;
    private long timeOut;
    private String userToken;
    private String guestUserToken;
    private boolean isProUser;
    private String customerGroupId;
    private boolean isGZipEnabled;
    private String appVersionCode;
    private String appDomain;
    /**
     * Interceptors supplied by the client; always non-null, because the builder starts with an
     * empty list and the constructor makes its own list.
     */
    private List<Interceptor> clientInterceptorsList;
    private boolean isLogsEnabled;



    /**
     * Copies the builder field by field, so changing the builder afterwards does not alter an
     * instance that was already built.
     */
    private NetworkParameters(NetworkParametersBuilder builder) {
        baseUrl =builder.baseUrl;
        cardBaseUrl =builder.cardBaseUrl;
        timeOut=builder.timeOut;
        userToken=builder.userToken;
        guestUserToken=builder.guestUserToken;
        isGZipEnabled=builder.isGZipEnabled;
        appVersionCode=builder.appVersionCode;
        appDomain=builder.appDomain;
        isProUser=builder.isProUser;
        customerGroupId=builder.customerGroupId;
        // Makes a fresh list instead of sharing the builder's list. Interceptors added to the
        // builder after build() therefore don't leak into this instance.
        clientInterceptorsList=new ArrayList<>();
        clientInterceptorsList.addAll(builder.clientInterceptorsList);
        isLogsEnabled=builder.isLogsEnabled;


    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getCardBaseUrl() {
        return cardBaseUrl;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public String getUserToken() {
        return userToken;
    }
    public String getGuestUserToken() {
        return guestUserToken;
    }

    public boolean isProUser() {
        return isProUser;
    }

    public String getCustomerGroupId() {
        return customerGroupId;
    }

    public boolean isGZipEnabled() {
        return isGZipEnabled;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public boolean isLogsEnabled() {
        return isLogsEnabled;
    }

    public String getAppDomain() {
        return appDomain;
    }

    public  List<Interceptor> getClientInterceptorsList() {
        // Returns the instance's own mutable list, not a copy, so a caller who adds or removes
        // entries changes what this object holds.
        return clientInterceptorsList;
    }


    /**
     * Unset String fields stay null, unset booleans stay false and an unset timeOut stays 0, since
     * no defaults are assigned.
     */
    public static class NetworkParametersBuilder {
        private String baseUrl;
        private String cardBaseUrl;
        private long timeOut;
        private String userToken;
        private String guestUserToken;
        private boolean isGZipEnabled;
        private String appVersionCode;
        private String appDomain;
        private boolean isProUser;
        private String customerGroupId;
        /**
         * Starts empty, so build() with no interceptors gives an empty list rather than null.
         */
        private List<Interceptor> clientInterceptorsList=new ArrayList<>();
        private boolean isLogsEnabled;

        public NetworkParametersBuilder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public NetworkParametersBuilder setCardBaseUrl(String cardBaseUrl){
            this.cardBaseUrl=cardBaseUrl;
            return this;
        }

        public NetworkParametersBuilder setTimeOut(long timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public NetworkParametersBuilder setUserToken(String userToken) {
            this.userToken = userToken;
            return this;
        }

        public NetworkParametersBuilder setGuestUserToken(String guestUserToken) {
            this.guestUserToken = guestUserToken;
            return this;
        }

        public NetworkParametersBuilder setProUser(boolean proUser) {
            isProUser = proUser;
            return this;
        }

        public NetworkParametersBuilder setCustomerGroupId(String customerGroupId) {
            this.customerGroupId = customerGroupId;
            return this;
        }

        public NetworkParametersBuilder setGZipEnabled(boolean GZipEnabled) {
            isGZipEnabled = GZipEnabled;
            return this;
        }

        public NetworkParametersBuilder setAppVersionCode(String appVersionCode) {
            this.appVersionCode = appVersionCode;
            return this;
        }

        public NetworkParametersBuilder setAppDomain(String appDomain) {
            this.appDomain = appDomain;
            return this;
        }

        /**
         * Appends rather than replaces: calling with [a] and then [b] leaves [a, b]. A null
         * argument makes ArrayList.addAll throw NullPointerException.
         */
        public NetworkParametersBuilder setClientInterceptorsList(List<Interceptor> interceptorsList){
            this.clientInterceptorsList.addAll(interceptorsList);
            return this;
        }

        public NetworkParametersBuilder setLogsEnabled(boolean logsEnabled) {
            isLogsEnabled = logsEnabled;
            return this;
        }

        /**
         * The builder keeps its state after build(), so it can be called again. Each result gets
         * its own copy of the interceptor list.
         */
        public NetworkParameters build(){
            NetworkParameters networkParameters = new NetworkParameters(this);
            validateParameters(networkParameters);
            return networkParameters;
        }

        private void validateParameters(NetworkParameters networkParameters) {
        }

    }
}
