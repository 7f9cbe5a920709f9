/*
 * RecyclerView adapter for a widget feed. getItemViewType maps each WidgetModel's widgetType to a
 * row type, and onCreateViewHolder builds the matching holder, handing it the shared pool,
 * callbacks, tracker and section map. onBindViewHolder then pushes the model into the holder and
 * reports any exception to errorListener instead of throwing. Through GridDecorationProvider the
 * adapter also answers spacing queries for each row. It gives the inner visible ranges of slider
 * rows and runs the video autoplay rule, which shares state through the static playbackCallback
 * and NdnUtils.pendingItems. Callbacks, pageId, gson and the tracker are read when a holder is
 * created, so changing them later does not reach holders already built.
 */
package com.evleno.ndn_sdk.view.adapter;

import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.NdnSdk;
import com.evleno.ndn_sdk.imageloader.ImageUrls;
import com.evleno.ndn_sdk.impression_tracking.VisitTracker;
import com.evleno.ndn_sdk.server_response.InventoryItem;
import com.evleno.ndn_sdk.server_response.WidgetModel;
import com.evleno.ndn_sdk.server_response.WidgetType;
import com.evleno.ndn_sdk.utility.ListCallback;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.WidgetItem;
import com.evleno.ndn_sdk.utility.decorators.GridDecorationProvider;
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidget;
import com.evleno.ndn_sdk.view.video_widget.PlaybackCallback;
import com.evleno.ndn_sdk.view.view_holders.CarouselV2ViewHolder;
import com.evleno.ndn_sdk.view.view_holders.CarouselViewHolder;
import com.evleno.ndn_sdk.view.view_holders.EmptyViewHolder;
import com.evleno.ndn_sdk.view.view_holders.GroupProductViewHolder;
import com.evleno.ndn_sdk.view.view_holders.HorizontalListV2ViewHolder;
import com.evleno.ndn_sdk.view.view_holders.SlidingListViewHolder;
import com.evleno.ndn_sdk.view.view_holders.ImageTextViewHolder;
import com.evleno.ndn_sdk.view.view_holders.RecommendationV2ViewHolder;
import com.evleno.ndn_sdk.view.view_holders.TimerViewHolder;
import com.evleno.ndn_sdk.view.view_holders.TitleSubtitleViewHolder;
import com.evleno.ndn_sdk.view.view_holders.VideoWidgetViewHolder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import io.reactivex.subjects.PublishSubject;

/**
 * The feed adapter of a widget page: one row per WidgetModel, each drawn by the holder of its
 * widget type. Clicks are reported to widgetCallback as a WidgetItem, and the attached list gets a
 * WidgetScrollListener for scroll events, section titles and video autoplay.
 */
public class WidgetViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements MyLifecycleObserver, GridDecorationProvider {

    /** Row types; the numbers are the ones the scroll listener and the view pools test. */
    public static final int TYPE_EMPTY = 0;
    public static final int TYPE_CAROUSEL = 1;
    public static final int TYPE_IMAGE_TEXT = 2;
    public static final int TYPE_HEADER = 3;
    public static final int TYPE_TIMER = 4;
    public static final int TYPE_PRODUCTS = 5;
    /**
     * No row type here uses the value 6.
     */
    public static final int TYPE_SLIDER = 7;
    public static final int TYPE_GROUP_PRODUCTS = 8;
    public static final int TYPE_VIDEO = 23;
    public static final int TYPE_SLIDER_V2 = 33;
    public static final int TYPE_CAROUSEL_V2 = 36;

    /**
     * The video widget built last; told before a video starts playing, it pauses every video that
     * plays.
     */
    public static PlaybackCallback playbackCallback;

    /** Section titles, as seen by the scroll listener. */
    public interface NavigationListener {
        void onSectionTitleChanged(String title);
    }

