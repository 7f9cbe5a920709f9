package com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer

import android.os.Bundle
import com.fsn.nds.app.modules.authentication.v2.view.dialogs.container.OnboardingBottomSheetContainerFragment
import com.fsn.nds.app.utils.RemoteConfigs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Builds the login bottom sheet opened straight on the mobile number step: the revamped sheet or
 * the older onboarding container, as the remote config says. Each reads its own argument keys.
 */
object LoginBottomSheetFactory {

    @JvmStatic
    fun createLoginSheet(loginPath: String?): BottomSheetDialogFragment {
        val bundle = Bundle()
        val sheet: BottomSheetDialogFragment
        if (RemoteConfigs.getAppConfig()!!.isRevampLoginBottomSheet) {
            sheet = OnboardingRevampContainerFragment()
            bundle.putBoolean("navigationDirectToMobile", true)
            bundle.putString("loginPath", loginPath)
        } else {
            sheet = OnboardingBottomSheetContainerFragment()
            bundle.putBoolean("OnboardingBottomSheetContainerFragment.navigationDirectToMobile", true)
            bundle.putString("OnboardingBottomSheetContainerFragment.loginPath", loginPath)
        }
        sheet.arguments = bundle
        return sheet
    }
}
