/*
 * Maps the "appConfig" remote config entry to app-wide feature flags, version codes, texts, URL
 * lists and nested configs. The static get asks RemoteConfigManager for that entry and may return
 * null, so callers need a null check before reading any flag. Several fields start as true, so
 * those features stay on when the JSON leaves the key out, while the rest default to false, zero
 * or null. A few getters replace missing values: the list getters give an empty list, the login
 * action title falls back to a fixed word, and the fade-out time falls back to 20.
 */
package com.fsn.nds.app.objects.RemoteConfig;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.fsn.nds.infrastructure.RemoteConfigManager;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * This POJO class is a Holder class for `appConfig` config fetched from remote config.
 * It allows to deserialize POJO from JSON object.
 */

public class AppConfig {
    /**
     * Starts true; Gson leaves an initialiser value in place when the key is absent, so the new
     * checkout flow is on unless the JSON sets it false.
     */
    @SerializedName("enableNewCheckoutFlow")
    private boolean enableNewCheckoutFlow = true;

    /**
     * JSON key is "enableInternationalNewCheckoutFlow"; unlike the domestic flag, this defaults to
     * false.
     */
    @SerializedName("enableInternationalNewCheckoutFlow")
    private boolean enableNewInternationalCheckoutFlow;

    @SerializedName("enableNewOnboarding")
    private boolean enableNewOnBoarding = true;

    @SerializedName("enableNewEmailFlow")
    private boolean enableNewEmailFlow = true;

    @SerializedName("omsEnabled")
    private boolean omsEnabled = true;

    @SerializedName("otpVerificationEnabled")
    private boolean otpVerificationEnabled = true;

    @SerializedName("enableWhatsAppOTP")
    private boolean enableWhatsAppOTP;

    /**
     * Names of the screens where ad platform empty states apply, matched by
     * isAdPlatformEmptyStateEnabled against the AdPlatformEmptyStateScreenType values.
     */
    @SerializedName("adPlatformEmptyStatesScreens")
    private List<String> adPlatformEmptyStatesScreens;

    @SerializedName("launchVerificationInPopup")
    private boolean launchVerificationInPopup;

    @SerializedName("launchGuestSignupAndVerificationInPopup")
    private boolean launchGuestSignupAndVerificationInPopup;

    @SerializedName("mandatoryGuestSignupOnCheckout")
    private boolean mandatoryGuestSignupOnCheckout;

    @SerializedName("mandatoryLoginActionTitle")
    private String mandatoryLoginActionTitle;

    @SerializedName("browserUrlPaths")
    private List<String> browserUrlPaths;

    @SerializedName("enableRevampedLoginBottomSheet")
    private boolean revampLoginBottomSheet;

    @SerializedName("secureScreenRecording")
    private boolean secureScreenRecording = true;

    /**
     * Explicitly false, the same value a missing key would give.
     */
    @SerializedName("disableWelcomeScreen")
    private boolean disableWelcomeScreen = false;

    @SerializedName("mandatoryLoginOnCheckoutForInternationalUser")
    private boolean mandatoryLoginOnCheckoutForInternationalUser = true;

    /**
     * Both version codes read 0 when the JSON omits them.
     */
    @SerializedName("softUpdateVersionCode")
    private long softUpdateVersionCode;

    @SerializedName("forceUpdateVersionCode")
    private long forceUpdateVersionCode;

    @SerializedName("appRatingEnabled")
    private boolean appRatingEnabled;

    @SerializedName("nativeDisplayFadeOutTime")
    private int nativeDisplayFadeOutTime;

    @SerializedName("externalAppLinks")
    private ArrayList<String> externalAppLinks;

    @SerializedName("getHelpUrl")
    private String helpUrl;

    @SerializedName("checkoutDisclaimer")
    private String checkoutDisclaimer;

    @SerializedName("followBrandsConfig")
    private FollowBrandsConfig followBrandsConfig;

    @SerializedName("enableWebAuthToken")
    private boolean supportAuthTokenInWeb;

    @SerializedName("whatsAppSwitchState")
    private boolean whatsAppSwitchState;

    @SerializedName("nupiConfig")
    private NupiConfig nupiConfig;

    @SerializedName("addressImportConfig")
    private AddressImportConfig addressImportConfig;

    @SerializedName("enableChat")
    private boolean enableChat;

    @SerializedName("enableRevampedOnBoardingScreen")
    private boolean enableRevampedOnBoardingScreen = true;

    @SerializedName("rateAppInterval")
    private int rateAppInterval;

    @SerializedName("enableInAppRating")
    private boolean enableInAppRating;

    /**
     * Public and nullable with no getter, so callers read the field directly and must handle null
     * when "deviceIdEnabled" is missing.
     */
    @SerializedName("deviceIdEnabled")
    @Nullable
    public DeviceIdEnabledConfig deviceIdEnabledConfig;

    @SerializedName("loginNudge")
    private LoginNudgeConfig loginNudgeConfig;

    @SerializedName("countryCurrencyDataVersion")
    private int countryCurrencyDataVersion;

    /**
     * This method fetches AppConfig from remote config
     *
     * @return `AppConfig` object if available or `null` otherwise
     */
    @Nullable
    public static AppConfig get() {
        // The key "appConfig" must match the remote config entry; a null result means no object
        // was available.
        return RemoteConfigManager.fetchObject(AppConfig.class, "appConfig");
    }

