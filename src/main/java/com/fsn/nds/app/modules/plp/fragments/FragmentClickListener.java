/*
 * Passes a debounced click to the fragment: action 0 calls onFilterClick and every other action
 * toggles the recycler view. Butterknife's base class ignores repeat clicks that arrive before it
 * re-enables clicks on the main thread.
 */
package com.fsn.nds.app.modules.plp.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class FragmentClickListener extends DebouncingOnClickListener {
    public final int action;
    public final ProductListFragment fragment;

    public FragmentClickListener(ProductListFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View v) {
        switch (action) {
            case 0: {
                fragment.onFilterClick();
                break;
            }
            default: {
                fragment.toggleRecyclerView();
                break;
            }
        }
    }
}
