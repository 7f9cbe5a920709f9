/*
 * Stand-in for the Cashfree PG SDK's CFUPIApp (served by no registry here): a UPI app installed on
 * the device, by package id, name and Base64 icon.
 */
package com.cashfree.pg.core.api.utils;

import java.io.Serializable;

public class CFUPIApp implements Serializable {
    private final String appId;
    private final String displayName;
    private final String base64Icon;

    public CFUPIApp(String appId, String base64Icon, String displayName) {
        this.appId = appId;
        this.displayName = displayName;
        this.base64Icon = base64Icon;
    }

    public String getAppId() { return appId; }
    public String getDisplayName() { return displayName; }
    public String getBase64Icon() { return base64Icon; }
}
