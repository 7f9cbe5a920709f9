package com.fsn.nds.app.utils.compose

import androidx.compose.runtime.Composable

/**
 * Holds the enabled flag so the NfLoader call can be passed around as a value.
 */
class ComposableCallLambda(
    private val enabled: Boolean

) {
    @Composable
    operator fun invoke() {
        NfLoader(containerBackground = enabled)
    }

}
