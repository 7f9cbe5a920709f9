/*
 * A HomeFragment set up as a landing page: createArguments packs the page settings into a bundle,
 * onCreate reads back the search tracker, page name, page data and toolbar flag, and the lifecycle
 * callbacks send analytics based on them. A page-load event goes out on the first onResume, and a
 * Landing_page event plus optional search tracking on the first onViewCreated of an instance.
 * Landing_page is also pushed whenever the menu becomes visible. Several HomeFragment hooks are
 * final, so subclasses can override tracking through trackPageLoad and getAnalyticsPage but not
 * those hooks.
 */
package com.fsn.nds.app.modules.home.widgets

import android.os.Bundle
import android.view.View
import com.fsn.nds.app.analytics.CleverTap.CleverTapEvents
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.SearchAnalyticsData
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.utils.RemoteConfigs

open class NdnWrapperFragment : HomeFragment() {
    private var searchTracker: SearchAnalyticsData? = null
    private var currentPage: String? = null
    private var pageData: String? = null
    private var showCustomToolbar = false
    /**
     * Public, and set once the landing view has been tracked; callers can read it directly or
     * through pageViewTracked().
     */
    var pageViewTracked = false
    /**
     * Guards trackPageLoad so that it runs only on the first onResume of this instance.
     */
    private var pageLoadTracked: Boolean = false
    override fun getAnalyticsPage(): EventTracker.PageType {
        return EventTracker.PageType.LandingPage
    }

    final override val gluSource: String
        get() = "CGLP"

    final override val defaultPageSource: String?
        get() = pageData

    final override fun isExplorePage(): Boolean {
        // The comparison ignores case; a null currentPage, as when no arguments were given, gives
        // false.
        return "Explore".equals(currentPage, ignoreCase = true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the method returns here, leaving the tracker, page name and page data
        // null and the toolbar flag false.
        val bundle: Bundle = arguments ?: return
        bundle.getString(SOURCE_PAGE_TYPE)
        // The keys match those written by createArguments, so a bundle built any other way leaves
        // these fields null.
        searchTracker = bundle.getSerializable(SEARCH_TRACKER) as SearchAnalyticsData?
        currentPage = bundle.getString(CURRENT_PAGE)
        bundle.getString(PAGE_SECTION)
        bundle.getInt(POSITION)
        bundle.getString(ITEM_TITLE)
        bundle.getString(ACTION_DATA)
        bundle.getString(TRANSACTION_ID)
        bundle.getString(CATEGORY_ID)
        pageData = bundle.getString(PAGE_DATA)
        bundle.getString("menu_title", "")
        showCustomToolbar = bundle.getBoolean("show_custom_toolbar", false)
    }

    override fun shouldRefreshOnResume(): Boolean {
        return false;
    }

    override fun onResume() {
        super.onResume()
        if (!pageLoadTracked) {
            trackPageLoad()
            pageLoadTracked = true
        }
    }

    fun pageViewTracked(): Boolean = pageViewTracked

    open fun trackPageLoad() {
        MixpanelEvents.sendNativeLandingPageLoadEvent(
            pageType, this.previousPageMeta
        )
    }

    final override fun isHomeAsUpEnabled(): Boolean {

        return true

    }

    final override fun shouldObserveLifecycle(actionMap: HashMap<*, *>?): Boolean {
        // The exact class is compared: a plain NdnWrapperFragment always observes, while any
        // subclass defers to HomeFragment's decision.
        return if (javaClass == NdnWrapperFragment::class.java) {
            true
        } else super.shouldObserveLifecycle(actionMap)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!pageViewTracked) {
            if (searchTracker != null) {
                // With DEFAULT_INDEX = 0 the result count is 1; the source page is whatever
                // getAnalyticsPage returns, which is LandingPage unless a subclass overrides it.
                searchTracker!!.resultCount = DEFAULT_INDEX + 1
                searchTracker!!.sourcePage = getAnalyticsPage()
                searchTracker!!.trackSearch(context)
            }
            val landingPageProperties = HashMap<String, Any>()
            CleverTapEvents.addCommonProperties(context, "", landingPageProperties)
            CleverTapEvents.pushEvent(context, "Landing_page", landingPageProperties)
            pageViewTracked = true
        }
    }

    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)
        // This push does not check pageViewTracked, so showing the menu can send a Landing_page
        // event in addition to the one sent from onViewCreated.
        if (visible && context != null) {
            val landingPageProperties = HashMap<String, Any>()
            CleverTapEvents.addCommonProperties(context, "", landingPageProperties)
            CleverTapEvents.pushEvent(context, "Landing_page", landingPageProperties)
        }
    }

    /**
     * The page shows its own header (the home feed's app bar) only when both the argument flag and
     * the remote home config are true.
     */
    override fun isHeaderEnabled(): Boolean {
        return showCustomToolbar && RemoteConfigs.getHomeConfig()?.isShouldLoadSuperCategoryPage() == true
    }

    final override fun onTabSelected(type: String) {}

    final override fun onWidgetSizeChanged(sectionIndex: Int, itemCount: Int) {}

    /**
     * Returns null when there are no arguments, and an empty string when the title key is absent.
     */
    final override fun getPageTitle(): String? =
        arguments?.getString("NdnWrapperFragment.pageTitle", "")

    final override fun isHomeFragment(): Boolean {
        return false;
    }

    companion object {
        private const val SOURCE_PAGE_TYPE = "NdnWrapperFragment.sourcePageType"
        private const val SEARCH_TRACKER = "NdnWrapperFragment.searchTracker"
        private const val CURRENT_PAGE = "NdnWrapperFragment.currentpage"
        private const val PAGE_SECTION = "NdnWrapperFragment.pageSection"
        private const val POSITION = "NdnWrapperFragment.position"
        private const val ITEM_TITLE = "NdnWrapperFragment.itemTitle"
        private const val ACTION_DATA = "NdnWrapperFragment.actionData"
        private const val TRANSACTION_ID = "NdnWrapperFragment.transactionId"
        private const val CATEGORY_ID = "NdnWrapperFragment.categoryId"
        private const val PAGE_DATA = "NdnWrapperFragment.pageData"
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun createArguments(
            pageType: String?, sourcePageType: String?, searchTracker: SearchAnalyticsData?,
            currentPage: String?, pageSection: String?, position: Int,
            itemTitle: String?, actionData: String?, transactionId: String?,
            categoryId: String?,
            pageData: String?
        ): Bundle {
            // Starts from the page-type bundle so HomeFragment's own arguments stay present; the
            // result must be set as the fragment's arguments for onCreate to read it.
            val arguments = HomeFragment.createPageTypeBundle(pageType)
            arguments.putString(SOURCE_PAGE_TYPE, sourcePageType)
            arguments.putSerializable(SEARCH_TRACKER, searchTracker)
            arguments.putString(CURRENT_PAGE, currentPage)
            arguments.putString(PAGE_SECTION, pageSection)
            arguments.putInt(POSITION, position)
            arguments.putString(ITEM_TITLE, itemTitle)
            arguments.putString(ACTION_DATA, actionData)
            arguments.putString(TRANSACTION_ID, transactionId)
            arguments.putString(CATEGORY_ID, categoryId)
            arguments.putString(PAGE_DATA, pageData)
            return arguments
        }
    }
}
