/*
 * Holds a row containing a vertical list of payment methods. The list is driven by its own
 * PaymentMethodsAdapter, which the constructor creates, configures and attaches.
 */
package com.fsn.payments.main.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.payments.AppResources;
import com.fsn.payments.infrastructure.util.RemoteConfigHelper;
import com.fsn.payments.main.adapter.PaymentMethodsAdapter;

public final class PaymentMethodsListViewHolder extends RecyclerView.ViewHolder {
    public final static int viewType = 0;

    public final RecyclerView paymentMethodsRecyclerView;
    public final PaymentMethodsAdapter subHeadingAdapter;
    /**
     * Context of the row's view, kept for code that binds this holder.
     */
    public final Context context;

    public PaymentMethodsListViewHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        paymentMethodsRecyclerView = itemView.findViewById(AppResources.IdRes.recyclerViewPaymentMethods);
        subHeadingAdapter = new PaymentMethodsAdapter();
        // The remote config flag is read once, when the holder is created, and copied onto the
        // adapter; a later config change reaches only holders created afterwards.
        subHeadingAdapter.hidePaymentsSubHeading = RemoteConfigHelper.getHidePaymentsSubHeading();
        paymentMethodsRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        paymentMethodsRecyclerView.setAdapter(subHeadingAdapter);
    }
}
