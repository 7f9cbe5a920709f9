/*
 * Reacts to observed values from the order confirmation flow, choosing its branch by the eventType
 * fixed at construction rather than by the value itself. Type 0 decides between showing the
 * remote-configured push opt-in sheet and the app rating prompt. Type 1 either opens the system
 * notification settings or records a declined opt-in and then offers the rating prompt. Any other
 * type logs the current notification permission together with a page type and event name. All UI
 * and navigation go through the activity passed in.
 */
package com.fsn.nds.app.modules.orders.v3.presentation

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.lifecycle.Observer
import com.fsn.nds.AppUtils
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.modules.pushoptin.PushOptInFragment
import com.fsn.nds.app.modules.pushoptin.PushOptInViewModel
import com.fsn.nds.app.objects.RemoteConfig.PushOptInConfig

/**
 * The value's runtime type must match eventType: Boolean for 0 and 1, and Pair for anything else,
 * or the cast in that branch throws ClassCastException.
 */
class OrderConfirmationEventObserver(private val activity : RevampOrderConfirmationActivity, private val eventType: Int) : Observer<Any> {
    override fun onChanged(t: Any) {
        when(eventType){
            0 -> {
                val settingsNavigation = t as Boolean
                if (settingsNavigation) {
                    val config = PushOptInConfig.get()
                    // With no orderConfirmation section in the config nothing is shown, and the
                    // rating prompt is not offered either.
                    if (config?.orderConfirmation != null) {
                        PushOptInFragment.newInstance(
                            PushOptInFragment.Input(
                                config.orderConfirmation!!.title,
                                config.orderConfirmation!!.description,
                                config.orderConfirmation!!.bannerUrl,
                                EventTracker.PageType.OrderConfirmation,
                                "order_placed"
                            )
                        ).show(activity.supportFragmentManager, null)
                    }
                } else {
                    activity.showAppRatingIfEligible()
                }
            }
            1 -> {
                val settingsNavigation = t as Boolean
                if (settingsNavigation) {
                    // pushOptinViewModel must be non-null by the time a true value arrives here,
                    // because the !! throws otherwise.
                    activity.pushOptinViewModel!!.trackInterAction(
                        "orderConfirmation",
                        "order_placed"
                    )
                    val intent = Intent()
                    // API 26 and above can open the app's notification settings page directly;
                    // older versions fall back to the app details screen, addressed by a package
                    // URI built from the package name.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                    } else {
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        intent.data = Uri.fromParts("package", activity.packageName, null)
                    }
                    activity.startActivity(intent)
                } else {
                    MixpanelEvents.trackInteractionAction(
                        "order_placed",
                        EventTracker.PageType.OrderConfirmation,
                        false,
                        "fromOSPopup"
                    )
                    // Records the opt-in as refused before moving on to the rating prompt.
                    PushOptInViewModel.trackPushOptIn(false)
                    activity.showAppRatingIfEligible()
                }
            }
            else -> {
                val pair = t as Pair<String?, String?>
                // Null halves of the pair become empty strings, so both trackers always receive
                // non-null values.
                val fragmentPageType = pair.first ?: ""
                val eventName = pair.second ?: ""
                // The permission is read once, when the event arrives, and the same value goes to
                // both trackers.
                val hasPermission = AppUtils.hasNotificationPermission(activity)
                MixpanelEvents.trackPushOptIn(
                    eventName,
                    fragmentPageType,
                    "fromSettings",
                    hasPermission
                )
                PushOptInViewModel.trackPushOptIn(hasPermission)
            }

        }
    }
}
