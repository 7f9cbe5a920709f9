/*
 * Checks a parameter map for the entries needed to build a custom browser configuration and
 * records only the first problem it finds. isValid() and getErrorMessage() mean something only
 * after validate() has run; before that the validator reports valid with a null message.
 * validate() returns the validator itself, so the result can be read in a chain.
 */
package com.payu.custombrowser.parser;

import static com.payu.custombrowser.util.CustomBrowserUtil.asString;

import android.text.TextUtils;

import java.util.HashMap;

public final class ConfigValidator {

    private String errorMessage;
    /**
     * Starts true, so an instance that has not been validated reads as valid. validate() only ever
     * sets this to false; calling it again never turns it back to true.
     */
    private boolean valid = true;
    private final HashMap<String, Object> params;

    public ConfigValidator(final HashMap<String, Object> params) {
        this.params = params;
    }

    public ConfigValidator validate() {
        // The checks run in a fixed order and stop at the first failure, so a map missing both key
        // and transaction_id reports only the key message. A null or empty string from asString
        // counts as missing.
        if (!params.containsKey("key") || TextUtils.isEmpty(asString(params.get("key")))) {
            valid = false;
            errorMessage = "Mandatory param key is missing";
        } else if (!params.containsKey("transaction_id") || TextUtils.isEmpty(asString(params.get("transaction_id")))) {
            valid = false;
            errorMessage = "Mandatory param transaction_id is missing";
        } else if (!params.containsKey("cb_config") || params.get("cb_config") == null ||
                !(params.get("cb_config") instanceof HashMap)) {
            valid = false;
            errorMessage = "Invalid param cb_config";
        } else {
            // Validate customBrowser Bundle.
            try {
                final HashMap<String, String> customBrowserConfig = (HashMap<String, String>) params.get("cb_config");
                // Only the presence of post_data and url is checked. Either may map to a null or
                // empty value and still pass.
                if (customBrowserConfig != null) {
                    if (!customBrowserConfig.containsKey("post_data")) {
                        valid = false;
                        errorMessage = "Mandatory param post_data is missing";
                    } else if (!customBrowserConfig.containsKey("url")) {
                        valid = false;
                        errorMessage = "Mandatory param url is missing";
                    }
                }
            } catch (ClassCastException ex) {
                valid = false;
                errorMessage = "Invalid param cb_config";
            }
        }
        return this;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isValid() {
        return valid;
    }
}
