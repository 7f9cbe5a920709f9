/*
 * Row holder for the payment breakup, built from either a plain item layout or a collapsible one.
 * Each constructor fills only its own binding field and leaves the other null. Both wrap the
 * tooltip listener in TooltipListenerWrapper, with kind 0 for the item view and 1 for the
 * collapsible view.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.cart.v3.view.widget.paymentbreakup.PaymentBreakUpItemView;
import com.fsn.nds.app.modules.cart.v3.view.widget.paymentbreakup.newux.CollapsablePaymentBreakUpView;
import com.fsn.nds.app.modules.cart.v3.view.widget.paymentbreakup.newux.TooltipClickListener;
import com.fsn.nds.databinding.PaymentBreakUpItemBinding;
import com.fsn.nds.databinding.PaymentBreakupBinding;

public final class PaymentBreakUpViewHolder extends RecyclerView.ViewHolder {
    public static final int viewType = 0;
    public PaymentBreakUpItemBinding itemBinding;
    public PaymentBreakupBinding collapsableBinding;

    public PaymentBreakUpViewHolder(PaymentBreakUpItemBinding binding, TooltipClickListener cliclListener) {
        super(binding.getRoot());
        itemBinding = binding;
        PaymentBreakUpItemView view = binding.paymentBreakUpItem;
        // Nested scrolling is turned off on both views so they do not run nested scrolls inside
        // the containing list.
        view.setNestedScrollingEnabled(false);

        view.setTooltipClickListener(new TooltipListenerWrapper(cliclListener, 0));
    }

    public PaymentBreakUpViewHolder(PaymentBreakupBinding binding, CollapsablePaymentBreakUpView.ExpandListener expandlistener, TooltipClickListener cliclListener, boolean shouldExpand) {
        super(binding.getRoot());
        collapsableBinding = binding;
        CollapsablePaymentBreakUpView view = binding.breakupView;
        view.setNestedScrollingEnabled(false);
        view.setExpanded(shouldExpand);

        view.setOnExpandListener(position -> expandlistener.onExpandChanged(position));

        view.setTooltipClickListener(new TooltipListenerWrapper( cliclListener, 1));


        // Expanded gets the payment-summary background and collapsed gets the delivery-estimate
        // one, the same pairing AddressReviewViewHolder uses.
        if(shouldExpand)
            view.setBackground(R.drawable.background_address_review_order_payment_summary);
        else
            view.setBackground(R.drawable.background_address_review_order_delivery_estimate);

    }

}
