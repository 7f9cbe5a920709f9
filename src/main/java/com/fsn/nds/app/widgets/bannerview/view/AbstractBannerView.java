/*
 * Shows a horizontal banner of images that snaps one page at a time, built on a RecyclerView with
 * a PagerSnapHelper and a page indicator. The constructors inflate the layout and connect the
 * list, the adapter, the snap helper and the indicator's scroll listener. Callers then pass items
 * to setItems, which decides whether the indicator shows and gives the list to the inner
 * BannerAdapter. Subclasses replace the adapter by overriding createAdapter, which runs during
 * construction. BannerAdapter loads each item's image, sizes every image from the first item's
 * aspect ratio and reports clicks to an optional listener.
 */
package com.fsn.nds.app.widgets.bannerview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.utils.ItemEventListener;
import com.fsn.nds.app.widgets.RecyclerIndicator;
import com.fsn.nds.app.widgets.RecyclerIndicatorScrollListener;
import com.fsn.nds.app.widgets.bannerview.BannerView2;
import com.fsn.nds.app.widgets.bannerview.BannerView2.BannerItem;
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder;

import java.util.List;

public abstract class AbstractBannerView<T extends BannerItem> extends LinearLayout implements BannerView2<T> {

    public RecyclerView recyclerView;
    public BannerAdapter adapter;
    public RecyclerIndicator indicator;
    /**
     * Read only in setItems; once reset() clears it, every later setItems call hides the
     * indicator.
     */
    public boolean indicatorEnabled = true;
    // Assigned in initView (no initializer, see the note there).
    public PagerSnapHelper snapHelper;

    public AbstractBannerView(Context context) {
        super(context);
        initView();
    }

    public AbstractBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AbstractBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs inside every constructor, so an overriding createAdapter executes before any subclass
     * field initializer or constructor body has run, and it must not rely on subclass state set
     * there. The scrollbar call at the end goes through this class's override, so recyclerView has
     * to be assigned before it.
     */
    private void initView() {
        View root = inflate(getContext(), R.layout.layout_banner, this);

        recyclerView = root.findViewById(R.id.r_banner);
        indicator = root.findViewById(R.id.page_indicator);

        adapter = createAdapter();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);

        // Snapping makes each fling settle on a whole item, and the indicator's listener receives
        // the list's scroll events.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerIndicatorScrollListener(indicator));
        setHorizontalScrollBarEnabled(false);
    }

    @Override
    public final void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        recyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * Only clears the flag; an indicator already on screen stays visible until the next setItems
     * call hides it.
     */
    @Override
    public final void reset() {
        indicatorEnabled = false;
    }

    public BannerAdapter createAdapter() {
        return new BannerAdapter();
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    public void setListViewScrollBarSize(int width) {
        recyclerView.setScrollBarSize(width);
    }

    /**
     * Applies the setting to the inner list instead of to this LinearLayout.
     */
    @Override
    public void setHorizontalScrollBarEnabled(boolean horizontalScrollBarEnabled) {
        recyclerView.setHorizontalScrollBarEnabled(horizontalScrollBarEnabled);
    }

    /**
     * A null list, a single item or a disabled indicator hide the indicator with GONE, which frees
     * its space. Otherwise the indicator gets one page per item, for example 4 pages for 4 items.
     * An empty list takes the else branch and sets 0 pages. The list reference itself is stored in
     * the adapter, and the whole adapter is refreshed.
     */
    @Override
    public void setItems(List<T> items) {
        if (items == null || items.size() == 1 || !indicatorEnabled) {
            indicator.setVisibility(GONE);
        } else {
            indicator.setVisibility(VISIBLE);
            indicator.setPageCount(items.size());
        }
        adapter.items = items;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setOnItemClickListener(@Nullable ItemEventListener<T> listener) {
        adapter.listener = listener;
    }

    public void setItemScaleType(ImageView.ScaleType scaleType) {
        adapter.scaleType = scaleType;
    }

    @Override
    public void setViewPortWidth(int width) {
        adapter.viewPortWidth = width;
    }

    /**
     * Holds the shown items and the display settings, and the view writes its public fields
     * directly. scaleType and viewPortWidth are read only when a holder is created, so changing
     * them affects only holders made afterwards.
     */
    public class BannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<T> items = null;
        public ItemEventListener<T> listener = null;
        public int viewPortWidth = ViewGroup.LayoutParams.MATCH_PARENT;

        public ImageView.ScaleType scaleType = null;

        public final T getItem(int position) {
            return items.get(position);
        }

        @Override
        public final int getItemCount() {
            return items == null ? 0 : items.size();
        }

        /**
         * Positions outside 0..count-1 are dropped, including -1 for a holder no longer in the
         * adapter. A click is also dropped when no listener is set.
         */
        public final void notifyItemClicked(int position) {
            if (listener != null && position > -1 && position < getItemCount()) {
                listener.onEvent(position, items.get(position));
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_banner_item, parent, false);
            BannerViewHolder holder = new BannerViewHolder(this, itemView);

            if (scaleType != null)
                holder.imageView.setScaleType(scaleType);

            return holder;
        }

        /**
         * Every image takes its height ratio from the first item, so all pages share one height. A
         * null image URL is passed to the loader as an empty string, and a null item is skipped.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            T item = items.get(position);
            if (item != null) {
                BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
                bannerViewHolder.imageView.setHeightRatio(1d / getFirstAspectRatio());
                ImageLoaderHolder.getImageLoader().loadWithPlaceholder(bannerViewHolder.imageView,
                        item.getImageUrl() == null ? "" : item.getImageUrl(),
                        R.drawable.ic_placeholder_even_grid, R.drawable.ic_placeholder_even_grid);
            }
        }

        /**
         * Returns 1.0 for an empty or null list, otherwise the first item's ratio unchanged. For
         * example, a ratio of 2.0 makes the bind step pass 0.5 as the height ratio.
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
