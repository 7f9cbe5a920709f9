/*
 * Renders the import address bottom sheet inside a Surface and passes the title, the subtitle and
 * the ImportAddressState listener on to ImportAddressLambda. It also logs a one-time analytics
 * event when the view first appears.
 */
package com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet.components

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

import com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet.ImportAddressBottomSheetFragment.ImportAddressState

@Composable
fun ImportAddressView(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    listener: ImportAddressState
) {
    // Keyed on Unit, so the logging runs once each time the view enters composition and not again
    // on recomposition.
    LaunchedEffect(key1 = Unit, block = { LogBottomSheetLoadedEffect() })

    Surface(modifier = modifier) {
        ImportAddressLambda(title, subtitle, 0, listener).invoke(currentComposer, 0)
    }
}
