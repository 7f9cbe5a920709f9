/*
 * Turns each scroll of a linear list into a pair of first and last visible positions and pushes it
 * onto the owning source's subject. Because onScrolled casts itself to ImpressionScrollListener,
 * every instance must be that subclass.
 */
package com.fsn.nds.app.analytics;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LinearScrollListener extends RecyclerView.OnScrollListener {

    public final LinearLayoutManager layoutManager;

    public LinearScrollListener(LinearLayoutManager manager) {
        super();
        layoutManager = manager;
    }


    @Override
    public final void onScrolled(RecyclerView recyclerView, int dX, int dY) {
        // LinearLayoutManager returns RecyclerView.NO_POSITION (-1) for both when no item is
        // visible.
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        ((ImpressionScrollListener) this).owner.subject.onNext(Pair.create(firstVisible, lastVisible));
    }
}
