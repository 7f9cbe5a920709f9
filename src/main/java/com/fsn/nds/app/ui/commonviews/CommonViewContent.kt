/*
 * Holds the text, enabled and selected values so that a later composable call can draw CodeEntry
 * with them.
 */
package com.fsn.nds.app.ui.commonviews

import androidx.compose.runtime.Composable

class CommonViewContent(
    private val changedFlags: Int,
    private val defaultFlags: Int,
    private val text: String,
    private val enabled: Boolean,
    private val selected: Boolean
) {
    @Composable
    operator fun invoke() {
        CodeEntry(
            text,
            enabled,
            selected
        )
    }
}
