package com.fsn.nds.app.modules.authentication.profile

import android.text.TextUtils
import android.view.View
import com.fsn.nds.ResourceIds
import com.fsn.nds.app.modules.cart.v3.coupon.model.Action
import com.fsn.nds.app.modules.cart.v3.coupon.model.Coupon
import com.fsn.nds.app.modules.cart.v3.coupon.view.adapter.CouponListAdapter
import com.fsn.nds.app.modules.giftcard.adapters.RecipientAmountAdapter
import com.fsn.nds.app.modules.pdp.PDPFooterView
import com.fsn.nds.app.objects.GiftCardRecipient
import com.fsn.nds.app.widgets.widget.input.InputActionListener
import com.fsn.nds.app.widgets.widget.input.impl2.NFEdittext
import com.fsn.nds.databinding.PdpFooterBinding

/**
 * One listener shared by several screens. type picks how binder and extra are cast, so they must
 * match it or the cast throws ClassCastException.
 */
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
                            // The error is cleared only when the code really changes, so resending
                            // the same text keeps the current error.
                            if (it.couponCode != text) {
                                it.errorMessage = null
                            }
                            it.couponCode = text
                        }
                        // Null or empty text disables the action and hides its view.
                        val isEnabled = !TextUtils.isEmpty(text)
                        editText.setRightEnabled(isEnabled)
                        if (isEnabled){
                            editText.binding.txtRight.visibility=View.VISIBLE
                        }else{
                            editText.binding.txtRight.visibility=View.GONE
                        }
                    }

                    3 -> adapter.onAction.invoke(Action.Apply(Coupon(text), Action.Source.InputField))
                }

            }
            RECIPIENT_AMOUNT_ADAPTER -> {
                val adapter = binder as RecipientAmountAdapter
                val holder = extra as RecipientAmountAdapter.RecipientAmountViewHolder
                if (actionType == 2) {
                    // Anything that does not parse becomes 0. For example, "" gives 0, "12a" gives
                    // 0, and "99999999999" overflows Int and also gives 0.
                    val value = try {
                        if (text.isNullOrEmpty())
                            0
                        else
                            text.toInt()
                    } catch (e: Exception) {
                        0
                    }

                    // The offset depends on the recipient count. With 2 recipients, holder
                    // position 3 maps to index 1; with 1 recipient, position 1 maps to index 0.
                    val adapterPosition = if (adapter.recipients.size > 1) holder.adapterPosition - 2 else holder.adapterPosition - 1
                    (adapter.recipients[adapterPosition] as GiftCardRecipient).setAmount(value)
                    holder.itemView.findViewById<NFEdittext>(ResourceIds.ViewIds.edGcAmount).showErrorIfAny()

                    adapter.grandTotal.invoke(adapter.isSplitAmount, adapterPosition, value.toString())

                    val validator = adapter.validator
                    if (validator != null) {
                        val view = holder.itemView.findViewById<NFEdittext>(ResourceIds.ViewIds.edGcAmount)
                        val result = if (view.validation == null) true else view.isError
                        validator.onResult(null, result)
                    }
                }
            }


            else -> {
                PDPFooterView.onEmailResult(binder as PDPFooterView, extra as PdpFooterBinding, actionType, text.orEmpty())
            }
        }
    }


    companion object {
        const val ONBOARDING_PROFILE_NAVIGATION = 0
        const val COUPON_LIST_ADAPTER = 1
        const val RECIPIENT_AMOUNT_ADAPTER = 2

        const val PDP_FOOTER_VIEW = 3

    }


}
