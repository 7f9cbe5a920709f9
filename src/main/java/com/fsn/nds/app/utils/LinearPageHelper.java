/*
 * Fixes EndlessScrollListener's visible threshold for a linear list to the first visible item
 * position. It casts the inherited layoutManager back to the LinearLayoutManager type the
 * constructor takes.
 */
package com.fsn.nds.app.utils;

import androidx.recyclerview.widget.LinearLayoutManager;

public abstract class LinearPageHelper extends EndlessScrollListener {

    public LinearPageHelper(LinearLayoutManager layoutManager) {
        super(layoutManager);
    }

    @Override
    public final int getVisibleThreshold() {
        return ((LinearLayoutManager) this.layoutManager).findFirstVisibleItemPosition();
    }
}
