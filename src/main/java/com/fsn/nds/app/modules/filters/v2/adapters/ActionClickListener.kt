/*
 * For type INITIAL_TYPE, replays the click on the target view; for any other type, focuses the
 * review description field inside the target.
 */
package com.fsn.nds.app.modules.filters.v2.adapters

import android.view.View
import android.widget.EditText
import com.fsn.nds.ResourceIds

class ActionClickListener(private val type: Int, private val target: View) : View.OnClickListener {

    companion object {
        const val INITIAL_TYPE = 0
    }

    override fun onClick(v: View) {
        when (type) {
            INITIAL_TYPE -> {
                target.performClick()
            }
            else -> {
                // Any other type moves focus to the review description field
                val others = target.findViewById<EditText>(ResourceIds.ViewIds.etReviewDescription)
                // findViewById returns null when no such child exists, and in that case nothing
                // happens.
                others?.requestFocus()
            }
        }
    }
}
