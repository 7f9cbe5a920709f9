/*
 * Sets up the wrapper fragment as the shop landing page. It takes its page type from the PAGE_TYPE
 * argument and reports ShopLandingpage both for analytics and as the current page. It targets the
 * mega menu landing screen and turns off the search bar and toolbar.
 */
package com.fsn.nds.app.modules.home.shop.v4.fragments

import android.os.Bundle
import android.view.View
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.modules.home.widgets.NdnWrapperFragment
import com.fsn.nds.app.routes.AppScreen

class LandingPageFragment : NdnWrapperFragment() {
    private var pageType2: String = ""

    companion object Holder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key both leave the page type empty, and getPageType
        // returns it unchanged.
        pageType2 = arguments?.getString("PAGE_TYPE", "") ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun getAnalyticsPage(): EventTracker.PageType {
        return EventTracker.PageType.ShopLandingpage;
    }

    override fun isSearchBarEnabled(): Boolean {
        return false
    }

    override fun getLandingScreen(): AppScreen {
        return AppScreen.MegaMenuLandingPageScreen;
    }

    override fun getCurrentPage(): EventTracker.PageType {
        return EventTracker.PageType.ShopLandingpage;
    }

    override fun getPageType(): String {
        return pageType2;
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    /**
     * Left empty, so this fragment sends no page load event itself.
     */
    override fun trackPageLoad() {
    }

    override fun setMenuVisibility(b: Boolean) {
    }
}
