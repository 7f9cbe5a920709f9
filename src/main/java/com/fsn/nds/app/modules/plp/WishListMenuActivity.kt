/*
 * Hosts a fragment under the toolbar, always showing cart and search and showing the wishlist icon
 * only when the wishlist view model allows it. onCreate obtains the view model and observes its
 * item count. Before base screen tracking runs, trackScreen records which login location the
 * wishlist icon should report for the hosted content.
 */
package com.fsn.nds.app.modules.plp

import android.os.Bundle
import com.fsn.nds.app.analytics.pages.LoginLocation
import com.fsn.nds.app.analytics.pages.LoginLocationStore
import com.fsn.nds.app.modules.pdp.dialogs.v3.DispatchingObserver
import com.fsn.nds.app.modules.plp.bulk.CustomProductListFragment
import com.fsn.nds.app.modules.recommendationWidgets.WidgetProductListFragment
import com.fsn.nds.app.modules.wishlist.viewmodel.WishlistViewModelApi
import com.fsn.nds.app.modules.wishlist.viewmodel.WishlistViewModelProvider
import com.fsn.nds.app.objects.NamedProductList
import com.fsn.nds.app.routes.containers.ToolbarFragmentContainerActivity

open class WishListMenuActivity : ToolbarFragmentContainerActivity() {
    var viewModel: WishlistViewModelApi? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = WishlistViewModelProvider().getWishlistViewModel(this)
        // The observer is bound to this activity's lifecycle, so count updates stop once it is
        // destroyed.
        viewModel?.getItemCount()?.observe(this, DispatchingObserver(this, 2))
    }

    override fun trackScreen() {
        intent.extras?.run {
            getParcelable<WidgetProductListFragment.Input>("input")?.run {
                LoginLocationStore.lastLocation = LoginLocation("recoWidget", "wishlistIcon_topNav", null)
            }
        }
        // Both widget checks set the same location. The custom-list check below runs last, so
        // "customPLP" wins whenever that fragment is showing.
        intent?.extras?.run {
            getParcelable<NamedProductList>("widgetItem")?.apply {
                LoginLocationStore.lastLocation = LoginLocation("recoWidget", "wishlistIcon_topNav", null)
            }
        }
        if (currentFragment is CustomProductListFragment) {
            LoginLocationStore.lastLocation = LoginLocation("customPLP", "wishlistIcon_topNav", null)
        }
        super.trackScreen()
    }

    /**
     * Final, so subclasses cannot hide cart or search.
     */
    final override fun shouldShowCart(): Boolean = true

    final override fun shouldShowSearch(): Boolean = true

    /**
     * Stays false until onCreate has set the view model, or when the provider returns none.
     */
    override fun shouldShowWishlist(): Boolean =
        viewModel?.isWishlistMenuVisible ?: false
}
