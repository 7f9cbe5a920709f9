package com.fsn.nds.app.modules.address.importaddress.presentation.addresslist.component

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet.ImportAddressListViewModel
import com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet.ImportAddressUiState
import com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet.components.ImportAddressView
import com.fsn.nds.app.modules.authentication.nupi.presentation.variantb.GenderSelectView
import com.fsn.nds.app.modules.authentication.v2.model.KeyValueItem
import com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer.SelectableOptionItem
import com.fsn.nds.app.modules.cart.v3.free_sample.presentation.CartFreeSampleContent
import com.fsn.nds.app.modules.cart.v3.free_sample.presentation.CartFreeSampleViewModel
import com.fsn.nds.app.ui.commonviews.CenteredTextWithPaddingAndBackground
import com.fsn.nds.app.ui.commonviews.SingleSelectList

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
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Int) {
        val composer = p1 as Composer
        // The lowest bit is set on every call, whatever the stored flags hold.
        val changed = changedFlags or 1
        when (kind) {
            0 -> AddressListScreen(
                modifier,
                first as ImportAddressListViewModel,
                second as (String) -> Unit,
                third as (Int, Int) -> Unit,
                composer,
                changed,
                defaultFlags,
            )
            1 -> ImportAddressView(
                modifier,
                first as String,
                second as String,
                third as ImportAddressUiState.ImportAddressState,
                composer,
                changed,
                defaultFlags,
            )
            // Here third is the selected value and goes before the modifier, and second is the
            // callback.
            2 -> GenderSelectView(
                first as ArrayList<KeyValueItem>,
                third as String,
                modifier,
                second as (String) -> Unit,
                composer,
                changed,
                defaultFlags,
            )
            // The item comes from third and the callback from second, unlike kind 1, where second
            // is a String.
            3 -> SelectableOptionItem(
                first as String,
                third as KeyValueItem,
                second as (String) -> Unit,
                modifier,
                composer,
                changed,
                defaultFlags,
            )
            // Here third is a composable lambda, not a plain callback.
            4 -> CartFreeSampleContent(
                first as CartFreeSampleViewModel,
                second as Map<String, Any?>,
                modifier,
                third as (Any?, Int) -> Unit,
                composer,
                changed,
                defaultFlags,
            )
            5 -> CenteredTextWithPaddingAndBackground(
                first as String,
                third as String,
                second as (String) -> Unit,
                modifier,
                composer,
                changed,
                defaultFlags,
            )
            else -> SingleSelectList(
                modifier,
                first as List<KeyValueItem>,
                third as String,
                second as (String) -> Unit,
                composer,
                changed,
                defaultFlags,
            )
        }
    }
}
