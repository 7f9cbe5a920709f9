/*
 * Handles a click by asking the fragment's activity to go back; both type branches do this, and
 * nothing happens without an activity.
 */
package com.fsn.nds.app.modules.recommendationWidgets

import android.view.View

class BackButtonClickListener(val fragment: WidgetProductListFragment, val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                fragment.activity?.onBackPressed()
            }

            else -> {
                fragment.activity?.onBackPressed()
            }
        }
    }
}
