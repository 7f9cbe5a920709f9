/*
 * Backs a horizontal RecyclerView of ProductTile items and supplies the item spacing that its
 * decoration reads from the widget's JSON config. Tiles whose first child is a video get view type
 * 43 and a video layout; all other tiles use the itemLayoutRes layout. Data arrives through
 * updateData or updateWidget, which both re-read the spacing, and setColumnMode fixes the pixel
 * width that onBindViewHolder applies to every item. Impressions go out directly through
 * impressionTracker when a holder attaches to the window or when start() walks the visible range,
 * and visible (first, last) position pairs are pushed into scrollSubject, which the constructors
 * pipe through a one-second debounce to a filter, a mapper and a subscriber. The started and
 * isReady flags gate both start() and trackVisibleItems.
 */
package com.evleno.ndn_sdk.view.adapter;

import android.content.res.Resources;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.app.modules.plp.fragments.CallbackDispatcher;
import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.NdnSdk;
import com.evleno.ndn_sdk.config.AppConfig2;
import com.evleno.ndn_sdk.config.NdnSdkRemoteConfig;
import com.evleno.ndn_sdk.config.StoreType;
import com.evleno.ndn_sdk.impression_tracking.ImpressionCallback;
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData;
import com.evleno.ndn_sdk.server_response.InventoryItem;
import com.evleno.ndn_sdk.server_response.ProductTile;
import com.evleno.ndn_sdk.server_response.WidgetConfig;
import com.evleno.ndn_sdk.server_response.WidgetModel;
import com.evleno.ndn_sdk.server_response.WidgetType;
import com.evleno.ndn_sdk.utility.CarouselListener;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.PlaceholderColors;
import com.evleno.ndn_sdk.utility.decorators.ItemSpacingProvider;
import com.evleno.ndn_sdk.view.video_widget.PlaybackCallback;
import com.evleno.ndn_sdk.view.view_holders.BannerV2VideoViewHolder;
import com.evleno.ndn_sdk.view.view_holders.VideoBannerViewHolder;
import com.evleno.ndn_sdk.view.widgets.compact.NdnBannerV2VideoWidgetRegular;
import com.evleno.ndn_sdk.view.widgets.compact.NdnBannerV2WidgetRegular;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Acts as the ItemSpacingProvider for its own list, so spacing comes from the fields below, and as
 * a lifecycle observer whose start, stop and destroy drive impression reporting.
 */
