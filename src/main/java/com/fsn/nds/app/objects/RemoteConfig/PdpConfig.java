/*
 * Holds the product-page feature switches and settings read from the remote config entry
 * "pdpConfig", with nested types for the view-similar widget, WhatsApp help, alterations and the
 * size chart. Callers get an instance through get(), which may return null, and then read flags
 * through the accessors. Most accessors return the field as is, while a few replace a missing map
 * or text with an empty map or a fixed default string. getWhatsAppConfig picks either the
 * top-level WhatsApp block or a per-identifier entry inside it, and two setters let code change
 * the tag-UI and screenshot-share flags after loading.
 */
package com.fsn.nds.app.objects.RemoteConfig;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.fsn.nds.infrastructure.RemoteConfigManager;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class PdpConfig {

    /**
     * Starts as true, as do the V2 pincode, price-on-size-selector and screenshot-share flags;
     * every other boolean in this class starts as false.
     */
    @SerializedName("enableTagUI")
    private boolean enableTagUI = true;

    @SerializedName("isNewHeader")
    private boolean isNewHeader = false;

    /**
     * Public and returned unchanged by getViewSimilar, so callers must expect null when no
     * viewSimilar object was filled in.
     */
    @SerializedName("viewSimilar")
    public ViewSimilar viewSimilar;

    @SerializedName("showNewPincodeUIV2")
    private boolean showNewPincodeUiV2 = true;

    @SerializedName("showPriceViewOnSizeSelector")
    boolean showPriceViewOnSizeSelector = true;

    /**
     * The JSON key is shareSheetConfigEnabled, not the field's name; isScreenshotShareEnabled and
     * setScreenshotShareEnabled read and write it.
     */
    @SerializedName("shareSheetConfigEnabled")
    private boolean screenshotShareEnabled = true;

    /**
     * Read from the V2 key enableNewEddFlowV2 and exposed through enableNewEddFlow().
     */
    @SerializedName("enableNewEddFlowV2")
    private boolean enableNewEddFlow;

    @SerializedName("showNewNotifyMeBottomSheet")
    boolean showNewNotifyMeBottomSheet;

    @SerializedName("enableCreateLookFeature")
    private boolean enableCreateLookFeature;

    @SerializedName("hideRating")
    private boolean hideRating;

    @SerializedName("showSizeAttributes")
    private boolean showSizeAttributes;

    @SerializedName("showUrgencyTag")
    private boolean showUrgencyTag;

    @SerializedName("offersNewUX")
    private boolean offersNewUx;

    @SerializedName("shouldShowPolicy")
    private boolean showGlobalPolicy;

    /**
     * May be absent; getPolicyText substitutes an empty map for null.
     */
    @SerializedName("policies")
    private HashMap<String, String> policies;

    @SerializedName("isStickyPriceOnFooterEnabled")
    private boolean isStickyPriceOnFooterEnabled;

    @SerializedName("stickyPriceExpEnabled")
    private boolean stickyPriceExpEnabled;

    /**
     * Looks up the "pdpConfig" entry through RemoteConfigManager and maps it onto this class; the
     * result is nullable, so each caller has to check for null before reading any flag.
     */
    @Nullable
    public static PdpConfig get() {
        return RemoteConfigManager.fetchObject(PdpConfig.class, "pdpConfig");
    }

    public boolean isNewHeaderEnabled() {
        return isNewHeader;
    }

    public ViewSimilar getViewSimilar() {
        return viewSimilar;
    }

    public boolean showReviewSection() {
        return showReviewSection;
    }

    @SerializedName("showReviewSection")
    private boolean showReviewSection;

    @SerializedName("enableBestPrice")
    private boolean enableBestPrice;

    public boolean isEnableBestPrice() {
        return enableBestPrice;
    }

    /**
     * Not exposed directly; it is only reached through getWhatsAppConfig, which filters it by
     * global visibility and identifier.
     */
    @SerializedName("whatsApp")
    private NFWhatsApp whatsApp;

    /**
     * Reads the older showNewPincodeUI key, which defaults to false; the V2 key is a separate
     * field with its own getter, showNewPincodeUiV2(), and a default of true.
     */
    public boolean getShowNewPincodeUi() {
        return showNewPincodeUi;
    }

    @SerializedName("showNewPincodeUI")
    private boolean showNewPincodeUi;

    public boolean isNewInventoryLogicEnabled() {
        return newInventoryLogicRevamp;
    }

    @SerializedName("newInventoryLogicRevamp")
    boolean newInventoryLogicRevamp;

    @SerializedName("isNewEcomPolicy")
    private boolean isNewEcomPolicy;

    @SerializedName("soldByHyperlinks")
    private HashMap<String, String> soldByHyperlinks;

    @SerializedName("expiry")
    private ExpiryDto.ComponentExpiry componentExpiry;

    @SerializedName("exploreMediaConfig")
    private ExploreMediaConfig exploreMediaConfig;

    @SerializedName("sizeChartRevamp")
    private SizeChartRevampConfig sizeChartRevamp;

    @SerializedName("sizeGuideText")
    private String sizeGuideText;

    @SerializedName("shippingNewUX")
    public boolean shippingNewUX;

    @SerializedName("mediaConfig")
    private MediaConfig mediaConfig;

    @SerializedName("alterationConfig")
    AlterationConfig alterationConfig;

    @SerializedName("offersBelowPriceDetails")
    private boolean offersBelowPriceDetails;

    @SerializedName("clearSavedImages")
    public boolean clearSavedImages;

    @SerializedName("showSimilarItemsInBottomDrawer")
    public boolean showSimilarItemsInBottomDrawer;

    public boolean enableNewEddFlow() { return enableNewEddFlow; }

    public boolean showNewNotifyMeBottomSheet() {
        return showNewNotifyMeBottomSheet;
    }

    public boolean isCreateLookFeatureEnabled() {
        return enableCreateLookFeature;
    }

    public boolean hideRating() {
        return hideRating;
    }

    public boolean showSizeAttributes() {
        return showSizeAttributes;
    }

    public boolean showUrgencyTag() {
        return showUrgencyTag;
    }

    public boolean isScreenshotShareEnabled() {
        return screenshotShareEnabled;
    }

    public boolean showPriceViewOnSizeSelector() {
        return showPriceViewOnSizeSelector;
    }

    public boolean isEnableTagUI() {
        return enableTagUI;
    }

    /**
     * Changes only this object's field; nothing is written back to remote config.
     */
    public void setEnableTagUI(boolean enableTagUI) {
        this.enableTagUI = enableTagUI;
    }

    public void setScreenshotShareEnabled(boolean enabled) {
        this.screenshotShareEnabled = enabled;
    }

    public boolean isOffersNewUx() {
        return offersNewUx;
    }

    public boolean showGlobalPolicy() {
        return showGlobalPolicy;
    }

    /**
     * Never returns null: when no policies map came in, a fresh empty map is built on each call,
     * so entries put into that returned map are not kept.
     */
    public HashMap<String, String> getPolicyText() {
        if (policies == null) return new HashMap<>();
        return policies;
    }

    public boolean showNewPincodeUiV2() {
        return showNewPincodeUiV2;
    }

    public boolean showOffersBelowPriceDetails() {
        return offersBelowPriceDetails;
    }

    public boolean showSimilarItemsInBottomDrawer() {
        return showSimilarItemsInBottomDrawer;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing PdpConfig; getWidgetText
     * turns a missing widgetTextToCompare into an empty string, and the other two getters return
     * the raw flags.
     */
    public class ViewSimilar {
        @SerializedName("enabled")
        public boolean enabled;

        @SerializedName("animation")
        public boolean animation;

        @SerializedName("widgetTextToCompare")
        public String widgetText;

        public String getWidgetText() {
            return widgetText == null ? "" : widgetText;
        }

        public boolean isAnimated() {
            return animation;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    /**
     * Serves both as the top-level WhatsApp block and as the value type of identifierMap, so each
     * per-identifier entry carries its own number, hours, title and subtitle. The time, day and
     * date fields are plain strings and are not parsed here.
     */
    public class NFWhatsApp {

        @SerializedName("startTime")
        public String startTime;

        @SerializedName("endTime")
        public String endTime;

        @SerializedName("workingDays")
        public String workingDays;

        @SerializedName("excludedDates")
        public String excludedDates;

        @SerializedName("mobileNumber")
        public String mobileNumber;

        @SerializedName("globalVisibility")
        public boolean globalVisibility;

        /**
         * Keyed by the identifier passed to getWhatsAppConfig and consulted only when
         * globalVisibility is false.
         */
        @SerializedName("identifiers")
        public HashMap<String, NFWhatsApp> identifierMap;

        @SerializedName("title")
        public String title;

        @SerializedName("subTitle")
        public String subTitle;

        public boolean globalVisibility() {
            return globalVisibility;
        }

        public HashMap<String, NFWhatsApp> getIdentifierMap() {
            return identifierMap;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public String getTitle() {
            // An empty or missing title falls back to fixed text, and getSubTitle does the same
            // with its own default.
            return TextUtils.isEmpty(title) ? "Need help with shopping?" : title;
        }

        public String getSubTitle() {
            return TextUtils.isEmpty(subTitle) ? "Chat with us on WhatsApp" : subTitle;
        }
    }

    /**
     * Returns null when there is no whatsApp block. If globalVisibility is true, the top-level
     * block is returned whatever identifier is given. Otherwise the identifier must be non-empty
     * and present in identifierMap. Example: with globalVisibility false and identifiers {"pdp":
     * A}, "pdp" gives A, while "plp", "" or null give null.
     */
    public NFWhatsApp getWhatsAppConfig(String identifier) {
        if (whatsApp == null) {
            return null;
        }

        if (whatsApp.globalVisibility()) {
            return whatsApp;
        }

        // An absent or empty map means no identifier can match, so the method stops here before
        // any lookup.
        if (whatsApp.getIdentifierMap() == null || whatsApp.getIdentifierMap().size() == 0) {
            return null;
        }

        // containsKey is checked first, but a key mapped to null in the JSON still yields null.
        if (!TextUtils.isEmpty(identifier) && whatsApp.getIdentifierMap().containsKey(identifier)) {
            return whatsApp.getIdentifierMap().get(identifier);
        }
        return null;
    }

    public HashMap<String, String> getSoldByHyperlinks() {
        if(soldByHyperlinks==null)
            return new HashMap<>();
        return soldByHyperlinks;
    }

    public boolean isStickyPriceExpEnabled() {
        return stickyPriceExpEnabled;
    }

    public ExpiryDto.ComponentExpiry getComponentExpiry() {
        return componentExpiry;
    }

    public boolean isStickyPriceOnFooterEnabled() {
        return isStickyPriceOnFooterEnabled;
    }

    public boolean isNewEcomPolicy() {
        return isNewEcomPolicy;
    }

    public boolean clearSavedImages(){
        return clearSavedImages;
    }

    public ExploreMediaConfig getExploreMediaConfig() {
        return exploreMediaConfig;
    }

    public SizeChartRevampConfig getSizeChartRevamp() {
        return sizeChartRevamp;
    }

    /**
     * Null or empty text falls back to "Size Guide".
     */
    public String getSizeGuideText() {
        return TextUtils.isEmpty(sizeGuideText) ? "Size Guide" : sizeGuideText;
    }

    public MediaConfig getMediaConfig() {
        return mediaConfig;
    }

    public AlterationConfig getAlterationConfig() {
        return alterationConfig;
    }

    /**
     * Static nested, so it can be built without a PdpConfig; the JSON key enabled fills the field
     * enable, and howToIcon fills howToIconUrl.
     */
    public static class AlterationConfig {
        @SerializedName("enabled")
        boolean enable;
        @SerializedName("howToIcon")
        String howToIconUrl;

        public boolean isAlterationEnabled() {
            return enable;
        }

        public String getHowToIconUrl() {
            return howToIconUrl;
        }
    }

    /**
     * Size chart settings whose getters all return raw fields, so sizeChartUrl may be null and
     * attributesCount is 0 when the key is missing.
     */
    public static class SizeChartRevampConfig {

        @SerializedName("enabled")
        private boolean enabled;

        @SerializedName("showMeasurementAttributesNew")
        private boolean showMeasurementAttributesNew;

        @SerializedName("sizeChartUrl")
        private String sizeChartUrl;

        @SerializedName("sizeChartUrlEnabled")
        private boolean sizeChartUrlEnabled;

        @SerializedName("showSizeMeasurementLabel")
        private boolean showSizeMeasurementLabel;

        @SerializedName("sizeSelectorBottomSheetNewUI")
        private boolean sizeSelectorBottomSheetNewUI;

        /**
         * No range check is made here; a zero or negative count comes back unchanged.
         */
        @SerializedName("attributesCount")
        private int attributesCount;

        public int getAttributesCount() {
            return attributesCount;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isShowMeasurementAttributesNew() {
            return showMeasurementAttributesNew;
        }

        public boolean isShowSizeMeasurementLabel() {
            return showSizeMeasurementLabel;
        }

        public String getSizeChartUrl() {
            return sizeChartUrl;
        }

        public boolean isSizeChartUrlEnabled() {
            return sizeChartUrlEnabled;
        }

        public boolean isSizeSelectorBottomSheetNewUI() {
            return sizeSelectorBottomSheetNewUI;
        }
    }
}