    public final RecyclerView.RecycledViewPool recycledViewPool;
    public List<WidgetModel> items = new ArrayList<>();
    public Map<String, InventoryItem> inventories = new LinkedHashMap<>();
    /**
     * Final, so the map each holder receives at creation stays the same instance this adapter
     * holds.
     */
    public final LinkedHashMap sectionMap = new LinkedHashMap();
    /**
     * One Rect instance is passed to the holders, and tryAutoPlay uses it to measure how much of a
     * row is visible.
     */
    public Rect globalVisibleRect = new Rect();
    public PublishSubject<Object> scrollSubject;
    public Fragment fragment;
    public LifecycleOwner lifecycleOwner;
    public ListCallback listCallback;
    public NdnSdk.ResultCallbacks resultCallbacks;
    public NdnSdk.WidgetCallback widgetCallback;
    public NdnSdk.ErrorCallbacks errorListener;
    public NdnSdk.WidgetEventListener widgetEventListener;
    public NdnSdk.UrlResolver remoteConfigListener;
    public NavigationListener navigationListener;
    public boolean stackNavigationEnabled;
    public final Stack<Integer> navigationStack = new Stack<>();
    public VisitTracker impressionTracker;
    public Gson gson;
    public String pageId;
    public String userAgent;
    public boolean nykaaV2;
    public int widgetId;
    /** First and last position of the range inserted last. */
    public int insertedFrom, insertedTo;
    public RecyclerView recyclerView;
    /**
     * Kept so that onDetachedFromRecyclerView removes the same listener instance it added.
     */
    private RecyclerView.OnScrollListener scrollListener;
    /** Set by the hosting NdnRealEstateView from its remote config and constructor. */
    public boolean paginationEnabled;
    public boolean useCustomLayoutManager;
    public NdnSdk.WidgetAdapterCallbacks widgetSubAdapter;
    public NdnSdk.WishlistProvider wishListListener;

    public WidgetViewAdapter(RecyclerView.RecycledViewPool recycledViewPool) {
        // The pool is passed to the carousel V2, products, slider, slider V2 and group holders.
        // When the caller passes none, a new pool is created.
        this.recycledViewPool = recycledViewPool != null ? recycledViewPool : new RecyclerView.RecycledViewPool();
    }

    public final void setWidgets(List widgets) {
        // An unchecked cast: the elements are assumed to be WidgetModel. A null argument becomes
        // an empty list. No notify call is made here, so the caller must notify the adapter after
        // the swap.
        items = widgets != null ? (List<WidgetModel>) widgets : new ArrayList<>();
    }

    public final void setInventories(Map inventories) {
        // A null map leaves the previous inventories in place.
        if (inventories != null) this.inventories = inventories;
    }

    /**
     * Only stores the bounds; the caller is left to notify RecyclerView of the insertion.
     */
    public final void insertRange(int from, int to) {
        insertedFrom = from;
        insertedTo = to;
    }

