/*
 * Wraps a Compose MutableState of SendState so composables reading it recompose when it changes.
 */
package com.fsn.nds.app.ui.commonviews

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Observable holder for the OTP action button state.
 */
class StateHolder(initialState: SendState) {
    val mutableState: MutableState<SendState> = mutableStateOf(initialState)

    fun setState(newState: SendState?) {
        // Null and same-value updates are skipped, so they never write to the state.
        if (newState != null && state != newState) {
            mutableState.value = newState
        }
    }

    val state: SendState
        get() = mutableState.value
}
