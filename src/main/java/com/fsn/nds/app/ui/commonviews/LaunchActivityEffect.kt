/*
 * Suspend effect that launches the intent built from activity through the result launcher, but
 * only when shouldLaunch is true. If no activity can handle the intent, the exception is
 * swallowed, so nothing opens and no result comes back.
 */
package com.fsn.nds.app.ui.commonviews

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

class LaunchActivityEffect(
    private val shouldLaunch: Boolean,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val activity: Activity,
) {
    suspend operator fun invoke() {
        if (this.shouldLaunch) {
            try {
                this.launcher.launch(buildLaunchIntent(this.activity))
            } catch (e: ActivityNotFoundException) {
                // ignore
            }
        }
    }
}
