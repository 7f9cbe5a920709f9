/*
 * A LinearLayout that inflates the free-gift dialog layout into itself in either constructor and
 * keeps the inflated result in mRootView.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.freegift

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.fsn.nds.R

class FreeGiftDialogView : LinearLayout {

    var mRootView: View? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val layoutInflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Because attachToRoot is true, inflate returns this container rather than the layout's
        // own top view, so mRootView refers to this view itself.
        mRootView = layoutInflater.inflate(R.layout.dialog_free_gift_view, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val layoutInflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mRootView = layoutInflater.inflate(R.layout.dialog_free_gift_view, this, true)
    }
}
