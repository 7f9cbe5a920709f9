/*
 * Composable holder that hands its fixed flag to addRatingsMsg whenever Content is composed.
 */
package com.fsn.nds.app.modules.pdp.brandbook

import androidx.compose.runtime.Composable

class BrandBookContentWrapper(
    private val isRatingsAdded: Boolean
) {
    @Composable
    fun Content() {
        addRatingsMsg(isRatingsAdded)
    }
}