    public boolean enableNewCheckoutFlow() {
        return enableNewCheckoutFlow;
    }

    public boolean enableNewInternationalCheckoutFlow() { return enableNewInternationalCheckoutFlow; }

    public boolean shouldEnableWhatsAppOTP() {
        return enableWhatsAppOTP;
    }

    public boolean enableNewOnboarding() {
        return this.enableNewOnBoarding;
    }

    public boolean isEnableNewEmailFlow() {
        return enableNewEmailFlow;
    }

    public boolean isOmsEnabled() {
        return omsEnabled;
    }

    public boolean isOtpVerificationEnabled() {
        return otpVerificationEnabled;
    }

    public boolean launchVerificationInPopup() {
        return this.launchVerificationInPopup;
    }

    public boolean launchGuestSignupAndVerificationInPopup() {
        return launchGuestSignupAndVerificationInPopup;
    }


    public List<String> getBrowserUrlPaths() {
        // A missing list yields a fresh empty list on each call; it is not stored, so items added
        // to it are lost.
        return browserUrlPaths == null ? new ArrayList<>() : browserUrlPaths;
    }

    public boolean shouldDisableWelcomeScreen() {
        return disableWelcomeScreen;
    }

    public boolean supportAuthTokenInWeb() {
        return supportAuthTokenInWeb;
    }

    public boolean getWhatsAppSwitchState() {
        return this.whatsAppSwitchState;
    }

    public NupiConfig getNupiConfig() {
        return nupiConfig;
    }

    @Nullable
    public AddressImportConfig getAddressImportConfig() {
        return addressImportConfig;
    }

    public boolean mandatoryGuestSignupOnCheckout() {
        return mandatoryGuestSignupOnCheckout;
    }

    public String getMandatoryLoginActionTitle() {
        // Null and empty titles both fall back to "CONTINUE"; for example, "" gives "CONTINUE",
        // while "PROCEED" is returned unchanged.
        return TextUtils.isEmpty(mandatoryLoginActionTitle) ? "CONTINUE" : mandatoryLoginActionTitle;
    }

    public boolean isChatEnabled() {
        return enableChat;
    }

    public boolean mandatoryLoginOnCheckoutForInternationalUser() {
        return mandatoryLoginOnCheckoutForInternationalUser;
    }


    /**
     * @return true if enabled, else false
     */
    public boolean isAdPlatformEmptyStateEnabled(@AdPlatformEmptyStateScreenType String screenName) {
        // Checks exact, case-sensitive membership; with ["search", "cart"], "cart" gives true and
        // "Cart" or "wishlist" give false, and a missing list gives false for any screen.
        return adPlatformEmptyStatesScreens != null && adPlatformEmptyStatesScreens.contains(screenName);
    }

    /**
     * @return returns true if remote config is enabled to secure screen recording
     * else returns false
     */

    public boolean secureScreenRecord() {
        return secureScreenRecording;
    }

    public boolean isRevampOnBoardingScreenEnabled(){
        return enableRevampedOnBoardingScreen;
    }

    public boolean isRevampLoginBottomSheet() {
        return revampLoginBottomSheet;
    }

    public long getSoftUpdateVersionCode() {
        return softUpdateVersionCode;
    }

    public long getForceUpdateVersionCode() {
        return forceUpdateVersionCode;
    }

    public boolean getAppRatingEnabled() {
        return appRatingEnabled;
    }

    public int getNativeDisplayFadeOutTime() {
        // Zero, which also covers a missing key, becomes 20; any other value, even a negative one,
        // is returned as is, so 5 stays 5.
        return nativeDisplayFadeOutTime == 0 ? 20 : nativeDisplayFadeOutTime;
    }

    public ArrayList<String> getExternalAppLinks() {
        // Same empty-list fallback as getBrowserUrlPaths, again without storing the new list.
        return externalAppLinks == null ? new ArrayList<>() : externalAppLinks;
    }

    public String getHelpUrl(){
       // May be null; no fallback URL is applied.
       return helpUrl ;
    }

    public String getCheckoutDisclaimer(){
        return checkoutDisclaimer;
    }

    public int getCountryCurrencyDataVersion() {
        return countryCurrencyDataVersion;
    }

    @Nullable
    public LoginNudgeConfig getLoginNudgeConfig() {
        // Null when the "loginNudge" key is missing.
        return loginNudgeConfig;
    }


    /**
     * Values supported are {@link AdPlatformEmptyStateScreenType#SEARCH}, {@link AdPlatformEmptyStateScreenType#CART}
     * and {@link AdPlatformEmptyStateScreenType#WISHLIST}
     */
    public @interface AdPlatformEmptyStateScreenType {
        /**
         * These constants give the exact strings the screen list must contain; the annotation
         * carries no StringDef, so any string compiles as an argument.
         */
        String SEARCH = "search";
        String CART = "cart";
        String WISHLIST = "wishlist";
    }

    public boolean isInAppRatingEnabled() {
        return enableInAppRating;
    }

    public int getRateAppInterval(){
        // Reads 0 when "rateAppInterval" is absent; unlike the fade-out time, no default is
        // substituted here.
        return rateAppInterval;
    }
    public FollowBrandsConfig getFollowBrandsConfig() {
        // Source for FollowBrandsConfig.get; null when "followBrandsConfig" is absent.
        return followBrandsConfig;
    }
}
