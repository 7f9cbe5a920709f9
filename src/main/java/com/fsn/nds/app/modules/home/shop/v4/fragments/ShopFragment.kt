/*
 * Shows the shop screen: a tab strip over a pager, with one page per super category that has a
 * shop page type. onViewCreated fills the category list, from ApiPrioritisationManager or a fixed
 * four-tab fallback, and binds it to the pager adapter and the tab mediator. Each time the
 * fragment becomes visible, setMenuVisibility installs its toolbar. On the first such pass per
 * view, it also restores the stored category tab and registers ShopTabListener. It then logs a
 * load event and may show a coach mark. The selected slug and name are shared with
 * ShopTabListener, which rewrites them on each tab switch.
 */
package com.fsn.nds.app.modules.home.shop.v4.fragments

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.analytics.pages.ShopPageData
import com.fsn.nds.app.modules.home.BottomNavigationController
import com.fsn.nds.app.modules.home.model.SuperCategoryItemsList.SuperCategoryItem
import com.fsn.nds.app.modules.home.shop.v4.ShopDataStore
import com.fsn.nds.app.modules.home.shop.v4.adapter.ShopPagerAdapter
import com.fsn.nds.app.objects.RemoteConfig.HomeConfig
import com.fsn.nds.app.objects.ViewModels.HomeViewModel
import com.fsn.nds.app.utils.AppPreferences
import com.fsn.nds.app.utils.fragments.BaseNdsFragment
import com.fsn.nds.app.widgets.BaseView
import com.fsn.nds.app.widgets.widget.coachmark.actionable.CoachMarkPopup
import com.fsn.nds.databinding.TabPagerBinding
import com.fsn.nds.infrastructure.ApiPrioritisationManager
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

class ShopFragment : BaseNdsFragment() {

    /**
     * Assigned in inflateInto, which must run before onViewCreated and setMenuVisibility, because
     * both read it.
     */
    lateinit var binding: TabPagerBinding
    lateinit var shopCategoryAdapter: ShopPagerAdapter
    /**
     * Stays empty until a tab is chosen, and is written both here and by ShopTabListener. It is
     * sent with the load event on every visibility pass, so it can go out empty if no tab matched.
     */
    var selectedCategorySlug = ""
    var selectedCategoryName = ""
    /**
     * Reset in onViewCreated and cleared after the first selection, so tab restoring and listener
     * registration happen once per view.
     */
    var needsInitialSelection = true
    /**
     * The same list backs the adapter, the tab titles and the listener's title lookup, so it must
     * not be reordered after binding.
     */
    var categories = ArrayList<SuperCategoryItem>()

    companion object {
        // Lives in the companion, so once it becomes false the coach mark logic is skipped for
        // every later instance in the process.
        var shouldShowCoachMark = true

        // Set again on each launch by the splash screen.
        @JvmField
        var isFirstLoad = true
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_shop_v4
    }

