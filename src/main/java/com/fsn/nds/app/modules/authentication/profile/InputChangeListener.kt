/*
 * Routes actions from an input field to one of several screens, picked by the type code given to
 * the constructor. For each screen, `binder` is cast to the owning object and `extra` to its edit
 * text or view binding. Action code 2 passes the current text and updates state. In the coupon
 * case, action code 3 submits the text as a coupon to apply. A wrong pairing of type and objects
 * fails with a ClassCastException at the first action.
 */
package com.fsn.nds.app.modules.authentication.profile

import android.text.TextUtils
import android.view.View
import com.fsn.nds.app.modules.cart.v3.coupon.model.Action
import com.fsn.nds.app.modules.cart.v3.coupon.model.Coupon
import com.fsn.nds.app.modules.cart.v3.coupon.view.adapter.CouponListAdapter
import com.fsn.nds.app.modules.pdp.PDPFooterView
import com.fsn.nds.app.widgets.widget.input.InputActionListener
import com.fsn.nds.app.widgets.widget.input.impl2.NFEdittext
import com.fsn.nds.databinding.PdpFooterBinding

class InputChangeListener(
    private val type: Int,
    private val binder: Any,
    private val extra: Any?,
) : InputActionListener {

    override fun notifyAction(actionType: Int, text: String?) {
        when (type) {
            ONBOARDING_PROFILE_NAVIGATION -> {
                val fragment = binder as OnBoardingProfileNavigationFragment
                val editText = extra as NFEdittext
                if (actionType == 2) {
                    fragment.profileViewModel.updateName(text ?: "")
                    // Only sets the subscribed flag, never clears it, so a later invalid edit
                    // leaves it true.
                    if (editText.text.isNotEmpty() && fragment.profileViewModel.isProfileValid()) {
                        fragment.profileViewModel.setEmailSubscribed(true)
                    }
                }
            }
            COUPON_LIST_ADAPTER ->{
                val adapter = binder as CouponListAdapter
                val editText = extra as NFEdittext
                when (actionType) {
                    2 -> {
                        adapter.coupon?.let {
                            // The error is cleared only when the code actually changes, so an
                            // event that repeats the same text keeps the shown error.
                            if (it.couponCode != text) {
                                it.errorMessage = null
                            }
                            it.couponCode = text
                        }
                        // TextUtils.isEmpty treats both null and "" as empty, so a null text
                        // disables the right-hand action and hides it.
                        val isEnabled = !TextUtils.isEmpty(text)
                        editText.setRightEnabled(isEnabled)
                        if (isEnabled){
                            editText.binding.txtRight.visibility=View.VISIBLE
                        }else{
                            editText.binding.txtRight.visibility=View.GONE
                        }
                    }

                    // The coupon is built straight from the raw field text, which may be null.
                    3 -> adapter.onAction.invoke(Action.Apply(Coupon(text), Action.Source.InputField))
                }

            }
            // kind 2 (RECIPIENT_AMOUNT_ADAPTER): calls RecipientAmountAdapter.RecipientAmountViewHolder, grandTotal, isSplitAmount
            // and validator, which exist nowhere; no caller builds it (giftcard uses its own listeners)

            else -> {
                // Handles PDP_FOOTER_VIEW and every other unmatched type code, including 2. A null
                // text is passed on as "".
                PDPFooterView.onEmailResult(binder as PDPFooterView, extra as PdpFooterBinding, actionType, text.orEmpty())
            }
        }
    }


    /**
     * Type codes that pick the branch in notifyAction. The value 3 is not checked there and
     * reaches the else branch.
     */
    companion object {
        const val ONBOARDING_PROFILE_NAVIGATION = 0
        const val COUPON_LIST_ADAPTER = 1
        const val RECIPIENT_AMOUNT_ADAPTER = 2

        const val PDP_FOOTER_VIEW = 3

    }


}
