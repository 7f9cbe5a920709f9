package com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.databinding.CartCouponsBinding;

import kotlin.jvm.functions.Function1;

/**
 * Holds the section's configuration, fixed at construction and never changed. Nothing is applied
 * to the binding here.
 */
public final class ConfigurableViewHolder extends RecyclerView.ViewHolder {

    public final CartCouponsBinding binding;
    public final SelectionListener selectionListener;
    public final boolean isCollapsible;
    public final CartSectionListener config;
    public final boolean isExpanded;
    public final Function1 callback;
    public final boolean isEnabled;

    public ConfigurableViewHolder(CartCouponsBinding binding, SelectionListener selectionListener, CartSectionListener config, boolean isCollapsible, boolean isExpanded, Function1 callback, boolean isEnabled) {
        super(binding.getRoot());
        this.binding = binding;
        this.selectionListener = selectionListener;
        this.isCollapsible = isCollapsible;
        this.config = config;
        this.isExpanded = isExpanded;
        this.callback = callback;
        this.isEnabled = isEnabled;
    }

    /**
     * Receives the position of a selected entry.
     */
    /** Row 5 (coupon entry): the listener of the coupon card. */
    public SelectionListener getCouponListener() {
        return selectionListener;
    }

    /** The coupon card is drawn with compose (coupon widget V3). */
    public boolean isComposeEnabled() {
        return isCollapsible;
    }

    /** Guests see the login-exclusive strip below the coupon card. */
    public boolean isLoginExclusive() {
        return isExpanded;
    }

    public boolean isCouponViewV2Enabled() {
        return isEnabled;
    }

    /** What the compose coupon card runs on a tap. */
    @SuppressWarnings("unchecked")
    public Function1<Object, Object> getCouponAction() {
        return (Function1<Object, Object>) callback;
    }

    public void onLoginExclusiveClicked() {
        if (config != null) {
            config.onSectionClick(CartSectionType.COUPON);
        }
    }

    /**
     * Action 0 opens the coupon list, action 1 removes the applied coupon (CartFragmentCallbacks).
     */
    public interface SelectionListener {
        void onSelect(int position);

        default void onCouponClicked() {
            onSelect(0);
        }

        default void onCouponArrowClicked(boolean isApplied) {
            onSelect(0);
        }

        /** The secondary button shows only on an applied coupon, where it removes it. */
        default void onCouponActionClicked(boolean isApplied) {
            onSelect(isApplied ? 1 : 0);
        }

        default void onCouponV2Clicked() {
            onSelect(0);
        }
    }

}
