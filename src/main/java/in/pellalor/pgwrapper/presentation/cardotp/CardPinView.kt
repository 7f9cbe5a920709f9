package `in`.pellalor.pgwrapper.presentation.cardotp

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.fsn.payments.main.viewholder.DispatchClickListener
import `in`.pellalor.pgwrapper.R

/**
 * OTP entry as a row of one-digit fields, each inflated from card_pin_view_layout. Typing moves to
 * the next field and backspace in an empty field goes back one. A tap focuses the first empty field
 * (DispatchClickListener's CardPinView branch), then calls clickListener.
 */
class CardPinView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    interface PinEventListener {
        /** Every field is empty again. */
        fun onPinEmpty()

        /** A digit was typed, so an error shown for the last attempt no longer applies. */
        fun hideError()
    }

    val pinLength: Int = 6
    val pinFields = ArrayList<EditText>()
    var keyboardEnabled: Boolean = true
    var clickListener: View.OnClickListener? = null
    private var pinEventListener: PinEventListener? = null

    /** The digits typed so far, e.g. "1234" while two fields are still empty. */
    val value: String
        get() = pinFields.joinToString("") { it.text.toString() }

    init {
        orientation = HORIZONTAL
        val inflater = LayoutInflater.from(context)
        for (index in 0 until pinLength) {
            val field = inflater.inflate(R.layout.card_pin_view_layout, this, false) as EditText
            field.addTextChangedListener(PinWatcher(index))
            field.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN &&
                    field.text.isEmpty() && index > 0
                ) {
                    pinFields[index - 1].setText("")
                    pinFields[index - 1].requestFocus()
                    true
                } else {
                    false
                }
            }
            field.setOnClickListener(DispatchClickListener(this, CLICK_FOCUS_FIRST_EMPTY))
            pinFields.add(field)
            addView(field)
        }
    }

    fun setPinViewEventListener(listener: PinEventListener) {
        pinEventListener = listener
    }

    fun clearPin() {
        setText("")
    }

    /**
     * Puts text into the fields, one digit each (extra digits are dropped), and focuses the first
     * empty one. With notify false the listener hears nothing of it.
     */
    fun setText(text: String, notify: Boolean = true) {
        val listener = pinEventListener
        if (!notify) pinEventListener = null
        pinFields.forEachIndexed { index, field -> field.setText(text.getOrNull(index)?.toString().orEmpty()) }
        pinEventListener = listener
        (pinFields.firstOrNull { it.text.isEmpty() } ?: pinFields.lastOrNull())?.requestFocus()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        pinFields.forEach { it.isEnabled = enabled }
    }

    private inner class PinWatcher(private val index: Int) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            if (!s.isNullOrEmpty()) {
                pinEventListener?.hideError()
                pinFields.getOrNull(index + 1)?.requestFocus()
            } else if (value.isEmpty()) {
                pinEventListener?.onPinEmpty()
            }
        }
    }

    companion object {
        /** The DispatchClickListener kind that is not listed there, i.e. its CardPinView branch. */
        const val CLICK_FOCUS_FIRST_EMPTY: Int = 23
    }
}
