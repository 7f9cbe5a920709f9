/*
 * Shows the store selector screen with close, cart, search and wishlist buttons, and sends a
 * store_selector_page_loads analytics event when the screen is not opened from home. The layout's
 * views are bound into the nullable fields, and onViewCreated then reads those fields to attach
 * click listeners. Search, cart and wishlist taps go through onClick. When a guest taps wishlist,
 * a login sheet opens, and its result comes back through onActivityResult with request code 913
 * before the wishlist opens.
 */
package com.fsn.nds.app.modules.home.widgets

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import butterknife.BindView
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.analytics.pages.LoginLocation
import com.fsn.nds.app.analytics.pages.LoginLocationStore
import com.fsn.nds.app.analytics.pages.PageTrackingData
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthViewModelProvider
import com.fsn.nds.app.modules.home.HomeActivity
import com.fsn.nds.app.modules.wishlist.viewmodel.WishlistViewModelProvider
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.routes.CartScreenRouter
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.widgets.ActionBarBadgeButton
import org.json.JSONObject

class CategorySelectorFragment : NdnWrapperFragment(), View.OnClickListener {

    /**
     * Bound from the layout by ButterKnife and null until binding runs, so each use below either
     * null-checks or asserts with !!.
     */
    @JvmField
    @BindView(R.id.iv_close_btn)
    var ivClose: ImageView? = null

    @JvmField
    @BindView(R.id.iv_cart)
    var ivCart: ActionBarBadgeButton? = null

    @JvmField
    @BindView(R.id.iv_search)
    var ivSearch: ImageView? = null

    @JvmField
    @BindView(R.id.iv_wishlist)
    var ivWishlist: ImageView? = null

    @JvmField
    @BindView(R.id.category_items)
    var categoryItemsGroup: Group? = null

    // true when the store selector was opened from the home page
    @JvmField
    var loadFromHome = false
    /**
     * Left empty so no page load is tracked from here; the load event is built and sent by hand in
     * onViewCreated instead.
     */
    public override fun trackPageLoad() {}
    override fun getAnalyticsPage(): EventTracker.PageType {
        return EventTracker.PageType.CategorySelector
    }

    public override fun getCurrentPage(): com.fsn.nds.app.analytics.EventTracker.PageType {
        return EventTracker.PageType.CategorySelector
    }

    /**
     * Stores this page's login location in the shared LoginLocationStore; the guest wishlist path
     * in onClick overwrites it with its own location before showing the login sheet.
     */
    override fun onPageReady() {
        LoginLocationStore.lastLocation = LoginLocation("storeSelectorPage", "myOrders_btn", null)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.category_selector_fragment
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    /**
     * Does nothing while the close view is unbound, so it can be called before onViewCreated.
     */
    fun setCloseVisible(setVisible: Boolean) {
        if (ivClose != null) {
            if (setVisible) {
                ivClose!!.visibility = View.VISIBLE
            } else {
                ivClose!!.visibility = View.GONE
            }
        }
    }

    /**
     * Unlike setCloseVisible this asserts the group is bound, so calling it before the view exists
     * throws a NullPointerException.
     */
    fun hideCategoryItems() {
        categoryItemsGroup!!.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before super so the flag is already true while the base class runs its own
        // onViewCreated.
        pageViewTracked = true
        super.onViewCreated(view, savedInstanceState)
        val arg = arguments
        if (arg != null) {
            // A missing key yields false, so the load event below is sent unless the caller passes
            // true.
            loadFromHome = arg.getBoolean("load_from_home")
        }
        val context = context
        // The event is skipped when the screen came from home or the fragment has no context.
        if (context != null && !loadFromHome) {
            val previousPageState = if (activity is PageTrackingData) {
                (activity as PageTrackingData).previousPageMeta as PageTrackingData.PageState?
            } else {
                null
            }
            val widget1Name = pageType
            val currentPageState = getCurrentPageMeta()
            val previousPage = previousPageState?.aliasOrPage
            // No previous page gives -1; otherwise the previous page type's ordinal is looked up
            // in pageTypeMap.
            val switchIndex =
                if (previousPage == null) -1 else MixpanelEvents.EnumSwitchMaps.pageTypeMap[previousPage.ordinal]
            val widget1Location: String
            // Only map values 2 and 3 report the previous page's location name; every other case,
            // including -1, reports "direct".
            widget1Location =
                if (previousPage != null && (switchIndex == 2 || switchIndex == 3)) {
                    MixpanelEvents.getPageLocationName(previousPage)
                } else {
                    "direct"
                }
            val eventProperties =
                JSONObject().put("page", widget1Name).put(
                        "page_type",
                        MixpanelEvents.getPageLocationName(
                            currentPageState.aliasOrPage
                        )
                    )
                    .put("interaction_location", widget1Location)
            MixpanelEvents.trackStoreNotSelected()
            MixpanelEvents.addCommonProperties(eventProperties)
            MixpanelEvents.sendEvent("store_selector_page_loads", eventProperties)
        }
        // The close button goes to WidgetClickListener with code 1, while the other three buttons
        // come to onClick; the !! asserts throw if any of them is missing from the layout.
        ivClose!!.setOnClickListener(WidgetClickListener(this, 1))
        ivCart!!.setOnClickListener(this)
        ivSearch!!.setOnClickListener(this)
        ivWishlist!!.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        (activity as HomeActivity?)!!.hideNativeDisplay()
        when (v.id) {
            R.id.iv_search -> {
                startActivity(ScreenRouter.createSearchIntent(activity, null, false, currentPageMeta))
            }
            R.id.iv_wishlist -> {
                // Guests get the login sheet with request code 913 instead of the wishlist; every
                // other status opens the wishlist directly.
                if (User.getInstance(activity).userStatus == User.UserLoginStatus.LoggedInAsGuest) {
                    LoginLocationStore.lastLocation = LoginLocation("storeSelectorPage", "wishlistIcon_topNav", null)
                    showLoginSheet(913, "wishlist")
                } else {
                    startActivity(
                        ScreenRouter.createWishListIntent(
                            activity,
                            EventTracker.PageType.CategorySelector,
                            false
                        )
                    )
                }
            }
            R.id.iv_cart -> {
                startActivity(CartScreenRouter.createCartIntent(activity, EventTracker.PageType.CategorySelector))
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful login started from the wishlist tap continues: coupons are cleared and
        // the wishlist synced before the wishlist screen opens.
        if (resultCode == Activity.RESULT_OK && requestCode == 913) {
            AuthViewModelProvider().getCouponViewModel(requireActivity()).clearCoupons()
            WishlistViewModelProvider().getWishlistViewModel(requireActivity()).syncWishlist(0, 0L)
            startActivity(
                ScreenRouter.createWishListIntent(
                    activity,
                    EventTracker.PageType.CategorySelector,
                    false
                )
            )
        }
    }

    override fun onResume() {
        // Runs on every resume, so cart changes made on screens opened from here show on the badge
        // when the user returns.
        super.onResume()
        val user = User.getInstance(activity)
        if (user != null && ivCart != null) {
            ivCart!!.setBadgeCount(user.cartQuantity)
        }
    }

    companion object {
        const val NO_REQUEST_CODE = 0
    }
}
