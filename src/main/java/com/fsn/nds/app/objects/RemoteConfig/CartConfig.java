/*
 * Maps the "cartConfig" remote config entry to cart screen feature flags plus three nested
 * configs. Every boolean reads false when its key is missing, since no field has an initialiser.
 * Several Java names differ from their JSON keys, so the remote entry must contain the key given
 * in the SerializedName annotation, not the getter name.
 */
package com.fsn.nds.app.objects.RemoteConfig;

import androidx.annotation.Nullable;

import com.fsn.nds.infrastructure.RemoteConfigManager;
import com.google.gson.annotations.SerializedName;

public class CartConfig {

    /**
     * The key "cartCrossIconExperiment" feeds isCartCrossEnabled.
     */
    @SerializedName("cartCrossIconExperiment")
    private boolean cartCrossEnabled;


    @SerializedName("enablePaymentOffers")
    private boolean enablePaymentOffers ;

    /**
     * Filled from the "ndnConfig" key and read through getDnConfig; null when the key is missing.
     */
    @SerializedName("ndnConfig")
    private CartNdnConfig dnConfig ;

    @SerializedName("revampedUi")
    private boolean revampedUi;


    /**
     * The JSON key "enableQuickLook" controls showQuickView.
     */
    @SerializedName("enableQuickLook")
    private boolean showQuickView;

    @SerializedName("enableCouponOffersGratification")
    private boolean enableCouponOffersGratification;

    /**
     * Nullable nested config, returned unchanged by getQuickViewV2Config.
     */
    @SerializedName("quickViewV2Config")
    private QuickViewV2Config quickViewV2Config;

    /**
     * The key "showFootLockerCommunication" drives shouldShowOfferExclusionMsg, so that method
     * reflects this remote flag only.
     */
    @SerializedName("showFootLockerCommunication")
    private boolean showFootlockerMessage;

    @SerializedName("enableSizeChangeOption")
    private boolean enableSizeChangeOption;

    /**
     * The key "showReturnExchangeLabel" is exposed as showEcomPolicy.
     */
    @SerializedName("showReturnExchangeLabel")
    private boolean showEcomPolicy;

    @SerializedName("enableFreeSample")
    private boolean enableFreeSample;

    @SerializedName("enableFreeGiftSelectionBottomSheet")
    private boolean enableFreeGiftSelectionBottomSheet;

    @SerializedName("enableCouponWidget")
    private boolean enableCouponWidget;

    @SerializedName("enableSaveForLater")
    private boolean enableSaveForLater;

    @SerializedName("enableWallet")
    private boolean enableWallet;

    /**
     * Read through enableWidgets.
     */
    @SerializedName("enableWidgetsNewUX")
    private boolean enableWidgetsNewUX;

    @SerializedName("enableLoginNudgeOnCart")
    private boolean enableLoginNudgeOnCart;

    @SerializedName("enableFinalPriceLabel")
    private boolean enableFinalPriceLabel;

    /**
     * The key "enableCouponWidgetV3" is separate from "enableCouponWidget"; each has its own
     * getter.
     */
    @SerializedName("enableCouponWidgetV3")
    private boolean couponWidgetV3Enabled;

    /**
     * The keys "showProductOffers", "showPriceDropStrip" and "showSimilarProductView" share names
     * with their getters and default to false.
     */
    @SerializedName("showProductOffers")
    private boolean showProductOffers;

    @SerializedName("showPriceDropStrip")
    private boolean showPriceDropStrip;

    @SerializedName("showSimilarProductView")
    private boolean showSimilarProductView;

    /**
     * Nullable nested reward settings, returned as is by getRewardsConfig.
     */
    @SerializedName("nykaaRewardConfig")
    private RewardsConfig rewardsConfig;

    public static @Nullable
    CartConfig getConfig() {
        // Returns null when no entry is available under "cartConfig", so callers must check before
        // reading flags.
        return RemoteConfigManager.fetchObject(CartConfig.class, "cartConfig");
    }

    @Nullable
    public RewardsConfig getRewardsConfig() {
        return rewardsConfig;
    }

    public boolean isCartCrossEnabled() {
        return cartCrossEnabled;
    }

    public boolean isCouponWidgetEnabled() {
        return enableCouponWidget;
    }
    public boolean isCouponWidgetV3Enabled() {
        return couponWidgetV3Enabled;
    }

    /**
     * Changes only this object's field; the remote config itself is not updated.
     */
    public void setCouponWidgetV3Enabled(boolean couponWidgetV3Enabled) {
        this.couponWidgetV3Enabled = couponWidgetV3Enabled;
    }

    public QuickViewV2Config getQuickViewV2Config() {
        return this.quickViewV2Config;
    }

    public boolean shouldShowOfferExclusionMsg() {
        return showFootlockerMessage;
    }

    public boolean enableSizeChangeOption(){return enableSizeChangeOption;}

    public boolean showEcomPolicy() {
        return showEcomPolicy;
    }

    public boolean isEnableFreeSample() {
        return enableFreeSample;
    }

    public boolean showQuickView() {
        return showQuickView;
    }

    public boolean isEnableCouponOffersGratification() {
        return enableCouponOffersGratification;
    }

    public boolean isRevampedUi() {
        return revampedUi;
    }

    public CartNdnConfig getDnConfig() {
        return dnConfig;
    }

    public boolean enablePaymentOffers(){
        return enablePaymentOffers ;
    }

    public boolean enableWidgets() {
        return enableWidgetsNewUX;
    }

    public boolean isEnableLoginNudgeOnCart() {
        return enableLoginNudgeOnCart;
    }

    public boolean isEnableSaveForLater() {
        return enableSaveForLater;
    }

    public boolean isEnableWallet() {
        return enableWallet;
    }

    public boolean isEnableFreeGiftSelectionBottomSheet() {
        return enableFreeGiftSelectionBottomSheet;
    }

    public boolean isEnableFinalPriceLabel() {
        return enableFinalPriceLabel;
    }

    public boolean showProductOffers() {
        return showProductOffers;
    }

    public boolean showPriceDropStrip() {
        return showPriceDropStrip;
    }

    public boolean showSimilarProductView() {
        return showSimilarProductView;
    }
}
