/*
 * Runs on a visibility change and, under set conditions, schedules a ScrollRunnable on the
 * adapter's main handler 1500 ms later, keeping only one pending callback on the adapter.
 */
package com.fsn.nds.app.modules.plp.adapter

import android.os.Handler
import android.view.View

class HintDelayLambda (
    private val adapter: PlpProductAdapter,
    private val holder: PlpProductAdapter.PlpViewHolder
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        // The count leaves out a header row: with a header and itemCount 3, two products remain,
        // so only bound position 1 fires; with one product, any position fires.
        if (visible &&
            adapter.hidePageIndicator &&
            adapter.showSalePrice &&
            ((if (adapter.hasHeader) adapter.itemCount - 1 else adapter.itemCount) > 1 &&
            holder.boundPosition == 1 ||
            (if (adapter.hasHeader) adapter.itemCount - 1 else adapter.itemCount) == 1)
        ) {

            // Replace any pending runnable with a new delayed one
            val itemView: View = holder.itemView
            val handler: Handler = adapter.mainHandler
            adapter.pendingCallback?.let { handler.removeCallbacks(it) }
            adapter.pendingCallback = ScrollRunnable(itemView, adapter, 0)
            handler.postDelayed(adapter.pendingCallback!!, 1500)
        }
    }
}
