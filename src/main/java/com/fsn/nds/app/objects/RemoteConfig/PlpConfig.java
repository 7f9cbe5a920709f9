/*
 * Holds the product-listing settings parsed from remote config: card, tag, filter, coachmark and
 * ad flags, plus nested blocks for delivery-date messages, a brands section and quick view. The
 * class has no factory method, so callers obtain an instance elsewhere. Most accessors return
 * fields untouched. getSizeLabelVisibility maps an integer to an Android View visibility constant,
 * getFilterUIVersion supplies "v3" when none is set, and getTokenAssetUrl looks a token up in an
 * optional map. Several setters let code override flags and nested blocks after parsing.
 */
package com.fsn.nds.app.objects.RemoteConfig;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class PlpConfig {

    /**
     * Starts as true; every other boolean in this class starts as false.
     */
    @SerializedName("tagsOnImage")
    private boolean tagsOnImage = true;

    @SerializedName("enableBestPrice")
    private boolean enableBestPrice;

    @SerializedName("showUrgencyTag")
    private boolean showUrgencyTag;

    /**
     * Returned as is by getUrgencyCoachMarkText, so it is null when unset.
     */
    @SerializedName("urgencyCoachMarkText")
    private String urgencyCoachMarkText;

    /**
     * Filled from the key eddConfigV2; getEddConfig returns null when that block is absent, and
     * setEddConfig can replace it.
     */
    @SerializedName("eddConfigV2")
    private PlpEddConfig eddConfig;

    @SerializedName("myBrandsConfig")
    private MyBrandsConfig myBrandsConfig;

    /**
     * Public integer read by getSizeLabelVisibility: 0 removes the label, 1 shows it, and any
     * other value hides it but keeps its space.
     */
    @SerializedName("showSizeLabel")
    public int sizeLabel;

    @SerializedName("quickView")
    private ProductQuickView productQuickView;

    @SerializedName("mediaConfig")
    private MediaConfig mediaConfig;

    @SerializedName("swipeGestureCount")
    private int swipeGestureCount;

    @SerializedName("plpItemVariant")
    private int plpItemVariant;

    @SerializedName("isItemScrollIndicatorDisabled")
    private boolean isItemScrollIndicatorDisabled;

    @SerializedName("enableBottomQuickFilters")
    private boolean enableBottomQuickFilters;

    /**
     * Filled from the key multistepCoachmarkTypes2; getMultiStepCoachmarkTypes returns it as is,
     * possibly null.
     */
    @SerializedName("multistepCoachmarkTypes2")
    private List<String> multiStepCoachmarkTypes;

    @SerializedName("enableQuickFilterAppearAnimation")
    private boolean enableQuickFilterAppearAnimation;

    @SerializedName("enableQuickFilters")
    private boolean enableQuickFilters;

    @SerializedName("enabledUserPersona")
    private boolean enabledUserPersona;

    @SerializedName("showTopBrandSectionInFilterPage")
    private boolean showTopBrandSectionInFilterPage;

    @SerializedName("kidsFilterPopupConfig")
    private KidsFilterPopupConfig kidsFilterPopupConfig;

    /**
     * Read from the V2 key isGenderTopFilterEnabledV2, and it can be overridden through
     * setGenderTopFilterEnabled.
     */
    @SerializedName("isGenderTopFilterEnabledV2")
    private boolean isGenderTopFilterEnabled;

    /**
     * The key enableAppliedFiltersView feeds enableAppliedFilterGuides(), while the separate key
     * showFilterGuides feeds enableFilterGuides().
     */
    @SerializedName("enableAppliedFiltersView")
    private boolean enableAppliedFilterGuides;

    @SerializedName("showFilterGuides")
    private boolean enableFilterGuides;

    @SerializedName("enableOfferTiles")
    private boolean enableOfferTiles;

    /**
     * Never handed out as null, because getFilterUIVersion replaces null with "v3".
     */
    @SerializedName("filterUIVersion")
    private String filterUIVersion;

    @SerializedName("enableAdsPlatformData")
    private boolean enableAdsPlatformData;

    @SerializedName("enablePlpStamp")
    private boolean enablePlpStamp;

    @SerializedName("similarProductsActionType")
    private int similarProductsActionType;

    @SerializedName("colorOptionsConfig")
    private ColorOptionsConfig colorOptionsConfig;

    @SerializedName("enableNewProductCard")
    private boolean enableNewProductCard;

    @SerializedName("isGuideRevampEnabled")
    private boolean isGuideRevampEnabled;

    /**
     * Optional map from token to asset URL, read from tokenIconAsset.
     */
    @SerializedName("tokenIconAsset")
    private HashMap<String, String> tokenAsset;

    @SerializedName("enableBrowseAllCTA")
    private boolean enableBrowseAllCTA;

    public boolean enableOfferTiles() {
        return enableOfferTiles;
    }

    public void setColorOptionsConfig(ColorOptionsConfig colorOptionsConfig) {
        this.colorOptionsConfig = colorOptionsConfig;
    }

    public ColorOptionsConfig getColorOptionsConfig() {
        return colorOptionsConfig;
    }

    /**
     * Gives null both when the map is absent and when the token has no entry; a null token simply
     * looks up the null key of the HashMap.
     */
    public String getTokenAssetUrl(String token) {
        return tokenAsset == null ? null : tokenAsset.get(token);
    }

    /**
     * Example: sizeLabel 0 gives View.GONE, 1 gives View.VISIBLE, and 2 or -1 give View.INVISIBLE,
     * so only the exact values 0 and 1 remove or show the label.
     */
    public int getSizeLabelVisibility() {
        return sizeLabel == 0 ? View.GONE : (sizeLabel == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    public boolean enableBrowseAllCTA() {
        return enableBrowseAllCTA;
    }

    public boolean isEnableBottomQuickFilters() {
        return enableBottomQuickFilters;
    }

    public boolean enableNewProductCard() {return enableNewProductCard;}

    public int getSimilarProductsActionType() {
        return similarProductsActionType;
    }

    public boolean isEnableQuickFilterAppearAnimation() {
        return enableQuickFilterAppearAnimation;
    }

    public boolean isShowTopBrandSectionInFilterPage() {
        return showTopBrandSectionInFilterPage;
    }

    public boolean enableFilterGuides(){
        return  enableFilterGuides;
    }

    public boolean enableAppliedFilterGuides(){
        return enableAppliedFilterGuides;
    }

    public boolean isEnableBestPrice() {
        return enableBestPrice;
    }

    public boolean showUrgencyTag() {
        return showUrgencyTag;
    }

    public void setEddConfig(PlpEddConfig eddConfig) {
        this.eddConfig = eddConfig;
    }

    public PlpEddConfig getEddConfig() {
        return eddConfig;
    }

    public void setMyBrandsConfig(MyBrandsConfig myBrandsConfig) {
        this.myBrandsConfig = myBrandsConfig;
    }

    public MyBrandsConfig getMyBrandsConfig() {
        return myBrandsConfig;
    }

    /**
     * Returns the quickView block, which is null when that key is absent.
     */
    public ProductQuickView getProductZoomFeatureConfig() { return productQuickView; }

    public MediaConfig getMediaConfig() {
        return mediaConfig;
    }

    public int getSwipeGestureCount() {
        return swipeGestureCount;
    }

    public boolean isItemScrollIndicatorDisabled() {
        return isItemScrollIndicatorDisabled;
    }

    public List<String> getMultiStepCoachmarkTypes() {
        return multiStepCoachmarkTypes;
    }

    public String getUrgencyCoachMarkText() {
        return urgencyCoachMarkText;
    }

    public boolean showTagsOnImage() {
        return tagsOnImage;
    }

    public boolean isEnableQuickFilters() {
        return enableQuickFilters;
    }

    public void setEnableQuickFilters(boolean enableQuickFilters) {
        this.enableQuickFilters = enableQuickFilters;
    }

    public boolean isEnabledUserPersona() {
        return enabledUserPersona;
    }

    public boolean isGenderTopFilterEnabled() {
        return isGenderTopFilterEnabled;
    }

    public void setGenderTopFilterEnabled(boolean genderTopFilterEnabled) {
        isGenderTopFilterEnabled = genderTopFilterEnabled;
    }

    public boolean enableAdPlatformData() {return enableAdsPlatformData;}

    public void setShowTopBrandSectionInFilterPage(boolean showTopBrandSectionInFilterPage) {
        this.showTopBrandSectionInFilterPage = showTopBrandSectionInFilterPage;
    }

    public void setEnabledUserPersona(boolean enabledUserPersona) {
        this.enabledUserPersona = enabledUserPersona;
    }

    public KidsFilterPopupConfig getKidsFilterPopupConfig() {
        return kidsFilterPopupConfig;
    }

    public void setKidsFilterPopupConfig(KidsFilterPopupConfig kidsFilterPopupConfig) {
        this.kidsFilterPopupConfig = kidsFilterPopupConfig;
    }

    public boolean isEnablePlpStamp() {
        return enablePlpStamp;
    }

    public boolean isGuideRevampEnabled() {return isGuideRevampEnabled;};

    /**
     * Marked non-null: a missing filterUIVersion yields "v3", but an empty string set in the JSON
     * passes through unchanged.
     */
    @NonNull
    public String getFilterUIVersion() {
        return filterUIVersion == null ? "v3" : filterUIVersion;
    }

    /**
     * Delivery-date settings for the listing: switches for the feature, sticky header, filters,
     * card info and new tag, plus message strings. Each switch has a setter, so code can change it
     * after parsing, and the message getters return null when unset.
     */
    public static class PlpEddConfig {
        @SerializedName("enabled")
        private boolean enabled;

        @SerializedName("stickyHeaderEnabled")
        private boolean stickyHeaderEnabled;

        @SerializedName("filtersEnabled")
        private boolean filtersEnabled;

        @SerializedName("productCardInfoEnabled")
        private boolean productCardInfoEnabled;

        @SerializedName("eddErrorMsg")
        private String eddErrorMsg;

        @SerializedName("noExpressDeliveryOptionsPresentMessage")
        private String noExpressDeliveryOptionsPresentMessage;

        @SerializedName("noExpressDeliveryOptionsPresentWithAppliedFiltersMessage")
        private String noExpressDeliveryOptionsPresentWithAppliedFiltersMessage;

        /**
         * Starts at 3; setNewTagShowCount replaces it with any value, since no bounds are
         * enforced.
         */
        @SerializedName("newTagShowCount")
        private int newTagShowCount = 3;

        /**
         * Read through showNewTag() and written through setShowNewTag.
         */
        @SerializedName("showNewTag")
        private boolean showNewTag;

        public boolean isStickyHeaderEnabled() {
            return stickyHeaderEnabled;
        }

        public void setStickyHeaderEnabled(boolean stickyHeaderEnabled) {
            this.stickyHeaderEnabled = stickyHeaderEnabled;
        }

        public String getNoExpressDeliveryOptionsPresentMessage() {
            return noExpressDeliveryOptionsPresentMessage;
        }

        public String getNoExpressDeliveryOptionsPresentWithAppliedFiltersMessage() {
            return noExpressDeliveryOptionsPresentWithAppliedFiltersMessage;
        }

        public boolean isFiltersEnabled() {
            return filtersEnabled;
        }

        public void setFiltersEnabled(boolean filtersEnabled) {
            this.filtersEnabled = filtersEnabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public String getEddErrorMsg() {
            return eddErrorMsg;
        }

        public void setProductCardInfoEnabled(boolean productCardInfoEnabled) {
            this.productCardInfoEnabled = productCardInfoEnabled;
        }

        public boolean isProductCardInfoEnabled() {
            return productCardInfoEnabled;
        }

        public int getNewTagShowCount() {
            return newTagShowCount;
        }

        public void setNewTagShowCount(int newTagShowCount) {
            this.newTagShowCount = newTagShowCount;
        }


        public void setShowNewTag(boolean showNewTag){
            this.showNewTag = showNewTag;
        }
        public boolean showNewTag(){
            return this.showNewTag;
        }
    }

    /**
     * Brands-section settings whose only constructor takes all five values in field order:
     * enabled, title, icon URL, selected icon URL and log flag. Each value has a getter and a
     * setter.
     */
    public static class MyBrandsConfig {

        @SerializedName("enabled")
        private boolean enabled;

        @SerializedName("title")
        private String title;

        @SerializedName("iconURL")
        private String iconURL;

        @SerializedName("selectedIconURL")
        private String selectedIconURL;

        @SerializedName("enableLog")
        private boolean enableLog;

        public MyBrandsConfig(boolean enabled, String title, String iconURL, String selectedIconURL, boolean enableLog) {

            this.enabled = enabled;
            this.title = title;
            this.iconURL = iconURL;
            this.selectedIconURL = selectedIconURL;
            this.enableLog = enableLog;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIconURL() {
            return iconURL;
        }

        public void setIconURL(String iconURL) {
            this.iconURL = iconURL;
        }

        public String getSelectedIconURL() {
            return selectedIconURL;
        }

        public void setSelectedIconURL(String selectedIconURL) {
            this.selectedIconURL = selectedIconURL;
        }

        public boolean isEnableLog() {
            return enableLog;
        }

        public void setEnableLog(boolean enableLog) {
            this.enableLog = enableLog;
        }
    }


    /**
     * Quick-view settings returned by getProductZoomFeatureConfig. Fields are declared after their
     * getters and come back unchanged, so version may be null and similarItemCount 0 when unset.
     */
    public static class ProductQuickView {

        public boolean isEnabled() {
            return enabled;
        }

        @SerializedName("enabled")
        private boolean enabled;

        @SerializedName("similarItemCount")
        private int similarItemCount;

        public int getSimilarItemCount() {
            return similarItemCount;
        }

        public String getVersion() {
            return version;
        }

        @SerializedName("version")
        private String version;
    }
}
