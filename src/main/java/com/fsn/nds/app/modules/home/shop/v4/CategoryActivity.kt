/*
 * Marks the screen as the shop page and shows the toolbar cart and search icons only when the
 * remote config object stored under shopConfig enables them. If that object is absent, both icons
 * stay hidden.
 */
package com.fsn.nds.app.modules.home.shop.v4

import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.modules.home.BottomNavigationController.HomeTabSettings
import com.fsn.nds.app.routes.containers.ToolbarFragmentContainerMenuActivity
import com.fsn.nds.infrastructure.RemoteConfigManager

class CategoryActivity : ToolbarFragmentContainerMenuActivity() {

    private var shopConfig: HomeTabSettings? = null

    /**
     * A config that was found is cached for the life of the activity. A null result is not cached,
     * so the next call fetches again.
     */
    fun getShopConfig(): HomeTabSettings? {
        if (shopConfig == null) {
            shopConfig =
                RemoteConfigManager.fetchObject(HomeTabSettings::class.java, "shopConfig") as HomeTabSettings?
        }
        return shopConfig
    }

    override fun getCurrentPage(): EventTracker.PageType {
        return EventTracker.PageType.ShopPage
    }

    override fun shouldShowCart(): Boolean {
        return getShopConfig() != null && getShopConfig()!!.isShowCartMenuIcon
    }

    override fun shouldShowSearch(): Boolean {
        return getShopConfig() != null && getShopConfig()!!.isShowSearchMenuIcon
    }
}
