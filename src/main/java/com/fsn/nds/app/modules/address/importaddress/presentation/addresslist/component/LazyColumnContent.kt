/*
 * Fills a LazyListScope with one of two row layouts, chosen by kind, and reads its data from the
 * untyped state and payload slots. Kind 0 emits one checkable row per address in the selection
 * state and wires each row to the click callback. Any other kind emits one row per element of a
 * plain list, then a single trailing item. Keys are left null, so Compose keys rows by position.
 */
package com.fsn.nds.app.modules.address.importaddress.presentation.addresslist.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet.ImportAddressSelectionState
import com.fsn.nds.app.ui.commonviews.CommonViewsComposables
import com.fsn.nds.app.ui.commonviews.IndexedListMapper
import com.fsn.nds.app.ui.commonviews.OfferLabelItemContent
import com.fsn.nds.app.ui.commonviews.ReturnNullFunction

class LazyColumnContent(
    val kind: Int,
    val state: Any?,
    val payload: Any?,
    val changedFlags: Int,
) : (LazyListScope) -> Unit {

    override fun invoke(p1: LazyListScope) {
        when (kind) {
            0 -> {
                // Payload must hold the click callback. The row count and the rows' index lookups
                // all read this same captured list, so a row index never passes its size.
                val addresses = (state as ImportAddressSelectionState).addresses
                @Suppress("UNCHECKED_CAST")
                val onClick = payload as (Any?) -> Any?
                p1.items(
                    addresses.size,
                    null,
                    ListItemMapper(NullResultFunction, addresses),
                    composableLambdaInstance(
                        -632812321,
                        true,
                        AddressItemContentLambda(addresses, onClick, changedFlags),
                    ) as @Composable LazyItemScope.(Int) -> Unit,
                )
            }
            else -> {
                // Here state must be a List and payload a String, or the cast throws when the list
                // content is built.
                val list = state as List<*>
                val text = payload as String
                p1.items(
                    list.size,
                    null,
                    IndexedListMapper(ReturnNullFunction, list),
                    composableLambdaInstance(
                        -632812321,
                        true,
                        OfferLabelItemContent(changedFlags, text, list),
                    ) as @Composable LazyItemScope.(Int) -> Unit,
                )
                // Added after the items call, so the trailing item always sits below the last list
                // row.
                p1.item(content = CommonViewsComposables.trailingItem)
            }
        }
    }
}
