/*
 * Decides, once the order is confirmed, whether to retry the notification permission later or go
 * straight to the app rating prompt.
 */
package com.fsn.nds.app.modules.orders.v3.presentation

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class RequestNotificationPermissionCoroutine (private val activity: RevampOrderConfirmationActivity) {
    operator fun invoke() {
        val vm = activity.pushOptinViewModel
        // Opt-in counts as enabled only when a view model exists and its config check returns
        // exactly true; any other result means disabled.
        val enabled = vm != null && vm.pushOptInConfig.isEnabledForOrderConfirmation() == true
        if (enabled) {
            val hasPermission = try {
                val result = ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS)
                result == PackageManager.PERMISSION_GRANTED
            } catch (e: Throwable) {
                false
            }
            if (!hasPermission) {
                // Without permission, refreshRunnable is posted on the activity handler after 3000
                // ms instead of showing the rating.
                activity.handler.postDelayed(activity.refreshRunnable, 3000)
            } else{
                activity.showAppRatingIfEligible()
            }
        }else {
            activity.showAppRatingIfEligible()
        }
    }
}
