/*
 * Keeps the field text in Compose state so that readers recompose, and stores a new value only
 * when filter returns true; rejected values are dropped without notice.
 */
package com.fsn.nds.app.ui.commonviews

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class NfInputTextFieldState(
    initialText: String,
    val filter: (value: String) -> Boolean
) {

    private val _text: MutableState<String> = mutableStateOf(initialText)

    var text: String
        get() = _text.value
        set(newText) {
            if (filter(newText)) {
                _text.value = newText
            }
        }
}
