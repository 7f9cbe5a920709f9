/*
 * Lets callers style and wire a titled, clickable item and reach its view without knowing its
 * concrete class.
 */
package com.fsn.nds.app.modules.plp

import android.view.View

interface ItemView {
    fun setTitle2(titleStr: String)
    fun setVisibility(visibility: Int)
    fun setClickListener(clickListener: View.OnClickListener)
    fun setCornerRadius(radius: Float)
    val view: View?
    fun setTitleColor(titleColor: Int)
}
