/*
 * Narrows a list of product tiles to those tagged with any selected filter, then pushes the
 * outcome into a displayed list and a recommendation adapter. Android's Filter runs
 * performFiltering first, normally off the main thread, and hands its FilterResults to
 * publishResults on the main thread. The text constraint plays no part; only selectedFilters
 * decides the outcome. Errors in each stage go to wrapError instead of propagating.
 */
package com.evleno.ndn_sdk.view.filter

import android.widget.Filter
import com.evleno.ndn_sdk.server_response.ProductTile
import com.evleno.ndn_sdk.utility.NdnUtils.wrapError
import com.evleno.ndn_sdk.view.adapter.NdnRecommendationWidgetV2Adapter
import java.util.Collections
import java.util.LinkedHashSet

/**
 * Keeps widgets whose filterTags share at least one tag with selectedFilters, then publishes them
 * into displayedItems and the adapter's items.
 */
class WidgetFilter(
        var selectedFilters: ArrayList<String>?,
        val widgets: List<ProductTile>?,
        val displayedItems: ArrayList<ProductTile>?,
        val adapter: NdnRecommendationWidgetV2Adapter?
): Filter() {
    override fun performFiltering(constraint: CharSequence): FilterResults {
        // The LinkedHashSet keeps widgets in their original order and holds each matching widget
        // only once.
        val result = LinkedHashSet<ProductTile>()
        try {
            // "all" is not a tag; once removed, an empty selection keeps every widget
            if(selectedFilters?.contains("all")!!) {
                // This removes "all" from the same list object the caller passed in, so the
                // caller's selection loses it too; for example, ["all","shoes"] becomes ["shoes"].
                selectedFilters?.remove("all")
            }
            // This is true when the selection is null or empty.
            if (selectedFilters?.isNullOrEmpty() != false) {
                if (widgets != null && !widgets.isEmpty()) {
                    result.addAll(widgets)
                }
            } else {
                try {
                    val filtersSet = selectedFilters?.toHashSet()
                    widgets?.forEach {
                        // A widget is kept when its tags and the selection share any entry: with
                        // selection ["shoes"], tags ["shoes","sale"] pass and ["bags"] do not.
                        if (!Collections.disjoint(filtersSet, it.filterTags?.toHashSet())) {
                            result.add(it)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            wrapError(e)
        }

        try {
            return FilterResults().apply {
                // An empty selection publishes the full widgets list with its size. Otherwise the
                // matched set is published when it is non-empty, and with no match the values stay
                // null.
                when {
                    selectedFilters?.isEmpty() == true -> {
                        if (widgets != null && !widgets.isEmpty()) {
                            values = widgets
                            count = widgets.size
                        }
                    }
                    result.size > 0 -> {
                        values = result
                    }
                }
            }
        } catch (e: Exception) {
            wrapError(e)
        }
        // This is reached only if building the results threw.
        return FilterResults()
    }

    override fun publishResults(constraint: CharSequence, results: FilterResults) {

        // Null values mean no match or no widgets, so the current lists are left as they were.
        if(results.values == null) return

        val filterList = displayedItems
        val adapterInstance = adapter
        try {
            filterList?.clear()
            val filteredValues =  results.values as? Collection<ProductTile>
            filterList?.addAll(filteredValues!!)
            // An empty result leaves the adapter's items untouched and skips the notify.
            if (adapterInstance != null && filterList != null && !filterList.isEmpty())  {
                adapterInstance.items.clear()
                adapterInstance.items.addAll(filterList)
            } else {
                return
            }
        } catch (e: Exception) {
            wrapError(e)
            return
        }

        try {
            // Listeners are told only after the items have been replaced; a failure here is passed
            // to the adapter's errorHandler.
            adapterInstance?.notifyDataSetChanged()
        } catch (e: Exception) {
            try {
                adapterInstance?.errorHandler?.onError(wrapError(e))
            } catch (ignored: Exception) {
                wrapError(ignored)
            }
        }
    }

}
