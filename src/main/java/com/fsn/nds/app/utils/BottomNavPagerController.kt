/*
 * Keeps a ViewPager in step with a BottomNavigationView. On each tab selection it runs the
 * registered navigation callbacks, then jumps the pager without animation to the page whose order
 * matches the item. The inner adapter builds each page's fragment lazily and stores it in the
 * controller's configCache by the tab's hashKey, so each fragment is created once and then reused.
 * Because the adapter casts the outer instance to BottomNavigationController, subclasses must be
 * one.
 */
package com.fsn.nds.app.utils

import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import com.fsn.nds.app.explore.ExploreWrapperFragment
import com.fsn.nds.app.modules.home.BottomNavigationController
import com.fsn.nds.app.modules.home.fragments.AccountFragment
import com.fsn.nds.app.modules.home.fragments.DeferredFragment
import com.fsn.nds.app.modules.home.fragments.SaleTabFragment
import com.fsn.nds.app.modules.home.widgets.HomeFragment
import com.fsn.nds.app.modules.home.widgets.NdnWrapperFragment
import com.fsn.nds.app.modules.home.shop.v4.fragments.ShopFragment
import com.fsn.nds.app.modules.orders.OrderWebViewFragment
import com.fsn.nds.app.objects.RemoteConfig.HomeConfig
import com.fsn.nds.app.utils.fragments.StaticPagesFragment
import com.fsn.nds.app.utils.navigation.NavigationCallback
import com.fsn.nds.app.utils.navigation.NavigationStack
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.google.android.material.bottomnavigation.BottomNavigationView

abstract class BottomNavPagerController(
    val lifecycleOwner: LifecycleOwner,
    val bottomNav: BottomNavigationView,
    val fragmentManager: FragmentManager?,
    val viewPager: ViewPager
): BottomNavigationSource {

    /**
     * Pages follow the order of tabs, and a null list yields no pages; only the current page is
     * resumed.
     */
    inner class TabPagerAdapter(fm: FragmentManager?, private val tabs: List<BottomNavigationSource.BottomNavItem>?) :
        FragmentPagerAdapter(
            fm!!, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
        override fun getItem(position: Int): Fragment {
            val tab = tabs!![position]
            val controller = this@BottomNavPagerController as BottomNavigationController
            // The cache lives on the controller rather than the adapter, so a new adapter over the
            // same controller reuses fragments that were already built.
            if (controller.configCache == null) {
                controller.configCache = HashMap()
            }
            // Tabs are created once and cached by id, keyed on the hash of the tab type
            if (!controller.configCache!!.containsKey(tab.hashKey)) {
                // Only the listed idHash values build a fragment; for any other value the cache
                // gets no entry and getItem falls back to a blank Fragment.
                when (tab.idHash) {
                    3208415 -> {
                        val config = RemoteConfigManager.fetchObject(HomeConfig::class.java, "homeConfig") as HomeConfig?
                        val homePageType = if (!controller.pageType.isNullOrEmpty()) controller.pageType
                            else if (config != null) config.pageType else "nf-app-homepage"
                        val fragment = HomeFragment()
                        val deeplinkUrl = controller.deeplinkUrl
                        val bundle = Bundle()
                        bundle.putString("page_type", homePageType)
                        // The deeplink key is added only when the URL is non-empty.
                        if (!TextUtils.isEmpty(deeplinkUrl)) {
                            bundle.putString("deeplink_url", deeplinkUrl)
                        }
                        fragment.arguments = bundle
                        controller.configCache!![tab.hashKey] = fragment
                    }
                    -1309148525 -> {
                        val fragment = ExploreWrapperFragment()
                        // Without an entry point set on the controller, "tabbar" is used.
                        val entryPoint = if (!TextUtils.isEmpty(controller.exploreEntryPoint)) controller.exploreEntryPoint else "tabbar"
                        val bundle = Bundle()
                        bundle.putString("explore_entry_point", entryPoint)
                        fragment.arguments = bundle
                        controller.configCache!![tab.hashKey] = fragment
                    }
                    3522631 -> controller.configCache!![tab.hashKey] = SaleTabFragment()
                    3529462 -> controller.configCache!![tab.hashKey] = ShopFragment()
                    -1177318867 -> controller.configCache!![tab.hashKey] = AccountFragment()
                    498055462 -> controller.configCache!![tab.hashKey] = DeferredFragment()
                    1224424441 -> controller.configCache!![tab.hashKey] = StaticPagesFragment()
                    -1008770331 -> controller.configCache!![tab.hashKey] = OrderWebViewFragment()
                }
            }
            if (controller.configCache == null) {
                controller.configCache = HashMap()
            }
            val item = controller.configCache!![tab.hashKey]
            val current = tabs[position]
            // Unlike the cached fragment itself, these arguments are rebuilt from the tab at this
            // position on every call, replacing earlier ones.
            if (item is NdnWrapperFragment) {
                val bundle = HomeFragment.createPageTypeBundle(current.action)
                bundle.putString("menu_title", current.title)
                bundle.putBoolean("show_custom_toolbar", current.showCustomToolbar)
                item.arguments = bundle
            } else if (item is StaticPagesFragment){
                val bundle = Bundle()
                bundle.putString("url", current.action)
                bundle.putString("bottom_nav_title", current.title)
                item.arguments = bundle
            }
            // A tab with nothing cached gets a new empty Fragment on each call.
            return item ?: Fragment()
        }

        override fun getCount(): Int {
            return tabs?.size ?: 0
        }
    }

    protected var pagerAdapter: TabPagerAdapter? = null

    /**
     * On every selection its stack is walked from the last element back to the first.
     */
    val itemSelectionCallbacks = NavigationStack()

    fun getCurrentFragment(): Fragment? {
        if (fragmentManager == null) {
            return null
        }
        val item = bottomNav.menu.findItem(bottomNav.selectedItemId)
        // Rebuilds FragmentPagerAdapter's tag "android:switcher:<pager id>:<item id>", where the
        // default item id is the page position, so the selected item's order must equal its page
        // index; returns null if that page has not been created.
        return fragmentManager.findFragmentByTag("android:switcher:" + viewPager.id + ":" + item.order.toLong())
    }

    /**
     * Callbacks run before the page changes and receive the item id as a Long; returning true lets
     * the bar show the item as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        itemSelectionCallbacks.stack.descendingIterator().forEach { callback ->
            (callback as NavigationCallback).navigate(item.getItemId().toLong())
        }
        val selectedItem = getOrderForItemHash(item.itemId)
        // A result of -1 or less leaves the pager on its current page.
        if (selectedItem > -1) {
            viewPager.setCurrentItem(selectedItem, false)
        }
        return true
    }

    /**
     * Scrolling happens only in subclasses that override scrollFragmentToTop, which does nothing
     * here.
     */
    override fun onNavigationItemReselected(item: MenuItem) {
        scrollFragmentToTop()
    }

    protected open fun scrollFragmentToTop() {
    }

    /**
     * The list from config.getColorStateList() is indexed by the current page, so it must be in
     * page order.
     */
    fun getCurrentTabItem(): BottomNavigationSource.BottomNavItem {
        return config.getColorStateList()[viewPager.currentItem]
    }

    fun getSelectedItemId(): Int {
        return bottomNav.selectedItemId
    }
}
