package com.fsn.nds.app.ui.commonviews

import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.WindowInfo

class FocusRequestCollector(
    private val windowInfo: WindowInfo,
    private val focusRequester: FocusRequester
) {

    /** Collect window isFocused signals. */
    suspend fun collectFocus() {
        // snapshotFlow drops equal consecutive values, so only focus changes reach the collector.
        // Collection suspends until cancelled.
        snapshotFlow { windowInfo.isWindowFocused }
            .collect { isWindowFocused ->
                // Focus is requested each time the window gains focus.
                if (isWindowFocused) focusRequester.requestFocus()
            }
    }

}
