/*
 * Fixes EndlessScrollListener's visible threshold for a grid list to the first visible item
 * position. It casts the inherited layoutManager back to the GridLayoutManager type the
 * constructor takes.
 */
package com.fsn.nds.app.utils;

import androidx.recyclerview.widget.GridLayoutManager;

public abstract class GridPageHelper extends EndlessScrollListener {
    public GridPageHelper(GridLayoutManager layoutManager) {
        super(layoutManager);
    }

    @Override
    public final int getVisibleThreshold() {
        return ((GridLayoutManager) this.layoutManager).findFirstVisibleItemPosition();
    }
}
