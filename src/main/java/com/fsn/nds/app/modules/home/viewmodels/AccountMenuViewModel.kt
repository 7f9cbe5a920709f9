/*
 * A view model on BaseViewModel whose only member is a fixed, private list of account menu type
 * keys; it adds no methods and no observable state.
 */
package com.fsn.nds.app.modules.home.viewmodels

import android.app.Application

import androidx.compose.runtime.internal.StabilityInferred

import com.fsn.nds.app.objects.ViewModels.BaseViewModel

@StabilityInferred(parameters = 0)
class AccountMenuViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Unlike AccountPageViewModel.menuKeys, this list has STYLE_FILES, COUNTRY_AND_CURRENCY,
     * WEBVIEW_ARGUMENTS and WEBVIEW_ORIGIN_CHECK, and lacks REVIEWS, SAVED_PAYMENTS and
     * DEFAULT_STORE.
     */
    private val menuOptions: List<String> = listOf(
        "ORDERS",
        "WISHLIST",
        "NOTIFICATIONS",
        "STYLE_FILES",
        "CHAT",
        "COUNTRY_AND_CURRENCY",
        "WEBVIEW_ARGUMENTS",
        "HELP_CENTER",
        "WEBVIEW",
        "WEBVIEW_ORIGIN_CHECK",
        "RATE_APP",
        "LOGOUT",
        "SIGNIN",
        "MYPROFILE",
        "NATIVE_LANDING_PAGE",
        "NOTIFICATION_PREFERENCES",
        "REWARDS",
        "ADDRESS",
        "GIFT_CARDS",
        "WALLET",
        "PRIVE",
        "ACCOUNT_DELETE"
    )

}
