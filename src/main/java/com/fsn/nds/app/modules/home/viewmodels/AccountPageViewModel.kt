/*
 * Builds the account page menu from remote config and decides whether its ORDERS row shows an
 * order widget. buildMenu turns the config into a flat list of AccountListItem rows: a profile
 * row, then a header and rows for each section group, then one container row holding the secondary
 * items. It then drops rows by user status and remote flags, and stores the result in menuModel,
 * which the index helpers read. loadOrderWidget sets orderWidgetShown, either from a cached hit
 * time or through an OrderWidgetCallback, and publishes the ORDERS position on ordersIndex. The
 * companion object holds helpers that keep no state of their own, apart from setting
 * LoginLocationStore.lastLocation during tracking lookups.
 */
package com.fsn.nds.app.modules.home.viewmodels

import android.app.Application
import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData

import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.analytics.pages.LoginLocation
import com.fsn.nds.app.analytics.pages.LoginLocationStore
import com.fsn.nds.app.modules.address.v3.view.adapter.AddressAdapterUtils
import com.fsn.nds.app.modules.home.model.AccountItemData
import com.fsn.nds.app.modules.home.model.AccountListItem
import com.fsn.nds.app.modules.orders.AccountStatusWidgetException
import com.fsn.nds.app.objects.RemoteConfig.NotificationPreferenceConfig
import com.fsn.nds.app.objects.RemoteConfig.Section
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.objects.ViewModels.BaseViewModel
import com.fsn.nds.app.utils.AppPreferences
import com.fsn.nds.app.utils.DateChecker
import com.fsn.nds.app.utils.RemoteConfigs
import com.fsn.nds.infrastructure.CrashlyticsLog
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.fsn.nds.infrastructure.api.ApiConfig

