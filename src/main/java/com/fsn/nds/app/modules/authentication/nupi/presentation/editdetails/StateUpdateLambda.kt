/*
 * One callback type for many state updates: invoke takes an untyped argument, casts it according
 * to kind and stores a value derived from it in the shared MutableState.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.editdetails

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.toSize
import com.fsn.nds.app.ui.utils.toAndroidRect

/**
 * Callback that writes a value derived from its argument into [state]; [kind] selects how the
 * argument is turned into the stored value.
 */
internal class StateUpdateLambda(state: MutableState<*>, private val kind: Int) :
    Function1<Any?, Unit> {

    /**
     * The unchecked cast lets each kind store its own value type. Nothing checks that the type
     * matches what readers of the state expect.
     */
    @Suppress("UNCHECKED_CAST")
    private val state = state as MutableState<Any?>

    fun invoke(code: Boolean) {
        state.value = code
    }

    fun invoke(it: LayoutCoordinates) {
        when (kind) {
            2, 3 -> state.value = it.boundsInWindow().toAndroidRect()
            else -> state.value = it.size.toSize()
        }
    }

    fun invoke(it: TextLayoutResult) {
        when (kind) {
            5 -> state.value = it.lineCount
            8 -> state.value = it
            else -> state.value = it.size
        }
    }

    /**
     * Kinds not listed, such as 11, fall through to the LayoutCoordinates overload and store the
     * size.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0, 6, 7 -> invoke(p1 as Boolean)
            1 -> state.value = (p1 as FocusState).isFocused
            2, 3 -> invoke(p1 as LayoutCoordinates)
            // toInt truncates, so 2.7 is stored as 2.
            4 -> state.value = (p1 as Number).toInt()
            5, 8, 9 -> invoke(p1 as TextLayoutResult)
            10 ->
                // flips once to true when at least half is reached
                if ((p1 as Number).toFloat() >= 0.5 &&
                    !(state.value as Boolean)
                ) {
                    // This branch never sets the state back to false: 0.3 leaves it unchanged, 0.5
                    // sets it true, and a later 0.2 keeps it true.
                    state.value = true
                }
            else -> invoke(p1 as LayoutCoordinates)
        }
    }
}
