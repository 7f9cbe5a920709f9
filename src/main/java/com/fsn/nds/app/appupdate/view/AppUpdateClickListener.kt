/*
 * Handles clicks on the update prompt's buttons. Each button gets its own instance, with its mode
 * fixed at construction, and the instance acts on the hosting activity.
 */
package com.fsn.nds.app.appupdate.view

import android.content.Intent
import android.net.Uri
import android.view.View
import com.fsn.nds.infrastructure.CrashlyticsLog

class AppUpdateClickListener(val activity: AppUpdatePromptActivity, val mode :Int) :View.OnClickListener{
    override fun onClick(v: View?) {
        // Mode 0 opens the Play Store listing, any other mode closes the prompt
        when(mode)
        {
            0 -> {

                try {
                    // The link is built from the activity's own package name, so it opens this
                    // app's store page.
                    val intentGoToPlayStore = Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName))

                    activity.startActivity(intentGoToPlayStore)
                }
                catch (ex:Exception){
                    // If the launch fails, for example because no app can handle the link, the
                    // exception is logged and the prompt stays open.
                    CrashlyticsLog.recordException(ex)
                }
            }
            else -> {
                activity.finish()
            }
        }
    }
}