@StabilityInferred(parameters = 0)
class AccountPageViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Read by buildMenu when it picks a row's view type, so it must be set before the menu is
     * rebuilt. loadOrderWidget and OrderWidgetCallback are the code that writes it.
     */
    var orderWidgetShown: Boolean = false

    /**
     * Section and secondary rows whose type is not in this list never reach the menu; for example,
     * a config section of type STYLE_FILES is skipped.
     */
    val menuKeys: List<String> = listOf(
        "ORDERS", "WISHLIST", "NOTIFICATIONS", "CHAT",
        "HELP_CENTER", "WEBVIEW", "RATE_APP", "LOGOUT", "SIGNIN", "MYPROFILE",
        "NATIVE_LANDING_PAGE", "NOTIFICATION_PREFERENCES", "REWARDS", "ADDRESS", "GIFT_CARDS",
        "REVIEWS", "WALLET", "SAVED_PAYMENTS", "DEFAULT_STORE", "PRIVE", "ACCOUNT_DELETE"
    )

    /**
     * Set through value, so writers run on the main thread; it holds the position of the ORDERS
     * row, or -1 when that row is absent.
     */
    val ordersIndex = MutableLiveData<Int>()
    /**
     * Only ever set to true here, by buildMenu, when some config section carries the identifier
     * prive.
     */
    val priveLiveData = MutableLiveData<Boolean>()

    /**
     * Holds the last menu built by buildMenu; indexOfHiddenItem and indexOfNotifications read it
     * without rebuilding, so they see a default AccountItemData until buildMenu has run.
     */
    var menuModel = AccountItemData()

    /**
     * Rows are produced in config order, then pass three filters (REWARDS,
     * NOTIFICATION_PREFERENCES, DEFAULT_STORE) and a subtitle rewrite; every other type, including
     * the profile row and the container row, passes all of them.
     */
    fun buildMenu(): AccountItemData {
        val grouped = arrayListOf<AccountListItem>()

        // The profile row always comes first, and no later filter removes it.
        grouped.add(
            AccountListItem(
                type = "MYPROFILE",
                itemType = 0 // profile row
            )
        )

        // The remote config is read again on every call, so each rebuild reflects the current
        // config values.
        val items = RemoteConfigs.getAccountListConfigNewUi().accountItemList
        items.forEach { accountItem ->
            val sections = accountItem.sectionList
            // A group whose section list is null or empty adds nothing, not even its header.
            if (!sections.isNullOrEmpty()) {
                grouped.add(
                    AccountListItem(
                        title = accountItem.title,
                        itemType = 2 // section header
                    )
                )
                sections.forEach { section ->
                    val type = section.type
                    if (type != null && type in menuKeys) {
                        // An explicit loginRequired in the section wins; when it is null, the
                        // default comes from isLoginRequired, so an ORDERS section without the
                        // field requires login while a CHAT section does not.
                        val requiresLogin = section.loginRequired ?: isLoginRequired(type)
                        val loginPrompt = getLoginPrompt(section)
                        // 4: row with the order widget, 1: plain row
                        val viewType = if (section.isOrderWidgetEnabled && orderWidgetShown) {
                            4
                        } else {
                            1
                        }
                        grouped.add(
                            AccountListItem(
                                iconUrl = section.iconUrl,
                                title = section.title,
                                subTitle = section.subtitle,
                                type = section.type,
                                action = webLink(section.action),
                                loginRequired = requiresLogin,
                                loginText = loginPrompt,
                                itemType = viewType,
                                trackingId = section.trackingId,
                                identifier = section.identifier,
                                showWebView = section.isOrderWidgetEnabled && orderWidgetShown,
                                orderWidgetUrl = section.orderWidgetUrl,
                                orderWidgetHeight = section.orderWidgetHeight
                            )
                        )
                    }
                    // Flag that a PRIVE section is present
                    if (section.identifier == "prive") {
                        priveLiveData.value = true
                    }
                }
            }
        }

        val secondaryList =
            RemoteConfigs.getAccountListConfigNewUi().secondaryItemList.filter {
                // A null type or one outside menuKeys drops the secondary item here, which is what
                // makes the later type!! non-null.
                it.type != null && it.type in menuKeys
            }.map { secondary ->
                val type = secondary.type
                val requiresLogin = secondary.loginRequired ?: isLoginRequired(type!!)
                val loginPrompt = getLoginPrompt(secondary)
                AccountListItem(
                    iconUrl = secondary.iconUrl,
                    title = secondary.title,
                    subTitle = secondary.subtitle,
                    type = secondary.type,
                    action = webLink(secondary.action),
                    loginRequired = requiresLogin,
                    loginText = loginPrompt,
                    itemType = -1,
                    trackingId = secondary.trackingId
                )
            }

        // The container row is added even when no secondary item survives, in which case its
        // itemList is empty.
        grouped.add(
            AccountListItem(
                itemType = 3, // container for the secondary items
                itemList = secondaryList
            )
        )

        // REWARDS rows stay only for a registered user whose rewards config exists and is enabled;
        // a null config counts as disabled.
        val preFilter = if (
            !(User.getInstance(getApplication<Application>()).isRegisteredUser &&
                    RemoteConfigs.getCustomerGluRewardsConfig()?.enabled == true)
        ) {
            grouped.filter { it.type != "REWARDS" }
        } else {
            grouped
        }

        // The notification preference config is fetched once for each NOTIFICATION_PREFERENCES
        // row; a missing object or one that is not enabled drops the row.
        val preFilterWithNotification = preFilter.filter {
            if (it.type != "NOTIFICATION_PREFERENCES") {
                true
            } else {
                val config = RemoteConfigManager.fetchObject(
                    NotificationPreferenceConfig::class.java,
                    "notificationPreferenceConfig"
                ) as NotificationPreferenceConfig?

                config?.isEnabled == true
            }
        }

        // A DEFAULT_STORE row stays only when a default store is saved, the stored experiment
        // start date passes DateChecker.isFutureDate, and the home config enables the super
        // category page; a missing date string is passed on as an empty string.
        val monocleFiltered = preFilterWithNotification.filter { item ->
            if (item.type == "DEFAULT_STORE") {
                val ctx = getApplication<Application>().applicationContext
                val defaultStore = AppPreferences.getDefaultStore(ctx)
                if (defaultStore.isNotEmpty()) {
                    val prefs = ctx.getSharedPreferences("COM.FSN.NDSDEFAULT_STORE", Context.MODE_PRIVATE)
                    val expDate = prefs.getString("COM.FSN.NDSEXP_START_DATE", "") ?: ""
                    DateChecker
                        .isFutureDate(expDate) && RemoteConfigs.getHomeConfig()?.isShouldLoadSuperCategoryPage == true
                } else {
                    false
                }
            } else {
                true
            }
        }

        // Only the first DEFAULT_STORE row is touched, and its subtitle is changed on the item
        // object itself.
        val monoclesepository = monocleFiltered.firstOrNull { it.type == "DEFAULT_STORE" }

        monoclesepository?.let { item ->
            var subTitle = item.subTitle ?: ""
            val ctx = getApplication<Application>().applicationContext
            // DEFAULT_STORE_NONE is not empty, so a row can survive the filter with that value; it
            // then keeps the config subtitle, or an empty string. Any other store name is
            // capitalized and put into the selected store text.
            if (AppPreferences.getDefaultStore(ctx) != "DEFAULT_STORE_NONE") {
                subTitle = ctx.getString(
                    R.string.you_have_selected_store,
                    AppUtils.capitalizeWords(AppPreferences.getDefaultStore(ctx))
                )
            }
            item.subTitle = subTitle
        }

        val safeConfig = if (monocleFiltered.isEmpty()) arrayListOf() else monocleFiltered
        // Stored before returning so that the index helpers work on this same list.
        menuModel = AccountItemData(safeConfig)
        return menuModel
    }

    /**
     * Rebuilds the menu and returns the position of the first item of the given type, or -1.
     */
    fun indexOfType(type: String): Int =
        buildMenu().accountItemList.indexOfFirst { it.type == type }

    /** Returns the index of the first item with itemType 0 (the profile row), or -1 if not present. */
    fun indexOfHiddenItem(): Int =
        menuModel.accountItemList.indexOfFirst { it.itemType == 0 }

    /** Returns the index of the NOTIFICATIONS item in the current menu, or -1 if not present. */
    fun indexOfNotifications(): Int =
        menuModel.accountItemList.indexOfFirst { it.type == "NOTIFICATIONS" }

    /**
     * Maps a row type to its login prompt string. For any other type, a section whose identifier
     * is exactly prive (the comparison is case-sensitive) gets the prive prompt; all others get an
     * empty string.
     */
    fun getLoginPrompt(section: Section): String {
        val context = getApplication<Application>().applicationContext
        return when (section.type) {
            "ORDERS" -> context.getString(R.string.login_for_order)
            "WISHLIST" -> context.getString(R.string.login_to_view_wishlist)
            "MYPROFILE" -> context.getString(R.string.login_to_view_profile)
            "ADDRESS" -> context.getString(R.string.login_to_view_shipping_address)
            "REWARDS" -> context.getString(R.string.check_rewards_benefits)
            "REVIEWS" -> context.getString(R.string.login_to_rate_order)
            "WALLET" -> context.getString(R.string.login_for_wallet)
            "SAVED_PAYMENTS" -> context.getString(R.string.login_for_saved_payment)
            else -> {
                return if (section.identifier.equals("prive", false))
                    context.getString(R.string.login_for_prive_page)
                else
                    ""
            }
        }
    }

    /**
     * The menu is rebuilt through indexOfType before the flag changes. The position is then
     * published with the widget off, so observers first see a menu without it. Guests stop there.
     * Otherwise a valid cache turns the widget on at once, and a stale cache starts a recent-items
     * request.
     */
    fun loadOrderWidget(context: Context) {
        val ordersTabIndex = indexOfType("ORDERS")
        orderWidgetShown = false
        // Published before any check, so observers learn the ORDERS position even when the widget
        // stays off.
        ordersIndex.value = ordersTabIndex

        if (isUserLoggedIn(context)) {
            if (isOrderCacheValid(context)) {
                orderWidgetShown = true
                ordersIndex.value = ordersTabIndex
            } else {
                // The position passed here is the one computed before the request, and the
                // callback republishes it when items exist.
                val callback = OrderWidgetCallback(
                    viewModel = this,
                    tabIndex = ordersTabIndex,
                    appContext = context
                )
                // The request's disposable is kept in compositeDisposable, and the reply goes to
                // the callback.
                compositeDisposable.add(
                    api.getRecentItems(
                        callback
                    )
                )
            }
        }
    }


    companion object {
        /**
         * Clears LoginLocationStore.lastLocation, then sets it for the known types, so a later
         * login can be tied to the menu entry that started it. It returns a name and number pair;
         * for example, WALLET gives ("wallet", 312) and the location myAccount:wallet, while an
         * unknown type gives ("", -1) and leaves the location null.
         */
        fun getTrackingForType(type: String): Pair<String, Int> {
            LoginLocationStore.lastLocation = null
            return when (type) {
                "ORDERS" -> {
                    LoginLocationStore.lastLocation =
                        LoginLocation(
                            "accountPage",
                            "myAccount:orders",
                            null
                        )
                    Pair("my orders", 912)
                }
                "WISHLIST" -> {
                    LoginLocationStore.lastLocation =
                        LoginLocation(
                            "accountPage",
                            "myAccount:wishlist",
                            null
                        )
                    Pair("wishlist", 913)
                }
                "WALLET" -> {
                    LoginLocationStore.lastLocation =
                        LoginLocation(
                            "accountPage",
                            "myAccount:wallet",
                            null
                        )
                    Pair("wallet", 312)
                }
                "REVIEWS" -> {
                    LoginLocationStore.lastLocation =
                        LoginLocation(
                            "accountPage",
                            "myAccount:rateYourOrders",
                            null
                        )
                    Pair("review", 910)
                }
                "MYPROFILE" -> {
                    LoginLocationStore.lastLocation =
                        LoginLocation(
                            "accountPage",
                            "myAccount:profile",
                            null
                        )
                    Pair("account page", 986)
                }
                "SAVED_PAYMENTS" -> {
                    LoginLocationStore.lastLocation =
                        LoginLocation(
                            "accountPage",
                            "myAccount:paymentMethods",
                            null
                        )
                    Pair("saved_payments", 316)
                }
                "ADDRESS" -> {
                    LoginLocationStore.lastLocation =
                        LoginLocation(
                            "accountPage",
                            "myAccount:addressBook",
                            null
                        )
                    Pair("account page address", 985)
                }
                "SIGNIN" -> {
                    LoginLocationStore.lastLocation =
                        LoginLocation(
                            "accountPage",
                            "myAccount_login_btn",
                            null
                        )
                    Pair("account page", 456)
                }
                "NOTIFICATION_PREFERENCES" -> {
                    LoginLocationStore.lastLocation =
                        LoginLocation(
                            "accountPage",
                            "myAccount:notificationPreferences",
                            null
                        )
                    Pair(
                        "Notif_Center",
                        983
                    )
                }
                "PRIVE" -> {
                    LoginLocationStore.lastLocation =
                        LoginLocation(
                            "accountPage",
                            "myAccount:privePage",
                            null
                        )
                    Pair("prive", 318)
                }
                "ACCOUNT_DELETE" -> {
                    LoginLocationStore.lastLocation =
                        LoginLocation(
                            "accountPage",
                            "myAccount:deleteAccount",
                            null
                        )
                    Pair(
                        "AccountDelete",
                        317
                    )
                }
                "CHAT" -> {
                    LoginLocationStore.lastLocation =
                        LoginLocation(
                            "accountPage",
                            "myAccount:chatVerloop",
                            null
                        )
                    Pair("chat", 213)
                }
                else -> {
                    LoginLocationStore.lastLocation = null
                    Pair("", -1)
                }
            }
        }

        /**
         * An action that is a path on the shop's web ("/contact_us/chat?src=app") becomes its link on the
         * environment's host, as the API's web URLs are built; any other action stays as it is.
         */
        fun webLink(action: String?) = if (action?.startsWith("/") == true)
            /**
             * A null action fails the startsWith check and is returned as null.
             */
            AddressAdapterUtils.buildUrl(ApiConfig.environment, StringBuilder(), "://", action) else action

        /**
         * Used only when a section or secondary item leaves loginRequired null; a type outside
         * this list, such as CHAT or HELP_CENTER, then needs no login.
         */
        fun isLoginRequired(type: String) = type in listOf(
            "ORDERS", "WISHLIST", "MYPROFILE", "NOTIFICATION_PREFERENCES",
            "ADDRESS", "REWARDS", "REVIEWS", "WALLET", "SAVED_PAYMENTS","PRIVE"
        )

        /** Returns the widget flag of the first ORDERS section, or false if there is none. */
        fun isOrderWidgetEnabled(): Boolean {
            // The search stops at the first ORDERS section across all groups, so a later ORDERS
            // section's flag is never seen.
            RemoteConfigs.getAccountListConfigNewUi().accountItemList.forEach { item ->
                (item.sectionList ?: emptyList()).forEach { section ->
                    if (section.type != null && section.type == "ORDERS") {
                        return section.isOrderWidgetEnabled
                    }
                }
            }
            return false
        }

        /**
         * Every status other than LoggedInAsGuest counts as logged in.
         */
        fun isUserLoggedIn(context: Context) =
            User.getInstance(context).userStatus != User.UserLoginStatus.LoggedInAsGuest

        /**
         * The cache is valid while the time since the stored hit, in whole seconds, is at most the
         * ORDERS section's apiCacheDurationInSeconds.
         */
        fun isOrderCacheValid(context: Context): Boolean {
            val prefs = context.getSharedPreferences("COM.FSN.NDSUSER", Context.MODE_PRIVATE)
            val hitTime = prefs?.getLong("COM.FSN.NDSSP_KEY_HIT_TIME_RECENT_ITEM_API", 0) ?: 0
            // A stored 0, which is also the default when the key is absent, means no cached hit,
            // so the request is made.
            if (hitTime == 0L) return false

            // Integer division drops the remainder; a hit 90 500 ms ago gives 90 seconds, valid
            // when the duration is 120.
            val diffSeconds = (System.currentTimeMillis() - hitTime) / 1000
            val cacheDurationSeconds =
                RemoteConfigs.getAccountListConfigNewUi().accountItemList.flatMap {
                    it.sectionList ?: emptyList()
                }.find { it.type == "ORDERS" }?.apiCacheDurationInSeconds ?: run {
                    CrashlyticsLog.recordException(AccountStatusWidgetException("Cache duration not found"))
                    0
                }

            return diffSeconds <= cacheDurationSeconds
        }
    }
}
