/*
 * A suspend function taking a CoroutineScope, usable as a coroutine body, that sets the given
 * Compose state to true and ignores the scope.
 */
package com.fsn.nds.app.modules.pdp.dialogs.topsheetdialog

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class SetTrueCoroutine(private val state: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        state.value = true
    }
}
