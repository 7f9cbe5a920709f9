/*
 * Carries the single required ExpressCheckoutBottomSheetParams argument of the quick-pay screen to
 * and from a navigation Bundle under the key "params". toBundle stores it as a Parcelable when the
 * class implements Parcelable, otherwise as a Serializable. fromBundle reads it back through
 * Bundle.get, so either form round-trips. Both directions throw UnsupportedOperationException if
 * the class implements neither interface.
 */
package com.fsn.payments.expressCheckout.quickPay.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.fsn.payments.expressCheckout.ExpressCheckoutBottomSheetParams
import java.io.Serializable

data class QuickPayFragmentArgs(
    val params: ExpressCheckoutBottomSheetParams
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on the class, not the instance, so every call takes the same branch;
        // Parcelable wins when both interfaces apply.
        if (Parcelable::class.java.isAssignableFrom(ExpressCheckoutBottomSheetParams::class.java)) {
            result.putParcelable("params", this.params as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ExpressCheckoutBottomSheetParams::class.java)) {
            result.putSerializable("params", this.params as Serializable)
        } else {
            throw UnsupportedOperationException(ExpressCheckoutBottomSheetParams::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QuickPayFragmentArgs {
            // Setting the class loader first lets the Bundle unmarshal the app's own params class.
            bundle.setClassLoader(QuickPayFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("params")) {
                throw IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(ExpressCheckoutBottomSheetParams::class.java) && !Serializable::class.java.isAssignableFrom(ExpressCheckoutBottomSheetParams::class.java)) {
                throw UnsupportedOperationException(ExpressCheckoutBottomSheetParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                // A key that is present but holds null is rejected here, so a built instance never
                // has null params.
                val params = bundle.get("params") as ExpressCheckoutBottomSheetParams?
                    ?: throw IllegalArgumentException("Argument \"params\" is marked as non-null but was passed a null value.")
                return QuickPayFragmentArgs(params)
            }
        }
    }

}
