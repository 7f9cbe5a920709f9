/*
 * Handles taps for one of three actions, chosen by the action code fixed at construction; each
 * action works on the owning ReviewListFragment and its view model.
 */
package com.fsn.rateandreview.ui.review_list

import android.os.Bundle
import android.view.View
import com.fsn.rateandreview.ui.shade_select_view.ShadeSelectFragment

class ReviewClickListener(
    private val fragment: ReviewListFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            // Shade selection opens only when the fragment has a callback; the product, the
            // product id (empty when null) and a new ArrayList of the chosen child ids (empty when
            // null) go in as fragment arguments.
            0 -> {
                val callback = fragment.shadeSelectCallback
                if (callback != null) {
                    val product = fragment.product
                    val productId = fragment.pdpProductId.orEmpty()
                    val selectedChildIds = ArrayList(fragment.viewModel.childIds.orEmpty())
                    callback.showShadeSelect(
                        ShadeSelectFragment().apply {
                            arguments = Bundle().apply {
                                putParcelable("pdpproductdata", product)
                                putString("pdpproductid", productId)
                                putStringArrayList("CHILD_IDS", selectedChildIds)
                            }
                        }
                    )
                }
            }
            1 -> {
                // clear the selected filters and reload
                fragment.viewModel.apply {
                    // Both filter fields are cleared before invalidating, so the reload runs
                    // without them.
                    filterOptions = null
                    childIds = null
                    invalidateDataSource()
                }
            }

            else -> {
                // Any code other than 0 or 1 shows the sort sheet.
                SortBottomSheet().also {
                    it.show(fragment.requireFragmentManager(), it.tag)
                }
            }
        }
    }
}
