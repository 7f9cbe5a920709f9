/*
 * Dismisses the given coachmark popup on any click, whatever view was clicked.
 */
package com.fsn.nds.app.widgets.widget.coachmark.actionable

import android.view.View

class CoachMarkClickListener(val popupWindow: CoachMarkPopup) : View.OnClickListener {
    override fun onClick(view: View?) {
        popupWindow.dismiss()
    }
}
