/*
 * Creates one LandingPageFragment page for each SuperCategoryItem in pageTypes. The item's
 * pageTypeShop is passed to the fragment under the PAGE_TYPE argument key.
 */
package com.fsn.nds.app.modules.home.shop.v4.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fsn.nds.app.modules.home.model.SuperCategoryItemsList.SuperCategoryItem
import com.fsn.nds.app.modules.home.shop.v4.fragments.LandingPageFragment

class ShopPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    /**
     * The page count follows this list's size, and createFragment indexes it by position.
     */
    var pageTypes: List<SuperCategoryItem> = emptyList()

    override fun createFragment(position: Int): Fragment {
        val megaMenuPageType = pageTypes[position].pageTypeShop
        val fragment = LandingPageFragment()
        // The page type travels in arguments so the framework can restore it when it recreates the
        // fragment.
        val bundle = Bundle()
        bundle.putString("PAGE_TYPE", megaMenuPageType)
        fragment.arguments = bundle
        return fragment
    }

    override fun getItemCount(): Int {
        return pageTypes.size
    }
}
