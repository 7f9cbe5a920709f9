/*
 * Models the general feature settings of the explore area as one Gson-mapped object, with JSON
 * keys taken from the SerializedName annotations. Every property starts at a built-in default, so
 * keys missing from the JSON keep that default when Gson fills an instance made through the
 * no-argument constructor. Callers read flags directly or through the derived isActive and
 * playMode values. Writes happen only inside the class, through deserialization or the reset and
 * disable methods. createDefault chains all those methods to give a fully defaulted instance.
 */
package com.evleno.explore.infrastructure.config.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.evleno.explore.ExploreCallbacks
import java.io.Serializable

/**
 * Implements Serializable, and each field is a Boolean, Long, Int or String, so Java serialization
 * of an instance needs no other serializable type.
 */
class GeneralConfig : Serializable {

    @SerializedName("enabled")
    @Expose
    var isEnabled: Boolean = true
        /**
         * The private setter keeps writes inside this class: Gson sets the backing field
         * reflectively, and resetEnabled is the only method here that writes it.
         */
        private set

    @SerializedName("enableEntrypoints")
    @Expose
    private var isEntrypointsEnabled: Boolean = true

    @SerializedName("postTimer")
    @Expose
    var postTimer: Long = 5000
        private set

    @SerializedName("enableSavePostFeature")
    @Expose
    var isSavePostFeatureEnabled: Boolean = true
        private set

    @SerializedName("leftMenuNewText")
    @Expose
    private var leftMenuNewText: String = "Watch & Buy"

    @SerializedName("autoPlayTimer")
    @Expose
    var autoPlayTimer: Long = 10000
        private set

    @SerializedName("darkModeEnabled")
    @Expose
    private var isDarkModeEnabled: Boolean = true

    @SerializedName("locationHintImageUrl")
    @Expose
    private var locationHintImageUrl: String = "https://cdn.example/media/unnamed_1.png"

    @SerializedName("directToPostTagId")
    @Expose
    var directToPostTagId: String = ""
        private set

    @SerializedName("directToPostMSDelay")
    @Expose
    var directToPostMsDelay: Long = 500
        private set

    @SerializedName("enableRetinaTracking")
    @Expose
    var retinaTrackingEnabled: Boolean = true
        private set

    @SerializedName("tabLocationHintDescription")
    @Expose
    var tabLocationHintDescription: String = ""
        private set

    @SerializedName("enableToolbarBellIcon")
    var toolbarBellIconEnabled: Boolean = false
        private set

    @SerializedName("enableClientLoader")
    @Expose
    var clientLoaderEnabled: Boolean = false
        private set

    @SerializedName("enableInNykaaMan")
    @Expose
    private var isInNykaaManEnabled: Boolean = false

    @SerializedName("enableInStores")
    @Expose
    private var isInStoresEnabled: Boolean = false

    @SerializedName("shouldTrackGuestUsers")
    @Expose
    var shouldTrackGuestUsers: Boolean = false
        private set

    @SerializedName("enableEcommTracking")
    @Expose
    private var isEcommTrackingEnabled: Boolean = false

    @SerializedName("showNew")
    @Expose
    private var showNew: Int = 0

    @SerializedName("enableSavePostCoachmark")
    @Expose
    var savePostCoachmarkEnabled: Boolean = false
        private set

    @SerializedName("playConfig")
    @Expose
    private var playConfig: Int = 0

    @SerializedName("setAsDefaultTab")
    @Expose
    var setAsDefaultTab: Boolean = false
        private set

    @SerializedName("locationHint")
    @Expose
    private var locationHint: Int = 0

    @SerializedName("enableImagekit")
    @Expose
    var imagekitEnabled: Boolean = false
        private set

    @SerializedName("enableDirectToPost")
    @Expose
    var directToPostEnabled: Boolean = false
        private set

    @SerializedName("tabLocationHint")
    @Expose
    var tabLocationHint: Int = 0
        private set

    // Enable API error logging feature
    @SerializedName("enableApiErrorLogging")
    @Expose
    private var isApiErrorLoggingEnabled: Boolean = false

    @SerializedName("enablePostCartIcon")
    private var isPostCartIconEnabled: Boolean = false
    /**
     * Read-only access to the private flag, which inside this class only disablePostCartIcon
     * writes; it stays false unless the JSON sets enablePostCartIcon to true.
     */
    fun isPostCartIconEnabled() = isPostCartIconEnabled

    /**
     * True when either the main switch or the ecommerce tracking flag is on. For example,
     * enabled=false with enableEcommTracking=true gives true, while both false gives false.
     */
    val isActive: Boolean
    get() {
        return isEnabled || isEcommTrackingEnabled
    }

