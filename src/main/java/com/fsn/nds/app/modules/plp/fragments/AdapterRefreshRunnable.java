/*
 * Tells the fragment's product adapter that all of its data changed, from a posted task that holds
 * the fragment only through a weak reference, so a queued task does not keep the fragment alive.
 */
package com.fsn.nds.app.modules.plp.fragments;

import com.fsn.nds.app.modules.plp.adapter.ProductListAdapter;

import java.lang.ref.WeakReference;

public final class AdapterRefreshRunnable implements Runnable {

    public final WeakReference<ProductListFragment> fragmentRef;

    public AdapterRefreshRunnable(ProductListFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public final void run() {
        final ProductListFragment fragment = fragmentRef.get();
        if (fragment != null && fragment.rProductList != null) {
            if (fragment.rProductList != null && fragment.rProductList.isComputingLayout()) {
                // RecyclerView throws if it is notified while computing a layout, so this same
                // runnable is queued again and retried until the layout pass has finished.
                fragment.rProductList.post(this);
            } else {
                ((ProductListAdapter) fragment.adapter).notifyDataSetChanged();
            }
        }
    }
}
