/*
 * Callback that sets a shared Compose flag to true and then runs the wrapped action.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.varianta

import androidx.compose.runtime.MutableState

class FlagAndActionSetter(
    private val action: () -> Unit,
    private val flag: MutableState<Boolean>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        // Every kind value, 0 or otherwise, takes these same two steps.
        when (kind) {
            0 -> {
                flag.value = true
                action()
            }

            else -> {
                flag.value = true
                action()
            }
        }
    }
}
