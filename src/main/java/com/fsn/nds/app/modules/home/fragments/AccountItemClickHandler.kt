/*
 * Routes a tap on an account-screen row to the matching screen, dialog, bottom sheet or deep link,
 * and asks for login where the row needs a session. Rows whose identifier contains "prive" and
 * that require login take a separate path that opens the private landing page or a login prompt.
 * Every other row is dispatched on its type string: most branches act and return, while the two
 * types with empty branches fall through to a shared login check and then open the row's action as
 * a deep link. The class reads and writes state on the owning AccountFragment and relies on its
 * helpers for login popups, wallet, deep links and list refresh.
 */
package com.fsn.nds.app.modules.home.fragments

import com.fsn.nds.app.modules.home.viewmodels.AccountPageViewModel

import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.LoginPopupHelper
import com.fsn.nds.app.NDSApplication
import com.fsn.nds.app.analytics.CleverTap.CleverTapEvents
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.EventTracker.PageType
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer.LoginBottomSheetFactory
import com.fsn.nds.app.modules.home.defaultStore.StoreListBottomSheet
import com.fsn.nds.app.modules.home.model.AccountListItem
import com.fsn.nds.app.objects.CustomerGluCampaignData
import com.fsn.nds.app.objects.RemoteConfig.ChatConfig
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.paymentsdk.AppAndPaymentSdkBridge
import com.fsn.nds.app.routes.AppScreen
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.utils.AppPreferences
import com.fsn.nds.app.utils.DialogToastUtils
import com.fsn.nds.app.utils.RemoteConfigs
import com.fsn.nds.app.utils.activities.NdsBaseActivity
import com.fsn.nds.app.utils.fragments.StaticPagesFragment
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.fsn.nds.infrastructure.api.ApiConfig
import com.fsn.payments.PaymentIntegrationManager
import com.fsn.payments.enums.PaymentType
import org.json.JSONObject

/**
 * Click interceptor for items displayed on account screen
 */
