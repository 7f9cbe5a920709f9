package com.fsn.nds.app.modules.authentication.profile.view.fragment;

import com.fsn.nds.app.modules.cart.v3.view.widget.paymentbreakup.newux.TooltipClickListener;
import com.fsn.nds.app.modules.filters.v2.adapters.FilterListAdapter;
import com.fsn.nds.app.objects.ShippingAddress;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

/**
 * The callbacks that need no target, chosen by kind: kind 5 keeps only default addresses, the
 * stream error kinds (6, 12, 20, 24, 28, 29) print the error, and the tooltip (16) and filter
 * clear (25) callbacks do nothing.
 */
public final class DispatchingCallback implements Predicate, Consumer, TooltipClickListener, FilterListAdapter.ClearListener {
    public final int kind;

    public DispatchingCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object address) {
        return ((ShippingAddress) address).isDefaultAddress();
    }

    @Override
    public void accept(Object error) {
        ((Throwable) error).printStackTrace();
    }

    @Override
    public void onTooltipClick(int position, String text) {
    }

    @Override
    public void onClear() {
    }
}
