/*
 * Shows the review sort options in a bottom sheet and applies the one the user picks. onCreate
 * injects the factory and navigator, then builds the adapter. Its click handler applies the option
 * as ListItemKind.SORT and dismisses the sheet. onViewCreated wires the RecyclerView and submits
 * the view model's sortOptions. The view model is created lazily, so the factory must already be
 * injected when it is first read.
 */
package com.fsn.rateandreview.ui.review_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fsn.rateandreview.AppResources
import com.fsn.rateandreview.bridge.ReviewNavigator
import com.fsn.rateandreview.di.ReviewInjector
import com.fsn.rateandreview.models.ListItemKind
import com.fsn.rateandreview.viewmodels.ReviewViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject

class SortBottomSheet : BottomSheetDialogFragment() {

    /**
     * Maps view ids to views of the current view only; it is cleared in onDestroyView so a later
     * view never gets an old one.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var reviewBridge: ReviewNavigator

    /**
     * The view model belongs to this sheet's own ViewModelStore, because the sheet is passed as
     * the owner.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(this, viewModelFactory).get(ReviewViewModel::class.java)
    }

    private lateinit var sortAdapter: OptionSortAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If any link in this chain is null, nothing is injected, and the first read of
        // viewModelFactory throws UninitializedPropertyAccessException.
        ReviewInjector.component
            ?.getReviewListInjector()
            ?.newComponent()
            ?.inject(this)

        sortAdapter = OptionSortAdapter { option ->
            // The picked sort is applied to the review list, then the sheet closes.
            viewModelLazy.value.applyFilter(option, ListItemKind.SORT)
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflates with the fragment's layoutInflater instead of the parameter and leaves the view
        // unattached, because the dialog framework adds it.
        return layoutInflater.inflate(
            AppResources.Layout2.sort_bottom_layout,
            container,
            false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()

        viewCache.clear()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        // Looks the list up once and keeps it in the view cache
        val rvSort = AppResources.Id.rv_sort
        var cachedView = viewCache[rvSort]
        if (cachedView == null) {
            // At this point this.view is the view that onCreateView returned, so the lookup
            // searches the sheet's layout.
            cachedView = this.view?.findViewById(rvSort)
            if (cachedView != null) {
                viewCache[rvSort] = cachedView
            }
        }
        // If rv_sort is missing from the layout, the lookup is null and this cast throws.
        val recyclerView = cachedView as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.addItemDecoration(ItemSpacingDecoration())
        recyclerView.adapter = sortAdapter

        sortAdapter.submitList(viewModelLazy.value.sortOptions)
    }
}
