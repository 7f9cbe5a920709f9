/*
 * Drives the home bottom navigation bar and its ViewPager from one tab config: a per-page-type
 * entry parsed from remote config JSON, replaced by a locally built list when missing, empty or
 * disabled. setupBottomNavigation turns the config items into menu items with remote or bundled
 * icons, binds the same items to a TabPagerAdapter and attaches a cart badge. Selection updates
 * the badge and the HomeActivity host's tooltip and category selector, logs an analytics event,
 * then lets the base pager controller switch pages. Menu item ids are the items' hashKey values,
 * and the fixed integers below are compared with them.
 */
package com.fsn.nds.app.modules.home

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import com.fsn.nds.R
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.explore.ExploreImpl
import com.fsn.nds.app.objects.RemoteConfig.HomeConfig
import com.fsn.nds.app.utils.AppPreferences
import com.fsn.nds.app.utils.BottomNavPagerController
import com.fsn.nds.app.utils.BottomNavigationSource
import com.fsn.nds.app.utils.TintDrawableCallback
import com.fsn.nds.app.utils.scroll.ScrollFilter
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.fsn.nds.infrastructure.api.GsonHelper
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

class BottomNavigationController : BottomNavPagerController {
    var configCache: HashMap<Int, Fragment>? = null
    var pageType: String? = null
    var deeplinkUrl: String? = null
    var exploreEntryPoint: String? = null
    /**
     * Set lazily by the config getter or by loadConfig; after loadConfig finishes it is never
     * null.
     */
    var navConfig: BottomNavigationSource.BottomNavConfig? = null
    /**
     * Set by setupBottomNavigation only when a tab with id 3046176 exists; while it is null the
     * badge code below does nothing.
     */
    var cartBadge: TextView? = null
    var tabName: String? = null
    var pendingTabName: String? = null
    var lastTabName: String? = null
    var tooltipPopup: PopupWindow? = null
    val navigationListener: HomeCallback?
    val host: HomeStateListener

    constructor(
        lifecycleOwner: LifecycleOwner,
        bottomNav: BottomNavigationView,
        fragmentManager: FragmentManager,
        viewPager: ViewPager,
        navigationListener: HomeCallback?,
        tabName: String?,
        host: HomeStateListener
    ) : super(lifecycleOwner, bottomNav, fragmentManager, viewPager) {
        this.navigationListener = navigationListener
        this.tabName = tabName
        this.host = host
    }

