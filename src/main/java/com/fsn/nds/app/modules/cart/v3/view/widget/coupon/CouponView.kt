/*
 * Inflates the coupon_view layout into this LinearLayout from either constructor.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.coupon

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.fsn.nds.R

/**
 * define coupon view
 * @param context context
 * @param attrs [AttributeSet]
 */

class CouponView : LinearLayout {
  var mRootView: View? = null

  companion object {
    /** Style the view has when none is set. */
    const val DEFAULT_STYLE = 0
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    val layoutInflater: LayoutInflater =
      context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    // Because inflation attaches to this view, inflate returns this layout, so mRootView is the
    // view itself, not the layout's first child.
    mRootView = layoutInflater.inflate(R.layout.coupon_view, this, true)
  }

  /**
   * defStyleAttr goes only to the superclass; the inflation is the same as in the two-argument
   * constructor.
   */
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  ) {
    val layoutInflater: LayoutInflater =
      context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    mRootView = layoutInflater.inflate(R.layout.coupon_view, this, true)
  }
}
