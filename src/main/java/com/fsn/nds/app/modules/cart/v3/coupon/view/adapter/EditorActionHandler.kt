/*
 * Routes IME editor actions for three screens, chosen by type: 0 is the coupon input, 1 the
 * product page footer, and any other value a pin code dialog. owner and target are cast to the
 * classes that type expects, so a mismatched pair throws ClassCastException on the first action.
 */
package com.fsn.nds.app.modules.cart.v3.coupon.view.adapter

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.fsn.nds.app.modules.cart.v3.coupon.model.Action
import com.fsn.nds.app.modules.cart.v3.coupon.model.Coupon
import com.fsn.nds.app.modules.pdp.PDPFooterView
import com.fsn.nds.app.modules.pdp.dialogs.PinCodeDialog
import com.fsn.nds.app.widgets.widget.input.view.NFEdittext
import com.fsn.nds.databinding.PdpFooterBinding

class EditorActionHandler(
    val type: Int,
    val owner: Any,
    val target: Any
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (type) {
            0 -> {
                val adapter = owner as CouponListAdapter
                val holder = target as CouponListAdapter.CouponInputViewHolder
                // Only Done is consumed; the coupon is built from the field's text alone and sent
                // with source InputField.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    adapter.onAction(
                        Action.Apply(
                            coupon = Coupon(couponCode = holder.binding.inputEditText.text),
                            source = Action.Source.InputField,
                        )
                    )
                    return true
                }
                return false
            }

            1 -> {
                PDPFooterView.onEditorAction(
                    owner as PdpFooterBinding,
                    target as PDPFooterView,
                    actionId
                )
                // Always returns false after delegating, so the action is never reported as
                // consumed.
                return false
            }

            else -> {
                val dialog = owner as PinCodeDialog
                val editText = target as NFEdittext
                // Done passes the typed pin code to the dialog for validation; other actions are
                // left to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    dialog.validateAndFetchPinCode(editText.text)
                    return true
                }
                return false
            }
        }
    }

}
