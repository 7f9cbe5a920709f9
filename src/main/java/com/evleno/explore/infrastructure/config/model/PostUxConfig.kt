/*
 * Holds post-screen UX settings read through Gson under the serialized key names. Feature flags
 * are exposed as read-only properties, and the counts, timers, texts and animation URLs have
 * private setters. Defaults come from the initializers: most flags start false, while like count,
 * detail button and default muting start true. The CTA and toast text getters substitute default
 * text when the stored value is empty, so callers never get an empty string from them. Every
 * reset, clear or disable method restores one field to its initializer value, and
 * DefaultsFactory.create chains all of them on a new instance.
 */
package com.evleno.explore.infrastructure.config.model

import android.text.TextUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PostUxConfig : Serializable {

    @Expose
    @SerializedName("enableProductRating")
    private var productRatingEnabled: Boolean = false

    val isProductRatingEnabled: Boolean
        get() = productRatingEnabled

    @Expose
    @SerializedName("enableNewScrubber")
    private var newScrubberEnabled: Boolean = false

    val isNewScrubberEnabled: Boolean
        get() = newScrubberEnabled

    @Expose
    @SerializedName("productBoxConfig")
    var productBoxConfig: Int = 0
        private set

    @Expose
    @SerializedName("enableProductBoxDarkTheme")
    private var productBoxDarkThemeEnabled: Boolean = false

    val isProductBoxDarkThemeEnabled: Boolean
        get() = productBoxDarkThemeEnabled

    @Expose
    @SerializedName("enableToast")
    private var toastEnabled: Boolean = false

    val isToastEnabled: Boolean
        get() = toastEnabled

    @Expose
    @SerializedName("enablePostSharing")
    private var postSharingEnabled: Boolean = false

    val isPostSharingEnabled: Boolean
        get() = postSharingEnabled

    @Expose
    @SerializedName("enableFollow")
    private var followEnabled: Boolean = false

    val isFollowEnabled: Boolean
        get() = followEnabled

    @Expose
    @SerializedName("enableFollowToast")
    private var followToastEnabled: Boolean = false

    val isFollowToastEnabled: Boolean
        get() = followToastEnabled

    @Expose
    @SerializedName("enableAddToPinkBoxCTA")
    private var addToPinkBoxCtaEnabled: Boolean = false

    val isAddToPinkBoxCtaEnabled: Boolean
        get() = addToPinkBoxCtaEnabled

    @Expose
    @SerializedName("enableVerticalReactionIcons")
    private var verticalReactionIconsEnabled: Boolean = false

    val isVerticalReactionIconsEnabled: Boolean
        get() = verticalReactionIconsEnabled

    /**
     * Holds a Long, not a flag, and is exposed unchanged as viewsCount; resetViewsCount puts it
     * back to 0.
     */
    @Expose
    @SerializedName("enableViewsCount")
    private var viewsCountEnabled: Long = 0L
    val viewsCount: Long
        get() = viewsCountEnabled

    /**
     * Nullable: it is null before any value is deserialized and again after clearLikeAnimationUrl,
     * so readers must handle the absent case.
     */
    @Expose
    @SerializedName("likeAnimationUrl")
    var likeAnimationUrl: String? = null
        private set

    /**
     * Follows the same nullable pattern as likeAnimationUrl and is cleared by
     * clearBookmarkAnimationUrl.
     */
    @Expose
    @SerializedName("bookmarkAnimationUrl")
    var bookmarkAnimationUrl: String? = null
        private set

    /**
     * Starts true, unlike most flags in this class, so an instance whose JSON lacks this key
     * reports true.
     */
    @Expose
    @SerializedName("enableLikeCount")
    private var likeCountEnabled: Boolean = true

    val isLikeCountEnabled: Boolean
        get() = likeCountEnabled

    @Expose
    @SerializedName("enableDetailButton")
    private var detailButtonEnabled: Boolean = true

    val isDetailButtonEnabled: Boolean
        get() = detailButtonEnabled

    @Expose
    @SerializedName("isDefaultMutedPosts")
    private var defaultMutedPosts: Boolean = true

    val isDefaultMutedPosts: Boolean
        get() = defaultMutedPosts

    /**
     * scrubberTimer and toastAtNumberOfPosts both default to 3, and their reset methods restore
     * exactly that value.
     */
    @Expose
    @SerializedName("scrubberTimer")
    var scrubberTimer: Long = 3L
        private set

    // Falls back to the default text when the configured one is empty or blank
    @Expose
    @SerializedName("productBoxCTAText")
    var productBoxCtaText: String = "More Details"
        get() = if (TextUtils.isEmpty(field) || TextUtils.isEmpty(field.trim())) "More Details" else field
        private set

    /**
     * Unlike productBoxCtaText, only a truly empty value triggers the fallback; a whitespace-only
     * string such as "  " is returned as is.
     */
    @Expose
    @SerializedName("toastText")
    var toastText: String = "Tap on a product box to learn more!"
        get() = if (TextUtils.isEmpty(field)) "Tap on a product box to learn more!" else field
        private set

    @Expose
    @SerializedName("toastAtNumberOfPosts")
    var toastAtNumberOfPosts: Long = 3L
        private set

    @Expose
    @SerializedName("toastAnimateInMiliseconds")
    var toastAnimateInMilliseconds: Long = 2000L
        private set

    /**
     * This text has no getter fallback: the default and clearFollowToastText both leave an empty
     * string, which callers receive unchanged.
     */
    @Expose
    @SerializedName("followToastText")
    var followToastText: String = ""
        private set

    /**
     * Each disable method sets its flag to false, and no method here sets any of these flags to
     * true, so a true value can only come from deserialization.
     */
    fun disableAddToPinkBoxCta() {
        this.addToPinkBoxCtaEnabled = false
    }

    fun disableProductRating() {
        this.productRatingEnabled = false
    }

    fun disableVerticalReactionIcons() {
        this.verticalReactionIconsEnabled = false
    }

    fun resetViewsCount() {
        this.viewsCountEnabled = 0L
    }

    fun clearFollowToastText() {
        this.followToastText = ""
    }

    /**
     * Writes through the private setter, but the getter already returns "More Details" for an
     * empty value, so this call changes what readers see only when a non-empty text was
     * configured.
     */
    fun resetProductBoxCtaText() {
        this.productBoxCtaText = "More Details"
    }

    fun resetToastText() {
        this.toastText = "Tap on a product box to learn more!"
    }

    fun clearBookmarkAnimationUrl() {
        this.bookmarkAnimationUrl = null
    }

    fun resetToastAnimateInMilliseconds() {
        this.toastAnimateInMilliseconds = 2000L
    }

    fun disableToast() {
        this.toastEnabled = false
    }

    fun resetToastAtNumberOfPosts() {
        this.toastAtNumberOfPosts = 3L
    }

    fun resetDefaultMutedPosts() {
        this.defaultMutedPosts = true
    }

    fun resetDetailButton() {
        this.detailButtonEnabled = true
    }

    fun clearLikeAnimationUrl() {
        this.likeAnimationUrl = null
    }

    fun resetLikeCount() {
        this.likeCountEnabled = true
    }

    fun disableFollow() {
        this.followEnabled = false
    }

    fun disableFollowToast() {
        this.followToastEnabled = false
    }

    fun resetProductBoxConfig() {
        this.productBoxConfig = 0
    }

    fun disableProductBoxDarkTheme() {
        this.productBoxDarkThemeEnabled = false
    }

    fun disableNewScrubber() {
        this.newScrubberEnabled = false
    }

    fun resetScrubberTimer() {
        this.scrubberTimer = 3L
    }

    fun disablePostSharing() {
        this.postSharingEnabled = false
    }

    /**
     * Each call sets a single field back to its initializer value, so the order does not matter.
     * The result matches a freshly constructed PostUxConfig.
     */
    companion object DefaultsFactory {

        /**
         * apply runs the reset calls on the new instance and hands that same instance back, so
         * each call returns a separate object.
         */
        fun create(): PostUxConfig {
            return PostUxConfig().apply {
                disableProductRating()
                resetLikeCount()
                resetDetailButton()
                resetDefaultMutedPosts()
                disableNewScrubber()
                resetScrubberTimer()
                resetProductBoxConfig()
                resetProductBoxCtaText()
                disableProductBoxDarkTheme()
                disableToast()
                resetToastText()
                resetToastAtNumberOfPosts()
                resetToastAnimateInMilliseconds()
                disablePostSharing()
                disableFollow()
                disableFollowToast()
                clearFollowToastText()
                disableAddToPinkBoxCta()
                disableVerticalReactionIcons()
                resetViewsCount()
                clearLikeAnimationUrl()
                clearBookmarkAnimationUrl()
            }
        }
    }
}
