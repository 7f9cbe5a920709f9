/*
 * Stand-in for the PayU Custom Browser SDK's Bank (served by no registry here): the session that
 * the web clients report to; it holds the session's settings.
 */
package com.payu.custombrowser;

import com.payu.custombrowser.bean.CustomBrowserConfig;

public class Bank {
    public final CustomBrowserConfig config;

    public Bank(CustomBrowserConfig config) {
        this.config = config;
    }
}
