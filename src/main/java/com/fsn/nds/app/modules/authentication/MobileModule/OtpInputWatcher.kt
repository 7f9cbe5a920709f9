/*
 * Handles text emitted for one OTP box, locating that box by index among the children of the
 * layoutOtp FlexboxLayout. The two public constructors differ only in argument order. The (index,
 * fragment) form builds the focus-advancing kind, and the (fragment, index) form builds the kind
 * that trims the box.
 */
package com.fsn.nds.app.modules.authentication.MobileModule

import android.widget.EditText
import com.fsn.nds.R
import com.google.android.flexbox.FlexboxLayout
import io.reactivex.functions.Consumer

/**
 * Kind 0 shows the last typed character in the OTP box at [index];
 * any other kind moves the focus to the next box.
 */
class OtpInputWatcher private constructor(
    private val kind: Int,
    private val index: Int,
    private val fragment: OtpVerificationFragment
) :
    Consumer<Any> {

    constructor(index: Int, fragment: OtpVerificationFragment) : this(1, index, fragment)

    constructor(fragment: OtpVerificationFragment, index: Int) : this(0, index, fragment)

    override fun accept(it: Any?) {
        when (kind) {
            0 -> {
                val text = it as String
                val currentView =
                    fragment.requireView().findViewById<FlexboxLayout>(R.id.layoutOtp)
                        .getChildAt(index) as EditText
                // Needs non-empty text, because index length - 1 is -1 for an empty string. For
                // example, "47" becomes "7", and the cursor is then placed after it.
                currentView.setText(text[text.length - 1].toString())
                currentView.setSelection(currentView.text.length)
            }
            else -> {
                val text = it as String
                // Focus moves only when a box exists after index. With six boxes, index 5 stays
                // focused.
                if (index < fragment.requireView().findViewById<FlexboxLayout>(R.id.layoutOtp).childCount - 1) {
                    fragment.requireView().findViewById<FlexboxLayout>(R.id.layoutOtp)
                        .getChildAt(index + 1).requestFocus()
                }
            }
        }
    }
}
