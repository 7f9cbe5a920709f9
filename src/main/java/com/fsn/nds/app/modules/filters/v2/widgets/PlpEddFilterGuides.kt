/*
 * Filter guides laid out with a flex layout manager and a zero-padding list, whose setItems
 * submits the whole list when itemCount is 0 and otherwise applies a DiffUtil diff between old and
 * new items.
 */
package com.fsn.nds.app.modules.filters.v2.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.app.utils.ListDiffCallback

open class PlpEddFilterGuides : FilterGuides {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    @LayoutRes
    override fun getLayoutId(): Int {
        return R.layout.layout_widget_applied_filter_guides
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return FlexLayoutManager(context).apply {
            setFlexDirection(0)
        }
    }

    override fun createAdapter(): Adapter {
        // Padding is cleared as a side effect each time an adapter is created.
        recyclerView.setPadding(0, 0, 0, 0)
        return FilterGuides.Adapter(R.layout.layout_edd_filers_item)
    }

    override fun setItems(position: Int, items: List<FilterWidget.FilterOption>) {
        scrollToIndex(position, false)
        if (itemCount == 0) {
            adapter.submitItems(items)
        } else {
            val diffCallback: FilterDiffCallback = adapter.diffCallback
            diffCallback.oldList = adapter.items
            diffCallback.newList = items
            val diff = DiffUtil.calculateDiff(diffCallback)
            // Items are replaced before dispatching, so the adapter already holds the new list
            // when it is notified.
            adapter.items = items
            diff.dispatchUpdatesTo(adapter)
        }
    }
}
