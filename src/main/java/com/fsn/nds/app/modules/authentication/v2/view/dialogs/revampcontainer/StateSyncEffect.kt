/*
 * When phoneNumber is non-empty, runs resetOtpInput on all three states before writing the number
 * to text; otherwise changes nothing.
 */
package com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer

import androidx.compose.runtime.MutableState

fun StateSyncEffect(
    phoneNumber: String,
    text: MutableState<String>,
    hasText: MutableState<Boolean>,
    errorMessage: MutableState<String>
) {
    if (phoneNumber.isNotEmpty()) {
        resetOtpInput(text, hasText, errorMessage)
        text.value = phoneNumber
    }
}
