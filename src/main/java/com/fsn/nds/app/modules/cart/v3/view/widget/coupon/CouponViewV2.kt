package com.fsn.nds.app.modules.cart.v3.view.widget.coupon

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.fsn.nds.databinding.ConstraintTwoTextBinding

/**
 *custom coupon view define to display coupon
 * @param context context
 * @param attrs [AttributeSet]
 */
class CouponViewV2 : ConstraintLayout {
  companion object {
    /** Style the view has when none is set. */
    const val DEFAULT_STYLE = 0
  }

  /**
   * Inflated unattached; the property initializer runs before the constructor body, so binding
   * exists when it is added.
   */
  var binding: ConstraintTwoTextBinding = ConstraintTwoTextBinding.inflate(LayoutInflater.from(context), this, false)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    addView(binding.root)
  }
}
