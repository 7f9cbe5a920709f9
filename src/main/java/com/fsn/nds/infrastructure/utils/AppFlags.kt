/*
 * Holds app-wide mutable boolean flags in one singleton. The @JvmField properties are plain static
 * fields for Java callers, with no getters or setters. Nothing here resets the session flags;
 * other code must do that.
 */
package com.fsn.nds.infrastructure.utils

object AppFlags {

    /**
     * Only enabled starts true; every other flag starts false.
     */
    var enabled: Boolean = true
    var debugEnabled: Boolean = false
    var testEnabled: Boolean = false
    var loggingEnabled: Boolean = false

    // Session state, reset at logout and at each launch.
    @JvmField var brandFeedbackFlag: Boolean = false
    @JvmField var productFeedbackFlag: Boolean = false
    @JvmField var storeSelectionCompleted: Boolean = false
    @JvmField var isFirstOpen: Boolean = false
    @JvmField var isHomeLoaded: Boolean = false
    @JvmField var isPlpLoaded: Boolean = false
    @JvmField var isPdpLoaded: Boolean = false
    @JvmField var isColdStart: Boolean = false
    @JvmField var isLiteMode: Boolean = false
    @JvmField var pushOptInSuppressed: Boolean = false

}
