/*
 * Ties the scroll handling inherited from LinearScrollListener to one recycler impression source,
 * whose subject receives the visible ranges.
 */
package com.fsn.nds.app.analytics;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class ImpressionScrollListener extends LinearScrollListener {

    public final ImpressionTracker.RecyclerImpressionSource owner;

    public ImpressionScrollListener(ImpressionTracker.RecyclerImpressionSource recyclerImpressionSource,
                                    LinearLayoutManager manager) {
        super(manager);
        this.owner = recyclerImpressionSource;
    }

}
