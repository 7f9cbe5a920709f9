/*
 * Routes a debounced click on the confirmation sheet to its fragment; the index chosen at
 * construction picks the action, so one class serves both buttons.
 */
package com.fsn.nds.app.modules.filters.v2.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ConfirmationClickListener extends DebouncingOnClickListener {
    public final int index;
    public final ConfirmationFragment fragment;

    public ConfirmationClickListener(ConfirmationFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // Index 0 closes the sheet; any other index applies.
        switch (index) {
            case 0: fragment.onClose(); break;
            default: fragment.onApply(); break;
        }
    }
}
