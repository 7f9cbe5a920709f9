/*
 * Decides whether to ask the user for an app rating, then shows either the Play in-app review flow
 * or the app's own rating dialog. Eligibility lives in a private shared-preferences file as a
 * next-allowed time and a version marker. Both are written before the prompt is shown, so a prompt
 * that fails or is dismissed still counts as shown.
 */
package com.fsn.nds.app

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentManager
import com.fsn.nds.app.utils.dialogs.AppRatingDialogFragment
import com.google.android.play.core.review.ReviewManagerFactory
import java.util.Calendar

object AppRatingHelper {
    @JvmStatic
    fun requestAppRating(
        activity: Activity?,
        context: Context?,
        daysOffset: Int,
        fragmentManager: FragmentManager?,
        showInPlayStore: Boolean
    ) {
        // A missing argument or a finishing activity ends the call without touching preferences.
        if (context == null || fragmentManager == null || activity == null || activity.isFinishing
        ) {
            return
        }
        val dialogPreferences =
            context.getSharedPreferences("COM.FSN.NDSRATE_APP", Context.MODE_PRIVATE)
        val showRatePageTime = dialogPreferences.getLong("COM.FSN.NDSRATE_APP_KEY", 0L)
        val appVersionInPref = dialogPreferences.getString("COM.FSN.NDSAPP_VERSION_KEY", "1.0.0")
        // On the first call the defaults 0L and "1.0.0" pass both checks. Once "2.8.9" has been
        // written, the version check fails on every later call, whatever time is stored.
        if (System.currentTimeMillis() > showRatePageTime &&
            !"2.8.9".equals(appVersionInPref, ignoreCase = true)
        ) {
            val todayDate = Calendar.getInstance()
            // The offset is applied in days.
            todayDate.add(Calendar.DAY_OF_YEAR, daysOffset)
            // With a daysOffset of 7, the stored next-allowed time is now plus seven days.
            val dateInMillis = todayDate.timeInMillis
            val editor =
                context.getSharedPreferences("COM.FSN.NDSRATE_APP", Context.MODE_PRIVATE).edit()
            editor.putLong("COM.FSN.NDSRATE_APP_KEY", dateInMillis)
            editor.putString("COM.FSN.NDSAPP_VERSION_KEY", "2.8.9")
            editor.apply()

            if (showInPlayStore) {
                // The review manager is built from the application context, but the flow is still
                // launched on the activity.
                val ctx = activity.applicationContext ?: activity
                val reviewManager = ReviewManagerFactory.create(ctx)
                val flow = reviewManager.requestReviewFlow()
                flow.addOnCompleteListener { task ->
                    // A ready review request opens the in-app review sheet.
                    if (task.isSuccessful) {
                        reviewManager.launchReviewFlow(activity, task.result)
                    }
                }
            } else {
                val appRatingDialogFragment = AppRatingDialogFragment()
                appRatingDialogFragment.show(fragmentManager, "")
            }
        }
    }
}
