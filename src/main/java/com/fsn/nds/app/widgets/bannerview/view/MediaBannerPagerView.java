/*
 * Adds video pages to the paged banner. Items whose media type is Video get their own view type
 * and holder, and all other items fall back to the parent adapter's image pages. One
 * VideoBannerPresenter, owned by the media adapter, tracks video holders as they attach and detach
 * and receives the list's scroll events. The view passes autoplay, pause, release, impression and
 * callback calls through to that presenter. Autoplay follows visibility, and every page is sized
 * from the smallest container aspect ratio among the items.
 */
package com.fsn.nds.app.widgets.bannerview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.analytics.ImpressionRecord;
import com.fsn.nds.app.objects.Media;
import com.fsn.nds.app.utils.PageIndicatorAdapter;
import com.fsn.nds.app.widgets.bannerview.MediaBannerView2;
import com.fsn.nds.app.widgets.bannerview.VideoBannerContainer;
import com.fsn.nds.app.widgets.bannerview.VideoBannerPresenter;
import com.fsn.nds.app.widgets.bannerview.VideoScrollListener;
import com.fsn.nds.app.widgets.bannerview.VideoViewHolder;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class MediaBannerPagerView extends BannerPagerView<Media> implements MediaBannerView2 {

    /**
     * Set by createAdapter while the parent constructor runs. The field has no initializer, so
     * that assignment is kept after the parent constructor returns.
     */
    public MediaPagerBannerAdapter mediaAdapter;

    public MediaBannerPagerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaBannerPagerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final PagerBannerAdapter createAdapter() {
        return mediaAdapter = new MediaPagerBannerAdapter();
    }

    @Override
    public final void autoPlayFirstVisible() {
        mediaAdapter.autoPlayFirstVisible();
    }

    @Override
    public void setContainerVisibility(boolean visible) {
        mediaAdapter.presenter.autoPlayEnabled = visible;
    }

    /**
     * INVISIBLE and GONE both turn autoplay off, and only VISIBLE turns it on.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        setContainerVisibility(visibility == VISIBLE);
    }

    @Override
    public void setContainerCallback(@Nullable VideoBannerContainer.ContainerCallback containerCallback) {
        mediaAdapter.presenter.containerCallback = containerCallback;
    }

    /**
     * When the parent has made the indicator visible, the indicator's own adapter also gets a copy
     * of the media list, so later changes to the caller's list do not reach it.
     */
    @Override
    public final void setItems(List<Media> items) {
        super.setItems(items);
        if (binding.indicator.getVisibility() == VISIBLE) {
            PageIndicatorAdapter indicatorAdapter = binding.indicator.adapter;
            indicatorAdapter.items = new ArrayList<>(items);
            indicatorAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public Flowable<List<ImpressionRecord>> getImpressionPublisher() {
        return mediaAdapter.getImpressionPublisher();
    }

    @Override
    public final void release() {
        mediaAdapter.release();
    }

    @Override
    public final void pause() {
        mediaAdapter.pause();
    }

    /**
     * presenter is shared by every video holder this adapter creates and by the scroll listener
     * that is added on attach.
     */
    public final class MediaPagerBannerAdapter extends BannerPagerView<Media>.PagerBannerAdapter
            implements VideoBannerContainer {

        public double aspectRatio;
        public final VideoBannerPresenter presenter;

        {
            presenter = new VideoBannerPresenter();
        }

        /**
         * 1111 marks a video page, and the create, bind, attach, detach and recycle steps all
         * check for it. Any other item, including null, uses the parent's view type.
         */
        @Override
        public final int getItemViewType(int position) {
            Media media = items.get(position);
            if (media != null && media.getMediaType() == Media.MediaType.Video) {
                return 1111;
            }
            return super.getItemViewType(position);
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 1111) {
                View itemView = LayoutInflater.from(getContext())
                        .inflate(R.layout.layout_pager_bannerview_video_item, parent, false);
                return new VideoViewHolder(itemView, presenter);
            }
            return super.onCreateViewHolder(parent, viewType);
        }

        /**
         * The type is read from the holder rather than recomputed from the item, so the cast
         * matches the holder that was actually created. A null media leaves the video holder
         * unbound.
         */
        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int viewType = holder.getItemViewType();
            if (viewType == 1111) {
                VideoViewHolder videoHolder = (VideoViewHolder) holder;
                Media media = items.get(position);
                if (media != null) {
                    videoHolder.bind(media);
                }
            } else {
                super.onBindViewHolder(holder, position);
            }
        }

        /**
         * Each attach to a RecyclerView points the presenter at that list and adds a new
         * VideoScrollListener to it; detaching clears the presenter's reference.
         */
        @Override
        public final void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            presenter.recyclerView = recyclerView;
            recyclerView.addOnScrollListener(new VideoScrollListener(presenter));
        }

        @Override
        public final void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            presenter.recyclerView = null;
            super.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        public final void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            if (holder.getItemViewType() == 1111) {
                presenter.register((VideoViewHolder) holder);
            }
        }

        /**
         * A video holder is in the presenter's set only while it is on screen. On detach it leaves
         * the set and reports that it is not playing, before the parent's detach handling runs.
         */
        @Override
        public final void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
            if (holder.getItemViewType() == 1111) {
                presenter.holders.remove(holder);
                ((VideoViewHolder) holder).emitPlaying(false);
            }
            super.onViewDetachedFromWindow(holder);
        }

        /**
         * Clearing media means a recycled video holder holds no old item until it is bound again.
         */
        @Override
        public final void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            if (holder.getItemViewType() == 1111) {
                VideoViewHolder videoHolder = (VideoViewHolder) holder;
                videoHolder.media = null;
            }
            super.onViewRecycled(holder);
        }

        @Override
        public final void autoPlayFirstVisible() {
            presenter.autoPlayFirstVisible();
        }

        // Not used: the view writes the presenter's fields directly.
        @Override
        public final void setContainerVisibility(boolean visible) {
            throw null;
        }

        // Not used: the view writes the presenter's fields directly.
        @Override
        public final void setContainerCallback(ContainerCallback callback) {
            throw null;
        }

        @Override
        public final Flowable<List<ImpressionRecord>> getImpressionPublisher() {
            return presenter.getImpressionPublisher();
        }

        /**
         * Computed once. While aspectRatio is 0, it takes the first item's container ratio and
         * lowers it to the smallest of the rest, so 1.5, 2.0 and 1.2 give 1.2 and a height ratio
         * near 0.833. The result stays in the field, and setItems does not clear it. If the first
         * item gives 0 and no later ratio is negative, the result falls back to 1.
         */
        @Override
        public final double getFirstAspectRatio() {
            if (aspectRatio == 0 && getItemCount() > 0) {
                aspectRatio = items.get(0).getContainerAspectRatio();
                for (int index = 1; index < getItemCount(); index++) {
                    union(items.get(index));
                }
            }
            if (aspectRatio == 0) {
                aspectRatio = 1;
            }
            return aspectRatio;
        }

        /**
         * Keeps the smaller of the current value and this item's container ratio.
         */
        private void union(Media other) {
            double currentAspect = other.getContainerAspectRatio();
            if (aspectRatio > currentAspect) {
                this.aspectRatio = currentAspect;
            }
        }

        @Override
        public final void release() {
            presenter.release();
        }

        @Override
        public final void pause() {
            presenter.pause();
        }
    }
}
