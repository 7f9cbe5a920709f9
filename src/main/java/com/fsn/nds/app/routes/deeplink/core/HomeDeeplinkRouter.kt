/*
 * Routes home-screen deep links, and when login is required it chooses between a login bottom
 * sheet and the inherited full-screen login. The sheet path reads remote config to pick either the
 * revamped or the older onboarding container. It passes the HP_Login_Banner login path and
 * attributeValue as arguments and registers a HomeDeeplinkListener, so that the sheet's callback
 * dismisses this router. attributeValue, when set, also replaces the base login path.
 */
package com.fsn.nds.app.routes.deeplink.core

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fsn.nds.app.LoginPopupHelper
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.modules.authentication.v2.model.Callback2
import com.fsn.nds.app.modules.authentication.v2.view.dialogs.container.OnboardingBottomSheetContainerFragment
import com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer.OnboardingRevampContainerFragment
import com.fsn.nds.app.objects.RemoteConfig.AppConfig
import com.fsn.nds.app.routes.deeplink.navigators.AbstractNavigatorActivity
import com.fsn.nds.app.utils.RemoteConfigs
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class HomeDeeplinkRouter(
    activity: AppCompatActivity,
    intent: Intent,
    currentPage: EventTracker.PageType,
) : NativeDeeplinkRouter(activity, intent, currentPage) {
    /**
     * Optional value set by the caller; it goes to either sheet as its attribute value and, when
     * non-null, is returned by getLoginPath.
     */
    @JvmField
    var attributeValue: String? = null

    override fun getLoginPath(): String = attributeValue ?: super.getLoginPath()

    override fun onAuthRequired() {
        val appConfig: AppConfig? = RemoteConfigManager.fetchObject(AppConfig::class.java, "appConfig")

        // The sheet needs loaded app config, new onboarding enabled and popup login on for
        // HP_Login_Banner; otherwise the full-screen login opens.
        if (appConfig != null && appConfig.enableNewOnboarding() && LoginPopupHelper.isPopupLoginEnabled(
                "HP_Login_Banner"
            )
        ) {
            // If activity is not an AppCompatActivity, no sheet is shown and the full-screen login is not
            // called either.
            if (activity is AppCompatActivity) {
                val listener: Callback2 = HomeDeeplinkListener(this)
                val dialogFragment: BottomSheetDialogFragment
                // Revamped login sheet or the older onboarding container, depending on remote config
                if (RemoteConfigs.getAppConfig()?.isRevampLoginBottomSheet() == true) {
                    dialogFragment = OnboardingRevampContainerFragment()
                    dialogFragment.arguments =
                        OnboardingRevampContainerFragment.Arguments.buildArgs("HP_Login_Banner", attributeValue)
                } else {
                    val fragment = OnboardingBottomSheetContainerFragment()
                    val bundle = Bundle()
                    // These are literal string keys, so renaming them here or where the container
                    // reads them would silently drop the arguments.
                    bundle.putBoolean("OnboardingBottomSheetContainerFragment.navigationDirectToMobile", true)
                    bundle.putString("OnboardingBottomSheetContainerFragment.loginPath", "HP_Login_Banner")
                    bundle.putString("OnboardingBottomSheetContainerFragment.attributeValue", attributeValue)
                    fragment.arguments = bundle
                    dialogFragment = fragment
                }
                // The two container types expose differently named callback fields, so the
                // listener is attached after a type check; both branches wire the same listener.
                if (dialogFragment is OnboardingBottomSheetContainerFragment) {
                    dialogFragment.dismissCallback = listener
                } else if (dialogFragment is OnboardingRevampContainerFragment) {
                    dialogFragment.completionCallback = listener
                }
                // The sheet is shown with an empty tag on the activity's support fragment manager.
                dialogFragment.show((activity as AppCompatActivity).supportFragmentManager, "")
            }
        } else {
            super.onAuthRequired()
        }
    }

    override fun getNavigator(): AbstractNavigatorActivity.DeeplinkSource {
        return AbstractNavigatorActivity.DeeplinkSource.HOME_DEEP_LINK
    }
}
