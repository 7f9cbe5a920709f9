package com.fsn.nds.app.modules.address.importaddress.presentation.addresslist.component

import androidx.compose.ui.Modifier

/**
 * Forwards to one composable chosen by kind. The slots first, second and third map to different
 * parameters per kind, so check each branch before reordering.
 */
class AddressListComposable(
    val kind: Int,
    val modifier: Modifier,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val changedFlags: Int,
    val defaultFlags: Int,
) : (Any?, Int) -> Unit {
    override fun invoke(p1: Any?, p2: Int) {
        // kind 0: compose compiler restart lambda of AddressListScreen, run by the compose runtime; no caller builds it
        // kind 1: compose compiler restart lambda of ImportAddressView, run by the compose runtime; no caller builds it
        // kind 2: compose compiler restart lambda of GenderSelectView, run by the compose runtime; no caller builds it
        // kind 3: compose compiler restart lambda of SelectableOptionItem (exists nowhere), run by the compose runtime; no caller builds it
        // kind 4: compose compiler restart lambda of CartFreeSampleContent (exists nowhere), run by the compose runtime; no caller builds it
        // kind 5: compose compiler restart lambda of CenteredTextWithPaddingAndBackground, run by the compose runtime; no caller builds it
        // else: compose compiler restart lambda of SingleSelectList, run by the compose runtime; no caller builds it
    }
}
