/*
 * Click handler for the notification settings dialog. Action 0 just dismisses the dialog; any
 * other action opens the system notification settings for this app and then dismisses.
 */
package com.fsn.nds.app.modules.notifications

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View

class DialogButtonListener(
    private val dialog: NotificationSettingsDialog,
    private val action: Int
) : View.OnClickListener {


    override fun onClick(v: View) {
        when (action) {
            0 -> {
                dialog.dismiss()
            }
            else -> {
                val channelName = dialog.arguments?.getString("bundle_channel_name", "")
                val segmentName = dialog.arguments?.getString("bundle_segment_name", "")
                // From Android 8, the per-app notification settings screen is opened by package
                // name. Older versions lack that screen, so the app details page is opened through
                // a package URI instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val intent = Intent()
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, dialog.context?.packageName)
                    // If the dialog is no longer attached, context is null and nothing is started.
                    dialog.context?.startActivity(intent)
                } else {
                    val intent = Intent()
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    intent.data = Uri.fromParts("package", dialog.activity?.packageName, null)
                    dialog.context?.startActivity(intent)
                }
                dialog.dismiss()
            }
        }



    }
}