    /**
     * Maps the numeric playConfig to a mode: 1 gives AutoPlay and 2 gives Replay. Any other value,
     * including the default 0 and negatives, gives ShowAutoPlayAlert.
     */
    val playMode: ExploreCallbacks.PlayMode
        get() {
            return when (playConfig) {
                1 -> ExploreCallbacks.PlayMode.AutoPlay
                2 -> ExploreCallbacks.PlayMode.Replay
                else -> ExploreCallbacks.PlayMode.ShowAutoPlayAlert
            }
        }

    companion object {
        /**
         * Builds an instance and then calls every reset and disable method. Each of them writes
         * the same value as the matching property initializer, so the result carries the same
         * values as a freshly constructed GeneralConfig with no JSON applied.
         */
        fun createDefault(): GeneralConfig {
            val config = GeneralConfig()
            // The calls touch separate fields, so their order does not matter; a new field is
            // covered here only if its own reset method is added to this chain.
            config.resetEnabled()
            config.resetEntrypoints()
            config.disableInStores()
            config.disableInNykaaMan()
            config.disableGuestTracking()
            config.disableEcommTracking()
            config.resetPostTimer()
            config.resetShowNew()
            config.resetLeftMenuNewText()
            config.resetAutoPlayTimer()
            config.resetPlayConfig()
            config.disableSetAsDefaultTab()
            config.disableImagekit()
            config.resetDarkModeEnabled()
            config.resetLocationHint()
            config.disableSavePostCoachmark()
            config.resetSavePostFeature()
            config.disableDirectToPost()
            config.resetDirectToPostTagId()
            config.resetDirectToPostMsDelay()
            config.resetTabLocationHint()
            config.resetTabLocationHintDescription()
            config.resetRetinaTracking()
            config.resetLocationHintImageUrl()
            config.disableApiErrorLogging()
            config.disablePostCartIcon()
            config.disableToolbarBellIcon()
            config.resetClientLoader()

            return config
        }

    }

    /**
     * Each reset or disable method below restores one field to its initializer value, which is
     * true for some flags and false, zero or a fixed text for others.
     */
    fun resetEnabled() {
        isEnabled = true
    }

    fun resetEntrypoints() {
        isEntrypointsEnabled = true
    }

    fun disableInNykaaMan() {
        isInNykaaManEnabled = false
    }

    fun disableInStores() {
        isInStoresEnabled = false
    }

    fun disableGuestTracking() {
        shouldTrackGuestUsers = false
    }

    fun disableEcommTracking() {
        isEcommTrackingEnabled = false
    }

    fun resetPostTimer() {
        postTimer = 5000
    }

    fun resetShowNew() {
        showNew = 0
    }

    fun disableSetAsDefaultTab() {
        setAsDefaultTab = false
    }

    fun resetAutoPlayTimer() {
        autoPlayTimer = 10000
    }

    fun resetPlayConfig() {
        playConfig = 0
    }

    fun resetLeftMenuNewText() {
        leftMenuNewText = "Watch & Buy"
    }

    fun disableImagekit() {
        imagekitEnabled = false
    }

    fun resetDarkModeEnabled() {
        isDarkModeEnabled = true
    }

    fun resetLocationHint() {
        locationHint = 0
    }

    fun disableSavePostCoachmark() {
        savePostCoachmarkEnabled = false
    }

    fun resetSavePostFeature() {
        isSavePostFeatureEnabled = true
    }

    fun resetDirectToPostMsDelay() {
        directToPostMsDelay = 500
    }

    fun disableDirectToPost() {
        directToPostEnabled = false
    }

    fun resetDirectToPostTagId() {
        directToPostTagId = ""
    }

    fun resetTabLocationHint() {
        tabLocationHint = 0
    }

    fun resetRetinaTracking() {
        retinaTrackingEnabled = true
    }

    fun resetLocationHintImageUrl() {
        locationHintImageUrl = "https://cdn.example/media/unnamed_1.png"
    }

    fun resetTabLocationHintDescription() {
        tabLocationHintDescription = ""
    }

    fun disableApiErrorLogging() {
        isApiErrorLoggingEnabled = false
    }

    /**
     * this disable the post cart icon.
     */
    fun disablePostCartIcon() {
        isPostCartIconEnabled = false
    }

    fun disableToolbarBellIcon() {
        toolbarBellIconEnabled = false
    }

    fun resetClientLoader() {
        // Despite the reset name, this writes false, matching the clientLoaderEnabled initializer
        // rather than turning the loader on.
        clientLoaderEnabled = false
    }
}
