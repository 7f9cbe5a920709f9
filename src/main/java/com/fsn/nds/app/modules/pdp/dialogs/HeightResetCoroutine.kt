/*
 * Waits 100 ms and then sets the height state to 0.dp. That is the value brandbookFlagCoroutine
 * treats as its reset trigger.
 */
package com.fsn.nds.app.modules.pdp.dialogs

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

suspend fun heightResetCoroutine(alternateHeight: MutableState<Dp>) {
    delay(100L)
    alternateHeight.value = 0.dp
}
