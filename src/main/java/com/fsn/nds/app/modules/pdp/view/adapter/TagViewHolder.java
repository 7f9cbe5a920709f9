/*
 * Holds one tag cell and its pending visibility subscription, and exposes that subscription
 * through Disposable so the adapter can cancel it on detach or recycle. The cell width is fixed at
 * creation to a fraction of the screen width.
 */
package com.fsn.nds.app.modules.pdp.view.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.AppUtils;
import com.fsn.nds.app.utils.scroll.ScrollHost;
import com.fsn.nds.databinding.ImageTextBinding2;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

public final  class TagViewHolder extends RecyclerView.ViewHolder implements Disposable {
    public static final int DEFAULT_STATE = 0;
    public io.reactivex.internal.subscribers.LambdaSubscriber subscription;
    public final ImageTextBinding2 binding;
    public final ScrollHost host;
    public final TagAdapter.TagClickListener clickListener;

    public TagViewHolder(@NonNull ImageTextBinding2 binding, ScrollHost host, TagAdapter.TagClickListener clickListener) {
        super(binding.getRoot());
        this.binding = binding;
        this.host = host;
        this.clickListener = clickListener;
        // Screen width divided by 3.8, so about three and three-quarter cells fit across; e.g.
        // 1080 px gives 284.
        itemView.getLayoutParams().width = (int) (AppUtils.screenWidth / 3.8);
    }

    @Override
    public final void dispose() {
        io.reactivex.internal.subscribers.LambdaSubscriber current = subscription;
        if(current != null) {
            // Cancels without clearing the field, so isDisposed then reports true through the
            // subscriber itself.
            SubscriptionHelper.cancel(current);
        }
    }

    @Override
    public final boolean isDisposed() {
        io.reactivex.internal.subscribers.LambdaSubscriber current = subscription;
        // Having no subscription at all also counts as disposed.
        return current == null || current.isDisposed();
    }
}
