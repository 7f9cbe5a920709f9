/*
 * Holds every argument of one NfInputTextField call so Compose can run that call again when its
 * scope is invalidated. invoke replays the captured values with the composer it is given.
 */
package com.fsn.nds.app.ui.commonviews

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * The call is rebuilt only from these fields, so each one must hold the value the original call
 * received, including both flag words.
 */
internal class NfInputTextFieldRecomposer(
    private val modifier: Modifier,
    private val fieldState: NfInputTextFieldState,
    private val value: String,
    private val fieldLabel: String,
    private val supportingText: String,
    private val enabled: Boolean,
    private val onValueChange: (String) -> Unit,
    private val onDone: () -> Unit,
    private val onClick: () -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {
    // Restarts the field with the captured flags; the incoming flags are not used.
    override fun invoke(composer: Composer, changed: Int) {
        // The lowest bit of the captured changed flags is set, and defaultFlags is passed on
        // unchanged.
        NfInputTextField(
            modifier = modifier,
            fieldState = fieldState,
            value = value,
            fieldLabel = fieldLabel,
            supportingText = supportingText,
            enabled = enabled,
            onValueChange = onValueChange,
            onDone = onDone,
            onClick = onClick,
            composer = composer,
            changed = changedFlags or 1,
            default = defaultFlags,
        )
    }
}
