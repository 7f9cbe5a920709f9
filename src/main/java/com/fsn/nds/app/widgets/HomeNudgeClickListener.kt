/*
 * Routes a click on the home login nudge to one of its two callbacks, picked by type.
 */
package com.fsn.nds.app.widgets

import android.view.View
import com.fsn.nds.app.modules.home.model.HomeItem

/**
 * Click listener for home nudge
 */
class HomeNudgeClickListener(private val homeNudge: HomeItem.LoginNudge, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            // 0 and 2 close the nudge; any other type, such as 1, triggers login.
            0, 2 -> homeNudge.onCloseClicked.invoke()
            else -> homeNudge.loginCtaClicked.invoke()
        }
    }
}