public class HorizontalListWidgetV2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemSpacingProvider, MyLifecycleObserver {
    // Data
    public List items;
    public PlaybackCallback videoController;
    public CarouselListener carouselListener;
    /**
     * Set by start() and cleared by stop(); trackVisibleItems emits nothing while it is false.
     */
    public boolean started;
    /**
     * Not assigned in this class; start() and trackVisibleItems both return early until it is
     * true.
     */
    public boolean isReady;
    /**
     * Holds the constructor's second callback argument, named impressionCallback2 there; the
     * ImpressionCallback argument goes to impressionTracker instead.
     */
    public NdnSdk.WidgetCallback impressionCallback;
    /**
     * Receives "adplatform:impressions" and possibly "home:impressions" events from
     * onViewAttachedToWindow and start(); when null, neither reports anything.
     */
    public ImpressionCallback impressionTracker;
    public WidgetConfig section;
    public WidgetModel widget;
    public NdnSdk.ErrorCallbacks errorReporter;
    /**
     * Zero means the item width is derived from the screen width; any other value is used directly
     * as the item width in pixels.
     */
    public int columnMode;
    public int itemWidth;
    /**
     * Used both as the layout to inflate and as the view type for non-video tiles, so it must
     * never equal 43 or the two layouts would be confused.
     */
    public int itemLayoutRes;
    public LifecycleOwner lifecycleOwner;
    public RecyclerView recyclerView;
    /**
     * Looked up by widget.headerText when binding a video tile, and passed whole to each
     * VideoBannerViewHolder.
     */
    public Map<String, InventoryItem> storeConfigs;
    public String pageType;
    public com.google.gson.Gson gson;
    /**
     * Defaults that apply until applyPaddingFromJson finds matching keys in the section's JSON.
     */
    public int interItemSpacing = 8;
    public int leftPadding = 20;
    public int rightPadding = 20;
    public int itemIndex = -1;
    /**
     * True only when the tracker enables the scroll fix and the default remote config enables the
     * sliding-widget fix; the first constructor leaves it false.
     */
    public boolean hybridV2MisfireFix = false;
    /**
     * Returned by usesCustomSpacing, so the spacing getters below matter only when this is true.
     */
    public boolean scrollable = false;
    /**
     * Passed to NdnUtils.getVisibleBottomPercent to decide whether the list is visible enough to
     * report.
     */
    public Rect parentRect;
    /**
     * Created once and reused, so the remove-then-add in onAttachedToRecyclerView always targets
     * the same instance.
     */
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Reads spacing from widgetSection.wishlistJson, where each value sits under an "app" key, for
     * example {"interItem":{"app":"12"},"padding":{"left":{"app":"16"}}}. It reads the widget
     * field for the type check, so callers must set widget first. With a null section or JSON
     * every spacing field keeps its current value.
     */
    public final void applyPaddingFromJson(WidgetConfig widgetSection) {
        JSONObject wishlistJson = null;
        if (widgetSection != null) wishlistJson = widgetSection.wishlistJson;
        if (wishlistJson != null) {
            JSONObject interItemSpacingObj = wishlistJson.optJSONObject("interItem");
            JSONObject paddingObj = wishlistJson.optJSONObject("padding");
            JSONObject leftPaddingObj = paddingObj != null ? paddingObj.optJSONObject("left") : null;
            JSONObject rightPaddingObj = paddingObj != null ? paddingObj.optJSONObject("right") : null;

            if (interItemSpacingObj != null) {
                // Overwrites interItemSpacing whenever the "interItem" object exists, whatever the
                // widget type.
                interItemSpacing = NdnUtils.parseIntSafe(interItemSpacingObj.optString("app"));
            }
            // With no widget or widget type, left and right padding stay as they were, neither
            // reset nor read.
            if (widget != null && widget.widgetType != null) {
                WidgetType currentWidgetType = widget.widgetType;
                // Only the sliding V2 type, compared by name without case, takes per-side padding
                // from the JSON; a missing "left" or "right" object keeps that side's current
                // value.
                if (!TextUtils.isEmpty(currentWidgetType.getWidgetTypeName()) && currentWidgetType.getWidgetTypeName().equalsIgnoreCase(WidgetType.SLIDING_WIDGET_V2.getWidgetTypeName())) {
                    if (leftPaddingObj != null) {
                        leftPadding = NdnUtils.parseIntSafe(leftPaddingObj.optString("app"));
                    }
                    if (rightPaddingObj != null) {
                        rightPadding = NdnUtils.parseIntSafe(rightPaddingObj.optString("app")) ;
                    }
                } else {
                    // Other widget types always return to 20 on both sides, so an adapter reused
                    // after a sliding widget does not keep its padding.
                    leftPadding = 20;
                    rightPadding = 20;
                }
            }
        }
    }

    /**
     * Carries (first, last) visible-position pairs from start() and trackVisibleItems into the
     * debounced pipeline built in the constructor.
     */
    public final io.reactivex.subjects.PublishSubject scrollSubject;
    /**
     * Refreshed with the list's on-screen bounds just before each pair is pushed into
     * scrollSubject.
     */
    public final Rect globalVisibleRect = new Rect();

    @Override
    public final boolean usesCustomSpacing() {
        // With scrollable false the decoration is told not to use the custom spacing below.
        return scrollable;
    }

    @Override
    public final int getBackgroundColor(int row, int column) {
        // Fully transparent in ARGB, so spacing shows whatever lies behind the list.
        return 0x00000000;
    }

