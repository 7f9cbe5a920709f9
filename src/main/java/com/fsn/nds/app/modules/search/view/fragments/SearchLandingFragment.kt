/*
 * Shows the search landing screen as a widget page with no search bar or toolbar, and reports
 * itself to analytics as the search query page. onCreate reads the page type and store key from
 * the arguments first, so configureSubAdapter later asks the activity-scoped HomeSearchViewModel
 * to search that store. Results from searchResults then reach the widget adapter through an
 * observer tied to the view lifecycle. API errors do not show an error view; the base view just
 * switches to its content.
 */
package com.fsn.nds.app.modules.search.view.fragments

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.fsn.nds.app.analytics.EventTracker.PageType
import com.fsn.nds.app.modules.home.dynamichomepage.core.viewmodel.HomeSearchViewModel
import com.fsn.nds.app.modules.home.dynamichomepage.listeners.SearchSuggestionListener
import com.fsn.nds.app.modules.home.widgets.NdnWrapperFragment
import com.fsn.nds.app.modules.home.widgets.WidgetSubAdapter
import com.fsn.nds.app.modules.pdp.dialogs.v3.DispatchingObserver
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.infrastructure.CrashlyticsLog

class SearchLandingFragment : NdnWrapperFragment() {

    /**
     * Holds the default store key until onCreate replaces it from the "selected_store" argument;
     * configureSubAdapter passes it to searchProducts.
     */
    var selectedStore : String = "nykaa";
    /**
     * Stays empty unless the arguments carry "PAGE_TYPE"; getPageType returns it as is.
     */
    private var searchPageType: String = ""
    /**
     * Assigned only in configureSubAdapter, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recentSearchViewModel : HomeSearchViewModel

    override fun isSearchBarEnabled(): Boolean {
        return false
    }

    override fun getCurrentPage(): com.fsn.nds.app.analytics.EventTracker.PageType {
        return PageType.SearchQueryPage
    }

    override fun getPageType(): String {
        return searchPageType
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    override fun showError(error: ApiError?) {
        this.baseView.showContent()
    }

    override fun createSubAdapter(): WidgetSubAdapter {
        val widgetSubAdapter = super.createSubAdapter()
        try {
            // The activity becomes the click listener only if it implements
            // SearchSuggestionListener. Any exception is logged to Crashlytics instead of being
            // thrown.
            if (activity is SearchSuggestionListener) {
                widgetSubAdapter.clickListener = activity as SearchSuggestionListener
            }
        } catch (e: Exception) {
            CrashlyticsLog.recordMessage("NDN", "SearchQueryPage", e.message.toString(), false, "")
        }
        return widgetSubAdapter
    }

    override fun configureSubAdapter(widgetSubAdapter: WidgetSubAdapter?) {
        // With no attached activity nothing is configured, which keeps requireActivity below from
        // throwing.
        activity ?: return
        // The provider is scoped to the activity, so this fragment shares the same
        // HomeSearchViewModel instance with the activity and its other fragments.
        val recentSearchViewModel = ViewModelProvider(requireActivity()).get(HomeSearchViewModel::class.java)
        this.recentSearchViewModel = recentSearchViewModel
        recentSearchViewModel.searchProducts(selectedStore);

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed; the adapter
        // must be non-null here, or the !! throws.
        recentSearchViewModel.searchResults.observe(viewLifecycleOwner, DispatchingObserver(widgetSubAdapter!!, 7))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // The `?: ""` also covers a key that is present but stores a null string.
            searchPageType = it.getString("PAGE_TYPE", "") ?: ""
            selectedStore = it.getString("selected_store", "nykaa") ?: "nykaa"
        }
    }

    override fun getAnalyticsPage(): PageType {
        return PageType.SearchQueryPage
    }
}