    override fun inflateInto(inflater: LayoutInflater, baseView: BaseView, gravity: Int) {
        // Inflates the same layout that getLayoutId returns and attaches it directly to the base
        // view's content area.
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_shop_v4, baseView.contentView, true)
    }

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        if (activity != null) {
            requireActivity().apply {
                ViewModelProvider(this).get<HomeViewModel>(HomeViewModel::class.java).getSelectedBottomNavTitle().observe(this@ShopFragment) {
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        needsInitialSelection = true
        // A new adapter is created for each view, because the old one was bound to the previous
        // view.
        shopCategoryAdapter = ShopPagerAdapter(this@ShopFragment)
        binding.viewPager.adapter = shopCategoryAdapter

        // Must run before the adapter and mediator are set up, since the mediator's lambda indexes
        // categories by tab position.
        loadCategories()

        shopCategoryAdapter.pageTypes = categories
        shopCategoryAdapter.notifyDataSetChanged()
        val tabLayoutConfigurationStrategy = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = categories[position].title
        }
        tabLayoutConfigurationStrategy.attach()
    }

    fun loadCategories() {
        // Loads only once; later calls are no-ops while the list is non-empty.
        if (categories.isEmpty()) {
            // Keeps only items with a non-blank shop page type. For example, five items of which
            // two are blank give three tabs.
            val superCategoryItemList = ApiPrioritisationManager.superCategoryItems
                .filterIsInstance<SuperCategoryItem>()
                .filter { item -> item.pageTypeShop.isNotBlank() }

            categories = ArrayList(superCategoryItemList)

            // Because of this fallback, categories is never empty after this method returns.
            if (categories.isEmpty()) {
                // Fallback tabs when no super categories are available
                categories = ArrayList<SuperCategoryItem>().apply {
                    add(SuperCategoryItem(title = "Women", pageTypeShop = "nf-women-shop"))
                    add(SuperCategoryItem(title = "Men", pageTypeShop = "nf-men-shop"))
                    add(SuperCategoryItem(title = "Kids", pageTypeShop = "nf-kids-shop"))
                    add(SuperCategoryItem(title = "Home", pageTypeShop = "nf-home-shop"))
                }
            }
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            if (activity != null) {
                (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
                (activity as AppCompatActivity).supportActionBar?.apply {
                    setDisplayShowTitleEnabled(false)
                    setDisplayHomeAsUpEnabled(false)
                }
            }

            requireToolbarHandler().apply {
                hideToolbar()
                attachToolbar(binding.toolbar)
            }

            if (needsInitialSelection) {
                // Stays empty unless the cached home config exists and enables the super category
                // page, in which case the first-tab branch is taken.
                var categoryPageType = ""
                val homeConfig: HomeConfig? = RemoteConfigManager.getCachedConfig(HomeConfig::class.java, "homeConfig") as HomeConfig?
                if (homeConfig != null && homeConfig.isShouldLoadSuperCategoryPage) {
                    categoryPageType = AppPreferences.getCategoryPageTypeIndian(requireContext())
                }

                // Acts as a no-op here if onViewCreated has already filled the list.
                loadCategories()

                if (categories.isNotEmpty()) {
                    // Matches the stored value against pageType, not pageTypeShop, and the first
                    // case-insensitive match wins. If nothing matches, no tab is selected and the
                    // slug and name keep their old values, yet the flag below is still cleared.
                    if (categoryPageType.isNotBlank()) {
                        for ((index, item) in categories.withIndex()) {
                            if (item.pageType.equals(categoryPageType, ignoreCase = true)) {
                                selectedCategorySlug = item.pageTypeShop
                                selectedCategoryName = item.title
                                binding.viewPager.currentItem = index
                                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(index), true)
                                break
                            }
                        }
                    } else {
                        selectedCategorySlug = categories[0].pageTypeShop
                        selectedCategoryName = categories[0].title
                        binding.viewPager.setCurrentItem(0, true)
                        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0), true)
                    }
                    needsInitialSelection = false
                }
                // Added after the programmatic selection above, so the initial selection does not
                // send a tab-switch event.
                binding.tabLayout.addOnTabSelectedListener(ShopTabListener(this))
            }

            val shopPageData = ShopPageData(EventTracker.PageType.ShopPage.name, selectedCategorySlug, shopTabValue = selectedCategoryName)
            val properties = JSONObject()
                .put("page", "shop:" + shopPageData.page)
                .put("page_type", shopPageData.pageType)
                .put("is_from_bottom_nav", shopPageData.fromBottomNav)
                .put("shop_tab_value", shopPageData.shopTabValue)

            MixpanelEvents.addCommonProperties(properties)
            MixpanelEvents.sendEvent("shop_categories_loads", properties)

            if (shouldShowCoachMark) {
                runBlocking {
                    val store = ShopDataStore(requireContext())

                    val shopConfig = RemoteConfigManager.getCachedConfig(BottomNavigationController.HomeTabSettings::class.java, "shopConfig") as BottomNavigationController.HomeTabSettings?
                    val count = shopConfig?.getCoachmarkDisplayCount() ?: 3
                    // The store's answer is kept in the companion flag and also decides whether
                    // the popup is shown now.
                    shouldShowCoachMark = store.incrementCoachmarkCounter(count)

                    if (shouldShowCoachMark) {
                        // Cleared before showing, so the popup appears at most once per process.
                        shouldShowCoachMark = false
                        val coachMarkPopup = CoachMarkPopup(requireContext())
                        coachMarkPopup.isOutsideTouchable = true
                        coachMarkPopup.titleView?.text = getString(R.string.switch_stores)
                        coachMarkPopup.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_tooltip_shop_menu))
                        // The horizontal offset depends on the selected tab: 92dp when the first
                        // tab is selected, otherwise 20dp. The popup is also lifted 5dp.
                        coachMarkPopup.showAsDropDown(
                            binding.tabLayout,
                            AppUtils.dpToPx(if (binding.tabLayout.selectedTabPosition == 0) 92 else 20),
                            -AppUtils.dpToPx(5),
                            Gravity.START
                        )
                    }
                }
            }
        }
    }

    override fun getTitleResId(): Int {
        return 0
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun forwardsActivityResult(): Boolean {
        return false
    }

    override fun isHomeAsUpEnabled(): Boolean {
        return false
    }

    override fun getCurrentPage(): EventTracker.PageType {
        return EventTracker.PageType.ShopPage
    }

    /**
     * Returns false even though setMenuVisibility attaches this fragment's own toolbar.
     */
    override fun hasToolbar(): Boolean {
        return false
    }

    override fun onMenuItemClicked(menuItem: MenuItem) {}
}
