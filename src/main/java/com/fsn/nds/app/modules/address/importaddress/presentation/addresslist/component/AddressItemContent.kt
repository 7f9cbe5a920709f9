package com.fsn.nds.app.modules.address.importaddress.presentation.addresslist.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.fsn.nds.app.modules.address.importaddress.presentation.models.AddressUi

class AddressItemContentLambda(
    val items: List<*>,
    val onClick: (Any?) -> Any?,
    changedFlags: Int,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope, p2: Int) {
        // Throws if p2 is outside items or the element is not an AddressUi.
        val item = items[p2] as AddressUi
        // The click adapter is rebuilt only when onClick changes. Otherwise the same instance is
        // reused across recompositions.
        val remembered = remember(onClick) { ItemTextMapper(0, onClick) }
        @Suppress("UNCHECKED_CAST")
        CheckableAddressView(address = item, onCheckChanged = remembered as (AddressUi) -> Unit)
    }
}
