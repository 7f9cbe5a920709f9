/*
 * Turns a loosely typed parameter map into a CustomBrowserConfig. parse() first runs
 * ConfigValidator; if that fails, it copies the validator's error message and leaves config null.
 * If it passes, parse() builds the config from key and transaction_id, then copies each recognised
 * cb_config entry that is present, converting it through asString. Boolean entries then go through
 * Boolean.parseBoolean and integer entries through asInt. Callers read isValid(),
 * getErrorMessage() and getConfig() after calling parse().
 */
package com.payu.custombrowser.parser;

import static com.payu.custombrowser.util.CustomBrowserUtil.asInt;
import static com.payu.custombrowser.util.CustomBrowserUtil.asString;

import com.payu.custombrowser.bean.CustomBrowserConfig;

import java.util.HashMap;

public final class CustomBrowserConfigParser {

    private final HashMap<String, Object> params;
    /**
     * Stays null until a parse() call passes validation, and stays null after a failed parse.
     */
    private CustomBrowserConfig config;
    /**
     * True before parse() runs; set to false only when validation fails.
     */
    private boolean valid = true;
    private String errorMessage;

    public CustomBrowserConfigParser(HashMap<String, Object> paramsMap) {
        this.params = paramsMap;
    }

    public CustomBrowserConfigParser parse() {
        // Validation runs first so the lookups and casts below can rely on a non-empty key, a
        // non-empty transaction_id and a HashMap cb_config being present.
        ConfigValidator validator = new ConfigValidator(params).validate();
        if (!validator.isValid()) {
            valid = false;
            errorMessage = validator.getErrorMessage();
            return this;
        }

        // The map holds Objects, so both values go through asString; validation has already
        // rejected null or empty results.
        final String key = asString(params.get("key"));
        final String cbTransactionId = asString(params.get("transaction_id"));
        CustomBrowserConfig customBrowserConfig = new CustomBrowserConfig(key, cbTransactionId);

        // Validation already confirmed this value is a HashMap. Its value types are not checked,
        // which is why every value below is converted through asString.
        final HashMap<String, Object> customBrowserConfigHashMap = (HashMap<String, Object>) params.get("cb_config");
        if (customBrowserConfigHashMap != null) {
            // Each setter runs only when its key is present, so a key that is absent leaves the
            // CustomBrowserConfig default in place. A key that is present is converted even if its
            // value is null.
            if (customBrowserConfigHashMap.containsKey("post_data"))
                customBrowserConfig.setPayuPostData(asString(customBrowserConfigHashMap.get("post_data")));
            if (customBrowserConfigHashMap.containsKey("url"))
                customBrowserConfig.setPostURL(asString(customBrowserConfigHashMap.get("url")));
            // Boolean.parseBoolean returns true only for the string "true", ignoring case, so a
            // value such as "yes" or "1" becomes false.
            if (customBrowserConfigHashMap.containsKey("view_port_wide_enable"))
                customBrowserConfig.setViewPortWideEnable(Boolean.parseBoolean(asString(
                        customBrowserConfigHashMap.get("view_port_wide_enable"))));
            if (customBrowserConfigHashMap.containsKey("auto_approve")) {
                customBrowserConfig.setAutoApprove(Boolean.parseBoolean(asString(
                        customBrowserConfigHashMap.get("auto_approve"))));
            }
            if (customBrowserConfigHashMap.containsKey("auto_select_otp")) {
                customBrowserConfig.setAutoSelectOTP(Boolean.parseBoolean(asString(
                        customBrowserConfigHashMap.get("auto_select_otp"))));
            }
            if (customBrowserConfigHashMap.containsKey("internet_restored_window_ttl")) {
                // Integer fields are converted with asString before asInt, so asInt always
                // receives a string, whatever type the map held.
                customBrowserConfig.setInternetRestoredWindowTTL(
                        asInt(asString(customBrowserConfigHashMap.get("internet_restored_window_ttl"))));
            }
            if (customBrowserConfigHashMap.containsKey("sdk_version_name"))
                customBrowserConfig.setSdkVersionName(asString(customBrowserConfigHashMap.get("sdk_version_name")));

            if (customBrowserConfigHashMap.containsKey("merchant_checkout_activity_path"))
                customBrowserConfig.setMerchantCheckoutActivityPath(asString(
                        customBrowserConfigHashMap.get("merchant_checkout_activity_path")));
            if (customBrowserConfigHashMap.containsKey("html_data"))
                customBrowserConfig.setHtmlData(asString(customBrowserConfigHashMap.get("html_data")));
            if (customBrowserConfigHashMap.containsKey("cbdrawer_custom_menu")) {
                customBrowserConfig.setCbDrawerCustomMenu(asInt(asString(customBrowserConfigHashMap.get("cbdrawer_custom_menu"))));
            }
            if (customBrowserConfigHashMap.containsKey("gms_provider_updated_status")) {
                customBrowserConfig.setGmsProviderUpdatedStatus(asInt(asString(customBrowserConfigHashMap.get("gms_provider_updated_status"))));
            }
            if (customBrowserConfigHashMap.containsKey("react_version")) {
                customBrowserConfig.setReactVersion(asString(customBrowserConfigHashMap.get("react_version")));
            }

            if (customBrowserConfigHashMap.containsKey("disable_intentseamless_failure")) {
                customBrowserConfig.setDisableIntentSeamlessFailure(asInt(asString(customBrowserConfigHashMap.get("disable_intentseamless_failure"))));
            }
            if (customBrowserConfigHashMap.containsKey("disable_backbutton_dialog")) {
                customBrowserConfig.setDisableBackButtonDialog(Boolean.parseBoolean(asString(customBrowserConfigHashMap.get("disable_backbutton_dialog"))));
            }
            if (customBrowserConfigHashMap.containsKey("enable_ssl_dialog")) {
                customBrowserConfig.setEnableSslDialog(Boolean.parseBoolean(asString(customBrowserConfigHashMap.get("enable_ssl_dialog"))));
            }
            if (customBrowserConfigHashMap.containsKey("email")) {
                customBrowserConfig.setEmail(asString(customBrowserConfigHashMap.get("email")));
            }
            if (customBrowserConfigHashMap.containsKey("first_name")) {
                customBrowserConfig.setFirstName(asString(customBrowserConfigHashMap.get("first_name")));
            }
            if (customBrowserConfigHashMap.containsKey("last_name")) {
                customBrowserConfig.setLastName(asString(customBrowserConfigHashMap.get("last_name")));
            }
            if (customBrowserConfigHashMap.containsKey("sms_permission")) {
                customBrowserConfig.setMerchantSMSPermission(Boolean.parseBoolean(asString(customBrowserConfigHashMap.get("sms_permission"))));
            }
            if (customBrowserConfigHashMap.containsKey("package_name_for_specific_app")) {
                customBrowserConfig.setPackageNameForSpecificApp(asString(customBrowserConfigHashMap.get("package_name_for_specific_app")));
            }
            if (customBrowserConfigHashMap.containsKey("payment_type")) {
                customBrowserConfig.setPaymentType(asString(customBrowserConfigHashMap.get("payment_type")));
            }
            if (customBrowserConfigHashMap.containsKey("phone_pe_user_cache_enabled")) {
                customBrowserConfig.setIsPhonePeUserCacheEnabled(asInt(asString(customBrowserConfigHashMap.get("phone_pe_user_cache_enabled"))));
            }

            if (customBrowserConfigHashMap.containsKey("sdk_version_name"))
                customBrowserConfig.setSdkVersionName(asString(customBrowserConfigHashMap.get("sdk_version_name")));

            if (customBrowserConfigHashMap.containsKey("merchant_response_timeout"))
                customBrowserConfig.setMerchantResponseTimeout(asInt(asString(customBrowserConfigHashMap.get("merchant_response_timeout"))));
        }
        // config is assigned only after every present field has been copied. If a conversion
        // throws before this line, config keeps its earlier value.
        config = customBrowserConfig;
        return this;
    }

    public CustomBrowserConfig getConfig() {
        return config;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isValid() {
        return valid;
    }
}
