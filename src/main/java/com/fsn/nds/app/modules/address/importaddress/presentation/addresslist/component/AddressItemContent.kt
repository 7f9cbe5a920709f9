package com.fsn.nds.app.modules.address.importaddress.presentation.addresslist.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.fsn.nds.app.modules.address.importaddress.presentation.models.AddressUi

class AddressItemContentLambda(
    val items: List<*>,
    val onClick: (Any?) -> Any?,
    changedFlags: Int,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int) {
        var dirty = p4
        // Slots the caller left at 0 are filled in from the composer: 4 or 32 if changed, 2 or 16
        // if not.
        if ((p4 and 0xe) == 0) {
            dirty = (if (p3.changed(p1)) 4 else 2) or p4
        }
        if ((p4 and 0x70) == 0) {
            dirty = dirty or (if (p3.changed(p2)) 32 else 16)
        }
        // Skips only when the masked bits equal 146 and the composer is skipping. With p4 = 0 and
        // neither input changed, dirty is 2 | 16 = 18, which masks to 18, so the item still
        // composes.
        if ((dirty and 0x2db) == 146 && p3.skipping) {
            p3.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)",
                )
            }
            // Throws if p2 is outside items or the element is not an AddressUi.
            val item = items[p2] as AddressUi
            // Remember the click lambda keyed on the callback.
            p3.startReplaceableGroup(1157296644)
            val changed = p3.changed(onClick)
            var remembered = p3.rememberedValue()
            // The click adapter is rebuilt only when onClick changes or nothing has been stored
            // yet. Otherwise the same instance is reused across recompositions.
            if (changed || remembered === Composer.Empty) {
                remembered = ItemTextMapper(0, onClick)
                p3.updateRememberedValue(remembered)
            }
            p3.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            AddressListItem(null, item, remembered as (AddressUi) -> Unit, p3, 64, 1)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
