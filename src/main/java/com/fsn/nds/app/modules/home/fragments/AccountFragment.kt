/*
 * Drives the account tab. onCreateContent builds the adapter around a click handler bound to this
 * fragment, attaches it to the list and fills it from the activity-scoped AccountPageViewModel.
 * onResume asks that view model for the order widget each time the tab comes back. showLoginPopup
 * reads selectedItem to choose its login and request code. The result arrives in onActivityResult,
 * which rebuilds the menu and runs the stored item through the click handler again.
 * onLogoutComplete clears that stored item so a later login does not reopen it.
 */
package com.fsn.nds.app.modules.home.fragments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.app.LoginPopupHelper
import com.fsn.nds.app.analytics.EventTracker.PageType
import com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer.LoginBottomSheetFactory
import com.fsn.nds.app.modules.home.adapters.HomeAccountAdapter
import com.fsn.nds.app.modules.home.model.AccountListItem
import com.fsn.nds.app.modules.home.myaccount.myprofile.viewmodel.MyProfileViewModel
import com.fsn.nds.app.modules.home.viewmodels.AccountPageViewModel
import com.fsn.nds.app.routes.AppScreen
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.routes.deeplink.core.NativeDeeplinkRouter
import com.fsn.nds.app.utils.RemoteConfigs
import com.fsn.nds.app.utils.activities.NdsBaseActivity
import com.fsn.nds.app.utils.fragments.BaseNdsFragment
import com.fsn.nds.infrastructure.CrashlyticsLog

/**
 * The account tab: the menu built by AccountPageViewModel, shown by HomeAccountAdapter. Clicks go
 * through AccountItemClickHandler; items that need a session open the login first and are opened
 * again when it succeeds.
 */
class AccountFragment : BaseNdsFragment() {
    lateinit var accountViewModel: AccountPageViewModel
    var accountAdapter: HomeAccountAdapter? = null
    var profileViewModel: MyProfileViewModel? = null
    /**
     * The last clicked item; a login started for it reopens it on success.
     */
    var selectedItem: AccountListItem? = null
    var walletUrl: String? = null

    override fun getLayoutId(): Int = R.layout.fragment_my_account_v2

    override fun getCurrentPage(): PageType = PageType.AccountPage

    override fun hasToolbar(): Boolean = false

    override fun getTitleResId(): Int = 0

    override fun forwardsActivityResult(): Boolean = false

    override fun onMenuItemClicked(item: MenuItem) {}

    override fun onBackPressed(): Boolean = false

    override fun isHomeAsUpEnabled(): Boolean = false

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        // The view model is scoped to the activity, so every fragment of that activity gets the
        // same instance, and its state outlives this fragment's view.
        accountViewModel = ViewModelProvider(requireActivity())[AccountPageViewModel::class.java]
        val adapter = HomeAccountAdapter(AccountItemClickHandler(this), childFragmentManager)
        accountAdapter = adapter
        val list = baseView.findViewById<RecyclerView>(R.id.rv_accounts_items)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        // Both observers are bound to the fragment's lifecycle, so LiveData delivers to them only
        // while the fragment is at least started.
        accountViewModel.priveLiveData.observe(this, HomeFragmentObserver(this, 0))
        accountViewModel.ordersIndex.observe(this, HomeFragmentObserver(this, 4))
        // This must come after accountAdapter is assigned, because refreshAccountList returns
        // early while it is null.
        refreshAccountList()
    }

    override fun onResume() {
        super.onResume()
        // This is skipped when the fragment has no context, that is, when it is detached;
        // otherwise the order widget is reloaded on every resume.
        context?.let { accountViewModel.loadOrderWidget(it) }
    }

    /**
     * Rebuilds the menu, e.g. after a login, a logout or a store change.
     */
    fun refreshAccountList() {
        val adapter = accountAdapter ?: return
        // The menu is rebuilt from scratch and copied into a new list, so the adapter never holds
        // the view model's own list.
        adapter.items = ArrayList(accountViewModel.buildMenu().accountItemList)
        // A full rebind is used because the rebuilt menu can differ in length and order from the
        // old one.
        adapter.notifyDataSetChanged()
    }

    fun refreshProfile() {
        // While profileViewModel is null, only the menu is rebuilt.
        profileViewModel?.reloadProfile()
        refreshAccountList()
    }

    /**
     * Opens the login for the selected item: the bottom-sheet login when new onboarding enables it
     * for the item's login path, else the full-screen one. The result comes back to
     * onActivityResult with the item's request code.
     */
    fun showLoginPopup() {
        // With no selected item, an empty type is looked up.
        val type = selectedItem?.type ?: ""
        // The pair gives the login's page type (first) and the request code (second) that ties the
        // login result back to onActivityResult.
        val tracking = AccountPageViewModel.getTrackingForType(type)
        val pageType = tracking.first
        val requestCode = tracking.second
        // A null app config counts as disabled, so the bottom sheet is used only when both the
        // remote flag and the helper's check pass.
        if (RemoteConfigs.getAppConfig()?.enableNewOnboarding() == true && LoginPopupHelper.isPopupLoginEnabled(pageType)) {
            val loginSheet = LoginBottomSheetFactory.createLoginSheet(pageType)
            // The target fragment and request code send the sheet's result back to this fragment.
            loginSheet.setTargetFragment(this, requestCode)
            loginSheet.show(parentFragmentManager, "")
        } else {
            startActivityForResult(
                ScreenRouter.createDisposableLoginIntent(activity, PageType.AccountPage, pageType), requestCode
            )
        }
    }

    fun openWallet() {
        startActivity(
            AppScreen.WalletWebView.getIntent(activity).putExtra("url", walletUrl)
                .putExtras(NdsBaseActivity.addPreviousPage(PageType.AccountPage))
        )
    }

    fun openDeepLink(link: String) {
        try {
            // The cast gives null when the host is not an AppCompatActivity. Any exception from
            // parsing or routing is recorded, and the tap does nothing more.
            NativeDeeplinkRouter(activity as AppCompatActivity?, Intent().setData(Uri.parse(link)), PageType.AccountPage)
                .startRouting()
        } catch (e: Exception) {
            CrashlyticsLog.recordException(e)
        }
    }

    fun onLogoutComplete() {
        // Clearing the item stops a later login result from reopening an item picked before the
        // logout.
        selectedItem = null
        refreshAccountList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful login counts; a cancelled one leaves the menu and selectedItem as they
        // were. The menu is rebuilt first so it shows the signed-in state before a fresh click
        // handler handles the stored item again.
        if (resultCode == Activity.RESULT_OK) {
            refreshAccountList()
            selectedItem?.let { AccountItemClickHandler(this).invoke(it) }
        }
    }
}
