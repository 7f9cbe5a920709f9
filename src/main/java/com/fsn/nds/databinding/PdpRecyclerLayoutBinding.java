/*
 * Abstract binding holding a recycler view passed in by a subclass, plus a public
 * BestOffersAdapter field that this class does not set; the constructor registers no observed
 * local fields.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.app.modules.pdp.adapter.BestOffersAdapter;

public abstract class PdpRecyclerLayoutBinding extends ViewDataBinding {
    // views
    @NonNull
    public final RecyclerView recyclerView;
    // variables
    public BestOffersAdapter adapter;

    public PdpRecyclerLayoutBinding(@NonNull Object _bindingComponent, @NonNull View _root, RecyclerView recyclerView) {
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
    }
}
