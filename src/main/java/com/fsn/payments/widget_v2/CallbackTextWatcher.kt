/*
 * Adapts a lambda to TextWatcher: onTextChanged forwards its four arguments unchanged, while the
 * before and after hooks do nothing.
 */
package com.fsn.payments.widget_v2

import android.text.Editable
import android.text.TextWatcher

class CallbackTextWatcher(
    private val callback: (sequence: CharSequence?, start: Int, before: Int, count: Int) -> Unit
): TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        callback(s, start, before, count)
    }

    override fun afterTextChanged(s: Editable?) { }
}