    /**
     * Holders get lifecycleOwner when it is set and the fragment otherwise. If both are null,
     * holders get a null owner.
     */
    private LifecycleOwner owner() {
        return lifecycleOwner != null ? lifecycleOwner : fragment;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an item that moves to another position gets a new id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        WidgetModel model = items.get(position);
        // A null model, a null type or a hidden model gets the zero-height empty row. For example,
        // a hidden Banner maps to 0, not 1.
        if (model == null || model.widgetType == null || model.hidden) return TYPE_EMPTY;
        switch (model.widgetType) {
            case Banner:
                return TYPE_CAROUSEL;
            case CAROUSEL_V2:
                return TYPE_CAROUSEL_V2;
            case Grid:
            case Grid_V2:
            case TextGrid:
            case FullWidthImage:
            case InFocus:
            case InFocusFullWidthImage:
            case SplitBanner:
            case CustomGrid:
            case CustomInFocus:
            case CustomInfocusGrid:
                // Ten image-grid types share one row layout. When the model's layout has a video
                // they become video rows instead, so a Grid with video gives 23 and a Grid without
                // video gives 2.
                return model.layout != null && model.layout.hasVideo() ? TYPE_VIDEO : TYPE_IMAGE_TEXT;
            case CustomHeader:
            case CustomHeaderV2:
                return TYPE_HEADER;
            case Slider:
                return TYPE_SLIDER;
            case SLIDING_WIDGET_V2:
                return TYPE_SLIDER_V2;
            case TIMER_WIDGET:
                return TYPE_TIMER;
            case PRODUCT_WIDGET_V2:
                return TYPE_PRODUCTS;
            case GROUP_WIDGET:
                return TYPE_GROUP_PRODUCTS;
            // Any widget type not listed above gets the empty row and draws nothing.
            default:
                return TYPE_EMPTY;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_CAROUSEL:
                // Holders receive the values set at this moment, including the static
                // playbackCallback, which may still be null for rows built before any video
                // widget.
                return new CarouselViewHolder(inflater.inflate(NdnResources.LayoutIds.ndn_widget_carousel_layout, parent, false),
                        owner(), widgetCallback, impressionTracker, sectionMap, pageId, globalVisibleRect, playbackCallback, errorListener);
            case TYPE_CAROUSEL_V2:
                return new CarouselV2ViewHolder(inflater.inflate(NdnResources.LayoutIds.ndn_widget_carousel_v2_layout, parent, false),
                        owner(), recycledViewPool, widgetCallback, impressionTracker, sectionMap, pageId, globalVisibleRect,
                        playbackCallback, errorListener, gson, remoteConfigListener);
            case TYPE_IMAGE_TEXT: {
                ImageTextViewHolder holder = new ImageTextViewHolder(inflater.inflate(NdnResources.LayoutIds.ndn_widget_item_with_image_text, parent, false));
                // The click listener is attached once when the holder is created, not on each
                // bind.
                holder.itemView.setOnClickListener(new PositionClickListener(this, holder, 0));
                return holder;
            }
            case TYPE_HEADER: {
                TitleSubtitleViewHolder holder = new TitleSubtitleViewHolder(inflater.inflate(NdnResources.LayoutIds.ndn_widget_title_subtitle_layout, parent, false));
                holder.itemView.setOnClickListener(new HolderClickListener(this, holder, 0));
                return holder;
            }
            case TYPE_TIMER:
                return new TimerViewHolder(inflater.inflate(NdnResources.LayoutIds.ndn_widget_timer_layout, parent, false), owner(), errorListener);
            case TYPE_PRODUCTS:
                return new RecommendationV2ViewHolder(inflater.inflate(NdnResources.LayoutIds.ndn_widget_recommendation_v2_layout, parent, false),
                        owner(), recycledViewPool, widgetCallback, impressionTracker, sectionMap, pageId, playbackCallback,
                        globalVisibleRect, errorListener, gson, wishListListener);
            case TYPE_SLIDER:
                return new SlidingListViewHolder(inflater.inflate(NdnResources.LayoutIds.ndn_widget_horizontal_list_layout, parent, false),
                        owner(), recycledViewPool, widgetCallback, impressionTracker, sectionMap, pageId, playbackCallback, false,
                        globalVisibleRect, errorListener);
            case TYPE_SLIDER_V2:
                return new HorizontalListV2ViewHolder(inflater.inflate(NdnResources.LayoutIds.ndn_widget_horizontal_list_layout, parent, false),
                        owner(), recycledViewPool, widgetCallback, impressionTracker, sectionMap, pageId, playbackCallback,
                        globalVisibleRect, errorListener, gson);
            case TYPE_GROUP_PRODUCTS:
                return new GroupProductViewHolder(inflater.inflate(NdnResources.LayoutIds.ndn_widget_group_product_layout, parent, false),
                        owner(), recycledViewPool, widgetCallback, resultCallbacks, impressionTracker, sectionMap, pageId, false,
                        globalVisibleRect, errorListener);
            case TYPE_VIDEO:
                return new VideoWidgetViewHolder(inflater.inflate(NdnResources.LayoutIds.ndn_widget_video_layout, parent, false),
                        owner(), widgetCallback, impressionTracker, gson);
            default: {
                // Unknown types, TYPE_EMPTY included, get a plain view that is full width and zero
                // height, so hidden or unsupported widgets take no space.
                View view = new View(parent.getContext());
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                return new EmptyViewHolder(view);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WidgetModel model = items.get(position);
        // An exception while binding one row is wrapped and reported rather than thrown, so one
        // bad model does not stop the rest of the feed from drawing.
        try {
            if (holder instanceof CarouselViewHolder) {
                ((CarouselViewHolder) holder).carouselView.setCarousalData(model);
            } else if (holder instanceof CarouselV2ViewHolder) {
                ((CarouselV2ViewHolder) holder).carouselView.setCarousalData(model);
            } else if (holder instanceof ImageTextViewHolder) {
                ImageTextViewHolder imageHolder = (ImageTextViewHolder) holder;
                ImageUrls.getImageLoader().load(imageHolder.imageView, model.getImageUrl());
            } else if (holder instanceof TitleSubtitleViewHolder) {
                TitleSubtitleViewHolder header = (TitleSubtitleViewHolder) holder;
                // A header row shows its widget's title and subtitle (headerText holds the inventory id).
                String subtitle = model.config.getSubTitleOrDescription();
                header.titleOnly.setText(model.config.getTitle());
                header.subtitle.setText(subtitle);
                // The subtitle view is hidden when its text is null or blank, so the title is
                // shown alone.
                header.subtitle.setVisibility(NdnUtils.isNullOrBlank(subtitle) ? View.GONE : View.VISIBLE);
            } else if (holder instanceof TimerViewHolder) {
                ((TimerViewHolder) holder).timerWidget.setData(model);
            } else if (holder instanceof SlidingListViewHolder) {
                SlidingListViewHolder listHolder = (SlidingListViewHolder) holder;
                listHolder.adapter.bindWidget(model);
                listHolder.adapter.notifyDataChanged();
            } else if (holder instanceof HorizontalListV2ViewHolder) {
                ((HorizontalListV2ViewHolder) holder).adapter.updateWidget(model);
            } else if (holder instanceof RecommendationV2ViewHolder) {
                ((RecommendationV2ViewHolder) holder).adapter.bindWidget(model);
                ((RecommendationV2ViewHolder) holder).adapter.notifyDataSetChanged();
            } else if (holder instanceof GroupProductViewHolder) {
                ((GroupProductViewHolder) holder).groupProductWidget.bindWidget(model, 0);
            } else if (holder instanceof VideoWidgetViewHolder) {
                VideoWidgetViewHolder videoHolder = (VideoWidgetViewHolder) holder;
                // Video rows are bound at the full display width in pixels, for example 1080 on a
                // 1080-pixel-wide screen, and their position in the feed is passed along.
                int width = holder.itemView.getResources().getDisplayMetrics().widthPixels;
                videoHolder.videoWidget.bind(model, model.callback, model.source, width, 0, 0, model.inventory, position);
            }
        } catch (Exception e) {
            if (errorListener != null) errorListener.onError(NdnUtils.wrapError(e));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Each attach creates a new WidgetScrollListener and each detach removes it, so an
        // attached adapter keeps one listener on its list.
        this.recyclerView = recyclerView;
        scrollListener = new WidgetScrollListener(this);
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (scrollListener != null) recyclerView.removeOnScrollListener(scrollListener);
        scrollListener = null;
        // Clearing recyclerView makes innerLayoutManager return null, so range queries made after
        // detaching give null.
        this.recyclerView = null;
    }

    /**
     * Reports a click on a row to widgetCallback and to the impression tracker.
     */
    public final void handleClick(WidgetModel model, RecyclerView.ViewHolder holder) {
        // Nothing is reported when there is no model or no widgetCallback.
        if (model == null || widgetCallback == null) return;
        WidgetItem item = new WidgetItem();
        // WidgetItem fields are filled from model fields with different names. headerText becomes
        // title, linkText becomes subtitle, the image URL becomes description, index becomes
        // columnCount, rows becomes lastIndex and secondaryText becomes sectionId.
        item.title = model.headerText;
        item.subtitle = model.linkText;
        item.label = model.getButtonText();
        item.description = model.getImageUrl();
        item.heading = model.widgetType != null ? model.widgetType.getWidgetTypeName() : null;
        // Style and its JSON stay unset when the model has no config.
        if (model.config != null) {
            item.style = model.config;
            item.styleJson = model.config.gsonElement;
        }
        item.columnCount = model.index;
        item.lastIndex = model.rows;
        item.config = model.layout;
        item.sectionPosition = model.position;
        item.sectionId = model.secondaryText;
        item.actionType = WidgetItem.ActionType.Widget;
        widgetCallback.onWidgetClick(item);
    }

    /**
     * Autoplay rule for one video of a visible row: a playing video keeps playing down to 70%
     * visibility and pauses below that; a paused one starts at 100% when its play icon is hidden,
     * nothing else plays and the user did not start it by hand. True when it was started or kept.
     */
    public static boolean tryAutoPlay(WidgetViewAdapter adapter, NdnVideoWidget widget, View rowView, int playingVideoPosition) {
        // The visibility percentage comes from NdnUtils using the shared globalVisibleRect. For
        // example, a playing video at 75 keeps playing and returns true; at 60 it is paused and
        // false is returned.
        int visible = NdnUtils.getVisibleLowerPercent(adapter.globalVisibleRect, rowView);
        if (!widget.isPaused) {
            if (visible >= 70) return true;
            // Pausing here leaves the widget in pendingItems.
            widget.setPlaying(false, true);
            return false;
        }
        // A playingVideoPosition of -1 means no other video is playing. All four conditions must
        // hold, so a paused video at 99 percent does not start.
        if (widget.playIconHidden && playingVideoPosition == -1 && !widget.isManualPlay() && visible == 100) {
            // The callback is told before setPlaying, so the pause it triggers does not reach the
            // video that is starting here.
            if (playbackCallback != null) playbackCallback.onPlaybackEvent();
            widget.setPlaying(true, true);
            // The contains check keeps each widget in the shared list only once. stop() pauses the
            // videos in that list, and the landing page's observer clears it on destroy.
            if (!NdnUtils.pendingItems.contains(widget)) NdnUtils.pendingItems.add(widget);
            return true;
        }
        return false;
    }

    /** Inner items of the row at widgetPosition that are on screen now, or null. */
    public final kotlin.Pair<Integer, Integer> getVisibleItemRange(int widgetPosition) {
        LinearLayoutManager manager = innerLayoutManager(widgetPosition);
        // NO_POSITION for the first visible item means nothing is laid out, for example in an
        // empty inner list, so null is returned.
        if (manager == null || manager.findFirstVisibleItemPosition() == RecyclerView.NO_POSITION) return null;
        return new kotlin.Pair<>(manager.findFirstVisibleItemPosition(), manager.findLastVisibleItemPosition());
    }

    /** Inner items of the row at widgetPosition that have been scrolled past or shown, or null. */
    public final kotlin.Pair<Integer, Integer> getFlushedItemRange(int widgetPosition) {
        LinearLayoutManager manager = innerLayoutManager(widgetPosition);
        if (manager == null || manager.findLastVisibleItemPosition() == RecyclerView.NO_POSITION) return null;
        // The range always starts at 0: every item up to the last visible one counts as shown, so
        // a last visible item of 4 gives (0, 4).
        return new kotlin.Pair<>(0, manager.findLastVisibleItemPosition());
    }

    private LinearLayoutManager innerLayoutManager(int widgetPosition) {
        if (recyclerView == null) return null;
        // No holder is found for a row that is not currently laid out, and then null is returned.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(widgetPosition);
        RecyclerView inner = null;
        // Only slider and slider V2 rows give an inner list here; every other row type gives null.
        if (holder instanceof SlidingListViewHolder) inner = ((SlidingListViewHolder) holder).recyclerView;
        else if (holder instanceof HorizontalListV2ViewHolder) inner = ((HorizontalListV2ViewHolder) holder).recyclerView;
        // An inner list whose layout manager is not a LinearLayoutManager also gives null.
        if (inner != null && inner.getLayoutManager() instanceof LinearLayoutManager) {
            return (LinearLayoutManager) inner.getLayoutManager();
        }
        return null;
    }

    /**
     * The result of a wishlist add (action 1) or removal (action 2) from the row at
     * sectionPosition; a success (status 1) redraws that row.
     */
    public final void onWishlistUpdate(int action, int status, int sectionPosition, String productId, int columnCount) {
        // For example, status 1 for section 3 of a 10-row feed redraws row 3. Any other status, or
        // a section outside 0 to getItemCount() - 1, does nothing.
        if (status == 1 && sectionPosition >= 0 && sectionPosition < getItemCount()) {
            notifyItemChanged(sectionPosition);
        }
    }

    /**
     * The feed's spacing decoration (GridItemDecoration) asks these for each row, in dp: a row of
     * one widget per line spans the width with no side gaps; a grid item's gaps follow its
     * widget's item spacing and its place in the row.
     */
    private WidgetModel modelAt(int position) {
        // A null list or an out-of-range position gives null, which the spacing methods below
        // treat as a full-span row.
        return items != null && position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public boolean isFullSpan(int position) {
        WidgetModel model = modelAt(position);
        // A spanCount of 0 or 1 counts as one widget per line.
        return model == null || model.spanCount <= 1;
    }

    @Override
    public int getPositionInRow(int position, int viewType) {
        WidgetModel model = modelAt(position);
        // The column within a grid line: itemIndex 5 with spanCount 2 is column 1, and full-span
        // rows are column 0.
        return model == null || model.spanCount <= 1 ? 0 : model.itemIndex % model.spanCount;
    }

    @Override
    public boolean isTopRowItem(int position, int viewType) {
        WidgetModel model = modelAt(position);
        // The first grid line holds the itemIndex values below spanCount, for example 0 and 1 when
        // spanCount is 2. Full-span rows always count as top-row items.
        return model == null || model.spanCount <= 1 || model.itemIndex < model.spanCount;
    }

    @Override
    public boolean hasTopSpacing(int position, int viewType) {
        WidgetModel model = modelAt(position);
        return model != null && model.topSpacing;
    }

    @Override
    public boolean hasSideSpacing(int position, int viewType) {
        // Side gaps go only to grid items, following isFullSpan.
        return !isFullSpan(position);
    }

    @Override
    public int getItemHeight(int position, int viewType) {
        WidgetModel model = modelAt(position);
        // The widget's itemSpacing is what the decoration receives as the height value; a missing
        // config or spacing gives 0.
        return model != null && model.config != null && model.config.itemSpacing != null ? model.config.itemSpacing : 0;
    }

    @Override
    public int getLeftSpacing(int position, int viewType) {
        // The four fixed edge spacings are 0 for every row, so the gaps come only from the queries
        // above.
        return 0;
    }

    @Override
    public int getRightSpacing(int position, int viewType) {
        return 0;
    }

    @Override
    public int getTopSpacing(int position, int viewType) {
        return 0;
    }

    @Override
    public int getBottomSpacing(int position, int viewType) {
        return 0;
    }

    @Override
    public String getDecorationType(int position, int viewType) {
        // Every row asks for the colour decoration, and no divider drawable is supplied.
        return "color";
    }

    @Override
    public GradientDrawable getDividerDrawable(int position) {
        return null;
    }

    @Override
    public void start() {
    }

    /** Pauses the videos that play when the page stops. */
    @Override
    public void stop() {
        // A copy of the shared list is iterated, so the list can change during the loop without a
        // ConcurrentModificationException. Paused widgets stay in the list.
        for (Object widget : new ArrayList<>(NdnUtils.pendingItems)) {
            if (widget instanceof NdnVideoWidget && !((NdnVideoWidget) widget).isPaused) {
                ((NdnVideoWidget) widget).setPlaying(false, false);
            }
        }
    }

    @Override
    public void destroy() {
        // Only the navigation stack is reset here; pendingItems and playbackCallback are cleared
        // by the page lifecycle observers.
        navigationStack.clear();
    }
}
