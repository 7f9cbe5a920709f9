/*
 * Handles the two buttons of the cross-poll install sheet: action 0 opens the configured deeplink
 * and tracks the click, and any other value only closes the sheet.
 */
package com.fsn.nds.app.modules.home.fragments

import android.content.Intent
import android.net.Uri
import android.view.View

import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents

class InstallSheetClickListener(
    private val sheet: CrossPollBottomSheet,
    private val clickAction: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (clickAction) {
            0 -> {
                // Set before dismiss() so the flag is already true when the sheet closes; a null
                // deeplink is parsed as an empty URI.
                sheet.suppressDismissAnalytics = true
                sheet.requireContext().startActivity(
                    Intent(Intent.ACTION_VIEW).apply {
                        data = (Uri.parse(sheet.crossPollConfig.deeplink?:""))
                    }
                )
                sheet.dismiss()
                MixpanelEvents.trackHomePageEvent("fab_install_bottomsheet_install_clicked")
            }
            else -> {
                sheet.dismiss()
            }
        }
    }
}
