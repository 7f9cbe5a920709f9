/*
 * Routes a click to one of four behaviours chosen by the integer given at construction: step the
 * gift card details pager back or forward one page with animation, pass a back press to the host
 * activity, or start the payment flow from a PaymentDTO kept in the fragment's arguments. The
 * pager is looked up from the fragment's view on every click, so the fragment must have a view
 * when the click arrives.
 */
package com.fsn.nds.app.modules.giftcard.fragments

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.fsn.nds.ResourceIds
import com.fsn.nds.app.paymentsdk.AppAndPaymentSdkBridge
import com.fsn.nds.app.paymentsdk.PaymentDTO
import com.fsn.payments.PaymentIntegrationManager

class GiftCardNavClickListener(
    private val fragment: GiftCardPreviewFragment2,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Any value other than the three constants takes the payment branch, and with no
        // "gc_payment_dto" argument that branch does nothing.
        when (action) {
            ACTION_PREV -> {
                fragment.requireView().findViewById<ViewPager2>(ResourceIds.ViewIds.gcDetailsPager).apply {
                    this.setCurrentItem(this.currentItem - 1, true)
                }
            }
            ACTION_NEXT -> {
                fragment.requireView().findViewById<ViewPager2>(ResourceIds.ViewIds.gcDetailsPager).apply {
                    this.setCurrentItem(this.currentItem + 1, true)
                }
            }
            ACTION_CANCEL -> {
                fragment.activity?.onBackPressed()
            }
            else -> {
                (fragment.arguments?.getParcelable("gc_payment_dto") as PaymentDTO?)
                    ?.let {
                        // The bridge is initialised before the payments screen is opened, and that
                        // screen is opened with the bridge's context.
                        val bridge = AppAndPaymentSdkBridge(fragment.requireContext(), it).apply {
                            initPaymentSdk()
                        }
                        val paymentsIntegrationManager =
                            PaymentIntegrationManager.getInstance()!!
                        paymentsIntegrationManager.openAllPaymentsScreen(bridge.context)
                    }

            }
        }
    }

    companion object {
        const val ACTION_NEXT = 1
        const val ACTION_PREV = 0
        const val ACTION_CANCEL = 2
    }
}
