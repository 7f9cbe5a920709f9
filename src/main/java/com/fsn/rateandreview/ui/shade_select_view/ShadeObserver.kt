/*
 * The type sets the meaning: with 0 it reads a PagingState and leaves the screen when its state
 * equals 3; otherwise it shows the received Int, so 2 gives "Select Shade (2)". A value of the
 * wrong type throws ClassCastException.
 */
package com.fsn.rateandreview.ui.shade_select_view

import android.widget.TextView
import androidx.lifecycle.Observer
import com.fsn.rateandreview.R
import com.fsn.rateandreview.paging.PagingState

class ShadeObserver(private val fragment: ShadeSelectFragment, private val type: Int) :
    Observer<Any> {
    override fun onChanged(o: Any) {
        when (type) {
            0 -> {
                if ((o as PagingState<*>).state == 3) {
                    fragment.activity?.onBackPressed()
                }
            }

            else -> {
                fragment.requireView().findViewById<TextView>(R.id.tv_shadecount).text = "Select Shade (" + (o as Int) + ")"
            }
        }
    }
}