class AccountItemClickHandler(private val fragment: AccountFragment) :
    (AccountListItem) -> Unit {

    /**
     * Acts as the click callback passed to the account list; the fragment stays the host for every
     * intent, dialog and bottom sheet started from here.
     */
    override fun invoke(item: AccountListItem) {
        // Recorded before any branching, so the fragment sees the tapped row even when the handler
        // returns early or shows a login prompt.
        fragment.selectedItem = item

        // The substring match is case-sensitive, so an identifier such as "PRIVE_CLUB" does not
        // take this path and is instead dispatched on its type below.
        if (item.loginRequired && item.identifier?.contains("prive") == true) {
            if (AccountPageViewModel.isUserLoggedIn(fragment.requireContext())) {
                // A logged-in user with a null action gets no navigation at all, because the
                // intent is only built inside this let.
                item.action?.let {
                    fragment.startActivity(
                            ScreenRouter.createPriveLandingIntent(
                                fragment.activity,
                                it,
                                PageType.AccountPage,
                                false,
                                null
                            )
                    )
                }
            } else {
                // The tracking pair supplies both the login page type (first) and the request code
                // (second) that tags the login result for the fragment.
                val tracking: Pair<String?, Int> =
                    AccountPageViewModel.getTrackingForType("PRIVE")
                val pageType: String? = tracking.first
                // Both conditions must hold. If the new-onboarding config is missing or false, the
                // && short-circuits, the popup check is skipped and the full login activity is
                // used.
                val shouldShowBottomSheetLoginDialog: Boolean =
                    (RemoteConfigs.getAppConfig()?.enableNewOnboarding() == true
                            && LoginPopupHelper.isPopupLoginEnabled(pageType!!))
                val requestCode = tracking.second
                if (shouldShowBottomSheetLoginDialog) {

                    val loginSheet = LoginBottomSheetFactory.createLoginSheet(pageType)
                    // Setting the target fragment with the tracking request code lets the sheet
                    // report its result back to the account fragment under that code.
                    loginSheet.setTargetFragment(fragment, requestCode)
                    loginSheet.show(fragment.parentFragmentManager, "")

                } else {
                    // Fallback login screen; its result returns to the fragment's onActivityResult
                    // under the same tracking request code.
                    fragment.startActivityForResult(
                            ScreenRouter.createDisposableLoginIntent(
                                fragment.activity,
                                PageType.AccountPage,
                                pageType
                            ),
                        requestCode
                    )
                }
            }
        } else {

            // Sent before the type dispatch, so a personal-stylist tap is logged even when the
            // row's type is null or unknown.
            if ("personal_stylist".equals(item.trackingId, ignoreCase = true)) {
                val pageType = PageType.AccountPage
                val properties = JSONObject()
                    .put("interaction_location", MixpanelEvents.getPageLocationName(pageType))

                MixpanelEvents.addCommonProperties(properties)
                MixpanelEvents.sendEvent("personal_stylist_click", properties)
            }

            // A null type ends handling with no navigation. Only ACCOUNT_DELETE and WEBVIEW leave
            // the when without returning; every other branch, including else, returns inside it.
            when (item.type ?: return) {
                // Handled below by the shared login check and deep link
                "ACCOUNT_DELETE" -> {
                }

                "LOGOUT" -> {
                    // Tracking is skipped when no application context is available, but the
                    // confirmation dialog is still shown.
                    if (NDSApplication.getAppContext() != null) {
                        EventTracker.trackAccountMenuClick(null, "LOGOUT")
                    }
                    // Nothing is done here after the user confirms; the logout request is started
                    // by the listener's positive callback.
                    DialogToastUtils.showTwoButtonDialog(
                        fragment.context,
                        fragment.getString(R.string.nds),
                        fragment.getString(R.string.logout_msg),
                        fragment.getString(R.string.proceed),
                        fragment.getString(R.string.cancel),
                        AccountLogoutConfirmListener(fragment)
                    )
                    return
                }

                "ORDERS" -> {
                    val pageType: PageType = PageType.AccountPage
                    EventTracker.trackAccountMenuClick(pageType, "ORDERS")
                    if (AccountPageViewModel.isUserLoggedIn(fragment.requireContext())) {
                        // Launched for result with request code 987, so the fragment can react
                        // when the orders screen closes.
                        fragment.startActivityForResult(
                            ScreenRouter.createOrderWebIntent(
                                fragment.activity,
                                pageType
                            ), 987
                        )
                    } else {
                        fragment.showLoginPopup()
                    }
                    return
                }
                "STYLE_FILES" -> {
                    return
                }

                "WALLET" -> {

                    // Stored on the fragment before the login check, so the wallet URL is set
                    // whether the wallet opens now or a login popup is shown.
                    fragment.walletUrl = item.action
                    if (AccountPageViewModel.isUserLoggedIn(fragment.requireContext())) {
                        fragment.openWallet()
                    } else {
                        fragment.showLoginPopup()
                    }
                    return
                }
                "WISHLIST" -> {
                    if (AccountPageViewModel.isUserLoggedIn(fragment.requireContext())) {
                        val pageType = PageType.AccountPage
                        fragment.startActivity(
                            ScreenRouter.createWishListIntent(
                                fragment.activity, pageType, false
                            )
                        )
                    } else {
                        fragment.showLoginPopup()
                    }
                    return
                }

                "GIFT_CARDS" -> {
                    fragment.startActivity(
                        AppScreen.GiftCardWebView.getIntent(fragment.activity)
                            .putExtras(NdsBaseActivity.addPreviousPage(PageType.AccountPage))
                    )
                    return
                }

                "REWARDS" -> {
                    //Clevertap tracking
                    val map = java.util.HashMap<Any?, Any?>()
                    val user = User.getInstance(fragment.context)
                    val customerIdHash: String? = user.getUserHashId()
                    map["customerid-hash"] = customerIdHash
                    val context = fragment.context
                    val pageType = PageType.AccountPage

                    CleverTapEvents.addCommonProperties(context, "", map)
                    CleverTapEvents.pushEvent(context, "Reward-entry-clicked", map)

                    EventTracker.trackAccountMenuClick(pageType, "REWARDS")
                    // The campaign's default URL is passed as static-page arguments so the rewards
                    // screen knows what to load; this branch does not check login.
                    val customerGluCampaignResponse =
                        CustomerGluCampaignData.customerGluCampaignResponse.defaultUrl
                    fragment.startActivityForResult(
                        AppScreen.RewardsScreen.getIntent(fragment.activity)
                            .putExtras(
                                StaticPagesFragment.createArguments(
                                    customerGluCampaignResponse
                                )
                            ).putExtras(NdsBaseActivity.addPreviousPage(pageType)), 456
                    )
                    return
                }
                "SAVED_PAYMENTS" -> {
                    if (AccountPageViewModel.isUserLoggedIn(fragment.requireContext())) {
                        // The payment SDK is initialised through the bridge first, and then the
                        // saved-payment screen is requested with the bridge's context.
                        AppAndPaymentSdkBridge(
                            fragment.context,
                            PaymentType.ShowSavedPaymentOptions,
                            null,
                            null
                        ).also { appAndPaymentSdkBridge ->
                            appAndPaymentSdkBridge.initPaymentSdk()
                            PaymentIntegrationManager.getInstance()!!
                                .openSavedPaymentOptionScreen(
                                    appAndPaymentSdkBridge.context!!,
                                    null
                                )
                        }
                    } else {
                        fragment.showLoginPopup()
                    }
                    return
                }
                "NOTIFICATION_PREFERENCES" -> {
                    // This branch checks the item's isLoginRequired flag and the session. Items
                    // carrying the flag get the login popup when there is no session.
                    if (!item.loginRequired || AccountPageViewModel.isUserLoggedIn(fragment.requireContext())) {
                        // With loginRequired false this screen opens even without a session,
                        // unlike the other branches that always demand login.
                        val context = fragment.context
                        fragment.startActivity(
                            AppScreen.NotificationPreferenceScreen.getIntent(context)
                                .putExtras(
                                    NdsBaseActivity.addPreviousPage(
                                        PageType.AccountPage
                                    )
                                )
                        )
                    } else {
                        fragment.showLoginPopup()
                    }
                    return
                }
                "MYPROFILE" -> {
                    // The menu click is tracked before the login check, so guests who only see the
                    // login popup are counted too.
                    EventTracker.trackAccountMenuClick(null, "MYPROFILE")
                    if (AccountPageViewModel.isUserLoggedIn(fragment.requireContext())) {
                        fragment.startActivity(
                            AppScreen.MyProfileFragment.getIntent(fragment.activity).putExtras(
                                NdsBaseActivity.addPreviousPage(
                                    PageType.AccountPage
                                )
                            )
                        )
                    } else {
                        fragment.showLoginPopup()
                    }

                    return
                }
                "ADDRESS" -> {
                    val pageType: PageType = PageType.AccountPage
                    EventTracker.trackAccountMenuClick(pageType, "ADDRESS")
                    if (AccountPageViewModel.isUserLoggedIn(fragment.requireContext())) {
                        fragment.startActivity(
                            AppScreen.MyAddressListScreen.getIntent(fragment.activity)
                                .putExtras(NdsBaseActivity.addPreviousPage(pageType))
                        )
                    } else {
                        fragment.showLoginPopup()
                    }
                    return
                }
                "HELP_CENTER" -> {
                    // The row's action is handed to the help centre as static-page arguments; a
                    // null action is still passed through.
                    EventTracker.trackAccountMenuClick(null, "HELP_CENTER")
                    fragment.startActivity(
                        AppScreen.HelpCenterScreen.getIntent(fragment.context)
                            .putExtras(com.fsn.nds.app.utils.fragments.StaticPagesFragment.createArguments(item.action))
                            .putExtras(NdsBaseActivity.addPreviousPage(PageType.AccountPage))
                    )
                    return
                }
                "DEFAULT_STORE" -> {
                    val storeListBottomSheet = StoreListBottomSheet()
                    // When the store list sheet is dismissed, the account list is refreshed so the
                    // row can show the newly chosen store.
                    val callback: () -> Unit = { fragment.refreshAccountList() }
                    val sheet = StoreListBottomSheet()
                    sheet.onDismiss = callback
                    sheet.show(fragment.parentFragmentManager, "")
                    return
                }
                "NOTIFICATIONS" -> {
                    // The notifications row is collapsed and redrawn only when the adapter exists;
                    // an index of -1 means the row is not in the list, so no item is notified.
                    fragment.accountAdapter?.let {
                        val index = fragment.accountViewModel.indexOfNotifications()
                        it.isExpanded = false
                        if (index != -1) it.notifyItemChanged(index)
                    }
                    // Clears the stored unread indicator before the notification screen opens, so
                    // it stays off when the user returns.
                    AppPreferences.setNotificationIndicator(fragment.context, false)
                    fragment.startActivity(
                        AppScreen.NotificationScreen.getIntent(
                            fragment.context
                        ).putExtras(NdsBaseActivity.addPreviousPage(PageType.AccountPage))
                    )
                    return
                }
                // Handled below by the shared login check and deep link
                "WEBVIEW" -> {
                }
                "RATE_APP" -> {
                    AppUtils.openPlayStoreListing(fragment.requireActivity())
                    return
                }
                "REVIEWS" -> {
                    val pageType: PageType = PageType.AccountPage
                    EventTracker.trackAccountMenuClick(pageType, "REVIEWS")
                    if (AccountPageViewModel.isUserLoggedIn(fragment.requireContext())) {
                        fragment.startActivity(
                            AppScreen.RateReviewListScreen.getIntent(fragment.activity)
                                .putExtras(NdsBaseActivity.addPreviousPage(pageType))
                        )
                    } else {
                        fragment.showLoginPopup()
                    }
                    return
                }
                "SIGNIN" -> {
                    fragment.showLoginPopup()
                    return
                }
                "CHAT" -> {
                    val pageType: PageType = PageType.AccountPage
                    EventTracker.trackAccountMenuClick(pageType, "CHAT")
                    // Example: with no chatConfig, or enableAuthenticationFlow false, the row's
                    // action opens as a deep link. With the flow enabled, a guest gets the login
                    // popup only if isLoginMandatory is true; every other user opens the chat
                    // screen for result.
                    val chatConfig: ChatConfig? =
                        RemoteConfigManager.fetchObject(ChatConfig::class.java, "chatConfig")
                    if (chatConfig == null || !chatConfig.enableAuthenticationFlow) {
                        item.action?.also { fragment.openDeepLink(it) }
                    } else {
                        // Only the guest status is checked here; logged-in users and guests with
                        // optional login both reach the chat screen.
                        if (User.getInstance(fragment.context).userStatus == User.UserLoginStatus.LoggedInAsGuest) {
                            if (chatConfig.isLoginMandatory) {
                                fragment.showLoginPopup()
                                return
                            }
                        }
                        fragment.startActivityForResult(
                            AppScreen.ChatScreen.getIntent(fragment.activity)
                                .putExtras(NdsBaseActivity.addPreviousPage(pageType)),
                            456
                        )
                        return
                    }
                    return
                }
                "NATIVE_LANDING_PAGE" -> {
                    // Builds the page URL by appending the action as the page_type query value,
                    // e.g. action "offers" gives "<inventory url>?page_type=offers".
                    val url = ApiConfig.getInventoryUrl() + "?" + "page_type=${item.action}"
                    fragment.startActivity(
                        ScreenRouter.createNdnWrapperDefaultIntent(
                            fragment.activity,
                            PageType.AccountPage,
                            url
                        )
                    )
                    return
                }
                else -> return
            }

            // Reached only by ACCOUNT_DELETE and WEBVIEW rows. If the row needs login and there is
            // no session, the user sees the popup and no deep link opens.
            if (item.loginRequired && !AccountPageViewModel.isUserLoggedIn(
                    fragment.requireContext().applicationContext
                )
            ) {
                fragment.showLoginPopup()
                return
            }
            // A row with a null action ends here silently once it passes the login check.
            item.action?.also {
                fragment.openDeepLink(it)
            }
        }
    }
}
