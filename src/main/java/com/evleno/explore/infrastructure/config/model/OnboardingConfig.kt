/*
 * Holds the onboarding video settings read through Gson under the serialized key names, with the
 * initializer values as defaults. onboardingMedia and isOnboardingAvailable apply the same check:
 * a non-empty URL and a positive width and height. When the check fails, the first falls back to
 * the built-in video and the second reports false. Each reset or disable method puts one field
 * back to its initializer value.
 */
package com.evleno.explore.infrastructure.config.model

import android.text.TextUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.evleno.explore.infrastructure.model.MediaDimensions
import java.io.Serializable

class OnboardingConfig: Serializable {

    @Expose
    @SerializedName("enableOnboarding")
    private var onboardingEnabled: Boolean = false

    @Expose
    @SerializedName("muteOnboarding")
    private var onboardingMuted: Boolean = true

    @Expose
    @SerializedName("onboardingMediaUrl")
    private var onboardingMediaUrl: String = "https://cdn.example/beauty/tutorial/tutorial_v1.mp4"

    /**
     * The check covers all three fields together, so a valid URL with a height of 0 still yields
     * the built-in URL at width 608 and height 1080.
     */
    val onboardingMedia: MediaDimensions
        get() = if (TextUtils.isEmpty(onboardingMediaUrl) || onboardingMediaHeight <= 0 || onboardingMediaWidth <= 0) {
            MediaDimensions("https://cdn.example/beauty/tutorial/tutorial_v1.mp4", 608f, 1080f)
        } else MediaDimensions(onboardingMediaUrl, onboardingMediaWidth, onboardingMediaHeight)

    @Expose
    @SerializedName("onboardingMediaHeight")
    private var onboardingMediaHeight: Float = 1080f

    @Expose
    @SerializedName("onboardingMediaWidth")
    private var onboardingMediaWidth: Float = 608f

    @Expose
    @SerializedName("onboardingSkipText")
    var onboardingSkipText: String = "Skip Tutorial"
        private set

    /**
     * Adds the enabled flag to the media check, so whenever this is true, onboardingMedia returns
     * the configured URL and size rather than the built-in ones.
     */
    val isOnboardingAvailable: Boolean
        get() = onboardingEnabled && !TextUtils.isEmpty(onboardingMediaUrl) && onboardingMediaHeight > 0 && onboardingMediaWidth > 0

    val isOnboardingEnabled: Boolean
        get() = onboardingEnabled

    val isOnboardingMuted: Boolean
        get() = onboardingMuted

    fun resetOnboardingMediaHeight() {
        this.onboardingMediaHeight = 1080f
    }

    fun resetOnboardingMediaUrl() {
        this.onboardingMediaUrl = "https://cdn.example/beauty/tutorial/tutorial_v1.mp4"
    }

    fun resetOnboardingMediaWidth() {
        this.onboardingMediaWidth = 608f
    }

    fun resetOnboardingMuted() {
        this.onboardingMuted = true
    }

    fun resetOnboardingSkipText() {
        this.onboardingSkipText = "Skip Tutorial"
    }

    fun disableOnboarding() {
        this.onboardingEnabled = false
    }

    class OnboardingFactory private constructor()
}
