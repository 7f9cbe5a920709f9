package com.fsn.nds.app.analytics.CleverTap

/**
 * Keeps CleverTap in-app messages off the screen while one of the app's own home nudges (opt-in, rate and
 * review) shows: a shown nudge suspends them, a skipped nudge resumes them (as HomeFragment does for its coupon).
 */
object CleverTapNudgeTracker {

    @JvmField
    val nudgeEvents = NudgeEvents()

    class NudgeEvents {
        fun onNudgeShown() {
            CleverTapManager.cleverTapApi?.suspendInAppNotifications()
        }

        fun onNudgeSkipped() {
            CleverTapManager.cleverTapApi?.resumeInAppNotifications()
        }
    }
}