    @Override
    public final int getInnerSpacing(int row, int column) {
        return interItemSpacing;
    }
    
    @Override
    public final int getEndSpacing(int row, int column) {
        return rightPadding;
    }

    @Override
    public final int getStartSpacing(int row, int column) {
        return leftPadding;
    }

    @Override
    public final void destroy() {
    }

    /**
     * Visible-range positions per adapter position; stop() and clearReportedPositions empty it,
     * and a holder detaching from the window drops its position.
     */
    public final ArrayList<Integer> reportedPositions = new ArrayList<Integer>();

    /**
     * RecyclerView throws IllegalStateException if notified while it is computing a layout or
     * scrolling; here the error goes to errorReporter and the stack trace is printed instead of
     * propagating.
     */
    public final void safeNotifyDataSetChanged() {
        try {
            this.notifyDataSetChanged();
        } catch (Exception e) {
            if (errorReporter != null) {
                errorReporter.onError(NdnUtils.wrapError(e));
            }
            e.printStackTrace();
        }
    }

    public final void clearReportedPositions() {
        if (reportedPositions != null) {
            reportedPositions.clear();
        }
    }

    /**
     * Example: with columnMode 0, a 720-pixel-wide screen gives 720 / 2.2 = 327 pixels per item,
     * about 2.2 tiles visible, while a 1080-pixel screen gives 1080 / 3.5 = 308. Any non-zero
     * value becomes the width directly.
     */
    public final void setColumnMode(int columnMode) {
        this.columnMode = columnMode;
        if (columnMode == 0) {
            // Uses the system display metrics, the full screen width rather than the
            // RecyclerView's width.
            if(Resources.getSystem().getDisplayMetrics().widthPixels <= 720){
                itemWidth = (int) ( (double) Resources.getSystem().getDisplayMetrics().widthPixels / 2.2d );
            }else {
                itemWidth = (int) ( (double) Resources.getSystem().getDisplayMetrics().widthPixels / 3.5d );
            }
        } else {
            itemWidth = columnMode;
        }
    }

