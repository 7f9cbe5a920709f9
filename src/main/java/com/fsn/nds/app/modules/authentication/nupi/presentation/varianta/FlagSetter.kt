/*
 * Callback that writes a shared Compose MutableState flag: kind 4 toggles it, and every other kind
 * sets it to true.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.varianta

import androidx.compose.runtime.MutableState

class FlagSetter(private val flag: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> flag.value = true
            1 -> flag.value = true
            2 -> flag.value = true
            3 -> flag.value = true
            // This reads the current value first, so repeated calls alternate it.
            4 -> flag.value = !flag.value
            else -> flag.value = true
        }
    }
}
