package com.cashfree.pg.ui.hidden.checkout.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout manager of the nested EMI plan lists. The nested list is rebuilt on every bind of its bank
 * row while the outer list may still be laying out, so an inconsistent layout pass is skipped
 * instead of crashing; the next pass lays the rows out.
 */
public final class LinearLayoutManagerWrapper extends LinearLayoutManager {

    public LinearLayoutManagerWrapper(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // RecyclerView's "Inconsistency detected": the adapter changed during this pass.
        }
    }
}
