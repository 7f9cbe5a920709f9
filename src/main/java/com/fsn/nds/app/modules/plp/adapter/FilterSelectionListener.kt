/*
 * Forwards filter selection events to a KidsFilterAdapter. It keeps the adapter's selectedFilters
 * set up to date and reports through onClickListener whether any filter is still selected.
 */
package com.fsn.nds.app.modules.plp.adapter

import com.fsn.nds.app.modules.filters.v2.widgets.FilterWidget

class FilterSelectionListener(
    private val adapter: KidsFilterAdapter,
) : FilterGuidesAdapter.FilterSelectionListener {
    /**
     * Selecting an item does nothing here; the set changes only in the two methods below.
     */
    override fun onItemSelected(
        filterId: Int,
        selection: FilterWidget.FilterOption?,
    ) {
    }

    /**
     * A null selection is ignored, and the callback does not fire.
     */
    override fun onItemDeselected(selection: FilterWidget.FilterOption?) {
        selection?.let {
            adapter.selectedFilters.remove(it)
            adapter.onClickListener(adapter.selectedFilters.isNotEmpty())
        }
    }

    override fun onSelectionChanged(selections: HashMap<Int, FilterWidget.FilterOption>?) {
        selections?.let { selectedMap ->
            adapter.selectedFilters.addAll(selectedMap.values)
        }
        // This fires even when the map is null, and reports the set's current state.
        adapter.onClickListener(adapter.selectedFilters.isNotEmpty())
    }
}
