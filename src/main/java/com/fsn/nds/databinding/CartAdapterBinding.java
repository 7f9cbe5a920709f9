/*
 * Declares a bindable OffersAdapter variable for a layout that exposes no child views as fields; a
 * subclass implements setAdapter.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.app.modules.cart.v3.view.adapter.OffersAdapter;

public abstract class CartAdapterBinding extends ViewDataBinding {
    @Bindable
    public OffersAdapter mAdapter;

    public CartAdapterBinding(View _root, Object _bindingComponent
    ) {
        super(_bindingComponent, _root, 0);
    }
    /**
     * Null is accepted, so an implementation must cope with clearing the adapter.
     */
    public abstract void setAdapter(@Nullable OffersAdapter adapter);
}
