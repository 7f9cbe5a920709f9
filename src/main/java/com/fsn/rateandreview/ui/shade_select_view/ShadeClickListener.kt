/*
 * Handles the shade picker's buttons, choosing behaviour by the type given at construction: 0
 * clears the selection, 1 applies it, and any other value closes the screen. It works directly on
 * the fragment's adapter, shared view model and navigator, so the fragment must have built its
 * adapter and view before a click arrives.
 */
package com.fsn.rateandreview.ui.shade_select_view

import android.view.View
import android.widget.TextView
import com.fsn.rateandreview.R

class ShadeClickListener(
    private val fragment: ShadeSelectFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {

        when (type) {
            0 -> {
                // Clear all selections
                fragment.selectShadeListAdapter.selectedShades.clear()
                // Rebinds every row so the ticks of cleared shades are hidden.
                fragment.selectShadeListAdapter.notifyDataSetChanged();
                fragment.requireView().findViewById<TextView>(R.id.tv_shadecount).text =
                    "Select Shade"
            }

            1 -> {
                //Apply the selected Shades
                fragment.getViewModel().childIds = ArrayList(fragment.selectShadeListAdapter.selectedShades.keys)
                fragment.getViewModel().loadingMessage = "Applying Filters..."
                // showFilter runs when either a sort order or joined child ids exist;
                // invalidateDataSource runs in every case.
                if(!fragment.getViewModel().getSortOrder().isNullOrEmpty())
                    fragment.events.showFilter()
                else if(!fragment.getViewModel().joinChildIds().isNullOrEmpty())
                    fragment.events.showFilter()

                fragment.getViewModel().invalidateDataSource()
            }

            else -> {
                //close shade view
                fragment.activity?.onBackPressed()
            }
        }
    }
}
