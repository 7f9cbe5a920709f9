/*
 * Holds order confirmation sizes; the 90 dp logo width is private here.
 */
package com.fsn.nds.app.modules.orders.v3.presentation

import androidx.compose.ui.unit.dp

object OrderConfirmationDimens {
    private val APP_LOGO_WIDTH = 90.dp
}
