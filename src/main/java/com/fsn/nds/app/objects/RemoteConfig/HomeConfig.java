/*
 * Maps the "homeConfig" remote config entry onto a Gson model, which getLatest fetches through
 * RemoteConfigManager.fetchObject and which may be null. Gson builds the object through the
 * implicit no-arg constructor, so each field initializer acts as the default when its key is
 * absent from the JSON. Most getters return raw values. getNavigationType and getPageType
 * normalize theirs first. The three super-category methods read only the Indian
 * SuperCategoryConfig and return fixed fallbacks when it is missing.
 */
package com.fsn.nds.app.objects.RemoteConfig;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.fsn.nds.infrastructure.RemoteConfigManager;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class HomeConfig {

    public static final String DEFAULT_DOMESTIC_PAGE_TYPE       = "nf-app-homepage";
    public static final String DEFAULT_INTERNATIONAL_PAGE_TYPE  = "inf-app-homepage";

    /**
     * The JSON key differs from the Java name, so the field can be renamed freely but the key
     * cannot.
     */
    @SerializedName("enableNykaaUser")
    private boolean enableInternalTest;
    @SerializedName("pageType")
    private String pageType;
    @SerializedName("placeholderKeywords")
    private List<String> keyWords;
    @SerializedName("staticPlaceholder")
    private String staticPlaceholder;
    @SerializedName("keywordPrefix")
    private String prefix;

    @SerializedName("searchEnabled")
    private boolean searchEnabled;

    /**
     * Defaults to true when the key is missing. The same holds for directToAdPlatform,
     * enableLeftMenu and isUpsEnabled below, while showNotificationIcon defaults to false.
     */
    @SerializedName("searchBarEnabled")
    private boolean searchBarEnabled = true;

    @SerializedName("showNotificationIcon")
    private boolean showNotificationIcon = false;

    @SerializedName("directToAdPlatform")
    private boolean directToAdPlatform = true;

    @SerializedName("enableLeftMenu")
    private boolean enableLeftMenu = true;

    @SerializedName("isUpsEnabled")
    private boolean isUpsEnabled = true;

    /**
     * Keys come straight from the JSON object; the map is null when the key is absent.
     */
    @SerializedName("userPersonaNew")
    private HashMap<String, UserPersonaAPIConfig> userPersona;

    @SerializedName("animationEnabled")
    private boolean animationEnabled;

    @SerializedName("navigationType")
    private int navigationType;

    @SerializedName("enableNavigationRevamp")
    private boolean isNavigationRevamp;

    /**
     * Twenty-four applies only when the key is missing; an explicit 0 in the JSON replaces it.
     */
    @SerializedName("upsApiIntervalInHour")
    private int upsApiIntervalInHour = 24;

    @SerializedName("superCategoryCoachMarkConfiguration")
    private SuperCategoryCoachMarkConfiguration superCategoryCoachMarkConfiguration;

    @SerializedName("selectStoreIndianConfiguration")
    private SuperCategoryConfig superCategoryIndianConfig;

    /**
     * No method in this class reads this field.
     */
    @SerializedName("selectStoreInternationalConfiguration")
    private SuperCategoryConfig superCategoryInternationalConfig;

    @Nullable
    public static HomeConfig getLatest(){
        return RemoteConfigManager.fetchObject(HomeConfig.class, "homeConfig");
    }

    public boolean isEnableInternalTest() {
        return enableInternalTest;
    }

    public boolean isNavigationRevamp() {
        return isNavigationRevamp;
    }

    public boolean isAnimationEnabled() {
        return animationEnabled;
    }

    public boolean isSearchBarEnabled() {
        return searchBarEnabled;
    }

    public boolean isShowNotificationIcon() {
        return showNotificationIcon;
    }

    public List<String> getKeyWords() {
        return keyWords;
    }

    public String getStaticPlaceholder() {
        return staticPlaceholder;
    }

    public String getPrefix() {
        return prefix;
    }

    public boolean isDirectToAdPlatform() {
        return directToAdPlatform;
    }

    public boolean isLeftMenuNavigationEnabled() {
        return enableLeftMenu;
    }

    public int getUpsApiIntervalInHour() {
        return upsApiIntervalInHour;
    }

    public boolean isUpsEnabled() {
        return isUpsEnabled;
    }

    /**
     * Overrides the parsed flag on this instance only.
     */
    public void setUpsEnabled(boolean isUpsEnabled) {
        this.isUpsEnabled = isUpsEnabled;
    }

    @NavigationType
    public int getNavigationType() {
        // Any value outside 1 and 2, such as 5 or -1, collapses to DEFAULT (0), so callers see
        // only the three NavigationType constants.
        switch (navigationType){
            case NavigationType.DIRECT_TO_SHOP:
                return NavigationType.DIRECT_TO_SHOP;
            case NavigationType.CATEGORY_TO_SHOP:
                return NavigationType.CATEGORY_TO_SHOP;
            case NavigationType.DEFAULT:
            default:
                return NavigationType.DEFAULT;
        }
    }

    /*** Super category page type, the dropdown one when selected;
     * falls back to the default domestic page type
     *  ***/
    public String superCategoryPageType(boolean isDropdownSelected){
                // The nested getter runs twice with the same flag. An empty result, which is its
                // default when the matching key is absent, also falls through. For example, with
                // the dropdown selected but no superCategoryPageTypeDropdown key, "" is returned
                // by the nested getter and this method yields "nf-app-homepage".
                if (superCategoryIndianConfig != null
                        && !superCategoryIndianConfig.superCategoryPageType(isDropdownSelected).isEmpty()) {
                    return superCategoryIndianConfig.superCategoryPageType(isDropdownSelected);
                }
        return  DEFAULT_DOMESTIC_PAGE_TYPE;
    }

    public boolean loadSuperCategoryOnEachLaunch(){
        // Without an Indian config the answer is true, so a missing block means loading on every
        // launch.
        if (superCategoryIndianConfig != null)
            return superCategoryIndianConfig.loadSuperCategoryOnEachLaunch();
        return true;
    }

    public boolean isShouldLoadSuperCategoryPage(){
        // Without an Indian config the super-category page is not loaded.
        if (superCategoryIndianConfig != null)
            return superCategoryIndianConfig.shouldLoadSuperCategoryPage();
        return false;
    }

    public String getPageType() {
        // Both null and "" fall back to "nf-app-homepage".
        return TextUtils.isEmpty(pageType) ? DEFAULT_DOMESTIC_PAGE_TYPE : pageType;
    }

    public SuperCategoryCoachMarkConfiguration getSuperCategoryCoachMarkConfiguration() {
        return superCategoryCoachMarkConfiguration;
    }

    public int getHomepageRefreshIntervalInMinutes() {
        return homepageRefreshIntervalInMinutes;
    }

    /**
     * Minus one is the value when the key is absent; callers must treat it as "not set", not as a
     * real interval.
     */
    @SerializedName("homepageRefreshIntervalInMinutes")
    private int homepageRefreshIntervalInMinutes = -1;

    /**
     * Holds the three int values that getNavigationType can return.
     */
    public @interface NavigationType {
        /*** -- Default -- ***/
        int DEFAULT = 0;
        int DIRECT_TO_SHOP = 1;
        int CATEGORY_TO_SHOP = 2;
    }

    public HashMap<String, UserPersonaAPIConfig> getUserPersona() {
        return userPersona;
    }

    /**
     * One value of the userPersona map, keyed by whatever names the JSON uses.
     */
    public static class UserPersonaAPIConfig {
        @SerializedName("searchPage")
        boolean searchPage;

        @SerializedName("categoryPage")
        boolean categoryPage;

        public boolean isSearchPage() {
            return searchPage;
        }

        public void setSearchPage(boolean searchPage) {
            this.searchPage = searchPage;
        }

        public boolean isCategoryPage() {
            return categoryPage;
        }

        public void setCategoryPage(boolean categoryPage) {
            this.categoryPage = categoryPage;
        }
    }

    /**
     * Without JSON values the coach mark is disabled, auto-disappears after 1.0, and uses 3
     * visits, white text and a dark background given as hex strings.
     */
    public static class SuperCategoryCoachMarkConfiguration{
        @SerializedName("enabled")
        boolean enabled = false;
        @SerializedName("autoDisappearTime")
        double autoDisappearTime = 1.0;
        @SerializedName("visits")
        int visits = 3;
        @SerializedName("textcolor")
        String textcolor = "#ffffff";
        @SerializedName("backgroundColor")
        String backgroundColor = "#262B2F";

        public boolean isEnabled() {
            return enabled;
        }

        public double getAutoDisappearTime() {
            return autoDisappearTime;
        }

        public int getVisits() {
            return visits;
        }

        public String getTextColor() {
            return textcolor;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }
    }

    /**
     * Both page-type strings default to "" rather than null, which lets
     * HomeConfig.superCategoryPageType call isEmpty on them when the keys are missing.
     */
    public static class SuperCategoryConfig {
        @SerializedName("loadSuperCategoryOnEachLaunch")
        boolean loadSuperCategoryOnEachLaunch;
        @SerializedName("shouldLoadSuperCategoryPage")
        boolean shouldLoadSuperCategoryPage;
        @SerializedName("superCategoryPageType")
        String superCategoryPageType = "";
        @SerializedName("superCategoryPageTypeDropdown")
        String superCategoryPageTypeDropdown = "";

        public String superCategoryPageType(boolean isDropdownSelected){
            // The flag alone picks the field; no fallback between the two happens here.
            if(isDropdownSelected){
                return superCategoryPageTypeDropdown;
            }

            return superCategoryPageType;
        }

        public boolean loadSuperCategoryOnEachLaunch(){
            return loadSuperCategoryOnEachLaunch;
        }

        public boolean shouldLoadSuperCategoryPage(){
            return shouldLoadSuperCategoryPage;
        }
    }

}
