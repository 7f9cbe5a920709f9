/*
 * Handles key presses for two OTP digit layouts and for a gift card number field, with kind
 * deciding how target is cast. In the OTP layouts, pressing delete in an empty box clears the
 * previous box and moves focus to it, so backspace walks back through the digits. The box position
 * comes from a map keyed by view id. Every branch returns false, so the key event is never
 * consumed and still reaches the view's default handling.
 */
package com.fsn.nds.app.modules.authentication.MobileModule

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import com.fsn.nds.R
import com.fsn.nds.app.widgets.VerifyNumberView
import com.fsn.payments.widget_v2.GiftCardPaymentWidget
import com.google.android.flexbox.FlexboxLayout

class OtpKeyListener(private val target: Any, private val kind: Int) :
    View.OnKeyListener {

    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        when (kind) {
            0 -> {
                val fragment = target as OtpVerificationFragment
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL && v is EditText) {
                    val editText: EditText = v
                    if (editText.text.isEmpty()) {
                        // A view id missing from editTextIds returns false with no action. Index 0
                        // has no earlier box, so deleting there changes nothing.
                        val index: Int = fragment.editTextIds[editText.id] ?: return false
                        if (index > 0) {
                            (fragment.requireView().findViewById<FlexboxLayout>(R.id.layoutOtp)
                                .getChildAt(index - 1) as EditText).setText("")
                            (fragment.requireView().findViewById<FlexboxLayout>(R.id.layoutOtp)
                                .getChildAt(index - 1))
                                .requestFocus()
                        }
                    }
                }
                return false;
            }
            1 -> {
                val that = target as VerifyNumberView
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL && v is EditText) {
                    val editText: EditText = v
                    if (editText.text.isEmpty()) {
                        // Same behaviour as kind 0, but the index comes from indexByViewId and the
                        // layout is looked up through findViewCached.
                        val index: Int = that.indexByViewId[editText.id] ?: return false
                        if (index > 0) {
                            ((that.findViewCached(R.id.layoutOtp) as FlexboxLayout)
                                .getChildAt(index - 1) as EditText).setText("")
                            ((that.findViewCached(R.id.layoutOtp) as FlexboxLayout).getChildAt(index - 1))
                                .requestFocus()
                        }
                    }
                }
                return false;
            }
            else -> {
                val watcher = target as GiftCardPaymentWidget.GiftCardNumberWatcher
                // Sets deleting on every delete event, both key down and key up, because action is
                // not checked. This branch never resets the flag.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    watcher.deleting = true
                }
                return false;
            }
        }
    }
}
