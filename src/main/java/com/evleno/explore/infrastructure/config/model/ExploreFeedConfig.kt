/*
 * Holds the explore feed's display settings as parsed from JSON, and each field starts at a fixed
 * default. Three tile settings are private integer codes that callers read only as text through
 * the label getters. Every field has a reset that writes back its initializer value; some resets
 * are instance methods and the rest are companion functions. createDefault runs all of them on a
 * new instance.
 */
package com.evleno.explore.infrastructure.config.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ExploreFeedConfig : Serializable {
    @Expose
    @SerializedName("enableNewFeed")
    var enableNewFeed: Boolean = false

    /**
     * Private code read only through getTileLayoutLabel: 1 means text out, and any other value
     * means text in.
     */
    @Expose
    @SerializedName("tileLayoutConfig")
    private var tileLayoutConfig: Int = 0

    @Expose
    @SerializedName("tileLine4Config")
    private var tileLine4Config: Int = 0

    @Expose
    @SerializedName("tileIconConfig")
    private var tileIconConfig: Int = 0

    @Expose
    @SerializedName("enableTileFrontEndTag")
    var enableTileFrontEndTag: Boolean = false

    @Expose
    @SerializedName("bannerSizeConfig")
    var bannerSizeConfig: Int = 0

    @Expose
    @SerializedName("enableDescAsTitle")
    var enableDescAsTitle: Boolean = false

    @Expose
    @SerializedName("enableSingleGrid")
    var enableSingleGrid: Boolean = false

    @Expose
    @SerializedName("enableSingleGridAdditionalView")
    var enableSingleGridAdditionalView: Boolean = false

    /**
     * This is a Long, not a Boolean; resetEnableViewsCount sets it back to 0.
     */
    @Expose
    @SerializedName("enableViewsCount")
    var enableViewsCount: Long = 0

    @Expose
    @SerializedName("staggeredLayoutConfig")
    var staggeredLayoutConfig: Int = 0

    @Expose
    @SerializedName("staggeredLayoutIndex")
    var staggeredLayoutIndex: Int = 0

    @Expose
    @SerializedName("enableInfluencerName")
    var enableInfluencerName: Boolean = false

    @Expose
    @SerializedName("bannerConfig")
    var bannerConfig: Int = 1

    @Expose
    @SerializedName("defaultTagName")
    var defaultTagName: String = "All"

    @Expose
    @SerializedName("defaultTagId")
    var defaultTagId: String = "all"

    /**
     * Starts true; the companion reset restores true while the instance disable method sets false,
     * so the two are not interchangeable.
     */
    @Expose
    @SerializedName("enableNykaaNetworkTag")
    var enableNykaaNetworkTag: Boolean = true

    @Expose
    @SerializedName("enableHeaderTags")
    var enableHeaderTags: Boolean = true

    @Expose
    @SerializedName("singleGridCTAText")
    var singleGridCTAText: String = ""

    /**
     * Maps the icon code to text; for example, 2 gives "center", while 0, negatives and anything
     * above 2 give "no icon".
     */
    fun getTileIconLabel() = when (tileIconConfig) {
        1 -> "top right"
        2 -> "center"
        else -> "no icon"
    }

    /**
     * Maps the fourth-line code to text; for example, 3 gives "likes", and any value outside 1 to
     * 3 gives "empty".
     */
    fun getTileLine4Label() = when (tileLine4Config) {
        1 -> "upload date"
        2 -> "views"
        3 -> "likes"
        else -> "empty"
    }

    fun getTileLayoutLabel() = if (tileLayoutConfig == 1) "text out" else "text in"

    fun resetEnableInfluencerName() {
        enableInfluencerName = false
    }

    fun resetStaggeredLayoutConfig() {
        staggeredLayoutConfig = 0
    }

    fun resetStaggeredLayoutIndex() {
        staggeredLayoutIndex = 0
    }

    fun resetEnableViewsCount() {
        enableViewsCount = 0
    }

    /**
     * Turns the flag off; unlike the reset functions, this does not restore the initializer value,
     * which is true.
     */
    fun disableNykaaNetworkTag() {
        enableNykaaNetworkTag = false
    }

    companion object {
        /**
         * Builds a config by applying every reset to a new instance. Each reset writes its field's
         * initializer value, so the result matches a freshly constructed object field for field.
         */
        fun createDefault(): ExploreFeedConfig {
            return ExploreFeedConfig().apply {
                resetEnableNewFeed(this)
                resetBannerConfig(this)
                resetDefaultTagName(this)
                resetDefaultTagId(this)
                resetTileLayoutConfig(this)
                resetTileLine4Config(this)
                resetTileIconConfig(this)
                resetEnableTileFrontEndTag(this)
                resetBannerSizeConfig(this)
                resetEnableHeaderTags(this)
                resetEnableNykaaNetworkTag(this)
                resetEnableDescAsTitle(this)
                resetEnableSingleGrid(this)
                resetEnableSingleGridAdditionalView(this)
                resetSingleGridCTAText(this)
                // Inside apply the receiver is the new config, so these instance resets act on it
                // without an argument.
                resetEnableViewsCount()
                resetStaggeredLayoutConfig()
                resetStaggeredLayoutIndex()
                resetEnableInfluencerName()
            }
        }

        fun resetEnableNewFeed(c: ExploreFeedConfig) {
            c.enableNewFeed = false
        }

        fun resetBannerConfig(c: ExploreFeedConfig) {
            c.bannerConfig = 1
        }

        fun resetDefaultTagName(c: ExploreFeedConfig) {
            c.defaultTagName = "All"
        }

        fun resetDefaultTagId(c: ExploreFeedConfig) {
            c.defaultTagId = "all"
        }

        /**
         * Companion resets take the config as a parameter and can still write its private tile
         * fields, because private members are visible throughout the class, including its
         * companion.
         */
        fun resetTileLayoutConfig(c: ExploreFeedConfig) {
            c.tileLayoutConfig = 0
        }

        fun resetTileLine4Config(c: ExploreFeedConfig) {
            c.tileLine4Config = 0
        }

        fun resetTileIconConfig(c: ExploreFeedConfig) {
            c.tileIconConfig = 0
        }

        fun resetEnableTileFrontEndTag(c: ExploreFeedConfig) {
            c.enableTileFrontEndTag = false
        }

        fun resetBannerSizeConfig(c: ExploreFeedConfig) {
            c.bannerSizeConfig = 0
        }

        fun resetEnableHeaderTags(c: ExploreFeedConfig) {
            c.enableHeaderTags = true
        }

        fun resetEnableNykaaNetworkTag(c: ExploreFeedConfig) {
            c.enableNykaaNetworkTag = true
        }

        fun resetEnableDescAsTitle(c: ExploreFeedConfig) {
            c.enableDescAsTitle = false
        }

        fun resetEnableSingleGrid(c: ExploreFeedConfig) {
            c.enableSingleGrid = false
        }

        fun resetEnableSingleGridAdditionalView(c: ExploreFeedConfig) {
            c.enableSingleGridAdditionalView = false
        }

        fun resetSingleGridCTAText(c: ExploreFeedConfig) {
            c.singleGridCTAText = ""
        }
    }
}
