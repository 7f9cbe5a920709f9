package com.fsn.payments.infrastructure.util.extension

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * The Done-key handling of [onDone] for a listener that receives the callback as its target: the
 * Done action runs the callback and is consumed, any other action is left to the default IME
 * handling.
 */
fun (() -> Unit).handleDoneAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
    return if (actionId == EditorInfo.IME_ACTION_DONE) {
        invoke()
        true
    } else {
        false
    }
}
