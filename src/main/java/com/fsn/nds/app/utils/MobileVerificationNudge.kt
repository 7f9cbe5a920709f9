package com.fsn.nds.app.utils

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.fsn.nds.app.objects.User

/**
 * Shows the mobile verification dialog once per screen type to a user eligible for it. The shown
 * flags live in the preferences that logout clears.
 */
object MobileVerificationNudge {

    /**
     * Returns true when the dialog was shown by this call.
     */
    @JvmStatic
    fun showNudgeIfEligible(
        context: Context?,
        type: MobileVerificationDialog.DialogType,
        fragmentManager: FragmentManager
    ): Boolean {
        if (context == null || !User.getInstance(context).isEligibleForMobileVerification()) {
            return false
        }
        val prefs = context.getSharedPreferences("COM.FSN.NDSMOBILE_VERIFICATION", Context.MODE_PRIVATE)
        val shownKey = "COM.FSN.NDSMOBILE_VERIFICATION_SHOWN_" + type.name
        if (prefs.getBoolean(shownKey, false) || fragmentManager.findFragmentByTag("mobileVerificationNudge") != null) {
            return false
        }
        prefs.edit().putBoolean(shownKey, true).apply()
        MobileVerificationDialog.newInstance(type).show(fragmentManager, "mobileVerificationNudge")
        return true
    }
}
