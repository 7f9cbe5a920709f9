/*
 * Dispatches a debounced click on the filters screen to FiltersFragment, choosing the action from
 * the index it was built with.
 */
package com.fsn.nds.app.modules.filters.v2.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class FiltersClickListener extends DebouncingOnClickListener {
    public final int index;
    public final FiltersFragment fragment;

    public FiltersClickListener(FiltersFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // 0 applies, 1 clears all and 2 resets the section; any other index cancels.
        switch (index) {
            case 0: fragment.onApplyClick(); break;
            case 1: fragment.clearAll(); break;
            case 2: fragment.resetSection(); break;
            default: fragment.onCancel(); break;
        }
    }
}
