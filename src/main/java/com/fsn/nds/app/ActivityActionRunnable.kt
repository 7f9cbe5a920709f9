/*
 * Runs one of two actions on the activity, chosen by mode: mode 0 logs out an authenticated user
 * and then opens onboarding, and any other mode goes back.
 */
package com.fsn.nds.app

import android.app.Activity
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.routes.ScreenRouter

class ActivityActionRunnable(private val activity: Activity, private val mode: Int) : Runnable {
    override fun run() {
        if (mode == 0) {
            if (User.getInstance(activity).isAuthenticatedUser) User.getInstance(activity).logOut(activity)
            activity.startActivity(ScreenRouter.createOnBoardingIntent(activity))
        } else {
            activity.onBackPressed()
        }
    }
}