    /**
     * Unchecked, checked and fallback colors for icons and labels. The empty state set must stay
     * last, because ColorStateList picks the first matching set and an empty set matches every
     * state. Reading this.config may trigger config loading, and any failure while parsing its
     * colors, such as a null or malformed string, switches to the fixed palette in the catch
     * block.
     */
    override val colorStateList: ColorStateList
        get() {
            val states = arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked),
                intArrayOf()
            )
            try {
                val colors = intArrayOf(
                    Color.parseColor(this.config.unselectedColor),
                    Color.parseColor(this.config.selectedColor),
                    Color.parseColor("#EB001325")
                )
                return ColorStateList(states, colors)
            } catch (e: Exception) {
                val colors = intArrayOf(
                    Color.parseColor("#EB001325"),
                    Color.parseColor("#C42163"),
                    Color.parseColor("#EB001325")
                )
                return ColorStateList(states, colors)
            }
        }

    /**
     * Only a current fragment implementing ScrollFilter reacts; with any other fragment, or none,
     * the call does nothing.
     */
    override fun scrollFragmentToTop() {
        val currentFragment: Fragment? = this.getCurrentFragment()
        if (currentFragment is ScrollFilter) {
            currentFragment.accept(33)
        }
    }

    // Tab ids are the hash codes of the tab keys
    override val colorMap: HashMap<Int, Int>
        get() {
            // Clearing the tint list makes the bar draw these selector drawables in their own
            // colors; this side effect happens on every read of the property.
            bottomNav.itemIconTintList = null
            // A new map is built on each read, and two ids share the generic default icon.
            val stringIntMap = HashMap<Int, Int>()
            stringIntMap[3208415] = R.drawable.selector_nav_home
            stringIntMap[-1309148525] = R.drawable.selector_nav_explore
            stringIntMap[3522631] = R.drawable.selector_nav_sale
            stringIntMap[3529462] = R.drawable.selector_nav_shop
            stringIntMap[3046176] = R.drawable.selector_nav_cart
            stringIntMap[-1177318867] = R.drawable.selector_nav_profile
            stringIntMap[-1008770331] = R.drawable.selector_my_order
            stringIntMap[1224424441] = R.drawable.ic_default_bottom_nav
            stringIntMap[498055462] = R.drawable.ic_default_bottom_nav
            return stringIntMap
        }

    /**
     * Never returns null: on first use it loads the config for the stored category page type, then
     * replaces a missing, item-less or disabled config with buildDefaultConfig() and caches that
     * in navConfig. A remote config with isEnabled false is therefore discarded in favour of the
     * built default.
     */
    override val config: BottomNavigationSource.BottomNavConfig
        get() {
            if (this.navConfig == null) {
                loadConfig(
                    AppPreferences.getCategoryPageTypeIndian(
                        bottomNav.context
                    )
                )
            }
            if (this.navConfig == null || (this.navConfig!!.getColorStateList().isEmpty()) || !(this.navConfig!!
                    .isEnabled)
            ) {
                this.navConfig = buildDefaultConfig()
            }
            return this.navConfig!!
        }

    /**
     * Returns the horizontal center, in pixels, of the tab whose hashKey is -1177318867, assuming
     * equal-width tabs. With a 1080 px bar and 4 items each tab is 270 px, so index 3 gives 3 *
     * 270 + 135 = 945; integer division truncates odd widths. Returns -1 when no such tab exists.
     * navConfig must already be set before this is called.
     */
    fun getProfileTabCenterX(): Int {
        val bnv = navConfig!!.getColorStateList()
        var accountIndex = -1

        for (i in this.navConfig!!.getColorStateList().indices) {
            if (-1177318867 == (bnv.get(i) as BottomNavigationSource.BottomNavItem).hashKey) {
                accountIndex = i
                break
            }
        }

        if (accountIndex != -1 && navConfig != null) {
            val width = this.bottomNav.width / navConfig!!.getColorStateList().size
            return accountIndex * width + width / 2
        }
        return -1
    }

    /**
     * Treats config.getColorMap() as a stored tab id. A value of 0 means none, and an id matching
     * no current item's hashKey is rejected, so both cases return 3208415. For example, stored id
     * 3046176 with no item of that hashKey also returns 3208415.
     */
    fun getSelectedTabId(): Int {
        if (config.getColorMap() != 0) {
            val tabId = config.getColorMap()
            var found = false
            for (i in config.getColorStateList().indices) {
                if ((config.getColorStateList()
                        .get(i) as BottomNavigationSource.BottomNavItem).hashKey == tabId
                ) {
                    found = true
                    break
                }
            }
            return if (found) tabId else 3208415
        }
        return 3208415
    }

    fun setupBottomNavigation() {
        val bnv = this.bottomNav
        // This controller receives both first-selection and reselection events.
        bnv.setOnNavigationItemSelectedListener(this)
        bnv.setOnNavigationItemReselectedListener(this)

        val config = this.config
        val context = bnv.context
        val menu = bnv.menu
        // Items are added only to an empty menu, so repeated calls do not duplicate tabs; the
        // pager, colors and badge below are still set up on every call.
        if (menu.size() == 0) {
            for (item in config.getColorStateList()) {
                // The menu item id is the item's hashKey, which every id comparison in this class
                // and the cart lookup rely on.
                val menuItem = menu.add(
                    0,
                    item.hashKey,
                    BottomNavigationSource.BottomNavItem.orderOf(item),
                    item.title
                )
                // Enabled configs load two remote icons, selected then default, for
                // CHECKED_STATE_SETS; a null or empty URL falls back to the shared placeholder
                // image.
                if (config.isEnabled) {
                    val task: BottomNavigationSource.StateIconTask = BottomNavigationSource.StateIconTask(
                        context, this.lifecycleOwner, menuItem, BottomNavigationSource.CHECKED_STATE_SETS,
                        arrayOf(
                            item.selectedIconUrl?.takeIf { it.isNotEmpty() }
                                ?: "https://static-assets.example/uploads/default-nav-icon.png",
                            item.defaultIconUrl?.takeIf { it.isNotEmpty() }
                                ?: "https://static-assets.example/uploads/default-nav-icon.png"
                        ),
                        TintDrawableCallback(this, 0)
                    )
                    // Posting queues the icon task on the view's UI message queue instead of
                    // running it inline during setup.
                    bnv.post(task)

                } else if (TextUtils.isEmpty(item.iconUrl)) {
                    // Without a remote URL the icon is a bundled drawable from getMappedColor, and
                    // a result of 0 leaves the item without an icon.
                    val id: Int = this.getMappedColor(item.idHash)
                    if (id != 0) {
                        menuItem.setIcon(id)
                    }

                } else {
                    // A single URL with no state sets gives one icon for every state.
                    val task2: BottomNavigationSource.StateIconTask = BottomNavigationSource.StateIconTask(
                        context, this.lifecycleOwner, menuItem, emptyArray<IntArray>(),
                        arrayOf(item.iconUrl), TintDrawableCallback(this, 1)
                    )
                    bnv.post(task2)
                }
            }
        }
        val fragments = this.config.getColorStateList()
        // The pager is built from the same item list that produced the menu.
        this.pagerAdapter =
            TabPagerAdapter(this.fragmentManager, fragments)
        this.viewPager.adapter = this.pagerAdapter
        val pagerAdapter = this.pagerAdapter
        // Keeps every other page alive off screen: with 4 tabs the limit is 3, so all 4 pages stay
        // in memory.
        this.viewPager.offscreenPageLimit = pagerAdapter!!.count - 1
        // The same color list tints both icons and labels.
        bnv.itemIconTintList = this.colorStateList
        bnv.setItemTextColor(this.colorStateList)

        // The Material bar's first child is its menu view, whose children are the individual item
        // views.
        val menuView = bnv.getChildAt(0) as BottomNavigationMenuView
        // -1 means there is no tab with id 3046176, and cartBadge is then left as it was.
        val index = this.getOrderForItemHash(3046176)
        if (index > -1) {
            val cartItem = menuView.getChildAt(index) as BottomNavigationItemView
            val icon = cartItem.getChildAt(0) as ImageView
            // The badge layout is inflated into the cart item view itself, and cartBadge keeps its
            // text view for later show and hide calls.
            LayoutInflater.from(cartItem.context)
                .inflate(R.layout.layout_nav_action_view_cart, cartItem, true)
            cartBadge = cartItem.findViewById<TextView>(R.id.txt_badge)
        }
    }

    fun loadConfig(type: String) {
        // The TypeToken keeps the generic map type available to Gson at runtime.
        val mapType = object : TypeToken<Map<String?, BottomNavigationSource.BottomNavConfig?>>() {
        }.type

        val json = RemoteConfigManager.getStringValue("bottomNavigationConfig2")
        var map: Map<String, BottomNavigationSource.BottomNavConfig> =
            HashMap<String, BottomNavigationSource.BottomNavConfig>()
        // A blank string or any parse error leaves the empty map, which ends in the built default
        // config at the bottom of this method.
        try {
            if (!TextUtils.isEmpty(json)) {
                val parsed: Map<String, BottomNavigationSource.BottomNavConfig>? = GsonHelper.getInstance().gson
                    .fromJson<Map<String, BottomNavigationSource.BottomNavConfig>>(json, mapType)
                if (parsed != null) {
                    map = parsed
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val config = map.get(type)

        // The "default" entry is used when the page type has no entry, or when a cached HomeConfig
        // turns off isShouldLoadSuperCategoryPage; with no cached HomeConfig the page-type entry
        // wins. For example, type "x" missing from the map selects map["default"], which may
        // itself be null.
        val cachedConfig =
            RemoteConfigManager.getCachedConfig(
                HomeConfig::class.java,
                "homeConfig"
            ) as HomeConfig?
        if (config == null || (cachedConfig != null && !cachedConfig!!.isShouldLoadSuperCategoryPage)) {
            this.navConfig = map.get("default")
        } else {
            this.navConfig = config
        }

        if (this.navConfig != null && this.navConfig!!.isEnabled) {
            this.navConfig!!.items = this.navConfig!!.getColorStateList()
        }

        // Publishes the chosen config's enabled flag and its explore tab title and icons to
        // ExploreImpl. customTabName is cleared first, so a config without an explore item
        // publishes nulls instead of values from an earlier load. This runs before the fallback
        // below, so the params describe the loaded config and are left untouched when none was
        // found.
        val config1 = this.navConfig
        if (config1 != null) {
            val instance = ExploreImpl.instance
            instance.configParams.put("config_bottombar", config1.isEnabled)
            instance.customTabName = null
            var tabIconUrl: String? = null
            var tabActiveIconUrl: String? = null
            val exploreItem = config1.getExploreItem()
            if (exploreItem != null) {
                instance.customTabName = exploreItem.title
                tabIconUrl = exploreItem.defaultIconUrl
                tabActiveIconUrl = exploreItem.selectedIconUrl
            }
            instance.configParams.put("config_bottombar_explore_tab_name", instance.customTabName)
            instance.configParams.put("config_bottombar_explore_tab_url_inactive", tabIconUrl)
            instance.configParams.put("config_bottombar_explore_tab_url_active", tabActiveIconUrl)
        }

        // Same fallback as the config getter.
        if (this.navConfig == null || this.navConfig!!.getColorStateList().isEmpty() || !this.navConfig!!
                .isEnabled
        ) {
            this.navConfig = buildDefaultConfig()
        }
    }

    /**
     * Only ever shows the badge, and only when another tab is selected and the badge has text;
     * hiding happens in onNavigationItemSelected.
     */
    fun updateCartBadgeVisibility(selectedId: Int) {
        val badge = this.cartBadge
        if (selectedId != 3046176 && badge != null && !TextUtils.isEmpty(badge.getText())) {
            cartBadge?.setVisibility(View.VISIBLE)
        }
    }

    public override fun onNavigationItemSelected(item: MenuItem): Boolean {
        (navigationListener as? HomeActivity)?.bottomNavEntries?.add(item.itemId.toLong())
        // Every selected id is first recorded in the host's bottomNavEntries when the listener is
        // a HomeActivity, then the badge is hidden for 3046176 and possibly shown for other tabs.
        if (3046176 == item.getItemId()) {
            cartBadge?.setVisibility(View.GONE)
        } else {
            updateCartBadgeVisibility(item.getItemId())
        }

        // Moving to any tab other than these two cancels the host's pending stopTask and hides its
        // tooltip; the listener must be a HomeActivity here.
        if (item.getItemId() != 3208415 && item.getItemId() != -1309148525) {
            if (navigationListener != null) {
                val activity = navigationListener as HomeActivity
                val handler: Handler? = activity.stopHandler
                if (handler != null) {
                    val runnable = activity.stopTask
                    if (runnable != null) {
                        handler.removeCallbacks(runnable)
                    }
                }
                activity.txtToolTip?.setVisibility(View.GONE)
            }
        }

        // Selecting 3208415 shows the category selector only when a cached HomeConfig allows the
        // super category page and the shared preference flag, false by default, is set.
        if (item.itemId == 3208415 && RemoteConfigManager.getCachedConfig(
                HomeConfig::class.java,
                "homeConfig"
            ) != null
        ) {
            if ((RemoteConfigManager.getCachedConfig(
                    HomeConfig::class.java,
                    "homeConfig"
                ) as HomeConfig).isShouldLoadSuperCategoryPage
            ) {
                val prefBoolean = bottomNav.context.getSharedPreferences(
                    "COM.FSN.NDSCATEGORY_SELECTION",
                    Context.MODE_PRIVATE
                )
                val shouldShow =
                    prefBoolean.getBoolean("COM.FSN.NDSSHOW_CATEGORY_SELECTION", false)
                if (shouldShow) {
                    (host as HomeActivity).showCategorySelectorView()
                }
            }
        }

        // Id 3208415 is always reported as "Home" whatever its menu title, and a null title is
        // sent as an empty string.
        val title: CharSequence? = if (item.getItemId() == 3208415) "Home" else item.title
        val titleStr = (if (title != null) title else "").toString()
        val eventProps = JSONObject()
            .put("bottom_nav_option", titleStr)
        MixpanelEvents.addCommonProperties(eventProps)
        MixpanelEvents.sendEvent("bottom_nav_clicked", eventProps)
        // The base controller performs the page switch after this extra handling; returning true
        // tells the bar to show the item as selected.
        super.onNavigationItemSelected(item)
        return true
    }

    class HomeTabSettings {
        @SerializedName("enabled")
        var enabled: Boolean = false

        @SerializedName("shopUIVersion")
        var shopUiVersion: String? = null

        @SerializedName("shopPageVersion")
        private val shopPageVersion: String? = null

        @SerializedName("newMegaMenuUI")
        var newMegaMenuUi: Boolean = false

        @SerializedName("showIndicatorForSubCategories")
        var showIndicatorForSubCategories: Boolean = false

        @SerializedName("showSearchMenuIcon")
        private val showSearchMenuIcon = false

        @SerializedName("showCartMenuIcon")
        private val showCartMenuIcon = false

        @SerializedName("coachmarkDisplayCount")
        private val coachmarkDisplayCount = 0
        fun getCoachmarkDisplayCount(): Int {
            return coachmarkDisplayCount
        }

        val isShowCartMenuIcon: Boolean
            get() = showCartMenuIcon

        val isShowSearchMenuIcon: Boolean
            get() = showSearchMenuIcon
    }

    companion object {
        /**
         * Builds the local fallback tab list in display order. Home always comes first; when
         * ExploreImpl reports explore as enabled it is followed by explore, shop and account with
         * orders 0 to 3, otherwise by shop and account with orders 0 to 2.
         */
        @JvmStatic
        fun buildDefaultConfig(): BottomNavigationSource.BottomNavConfig {
            val config: BottomNavigationSource.BottomNavConfig =
                BottomNavigationSource.BottomNavConfig()
            val colorStateList = ArrayList<BottomNavigationSource.BottomNavItem?>()
            var homeIcon: BottomNavigationSource.BottomNavItem =
                BottomNavigationSource.BottomNavItem(
                    0,
                    "home",
                    "Home",
                    ""
                )
            colorStateList.add(homeIcon)

            val explore = ExploreImpl.instance
            if (explore != null && explore.getExploreConfig().generalConfig.isEnabled) {
                var shopIcon: BottomNavigationSource.BottomNavItem? =
                    BottomNavigationSource.BottomNavItem(
                        1,
                        "explore",
                        ExploreImpl.instance.getExploreTabTitle(),
                        ""
                    )
                colorStateList.add(shopIcon)

                shopIcon = BottomNavigationSource.BottomNavItem(2, "shop", "Categories", "")
                colorStateList.add(shopIcon)

                val accountIcon: BottomNavigationSource.BottomNavItem =
                    BottomNavigationSource.BottomNavItem(3, "account", "Account", "My Account")
                colorStateList.add(accountIcon)
            } else {
                var shopIcon: BottomNavigationSource.BottomNavItem =
                    BottomNavigationSource.BottomNavItem(1, "shop", "Categories", "")
                colorStateList.add(shopIcon)

                val accountIcon: BottomNavigationSource.BottomNavItem =
                    BottomNavigationSource.BottomNavItem(2, "account", "Account", "My Account")
                colorStateList.add(accountIcon)
            }

            config.items = colorStateList.filterNotNull()
            return config
        }
    }
}
