/*
 * Immutable scroll snapshot for the confirmation screen; both states default to null, namePosition
 * to 0f.
 */
package com.fsn.nds.app.modules.orders.v3.presentation

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState

data class OrderConfirmationScroller (
    val lazyScrollState: LazyListState? = null,
    val scrollState: ScrollState? = null,
    val namePosition: Float = 0f
)
