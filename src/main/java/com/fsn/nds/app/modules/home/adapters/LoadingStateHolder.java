/*
 * Abstract holder base; ListSectionAdapter casts its type-0 rows to it. LAYOUT_ID is 0.
 */
package com.fsn.nds.app.modules.home.adapters;

import androidx.recyclerview.widget.RecyclerView;

public abstract class LoadingStateHolder extends RecyclerView.ViewHolder {
    public static final int LAYOUT_ID = 0;

    protected LoadingStateHolder() {
        super(null);
    }
}
