/*
 * Reacts to tab selection on the shop screen. It logs a tab-switch event when the tab has text,
 * then copies the matching category's shop page type and title back into the fragment's selected
 * fields.
 */
package com.fsn.nds.app.modules.home.shop.v4.fragments

import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.google.android.material.tabs.TabLayout
import org.json.JSONObject

class ShopTabListener(private val shopFragment: ShopFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        val tabText = tab?.text
        if (tabText != null) {
            val properties = JSONObject().put("shop_tab_value", tabText.toString())
            MixpanelEvents.addCommonProperties(properties)
            MixpanelEvents.sendEvent("shop_tab_switch", properties)
        }
        // Matches by title ignoring case, and the first match wins. If no category matches, the
        // fragment's selection stays unchanged.
        val selectedTabTitle = tab?.text.toString()
        for (item in shopFragment.categories) {
            if (item.title.equals(selectedTabTitle, ignoreCase = true)) {
                shopFragment.selectedCategorySlug = item.pageTypeShop
                shopFragment.selectedCategoryName = item.title
                break
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
