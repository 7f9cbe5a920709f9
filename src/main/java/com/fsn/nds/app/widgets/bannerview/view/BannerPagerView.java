/*
 * Shows a paged banner of images with optional titles, using a pager from a data-bound layout and
 * an indicator linked to that pager. Construction inflates the layout, installs the adapter
 * returned by createAdapter and binds the indicator to the pager. setItems then sets the
 * indicator's visibility and hands the list to the inner PagerBannerAdapter. The adapter sizes
 * every page from the first item's aspect ratio, loads each image with a thumbnail and a
 * placeholder chosen by position, and shows a title only when one is present. On detach, a pending
 * advance callback is removed from the handler.
 */
package com.fsn.nds.app.widgets.bannerview.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.AppUtils;
import com.fsn.nds.R;
import com.fsn.nds.app.modules.home.dynamichomepage.core.PlaceholderImagePicker;
import com.fsn.nds.app.utils.ItemEventListener;
import com.fsn.nds.app.widgets.bannerview.BannerView2;
import com.fsn.nds.app.widgets.bannerview.BannerView2.BannerItem;
import com.fsn.nds.databinding.PagerIndicatorBinding;
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder;

import java.util.List;

public abstract class BannerPagerView<T extends BannerItem> extends LinearLayout implements BannerView2<T> {

    public int offset;
    /**
     * Read only in onDetachedFromWindow, where a pending advanceTask is removed from it.
     */
    public Handler handler;
    public BannerAdvanceTask advanceTask;
    public PagerBannerAdapter adapter;
    public PagerIndicatorBinding binding;
    public boolean indicatorEnabled = true;

    public BannerPagerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BannerPagerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs from both constructors, so an overriding createAdapter executes before the subclass's
     * own field initializers and constructor body.
     */
    private void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_pager_bannerview, this, true);

        adapter = createAdapter();
        binding.pager.setAdapter(adapter);
        binding.pager.setOffscreenPageLimit(2);

        // The padding adds 8 dp above the indicator, converted to pixels for the current screen.
        binding.indicator.setViewPager(binding.pager);
        binding.indicator.setPadding(0, AppUtils.dpToPx(8), 0, 0);
    }

    @Override
    public void setViewPortWidth(int width) {

    }

    public void setListViewScrollBarSize(int width) {
        binding.pager.setScrollBarSize(width);
    }

    public void setItemScaleType(ImageView.ScaleType scaleType) {

    }

    @Override
    public final void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        binding.pager.addItemDecoration(itemDecoration);
    }

    /**
     * Only clears the flag; the current indicator stays as it is until the next setItems call.
     */
    @Override
    public final void reset() {
        indicatorEnabled = false;
    }

    public PagerBannerAdapter createAdapter() {
        return new PagerBannerAdapter();
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    /**
     * A single item or a disabled indicator make the indicator INVISIBLE, which keeps its space in
     * the layout. Otherwise it shows one page per item, for example 3 pages for 3 items. An empty
     * list takes the else branch and sets 0 pages. items must not be null, because its size is
     * read before anything else.
     */
    @Override
    public void setItems(List<T> items) {
        if (items.size() == 1 || !indicatorEnabled) {
            binding.indicator.setVisibility(INVISIBLE);
        } else {
            binding.indicator.setVisibility(VISIBLE);
            binding.indicator.setPageCount(items.size());
        }
        adapter.items = items;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setOnItemClickListener(@Nullable ItemEventListener<T> listener) {
        adapter.listener = listener;
    }

    /**
     * Removal happens only when both handler and advanceTask are set, and the handler reference is
     * then cleared.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null && advanceTask != null) {
            handler.removeCallbacks(advanceTask);
            handler = null;
        }
    }

    /**
     * Holds the shown items and the click listener, which the view writes directly. picker
     * supplies a placeholder image for each position.
     */
    public class PagerBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<T> items = null;
        public ItemEventListener<T> listener = null;
        public final PlaceholderImagePicker picker = new PlaceholderImagePicker();

        @Override
        public final int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(getContext())
                    .inflate(R.layout.layout_pager_bannerview_item, parent, false);
            return new BannerItemViewHolder(this, itemView);
        }

        /**
         * Both the ratio and the placeholder come from the holder's owning adapter, so all pages
         * share the first item's height. The title branch sets visibility in both directions
         * because holders are reused and may still show an earlier item's title.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            T item = items.get(position);
            if (item != null) {
                BannerItemViewHolder bannerViewHolder = (BannerItemViewHolder) holder;
                PagerBannerAdapter holderAdapter = bannerViewHolder.owner;
                bannerViewHolder.imageView.setHeightRatio(1d / holderAdapter.getFirstAspectRatio());
                ImageLoaderHolder.getImageLoader().loadWithThumbnail(bannerViewHolder.imageView,
                        item.getImageUrl(),
                        item.getThumbnailUrl(10),
                        holderAdapter.picker.placeholderAt(bannerViewHolder.getAdapterPosition()),
                        holderAdapter.picker.placeholderAt(bannerViewHolder.getAdapterPosition()));
                if (item.getTitle() != null && item.getTitle().length() > 0) {
                    bannerViewHolder.titleView.setText(item.getTitle());
                    bannerViewHolder.titleView.setVisibility(VISIBLE);
                } else {
                    bannerViewHolder.titleView.setVisibility(GONE);
                }
            }
        }

        /**
         * Returns 1.0 for an empty list, otherwise the first item's ratio. For example, a ratio of
         * 1.5 makes the bind step pass about 0.667 as the height ratio.
         */
        public double getFirstAspectRatio() {
            double aspectRatio = 1.0;
            if (getItemCount() > 0) {
                aspectRatio = items.get(0).getAspectRatio();
            }
            return aspectRatio;
        }
    }
}
