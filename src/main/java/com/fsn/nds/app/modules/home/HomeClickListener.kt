/*
 * Handles home-screen clicks, with the behaviour chosen by the action code passed to the
 * constructor. Action 0 selects a fixed bottom-navigation item. Any other code drives the
 * cross-poll button: a click while collapsed forces expansion, and a click while expanded opens
 * the other app by intent or shows a bottom sheet. Which of these happens depends on whether that
 * app is installed and on the cross-poll config. Each non-zero click then sends a fab_clicked
 * event with the click type and a user property saying whether the app is installed.
 */
package com.fsn.nds.app.modules.home

import android.text.TextUtils
import android.view.View
import com.fsn.nds.AppUtils
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.modules.home.fragments.CrossPollBottomSheet
import org.json.JSONException
import org.json.JSONObject

class HomeClickListener(private val activity: HomeActivity, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                activity.bottomNavigationView?.setSelectedItemId(3529462)
            }

            else -> {
                val beautyAppInstalled = AppUtils.isPackageInstalled(
                    activity,
                    "com.fsn.nykaa"
                )
                val clickType: String

                if (!activity.isCrossPollExpanded) {
                    activity.homeViewModel!!.setIsForceExpand(true)
                    activity.animateCrossPoll(true)
                    clickType = "toExpand"
                } else {
                    // The app is launched directly only when it is installed and a deeplink is
                    // configured, and the intent starts only if some activity resolves it.
                    if (beautyAppInstalled && !TextUtils.isEmpty(activity.homeViewModel!!.getCrossPollConfig().deeplink)) {
                        val beautyAppIntent = activity.buildCrossPollIntent()
                        if (beautyAppIntent?.resolveActivity(activity.packageManager) != null) {
                            activity.startActivity(beautyAppIntent)
                        }
                    } else {
                        // When the app is missing or there is no deeplink, the config decides
                        // between starting the intent (guarded only by a null check) and showing
                        // the bottom sheet.
                        if (activity.homeViewModel!!.getCrossPollConfig().skipBottomSheet()) {
                            val beautyAppIntent = activity.buildCrossPollIntent()
                            if (beautyAppIntent != null) {
                                activity.startActivity(beautyAppIntent)
                            }
                        } else {
                            val crossPollBottom = CrossPollBottomSheet()
                            crossPollBottom.show(activity.supportFragmentManager, "CrossPollBottomSheet")
                        }
                    }
                    clickType = "toBeautyApp"
                }

                val mixpanelDataObject = JSONObject()
                mixpanelDataObject.put("interaction_location", "homePage")
                mixpanelDataObject.put("beauty_app_exists", beautyAppInstalled)
                mixpanelDataObject.put("click_type", clickType)

                MixpanelEvents.addCommonProperties(mixpanelDataObject)
                MixpanelEvents.sendEvent("fab_clicked", mixpanelDataObject)
                // A JSONException while building the user-property object is swallowed, and the
                // fab_clicked event above has already been sent.
                try {
                    val mixpanelNykaaAppObject = JSONObject()
                    mixpanelNykaaAppObject.put("beauty_app_present", beautyAppInstalled)
                    MixpanelEvents.sendUserProperties(mixpanelNykaaAppObject)
                } catch (ignored: JSONException) {
                }
            }
        }
    }
}
