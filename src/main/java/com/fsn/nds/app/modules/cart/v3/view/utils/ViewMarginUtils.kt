/*
 * Sets one margin of a view from a dimension resource. Each method acts only when the view's
 * layout params are margin params. It edits them in place and reassigns them so the view lays out
 * again.
 */
package com.fsn.nds.app.modules.cart.v3.view.utils

import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes

/* ktlint-disable filename */
object ViewMarginUtils {
  fun setTopMargin(@DimenRes topMarginResId: Int, view: View) {
    // Params of any other type, or none, make the method do nothing.
    val marginLayoutParams: ViewGroup.MarginLayoutParams? = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
      // getDimension returns pixels as a float; toInt truncates, e.g. 12.7 becomes 12.
      topMargin = view.resources.getDimension(topMarginResId).toInt()
    }
    marginLayoutParams?.let { view.layoutParams = it }
  }

  fun setBottomMargin(@DimenRes bottomMarginResId: Int, view: View) {
    val marginLayoutParams: ViewGroup.MarginLayoutParams? = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
      bottomMargin = view.resources.getDimension(bottomMarginResId).toInt()
    }
    marginLayoutParams?.let { view.layoutParams = it }
  }

  fun setStartMargin(@DimenRes startMarginResId: Int, view: View) {
    val marginLayoutParams: ViewGroup.MarginLayoutParams? = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
      // marginStart follows layout direction, so in right-to-left layouts it is the right margin.
      marginStart = view.resources.getDimension(startMarginResId).toInt()
    }
    marginLayoutParams?.let { view.layoutParams = it }
  }

  fun setEndMargin(@DimenRes endMarginResId: Int, view: View) {
    val marginLayoutParams: ViewGroup.MarginLayoutParams? = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
      marginEnd = view.resources.getDimension(endMarginResId).toInt()
    }
    marginLayoutParams?.let { view.layoutParams = it }
  }
}
