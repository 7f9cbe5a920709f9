/*
 * Handler with two modes chosen by branch. Branch 0 calls callback only for text of exactly 10
 * characters; any other branch treats the argument as LayoutCoordinates and stores the callback's
 * Boolean result in state.
 */
package com.fsn.nds.app.ui.commonviews

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.input.TextFieldValue

class KeyboardDoneHandler(
    private val callback: () -> Boolean,
    private val state: MutableState<Any?>,
    private val branch: Int,
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (branch) {
            0 -> {
                // Only a complete 10-digit number triggers the action
                if ((state.value as TextFieldValue).text.length == 10) {
                    callback()
                }
                return Unit
            }
            else -> {
                onLayout(o as LayoutCoordinates)
                return Unit
            }
        }
    }

    fun onLayout(coordinates: LayoutCoordinates) {
        // The coordinates are not read; each layout pass overwrites state with the callback's
        // latest result.
        state.value = callback()
    }
}
