/*
 * Sets the shared sessionCountReset flag when the height state reads exactly 0.dp. This is a plain
 * function that does not suspend.
 */
package com.fsn.nds.app.modules.pdp.dialogs

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fsn.nds.app.modules.pdp.brandbook.BrandBookEducationDataStore

fun brandbookFlagCoroutine(alternateHeight: State<Dp>) {
    if (alternateHeight.value == 0.dp) {
        BrandBookEducationDataStore.sessionCountReset = true
    }
}
