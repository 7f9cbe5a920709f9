/*
 * Shows tags in a horizontal list and plays a grow-and-fade-in animation on each tag's icon the
 * first time its row is on screen. Visible ranges reach scrollSubject from two sources: the outer
 * ScrollHost's publisher, subscribed in the constructor, and this list's own ScrollForwarder,
 * added when the adapter is attached. Each holder whose tag has not animated subscribes to this
 * adapter's publisher, checks whether its position falls in the latest range, and loses that
 * subscription on detach or recycle. Subscriptions go into the outer host's CompositeDisposable,
 * which this adapter also returns as its own.
 */
package com.fsn.nds.app.modules.pdp.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.pdp.adapter.ClickActionListener;
import com.fsn.nds.app.modules.pdp.fragments.SubjectConsumer;
import com.fsn.nds.app.modules.pdp.model.Tag;
import com.fsn.nds.app.utils.scroll.ScrollHost;
import com.fsn.nds.databinding.ImageTextBinding2;
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class TagAdapter extends RecyclerView.Adapter  implements ScrollHost {
    @NonNull
    public final ScrollHost host;
    public TagClickListener clickListener;
    @NonNull
    public final PublishSubject<ScrollHost.ScrollPosition> scrollSubject = PublishSubject.create();
    public ScrollForwarder scrollForwarder;
    /**
     * Raw list of Tag; null means no items.
     */
    public List tags;
    public LayoutInflater inflater;

    public TagAdapter(@NonNull final ScrollHost host) {
        this.host = host;
        // This subscription is held by the host's disposables, so it lasts as long as that
        // container and not as long as this adapter.
        final Flowable host1 = this.host.getScrollPublisher();
        PublishSubject<ScrollHost.ScrollPosition> scrollSubject = this.scrollSubject;
        Disposable subscription =
                host1.subscribe(new SubjectConsumer(scrollSubject, 1));
        this.host.getDisposables().add(subscription);
    }

    @Override
    @NonNull
    public final CompositeDisposable getDisposables() {
        // Shares the host's container, so clearing it also ends every tag holder subscription
        // added through this adapter.
        return  this.host.getDisposables();
    }

    @Override
    public final int getItemCount() {
        return this.tags == null ? 0 : this.tags.size();
    }

    @Override
    @NonNull
    public final Flowable<ScrollHost.ScrollPosition> getScrollPublisher() {
        // LATEST keeps only the newest range when a subscriber falls behind and drops the older
        // ones.
        return this.scrollSubject.toFlowable(BackpressureStrategy.LATEST);
    }

    @UiThread
    @Override
    public final void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Created once and reused, so the remove-then-add below always works on the same instance.
        if (this.scrollForwarder == null) {
            this.scrollForwarder = new ScrollForwarder(this);
        }

        RecyclerView.OnScrollListener scrollForwarder = this.scrollForwarder;
        // Removing first keeps the listener from being registered twice when this adapter is
        // attached to the same RecyclerView again.
        recyclerView.removeOnScrollListener(scrollForwarder);
        recyclerView.addOnScrollListener(scrollForwarder);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TagViewHolder viewHolder = (TagViewHolder) holder;
        Tag tag = (Tag) this.tags.get(position);

        ImageLoaderHolder.getImageLoader().loadSvg(viewHolder.binding.imageView,
                tag.getImageUrl());

        viewHolder.binding.labelText.setText(tag.getLabel());
        viewHolder.binding.getRoot().setOnClickListener(new ClickActionListener(9, viewHolder, tag));
        if (!tag.isAnimated()) {
            // The icon starts collapsed and invisible until a range shows its row; it is reset on
            // every bind because holders are reused.
            viewHolder.binding.imageView.setScaleX(0.0F);
            viewHolder.binding.imageView.setScaleY(0.0F);
            viewHolder.binding.imageView.setAlpha(0.0F);

            final ScrollHost host = viewHolder.host;
            // Debounce passes a range only after 16 ms without a newer one, so during a fling only
            // the range where scrolling pauses is checked.
            final Flowable scrollEvents = host.getScrollPublisher().debounce(16L, TimeUnit.MILLISECONDS);
            // Repeated ranges are dropped, and the rest are handled on the main thread, where the
            // animation below is started.
            final Flowable mainThreadEvents = scrollEvents.distinctUntilChanged().observeOn(AndroidSchedulers.mainThread());
            // Each visible range says whether this holder's row is on screen.
            final Flowable transformed = mainThreadEvents.map(range -> {
                ScrollHost.ScrollPosition visible = (ScrollHost.ScrollPosition) range;
                int row = viewHolder.getBindingAdapterPosition();
                // Inclusive at both ends; e.g. the range 2..5 counts rows 2 and 5 as shown. A
                // holder with no position (-1) falls in no range that starts at 0 or above.
                return row >= visible.fromIndex && row <= visible.toIndex;
            });
            final Flowable wrapped = transformed.distinctUntilChanged();
            // Only the first true value passes, and take(1) then ends the subscription, so the
            // animation plays at most once per bind.
            viewHolder.subscription = (io.reactivex.internal.subscribers.LambdaSubscriber) wrapped.filter(shown -> (Boolean) shown)
                    .take(1L)
                    .subscribe(shown -> {
                        // The first time the row shows, the icon grows and fades in, and the tag is
                        // remembered as animated.
                        tag.markAnimated();
                        viewHolder.binding.imageView.animate().scaleX(1.0F).scaleY(1.0F).alpha(1.0F).start();
                    });
            // Also added to the host container, so clearing that container cancels it too, not
            // only detach or recycle.
            host.getDisposables().add(viewHolder.subscription);
        } else {
            // Tags that have already animated are shown at full size, undoing any hidden state
            // left over from the holder's previous tag.
            viewHolder.binding.imageView.setScaleX(1.0F);
            viewHolder.binding.imageView.setScaleY(1.0F);
            viewHolder.binding.imageView.setAlpha(1.0F);
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if(this.inflater == null) this.inflater = LayoutInflater.from(parent.getContext());

        ImageTextBinding2 binding = DataBindingUtil.inflate(inflater, R.layout.pdp_section_child_tag_item,
                parent, false, DataBindingUtil.getDefaultComponent());

        // Read once when the holder is created, so later changes to clickListener do not reach
        // existing holders.
        TagClickListener listener = this.clickListener;

        return new TagViewHolder(binding, this, listener);
    }

    @Override
    public final void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        if (this.scrollForwarder != null) {
            recyclerView.removeOnScrollListener(this.scrollForwarder);
        }

    }

    @Override
    public final boolean onScrolled(int position, @NonNull View view, int offset) {
        // Forwards to the host, replacing the given position with 0 and passing the view and the
        // offset unchanged.
        return this.host.onScrolled(0, view, offset);
    }

    @Override
    public final void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        TagViewHolder viewHolder = (TagViewHolder) holder;
        int position = viewHolder.getBindingAdapterPosition();
        // Skips holders with no position or with one past the list, e.g. after the list shrank, so
        // the get below stays in range.
        if (position == RecyclerView.NO_POSITION || this.tags == null || position >= this.tags.size()) {
            return;
        }
        Tag tag = (Tag) this.tags.get(position);
        // A holder re-attached without rebind lost its subscription on detach, so it is bound again.
        if (!tag.isAnimated() && (viewHolder.subscription == null || viewHolder.subscription.isDisposed())) {
            onBindViewHolder(viewHolder, position);
        }
    }

    /**
     * Cancels the holder's visibility subscription when it leaves the window;
     * onViewAttachedToWindow binds it again if the tag has still not animated.
     */
    @Override
    public final void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        ((TagViewHolder)holder).dispose();
    }

    /**
     * Also cancelled on recycle, so a pooled holder keeps no subscription to a tag it no longer
     * shows.
     */
    @Override
    public final void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        ((TagViewHolder)holder).dispose();
    }

    /**
     * Callback for a tapped tag; TagSectionViewHolder assigns one that passes the tag on to the
     * section listener.
     */
    public interface TagClickListener {
        void onTagClick(@NonNull Tag item);
    }
}
