/*
 * Focus listener that copies the focus flag into focusState and then passes the FocusState on to
 * callback. When focus is gained and stripPrefix is set, it first removes every "+91 " from the
 * text and puts the cursor at the end.
 */
package com.fsn.nds.app.ui.commonviews

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

class FocusChangeHandler(
    private val stripPrefix: Boolean,
    private val callback: (FocusState) -> Unit,
    private val textState: MutableState<TextFieldValue>,
    private val focusState: MutableState<Boolean>,
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        val it = o as FocusState
        val t = textState
        val cleaned = t.value.text.replace("+91 ", "")
        if (it.isFocused && stripPrefix) {
            // For example, "+91 98765" becomes "98765" with the cursor at index 5; losing focus
            // leaves the text untouched.
            t.value = TextFieldValue(cleaned, TextRange(cleaned.length))
        }
        focusState.value = it.isFocused
        callback.invoke(it)
        return Unit
    }
}
