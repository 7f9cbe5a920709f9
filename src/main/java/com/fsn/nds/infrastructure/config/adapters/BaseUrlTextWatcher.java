/*
 * Watches the editable base-URL field of one environment row; only afterTextChanged has a body,
 * which reaches the adapter through the row and reads the text as a string.
 */
package com.fsn.nds.infrastructure.config.adapters;

import android.text.Editable;
import android.text.TextWatcher;

public final class BaseUrlTextWatcher implements TextWatcher {

    /**
     * Row that created this watcher, and its route to the enclosing adapter.
     */
    public final EnvironmentChooserAdapter.EnvironmentViewHolder holder;

    public BaseUrlTextWatcher(EnvironmentChooserAdapter.EnvironmentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        EnvironmentChooserAdapter adapter = holder.getAdapter();
        editable.toString();
        adapter.getClass();
    }
}
