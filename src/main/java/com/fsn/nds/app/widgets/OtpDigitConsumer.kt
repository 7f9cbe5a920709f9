/*
 * Reacts to text events for a row of OTP digit fields held in the view's layoutOtp flexbox. The
 * constructor used fixes one of two modes: writing a character into the field at index, or moving
 * focus to the field after it.
 */
package com.fsn.nds.app.widgets

import android.widget.EditText
import com.fsn.nds.ResourceIds
import com.google.android.flexbox.FlexboxLayout
import io.reactivex.functions.Consumer

class OtpDigitConsumer private constructor(
    private val mode: Int,
    private val index: Int,
    private val view: VerifyNumberView
) : Consumer<String> {

    /** Moves the focus to the next OTP digit field. */
    constructor(index: Int, view: VerifyNumberView) : this(1, index, view)

    /** Puts the last typed character into the OTP digit field. */
    constructor(view: VerifyNumberView, index: Int) : this(0, index, view)

    @Throws(Exception::class)
    override fun accept(t: String) {
        when (mode) {
            0 -> {
                val childAt = (view.findViewCached(ResourceIds.ViewIds.layoutOtp) as FlexboxLayout).getChildAt(index)
                val otpDigitEditText = childAt as EditText
                // Only the last character of t is kept, so "47" sets the field to "7"; t must be
                // non-empty.
                val otpDigit = t[t.lastIndex].toString()
                otpDigitEditText.setText(otpDigit)
                otpDigitEditText.setSelection(otpDigitEditText.text.length)
            }
            else -> {
                val layoutOtp = ResourceIds.ViewIds.layoutOtp
                // With four fields, index 3 is the last one and focus stays where it is.
                if (index < (view.findViewCached(layoutOtp) as FlexboxLayout).childCount - 1) {
                    (view.findViewCached(layoutOtp) as FlexboxLayout).getChildAt(index + 1).requestFocus()
                }
            }
        }
    }

}
