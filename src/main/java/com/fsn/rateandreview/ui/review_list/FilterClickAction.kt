/*
 * Turns a tapped row from the review filter lists into a filter update on the owning
 * ReviewListFragment's view model. The kind chosen at construction decides how the clicked value
 * is read: 0 takes it as a TagOption and applies it as a TAG, and any other value takes it as an
 * Option applied as a FILTER. The fragment's events are then asked to show the filter when a sort
 * order is set or when joined child ids exist.
 */
package com.fsn.rateandreview.ui.review_list

import com.fsn.rateandreview.models.ListItemKind
import com.fsn.rateandreview.models.Option
import com.fsn.rateandreview.models.TagOption

class FilterClickAction(
    private val owner: ReviewListFragment,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // For kind 0 the caller must pass a TagOption, or this cast throws
                // ClassCastException.
                val item = p1 as TagOption
                owner.viewModel.applyFilter(null, ListItemKind.TAG, item)
            }

            else -> {
                val item = p1 as Option

                owner.viewModel.applyFilter(item, ListItemKind.FILTER, null)

                val hasSelectedSort = !owner.viewModel.getSortOrder().isNullOrEmpty()
                val pid = owner.pdpProductId
                when {
                    hasSelectedSort -> {
                        val order = owner.viewModel.getSortOrder()
                        val childIds = owner.viewModel.joinChildIds()
                        val productId = pid
                        owner.events.showFilter()
                    }

                    else -> {
                        val childIds = owner.viewModel.joinChildIds()

                        // Null or empty child ids give an empty filter id, so showFilter is not
                        // called; any non-empty ids give "shade" and the call goes ahead.
                        val filterId = if (childIds.isNullOrEmpty()) "" else "shade"

                        if (filterId.isNotEmpty()) {
                            val productId = pid
                            owner.events.showFilter()
                        }
                    }
                }
            }
        }
    }
}
