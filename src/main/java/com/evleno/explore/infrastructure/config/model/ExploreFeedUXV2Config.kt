/*
 * Carries the explore feed layout and feature flags as an immutable Gson-mapped object, with JSON
 * keys taken from the SerializedName annotations. Integer codes for the tile icon, the tile layout
 * and the fourth tile line are turned into fixed text labels. The two default tag values fall back
 * to built-in text when Gson leaves them null or empty. equals and hashCode are written by hand
 * over the same properties in the same order, so two instances match only when every stored value
 * matches, and createDefault returns an instance equal to one built with all constructor defaults.
 */
package com.evleno.explore.infrastructure.config.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * UX updates V2 config for the explore feed.
 */
class ExploreFeedUXV2Config(
    @SerializedName("enable")
    @Expose
    val isEnable: Boolean =  false,

    @SerializedName("enableIdn")
    @Expose
    val isIdnEnabled: Boolean =  false,

    @SerializedName("enableNewFeed")
    @Expose
    val isNewFeedEnabled: Boolean =  false,

    @SerializedName("enableHeaderTags")
    @Expose
    val isTopFilterTagsEnabled: Boolean =  false,

    @SerializedName("enableFeed")
    @Expose
    val isFeedEnabled: Boolean =  false,

    @SerializedName("enablePullToRefresh")
    @Expose
    val isPullToRefreshEnabled: Boolean =  false,

    @SerializedName("enablePostsHeader")
    @Expose
    val isPostHeaderEnabled: Boolean =  false, // enable posts header in UX Updates V2

    @SerializedName("postHeaderTitle")
    @Expose
    val postHeaderTitle: String  = "All Posts",

    @SerializedName("idnPageType")
    @Expose
    val idnPageType: String  = "",

    @SerializedName("idnPageData")
    @Expose
    val idnPageData: String  = "",

    @SerializedName("idnPageSection")
    @Expose
    val idnPageSection: String  = "",

    @SerializedName("bannerConfig")
    @Expose
    val bannerConfig: Int  = 1,

    @SerializedName("bannerSizeConfig")
    @Expose
    val bannerSizeConfig: Int  = 0,

    @SerializedName("tileLayoutConfig")
    @Expose
    val tileLayoutConfig: Int  = 0,

    @SerializedName("tileLine4Config")
    @Expose
    val tileLine4Config: Int  = 0,

    @SerializedName("tileIconConfig")
    @Expose
    val tileIconConfig: Int  = 0,

    @SerializedName("enableTileFrontEndTag")
    @Expose
    val isTileFrontEndTagEnabled: Boolean  = false,

    @SerializedName("defaultTagName")
    @Expose
    val _defaultTagName: String  = "All",

    @SerializedName("defaultTagId")
    @Expose
    val _defaultTagId: String  = "all",

    @SerializedName("enableNykaaNetworkTag")
    @Expose
    val isNykaaNetworkTagEnabled: Boolean  = false,

    @SerializedName("enableDescAsTitle")
    @Expose
    val isDescAsTitleEnabled: Boolean  = false,

    @SerializedName("enableSingleGrid")
    @Expose
    val isSingleGridEnabled: Boolean  = false,

    @SerializedName("enableSingleGridAdditionalView")
    @Expose
    val isSingleGridAdditionalViewEnabled: Boolean  = false,

    @SerializedName("singleGridCTAText")
    @Expose
    val singleGridCTAText: String  = "",

    @SerializedName("enableViewsCount")
    @Expose
    val viewsCountThreshold: Long  = 0,

    @SerializedName("staggeredLayoutConfig")
    @Expose
    val staggeredLayoutConfig: Int  = 0,

    @SerializedName("staggeredLayoutIndex")
    @Expose
    val staggeredLayoutIndex: Int  = 0,

    @SerializedName("enableInfluencerName")
    @Expose
    val isInfluencerNameEnabled: Boolean  = false,
) {

    // Label for tileIconConfig: 1 gives "top right" and 2 gives "center", while 0 or any other
    // value gives "no icon".
    val tileIconLabel : String
    get() {
        return when(tileIconConfig){
            1 -> "top right"
            2 -> "center"
            else -> "no icon"
        }
    }

    // Label for tileLayoutConfig: only 1 gives "text out". The default 0 and every other value
    // give "text in", so an unknown code from JSON reads as the text-in layout.
    val tileLayoutLabel : String
    get() {
        return when(tileLayoutConfig) {
            1 -> "text out"
            else -> "text in"
        }
    }

    // Gson may leave these null despite the declared type, so fall back on null or empty values
    val defaultTagName: String
        get() = if (_defaultTagName.isNullOrEmpty()) "All" else _defaultTagName
    // Falls back to lowercase "all", while defaultTagName falls back to "All"; both fallbacks
    // match the constructor defaults.
    val defaultTagId: String
        get() = if (_defaultTagId.isNullOrEmpty()) "all" else _defaultTagId

    // Label for tileLine4Config: 1 gives "upload date", 2 gives "views" and 3 gives "likes", while
    // 0 and any other value give "empty".
    val tileLine4Label : String
    get() {
        return when(tileLine4Config){
            1 -> "upload date"
            2 -> "views"
            3 -> "likes"
            else -> "empty"
        }
    }

    // Lists every stored property but prints the raw _defaultTagName and _defaultTagId rather than
    // their fallbacks, so a null shows as null. The prefix and the enableTileFrontEndTag label
    // differ from the class and property names.
    override fun toString(): String {
        return "ExploreFeedUXV2(" +
                "isEnable=$isEnable, " +
                "isIdnEnabled=$isIdnEnabled, " +
                "isNewFeedEnabled=$isNewFeedEnabled, " +
                "isTopFilterTagsEnabled=$isTopFilterTagsEnabled, " +
                "isFeedEnabled=$isFeedEnabled, " +
                "isPullToRefreshEnabled=$isPullToRefreshEnabled, " +
                "isPostHeaderEnabled=$isPostHeaderEnabled, " +
                "postHeaderTitle=$postHeaderTitle, " +
                "idnPageType=$idnPageType, " +
                "idnPageData=$idnPageData, " +
                "idnPageSection=$idnPageSection, " +
                "bannerConfig=$bannerConfig, " +
                "bannerSizeConfig=$bannerSizeConfig, " +
                "tileLayoutConfig=$tileLayoutConfig, " +
                "tileLine4Config=$tileLine4Config, " +
                "tileIconConfig=$tileIconConfig, " +
                "enableTileFrontEndTag=$isTileFrontEndTagEnabled, " +
                "defaultTagName=$_defaultTagName, " +
                "defaultTagId=$_defaultTagId, " +
                "isNykaaNetworkTagEnabled=$isNykaaNetworkTagEnabled, " +
                "isDescAsTitleEnabled=$isDescAsTitleEnabled, " +
                "isSingleGridEnabled=$isSingleGridEnabled, " +
                "isSingleGridAdditionalViewEnabled=$isSingleGridAdditionalViewEnabled, " +
                "singleGridCTAText=$singleGridCTAText, " +
                "viewsCountThreshold=$viewsCountThreshold, " +
                "staggeredLayoutConfig=$staggeredLayoutConfig, " +
                "staggeredLayoutIndex=$staggeredLayoutIndex, " +
                "isInfluencerNameEnabled=$isInfluencerNameEnabled" +
                ")"
    }

    // Folds every constructor property into an Int with the usual 31 multiplier in declaration
    // order, counting booleans as 1 or 0, so it agrees with equals. For example, isEnable=true
    // then isIdnEnabled=false gives 1, then 31*1+0=31. Overflow simply wraps.
    override fun hashCode(): Int {
        // Starts from the first flag as 1 or 0 instead of a separate seed.
        var result = if (isEnable) 1 else 0
        result = 31 * result + (if (isIdnEnabled) 1 else 0)
        result = 31 * result + (if (isNewFeedEnabled) 1 else 0)
        result = 31 * result + (if (isTopFilterTagsEnabled) 1 else 0)
        result = 31 * result + (if (isFeedEnabled) 1 else 0)
        result = 31 * result + (if (isPullToRefreshEnabled) 1 else 0)
        result = 31 * result + (if (isPostHeaderEnabled) 1 else 0)
        // Strings and numbers contribute their own hashCode; a Long such as viewsCountThreshold
        // folds its high and low halves into one Int.
        result = 31 * result + postHeaderTitle.hashCode()
        result = 31 * result + idnPageType.hashCode()
        result = 31 * result + idnPageData.hashCode()
        result = 31 * result + idnPageSection.hashCode()
        result = 31 * result + bannerConfig.hashCode()
        result = 31 * result + bannerSizeConfig.hashCode()
        result = 31 * result + tileLayoutConfig.hashCode()
        result = 31 * result + tileLine4Config.hashCode()
        result = 31 * result + tileIconConfig.hashCode()
        result = 31 * result + (if (isTileFrontEndTagEnabled) 1 else 0)
        // Uses the raw backing values, not defaultTagName or defaultTagId, matching what equals
        // compares.
        result = 31 * result + _defaultTagName.hashCode()
        result = 31 * result + _defaultTagId.hashCode()
        result = 31 * result + (if (isNykaaNetworkTagEnabled) 1 else 0)
        result = 31 * result + (if (isDescAsTitleEnabled) 1 else 0)
        result = 31 * result + (if (isSingleGridEnabled) 1 else 0)
        result = 31 * result + (if (isSingleGridAdditionalViewEnabled) 1 else 0)
        result = 31 * result + singleGridCTAText.hashCode()
        result = 31 * result + viewsCountThreshold.hashCode()
        result = 31 * result + staggeredLayoutConfig.hashCode()
        result = 31 * result + staggeredLayoutIndex.hashCode()
        result = 31 * result + (if (isInfluencerNameEnabled) 1 else 0)
        return result
    }

    // Compares the same properties in the same order as hashCode and returns false at the first
    // difference. A property added to the constructor must be added here and to hashCode, or
    // configs that look equal would compare or hash inconsistently.
    override fun equals(other: Any?): Boolean {
        if(this === other)
            return true // If both are same
        // An instance of any other class, or null, is never equal.
        if (other !is ExploreFeedUXV2Config)
            return false // if other is not of same type
        if(this.isEnable != (other as ExploreFeedUXV2Config).isEnable)
            return false
        if(this.isIdnEnabled != other.isIdnEnabled)
            return false
        if(this.isNewFeedEnabled != other.isNewFeedEnabled)
            return false
        if(this.isTopFilterTagsEnabled != other.isTopFilterTagsEnabled)
            return false
        if(this.isFeedEnabled != other.isFeedEnabled)
            return false
        if(this.isPullToRefreshEnabled != other.isPullToRefreshEnabled)
            return false
        if(this.isPostHeaderEnabled != other.isPostHeaderEnabled)
            return false
        // String properties use ==, which compares content, not identity.
        if(this.postHeaderTitle != other.postHeaderTitle)
            return false
        if(this.idnPageType != other.idnPageType)
            return false
        if(this.idnPageData != other.idnPageData)
            return false
        if(this.idnPageSection != other.idnPageSection)
            return false
        if(this.bannerConfig != other.bannerConfig)
            return false
        if(this.bannerSizeConfig != other.bannerSizeConfig)
            return false
        if(this.tileLayoutConfig != other.tileLayoutConfig)
            return false
        if(this.tileLine4Config != other.tileLine4Config)
            return false
        if(this.tileIconConfig != other.tileIconConfig)
            return false
        if(this.isTileFrontEndTagEnabled != other.isTileFrontEndTagEnabled)
            return false
        // Raw values are compared, so a null _defaultTagName and "All" count as different even
        // though defaultTagName reads "All" for both.
        if(this._defaultTagName != other._defaultTagName)
            return false
        if(this._defaultTagId != other._defaultTagId)
            return false
        if(this.isNykaaNetworkTagEnabled != other.isNykaaNetworkTagEnabled)
            return false
        if(this.isDescAsTitleEnabled != other.isDescAsTitleEnabled)
            return false
        if(this.isSingleGridEnabled != other.isSingleGridEnabled)
            return false
        if(this.isSingleGridAdditionalViewEnabled != other.isSingleGridAdditionalViewEnabled)
            return false
        if(this.singleGridCTAText != other.singleGridCTAText)
            return false
        if(this.viewsCountThreshold != other.viewsCountThreshold)
            return false
        if(this.staggeredLayoutConfig != other.staggeredLayoutConfig)
            return false
        if(this.staggeredLayoutIndex != other.staggeredLayoutIndex)
            return false
        // Reached only when all earlier properties match, so this last property decides the
        // result.
        return this.isInfluencerNameEnabled == other.isInfluencerNameEnabled
    }

    companion object {
        /**
         * The named arguments repeat the constructor defaults, so the result equals
         * ExploreFeedUXV2Config() and has the same hashCode. Every flag is false, bannerConfig is
         * 1, the other numeric codes are 0, the titles are "All Posts" and "All", and the tag id
         * is "all".
         */
        fun createDefault() = ExploreFeedUXV2Config(
            postHeaderTitle = "All Posts",
            _defaultTagName = "All",
            _defaultTagId = "all",
            bannerConfig = 1
        )
    }
}