    /**
     * Replaces the data and spacing but does not notify the adapter, so callers must refresh views
     * themselves, for example with safeNotifyDataSetChanged. widget is assigned before
     * applyPaddingFromJson because that method reads widget.widgetType.
     */
    public final void updateData(WidgetModel widgetModel, WidgetConfig section, List items, int itemIndex) {
        try{
            this.itemIndex = itemIndex;
            this.items = items;
            this.widget = widgetModel;
            this.section = section;
            applyPaddingFromJson(section);

        }catch (Exception e){
            if (errorReporter != null) {
                errorReporter.onError(NdnUtils.wrapError(e));
            }
            e.printStackTrace();
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // A null tile at this position takes its view type from the first item; the cast requires
        // every item to be a ProductTile.
        ProductTile productTile = (ProductTile) (items.get(position) != null ? items.get(position) : items.get(0));
        // Items whose first child is a video use the video view type
        if (productTile.getChildren() != null && productTile.getChildren().size() > 0 && productTile.getChildren().get(0) != null
                && "video".equalsIgnoreCase(productTile.getChildren().get(0).getWidgetType())) {
            return 43;
        }
        // Non-video tiles share one type whose value is the layout resource that
        // onCreateViewHolder inflates.
        return itemLayoutRes;
    }

    /**
     * Takes section and items from the model itself. With a null model, widget becomes null before
     * the dereference fails; the exception is reported and section and items keep their old
     * values.
     */
    public final void updateWidget(WidgetModel widget) {
        try{
            this.widget = widget;
            this.section = widget.config;
            this.items = widget.products;
            applyPaddingFromJson(section);
        }
        catch (Exception e){
            if (errorReporter != null) {
                errorReporter.onError(NdnUtils.wrapError(e));
            }
            e.printStackTrace();
        }
    }

    /**
     * The recyclerView argument is handed only to the range mapper; the recyclerView field is set
     * later in onAttachedToRecyclerView.
     */
    public HorizontalListWidgetV2Adapter(RecyclerView recyclerView) {
        scrollSubject = io.reactivex.subjects.PublishSubject.create();
        new PlaceholderColors();

        // Visible-range events, limited over a one-second window
        Flowable throttledRanges = scrollSubject.toFlowable(BackpressureStrategy.LATEST).debounce(1L, TimeUnit.SECONDS);
        // debounce passes a pair on only after a full second with no newer pair, so a continuous
        // scroll yields one range once it settles, and LATEST keeps only the newest pair under
        // backpressure.
        Flowable seenObserver = throttledRanges.filter(new ImpressionReporter(this, 0));
        seenObserver.map(new VisibleRangeMapper(this, recyclerView, 0))
                .subscribe(new ImpressionReporter(this, 1));
    }

    /**
     * Besides building the same debounced pipeline, stores the callbacks, store configs and page
     * type that holders and impression events need; the result goes to a CallbackDispatcher
     * holding the ImpressionCallback.
     */
    public HorizontalListWidgetV2Adapter(
            RecyclerView recyclerView,
            ImpressionCallback impressionCallback,
            NdnSdk.WidgetCallback impressionCallback2,
            Map<String, InventoryItem> brandShopData,
            String pageType
    ) {
        scrollSubject = io.reactivex.subjects.PublishSubject.create();
        new PlaceholderColors();
        this.impressionCallback = impressionCallback2;
        this.impressionTracker = impressionCallback;
        this.storeConfigs = brandShopData;
        this.pageType = pageType;
        NdnSdkRemoteConfig config = NdnSdkRemoteConfig.DEFAULT;
        // A null ImpressionCallback leaves the scroll fix off and hybridV2MisfireFix false.
        boolean misfireFixScrollEnabled = impressionCallback != null && impressionCallback.isHybridV2MisfireFixScrollEnabled();
        boolean slidingWidgetFixEnabled = config.getV2ImpressionFixEnableForSlidingWidgetV2();
        hybridV2MisfireFix = misfireFixScrollEnabled && slidingWidgetFixEnabled;

        // Visible-range events, limited over a one-second window
        Flowable throttledRanges = scrollSubject.toFlowable(BackpressureStrategy.LATEST).debounce(1L, TimeUnit.SECONDS);
        Flowable seenObserver = throttledRanges.filter(new ImpressionReporter(this, 2));
        // Uses a different filter and mapper argument from the first constructor's pipeline.
        seenObserver.map(new VisibleRangeMapper(this, recyclerView, 1))
                .subscribe(new CallbackDispatcher(26, this, impressionCallback));
    }

    @Override
    public final long getItemId(int i) {
        // The id is the position itself, so an id follows a position, not a particular tile.
        return i;
    }


    /**
     * Called while scrolling, through the scroll listener attached in onAttachedToRecyclerView, to
     * push the visible range into the debounced pipeline; unlike start(), it sends no direct
     * impression events.
     */
    public final void trackVisibleItems(RecyclerView rv){
        if (!started || !isReady) return;
        if( rv != null && rv.getLayoutManager() != null && rv.getLayoutManager() instanceof LinearLayoutManager){
            int visibleBottomPercent = NdnUtils.getVisibleBottomPercent(parentRect, rv);
            // Example: a visible bottom percentage of 40 returns here, so a list less than half
            // visible is not reported; 50 or more goes on.
            if(visibleBottomPercent < 50) return;
            LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
            int firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
            int lastVisiblePos = layoutManager.findLastVisibleItemPosition();
            rv.getGlobalVisibleRect(this.globalVisibleRect);
            // The range is pushed even when a position is NO_POSITION, which start() filters out
            // before pushing.
            scrollSubject.onNext(Pair.create(firstVisiblePos, lastVisiblePos));
        }

    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        try {
            // The listener and the recyclerView field are set only for a LinearLayoutManager.
            // Otherwise start() sees a null recyclerView and reports nothing. A single listener
            // is kept per RecyclerView and removed on detach.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                this.recyclerView = recyclerView;
                if (scrollListener == null) {
                    scrollListener = new ImpressionScrollListener(this);
                }
                this.recyclerView.removeOnScrollListener(scrollListener);
                this.recyclerView.addOnScrollListener(scrollListener);
            }
        } catch (Exception e) {
            // Failures are reported but not rethrown, leaving the adapter usable without a scroll
            // listener.
            if (errorReporter != null) {
                errorReporter.onError(NdnUtils.wrapError(e));
            }
        }
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (scrollListener != null) {
            // The recyclerView field is kept, so a later start() can still read the detached
            // list's layout manager.
            recyclerView.removeOnScrollListener(scrollListener);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        try {
            int viewType = viewHolder.getItemViewType();

            if (this.columnMode == 0) {
                // In screen-derived mode itemWidth is set by setColumnMode; each call replaces the
                // holder's layout params, so widths follow the latest columnMode.
                viewHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(itemWidth,ViewGroup.LayoutParams.MATCH_PARENT ));
            } else {
                // A non-positive fixed width falls back to MATCH_PARENT, filling the list's width.
                viewHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(itemWidth > 0 ? itemWidth : ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            }

            // A new click handler is built on every bind, capturing this bind's position and
            // holder.
            viewHolder.itemView.setOnClickListener(new com.cashfree.pg.ui.hidden.checkout.dialog.AdapterItemClickHandler(this, position, viewHolder, 4));

            // onCreateViewHolder always builds a BannerV2VideoViewHolder for type 43, so the
            // instanceof check only guards against holders from elsewhere.
            if (viewType == 43 && viewHolder  instanceof BannerV2VideoViewHolder) {
                InventoryItem storeConfig = null;
                if (storeConfigs != null && widget != null && storeConfigs.size() > 0) {
                    // An absent header key yields a null config, which is passed on to the binder
                    // as is.
                    storeConfig = storeConfigs.get(widget.headerText);
                }
                if(items != null ) {
                    if(items.size() > position)
                        if (items.get(position) != null) {
                            // A video tile is bound only when its position is in range, the tile
                            // is non-null and it has children; otherwise the holder keeps whatever
                            // it showed before.
                            if(((ProductTile) items.get(position)).getChildren() != null)
                                ((BannerV2VideoViewHolder) viewHolder).bannerV2VideoWidget.bindTextOnlyItem(widget, (ProductTile) items.get(position), columnMode, position, storeConfig);
                        }
                }

            } else if (viewHolder instanceof VideoBannerViewHolder) {
                NdnBannerV2WidgetRegular banner = ((VideoBannerViewHolder) viewHolder).banner;
                if (banner != null) {
                    // Non-video tiles are bound with the section config rather than the widget
                    // model.
                    banner.bindSectionItem(section, (ProductTile) items.get(position), this.columnMode, position);
                }
            }
        }catch (Exception e){
            if (errorReporter != null) {
                errorReporter.onError(NdnUtils.wrapError(e));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        // Type 43 always inflates the fixed video layout instead of itemLayoutRes.
        if (viewType == 43) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(NdnResources.LayoutIds.ndn_grid_v2_item_with_video_regular, viewGroup, false);
            return new BannerV2VideoViewHolder(view, lifecycleOwner, impressionCallback, impressionTracker, gson);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(itemLayoutRes, viewGroup, false);
            // Non-video holders also receive the error reporter, store configs and page type,
            // which the video holder does not.
            return new VideoBannerViewHolder(view, this.lifecycleOwner, this.impressionCallback, impressionTracker,this.errorReporter, storeConfigs, pageType, gson);
        }
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int viewType = holder.getItemViewType();
        int pos = holder.getAdapterPosition();
        if (impressionTracker != null && widget != null) {
            String gridType = section != null ? section.getCarouselType() : null;
            // Snap-to-grid carousels, list or full, send no impression here on attach.
            if (!"snaptogridlist".equalsIgnoreCase(gridType) && !"snaptogridfull".equalsIgnoreCase(gridType)) {
                double viewedPercent = 0.0D;
                if (viewType == 43) {
                    // For video tiles viewedPercent holds the video widget's getDurationSeconds
                    // value; for other tiles it stays 0.
                    viewedPercent = ((BannerV2VideoViewHolder) holder).bannerV2VideoWidget.videoWidget.getDurationSeconds();
                }
                ProductTile productTile = null;
                // A holder with no adapter position (-1) or out-of-range position gets a null
                // tile, so the event is sent with empty strings, a new empty JSONObject and the
                // raw position.
                if (pos != -1 && items != null && items.size() > pos) {
                    productTile = (ProductTile) items.get(pos);
                }
                String wid = productTile != null ? productTile.getWid() : "";
                String colorCode = productTile != null && productTile.getParameters() != null ? productTile.getParameters().getTileId() : "";
                String transactionId = productTile != null && productTile.getTransactionId() != null ? productTile.getTransactionId() : "";
                JSONObject rawJson = productTile != null ? productTile.rawJson : new JSONObject();
                String flashSaleLabel = productTile != null && productTile.getParameters() != null ? productTile.getParameters().getCategories() : "";
                // The reported position is 1-based for InFocus widgets and 0-based for the rest,
                // so adapter position 2 is sent as 3 for InFocus and 2 otherwise.
                impressionTracker.onViewedOrClicked("adplatform:impressions", new NdnImpressionTrackingData(
                        widget,
                        wid,
                        colorCode,
                        widget.index,
                        widget.widgetType == WidgetType.InFocus ? pos + 1 : pos,
                        transactionId,
                        flashSaleLabel,
                        rawJson,
                        productTile,
                        viewedPercent));
                // A second, identical event under "home:impressions" is sent only for one specific
                // store type on the "app-homepage" page.
                if (AppConfig2.storeType.equals(StoreType.NYKAA.getStoreType()) && "app-homepage".equals(pageType)) {
                    impressionTracker.onViewedOrClicked("home:impressions", new NdnImpressionTrackingData(
                            widget,
                            wid,
                            colorCode,
                            widget.index,
                            widget.widgetType == WidgetType.InFocus ? pos + 1 : pos,
                            transactionId,
                            flashSaleLabel,
                            rawJson,
                            productTile,
                            viewedPercent));
                }
            }
        }
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        int pos = holder.getAdapterPosition();
        if (pos != -1) {
            if (reportedPositions.contains(pos)) {
                // Integer.valueOf makes remove match the value; remove(int) would instead delete
                // the element at that index.
                reportedPositions.remove(Integer.valueOf(pos));
            }
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Each banner type is reset before the holder returns to the pool, so a reused holder
        // starts blank until it is bound again.
        if (holder instanceof VideoBannerViewHolder) {
            NdnBannerV2WidgetRegular banner = ((VideoBannerViewHolder) holder).banner;
            if (banner != null) {
                banner.reset();
            }
        } else if (holder instanceof BannerV2VideoViewHolder) {
            NdnBannerV2VideoWidgetRegular banner = ((BannerV2VideoViewHolder) holder).bannerV2VideoWidget;
            if (banner != null) {
                banner.reset();
            }
        }
        super.onViewRecycled(holder);
    }

    @Override
    public final void start() {
        try{
            // started is set before the isReady check, so trackVisibleItems can report as soon as
            // isReady becomes true, even though this call returns early.
            this.started = true;
            if(!isReady) return;
            if (this.recyclerView != null && this.recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                @SuppressWarnings("ConstantConditions")
                LinearLayoutManager layoutManager = ((LinearLayoutManager)recyclerView.getLayoutManager());
                if(null == layoutManager) return;
                int firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
                int lastVisiblePos = layoutManager.findLastVisibleItemPosition();
                // NO_POSITION is returned while the list has no laid-out children, so nothing is
                // pushed or reported then.
                if(firstVisiblePos == RecyclerView.NO_POSITION || lastVisiblePos == RecyclerView.NO_POSITION) return;
                this.recyclerView.getGlobalVisibleRect(globalVisibleRect);
                if(scrollSubject != null){
                    // Pushes the current range through the same debounced pipeline as scrolling,
                    // alongside the direct events below.
                    scrollSubject.onNext(Pair.create(firstVisiblePos, lastVisiblePos));
                }

                // Example: first 1 and last 3 report positions 1, 2 and 3, each bounded by the
                // attached adapter's item count.
                for (int i = firstVisiblePos; i <= lastVisiblePos; i++) {
                    if(recyclerView.getAdapter() == null) return;
                    if (i != -1 && recyclerView.getAdapter().getItemCount() > i) {
                        int itemViewType = recyclerView.getAdapter().getItemViewType(i);
                        if (impressionTracker != null && widget != null) {
                            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
                            double viewedPercent = 0.0D;
                            // A holder not yet laid out comes back null from
                            // findViewHolderForAdapterPosition and leaves viewedPercent at 0.
                            if (itemViewType == 43 && viewHolder  instanceof BannerV2VideoViewHolder) {
                                viewedPercent = ((BannerV2VideoViewHolder) viewHolder).bannerV2VideoWidget.videoWidget.getDurationSeconds();
                            }

                            ProductTile productTile = items != null &&  items.size() > i ? (ProductTile) items.get(i) : null;
                            String wid = productTile != null ? productTile.getWid() : "";
                            String colorCode = productTile != null && productTile.getParameters() != null ? productTile.getParameters().getTileId() : "";
                            String transactionId = productTile != null && productTile.getTransactionId() != null ? productTile.getTransactionId() : "";
                            JSONObject rawJson = productTile != null ? productTile.rawJson : new JSONObject();
                            String flashSaleLabel = productTile != null && productTile.getParameters() != null ? productTile.getParameters().getCategories() : "";

                            // Same event shape and position rule as in onViewAttachedToWindow, so
                            // a tile on screen when start() runs is reported both here and when it
                            // attached.
                            impressionTracker.onViewedOrClicked("adplatform:impressions", new NdnImpressionTrackingData(
                                    widget,
                                    wid,
                                    colorCode,
                                    widget.index,
                                    widget.widgetType == WidgetType.InFocus ? i + 1 : i,
                                    transactionId,
                                    flashSaleLabel,
                                    rawJson,
                                    productTile,
                                    viewedPercent
                            ));

                            // The extra "home:impressions" event uses the same store type and page
                            // condition as the attach path.
                            if (AppConfig2.storeType.equals(StoreType.NYKAA.getStoreType()) && "app-homepage".equals(pageType)) {
                                impressionTracker.onViewedOrClicked("home:impressions", new NdnImpressionTrackingData(
                                        widget,
                                        wid,
                                        colorCode,
                                        widget.index,
                                        widget.widgetType == WidgetType.InFocus ? i + 1 : i,
                                        transactionId,
                                        flashSaleLabel,
                                        rawJson,
                                        productTile,
                                        viewedPercent
                                ));
                            }

                        }
                    }
                }
            }
        }catch (Exception empty){
            if (errorReporter != null) {
                errorReporter.onError(NdnUtils.wrapError(empty));
            }
        }
    }

    @Override
    public final void stop() {
        // Clearing started stops trackVisibleItems from pushing ranges until start() runs again.
        this.started = false;
        // Emptying reportedPositions here means positions can be counted afresh after the next
        // start().
        if (reportedPositions != null && reportedPositions.size() > 0) {
            reportedPositions.clear();
        }
    }


    @Override
    public final int getItemCount() {
        // A null list counts as empty, so nothing is bound before updateData or updateWidget
        // supplies items.
        return items != null ? items.size() : 0;
    }


}
