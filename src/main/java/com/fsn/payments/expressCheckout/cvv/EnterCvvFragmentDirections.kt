/*
 * Builds the navigation actions that leave the CVV entry screen: one goes to an error screen with
 * an error type and a height, and the other goes to the quick-pay screen with checkout params.
 * Each action pairs a fixed action id with a Bundle that is rebuilt every time arguments is read.
 * The Bundle stores each value as Parcelable or Serializable, depending on which interface its
 * declared type implements. The companion functions create the actions and return them typed as
 * NavDirections.
 */
package com.fsn.payments.expressCheckout.cvv

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fsn.payments.R
import com.fsn.payments.expressCheckout.ExpressCheckoutBottomSheetParams
import com.fsn.payments.expressCheckout.checkoutError.ExpressErrorType
import java.io.Serializable

/**
 * The private constructor stops instances of this holder from being made outside it, so callers
 * use the companion functions.
 */
class EnterCvvFragmentDirections private constructor() {
  data class ActionEnterCvvFragmentToErrorFragment(
    val errorType: ExpressErrorType = ExpressErrorType.GENERIC_ERROR,
    val height: Int
  ) : NavDirections {
    override val actionId: Int = R.id.action_enterCvvFragment_to_ErrorFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check tests the declared class, not the instance, so every errorType value takes the
        // same branch. The receiving side must read the keys "errorType" and "height" back exactly
        // as written.
        if (Parcelable::class.java.isAssignableFrom(ExpressErrorType::class.java)) {
          result.putParcelable("errorType", this.errorType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ExpressErrorType::class.java)) {
          result.putSerializable("errorType", this.errorType as Serializable)
        }
            result.putInt("height", this.height)
        return result
      }
  }

  data class ActionEnterCvvFragmentToQuickPayFragment(
    public val params: ExpressCheckoutBottomSheetParams
  ) : NavDirections {
    override val actionId: Int = R.id.action_enterCvvFragment_to_QuickPayFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ExpressCheckoutBottomSheetParams::class.java)) {
          result.putParcelable("params", this.params as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ExpressCheckoutBottomSheetParams::class.java)) {
          result.putSerializable("params", this.params as Serializable)
        } else {
          // This runs only if the params type implements neither interface, so the failure shows
          // up when arguments is read instead of the value being silently left out.
          throw UnsupportedOperationException(ExpressCheckoutBottomSheetParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * errorType defaults to GENERIC_ERROR, so a caller that passes only height gets that type.
     */
    public fun actionEnterCvvFragmentToErrorFragment(
      errorType: ExpressErrorType = ExpressErrorType.GENERIC_ERROR,
      height: Int
    ): NavDirections = ActionEnterCvvFragmentToErrorFragment(errorType, height)

    public
        fun actionEnterCvvFragmentToQuickPayFragment(params: ExpressCheckoutBottomSheetParams):
        NavDirections = ActionEnterCvvFragmentToQuickPayFragment(params)
  }
}
