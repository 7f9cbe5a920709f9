/*
 * Row click handler. It redraws the clicked row and the row at selectedPosition. It then saves the
 * clicked row's title as the default store, or "DEFAULT_STORE_NONE" for the last row, sets
 * selectionMade and calls the adapter's dismissBottomSheet.
 */
package com.fsn.nds.app.modules.home.defaultStore.adapters

import android.content.Context
import com.fsn.nds.app.utils.AppPreferences

class CheckChangedReference(
    val receiver: StoreListAdapter,
) : (Int, Context) -> Unit {

    override fun invoke(
        position: Int,
        context: Context,
    ) {
        receiver.notifyItemChanged(position)

        receiver.notifyItemChanged(StoreListAdapter.selectedPosition)

        val loaded = receiver.items.getOrNull(StoreListAdapter.selectedPosition)
        val item = receiver.items.getOrNull(position)

        // With four items, tapping position 3 saves "DEFAULT_STORE_NONE", while position 1 saves
        // items[1].title.
        val selected: String = if (position != receiver.items.size - 1) {
            receiver.items[position].title
        } else {
            "DEFAULT_STORE_NONE"
        }

        AppPreferences.setDefaultStore(context, selected)
        StoreListAdapter.selectionMade = true
        receiver.dismissBottomSheet()
    }
}
