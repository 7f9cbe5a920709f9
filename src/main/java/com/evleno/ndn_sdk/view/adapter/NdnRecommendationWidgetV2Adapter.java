/*
 * Adapter for a horizontal recommendation widget that shows product, fashion-product and video
 * tiles from one WidgetModel and reports tile impressions. bindWidget must run first: it sets the
 * widget model, config, item list, filter snapshot and spacing that the binding, view-type and
 * impression code all read. onAttachedToRecyclerView keeps the RecyclerView and adds a scroll
 * listener. The lifecycle start call sends the visible range into a one-second debounced pipeline
 * and also reports each visible non-video tile at once, and attaching a view reports that one
 * tile. Wishlist changes come back from the product widgets, and section events rebuild a
 * WidgetFilter over the items.
 */
package com.evleno.ndn_sdk.view.adapter;

import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.app.modules.plp.fragments.CallbackDispatcher;
import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.NdnSdk;
import com.evleno.ndn_sdk.callback.EventCallback;
import com.evleno.ndn_sdk.config.AppConfig2;
import com.evleno.ndn_sdk.config.StoreType;
import com.evleno.ndn_sdk.imageloader.ImageLoader;
import com.evleno.ndn_sdk.imageloader.ImageUrls;
import com.evleno.ndn_sdk.impression_tracking.ImpressionCallback;
import com.evleno.ndn_sdk.ng.events.SectionEvent;
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData;
import com.evleno.ndn_sdk.ng.view.widget.NdnFashionProductWidgetV2;
import com.evleno.ndn_sdk.ng.view.widget.NdnProductWidgetV2;
import com.evleno.ndn_sdk.server_response.InventoryItem;
import com.evleno.ndn_sdk.server_response.ProductTile;
import com.evleno.ndn_sdk.server_response.Selection;
import com.evleno.ndn_sdk.server_response.ImageSet;
import com.evleno.ndn_sdk.server_response.WidgetConfig;
import com.evleno.ndn_sdk.server_response.WidgetModel;
import com.evleno.ndn_sdk.server_response.WidgetType;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.PlaceholderColors;
import com.evleno.ndn_sdk.utility.decorators.ItemSpacingProvider;
import com.evleno.ndn_sdk.view.filter.WidgetFilter;
import com.evleno.ndn_sdk.view.video_widget.PlaybackCallback;
import com.evleno.ndn_sdk.view.view_holders.ProductWidgetViewHolder;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Implementing both product widget callback interfaces lets either kind of product widget report
 * wishlist changes to onItemWishlistChanged, and EventCallback lets section selections reach
 * onEvent.
 */
public class NdnRecommendationWidgetV2Adapter extends RecyclerView.Adapter implements ItemSpacingProvider,
        MyLifecycleObserver,
        NdnProductWidgetV2.ProductWidgetCallback,
        NdnFashionProductWidgetV2.ProductWidgetCallback,
        Filterable,
        EventCallback
{

    /**
     * Equals RecyclerView.NO_POSITION (-1), the value returned by the layout manager's
     * visible-position lookups and by getAdapterPosition when a position cannot be resolved.
     */
    public final int noPosition = -1;
    /**
     * start fills this with the RecyclerView's on-screen bounds each time it reports a visible
     * range.
     */
    public final Rect visibleRect = new Rect();
    /**
     * Carries (first, last) visible position pairs; each constructor subscribes a debounced
     * pipeline to it, so every emission here can end in an impression callback.
     */
    public final io.reactivex.subjects.PublishSubject<Pair<Integer, Integer>> positionSubject = io.reactivex.subjects.PublishSubject.create();
    /**
     * Supplies the placeholder colour for a video tile, keyed by its adapter position.
     */
    public final PlaceholderColors positionTracker = new PlaceholderColors();
    /**
     * Holds ProductTile objects and is cast to ProductTile wherever it is read, so any other
     * element type makes those casts throw.
     */
    public List items;
    public LifecycleOwner lifecycleOwner;
    /**
     * Set by start and cleared by stop.
     */
    public boolean started;
    /**
     * start does nothing past setting started unless this is true.
     */
    public boolean ready;
    public RecyclerView recyclerView;
    public Rect tempRect;
    /**
     * Gap between tiles returned by getInnerSpacing; 8 until bindWidget reads a value from the
     * widget config.
     */
    public int spacing = 8;
    public NdnSdk.ErrorCallbacks errorHandler;
    public NdnSdk.WidgetCallback impressionListener;
    public ImpressionCallback impressionTracker;
    public PlaybackCallback videoController;
    /**
     * Ids of wishlisted tiles, created on the first wishlist change and handed to each view holder
     * when it is created.
     */
    public ArrayList selectedItems;
    /**
     * Entries are removed when a view detaches and the whole list is cleared in stop.
     */
    public final ArrayList viewedPositions = new ArrayList<>();
    public com.google.gson.Gson gson;
    public WidgetModel widgetResponse;
    public WidgetConfig widgetConfig;
    /**
     * Fallback view type, which is also the layout that onCreateViewHolder inflates for it.
     */
    public int defaultLayout;
    public Map widgetMap;
    public String pageSource;
    /**
     * 0 always applies itemWidth; any other value applies itemWidth only when it is positive and
     * MATCH_PARENT otherwise.
     */
    public int itemWidthMode;
    // A tile is 40% of the screen wide, the width its product widget is bound with.
    public int itemWidth = (int) (NdnUtils.screenWidth * 0.4);
    /**
     * The last holder bound with a fashion widget; wishlist changes push the new selection list to
     * it.
     */
    public ProductWidgetViewHolder currentViewHolder;
    /**
     * Returned as the start and end spacing of the list.
     */
    public final int topPadding = 20, bottomPadding = 20;
    /**
     * Replaced with a new WidgetFilter each time getFilter runs.
     */
    public WidgetFilter filter = null;
    /**
     * Copy of the full item list taken in bindWidget, so filtering can start again from every
     * tile.
     */
    public ArrayList originalItems;
    /**
     * Titles of the currently selected sections, refilled by onEvent before each filter pass.
     */
    public final ArrayList filterSource = new ArrayList<>();
    private RecyclerView.OnScrollListener scrollListener;
    
    /**
     * Sets up only the impression pipeline. debounce passes a pair on only after one second with
     * no newer pair: pairs (0,2), (1,3) and (2,4) emitted half a second apart yield just (2,4),
     * one second after the last. LATEST keeps only the newest pair when downstream falls behind.
     * The filter and map stages are built with mode 1 here and 0 in the other constructor.
     */
    public NdnRecommendationWidgetV2Adapter(RecyclerView recyclerView) {
        Flowable throttledPositions = this.positionSubject.toFlowable(BackpressureStrategy.LATEST).debounce(1L, TimeUnit.SECONDS);
        ImpressionPairHandler pairHandler = new ImpressionPairHandler(this, 1);
        Flowable handledPositions = throttledPositions.filter(pairHandler);
        RecommendationVisibleRangeMapper rangeMapper = new RecommendationVisibleRangeMapper(this, recyclerView, 1);
        handledPositions.map(rangeMapper).subscribe(new ImpressionPairHandler(this, 2));
    }
    
    /**
     * Stores the tracking callbacks and page source, then builds the same debounced pipeline as
     * the other constructor. Here the mapped results go to a CallbackDispatcher created with code
     * 27 and the impression tracker.
     */
    public NdnRecommendationWidgetV2Adapter(RecyclerView recyclerView,
            ImpressionCallback impressionTracker,
            NdnSdk.WidgetCallback impressionListener,
            Map<String, InventoryItem> widgetMap,
            String pageSource)
    {
        try {
            this.impressionListener = impressionListener;
            this.impressionTracker = impressionTracker;
            this.widgetMap = widgetMap;
            this.pageSource = pageSource;
            
            Flowable throttledPositions = this.positionSubject.toFlowable(BackpressureStrategy.LATEST).debounce(1L, TimeUnit.SECONDS);
            ImpressionPairHandler pairHandler = new ImpressionPairHandler(this, 0);
            Flowable handledPositions = throttledPositions.filter(pairHandler);
            RecommendationVisibleRangeMapper rangeMapper = new RecommendationVisibleRangeMapper(this, recyclerView, 0);
            handledPositions.map(rangeMapper).subscribe(new CallbackDispatcher(27, this, impressionTracker));

        }catch (Exception e){
            // Errors are wrapped and passed on only when an error handler has been assigned.
            if (this.errorHandler != null) this.errorHandler.onError(NdnUtils.wrapError(e));
        }
    }
    
    /**
     * Lifecycle teardown hook; it releases nothing here.
     */
    @Override
    public final void destroy() {
    }
    
    /**
     * Reports impressions for the tiles now on screen. started is set before any check, so it
     * stays true even when ready is false or no range can be read.
     */
    @Override
    public final void start() {
        started = true;
        try {
            if (!ready) return;
            RecyclerView recyclerView = this.recyclerView;
            // findFirstVisibleItemPosition and findLastVisibleItemPosition exist only on
            // LinearLayoutManager, so any other layout manager ends the call here.
            if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager))
                return;
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager == null) return;
            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            // Both lookups return -1 when nothing is laid out, for example with an empty list, and
            // then nothing is sent or reported.
            if (firstVisiblePosition == noPosition || lastVisiblePosition == noPosition) return;
            recyclerView.getGlobalVisibleRect(visibleRect);
            // The pair feeds the debounced pipeline, while the loop below reports each visible
            // tile straight away.
            if (positionSubject != null) {
                positionSubject.onNext(Pair.create(firstVisiblePosition, lastVisiblePosition));
            }
            
            // The range is inclusive: first 2 and last 4 report positions 2, 3 and 4.
            for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                if (recyclerView.getAdapter() == null) return;
                // 43 is the view type of video items
                if (i == noPosition || recyclerView.getAdapter().getItemCount() <= i || recyclerView.getAdapter().getItemViewType(i) == 43) {
                    continue;
                }
                if (impressionTracker != null) {
                    // No widget model has been bound yet, so no tracking data can be built.
                    if (widgetResponse == null)
                        continue;
                    if (widgetResponse.widgetType == WidgetType.PRODUCT_WIDGET_V2) {
                        ProductTile productTile = null;
                        if (this.items != null && this.items.size() > i) {
                            productTile = (ProductTile) this.items.get(i);
                        }
                        // When the tile id is non-null and not blank, sku takes that id, so id
                        // "p1" gives both values "p1". Otherwise sku comes from getSku, and the
                        // tracking id below falls back to sku whenever the id is empty.
                        String wid = productTile != null ? productTile.getId() : "", sku = productTile != null ? (wid != null && !"".equalsIgnoreCase(wid.trim())) ? wid : productTile.getSku() : "";
                        String transactionId = productTile != null ? productTile.getTransactionId() : "";
                        JSONObject rawJson = productTile != null ? productTile.rawJson : new JSONObject();
                        impressionTracker.onViewedOrClicked("adplatform:impressions",
                                new NdnImpressionTrackingData(widgetResponse, TextUtils.isEmpty(wid) ? sku : wid, sku,
                                        widgetResponse.index,
                                        i,
                                        transactionId,
                                        productTile != null && productTile.getParameters() != null ? productTile.getParameters().getCategories() : "",
                                        rawJson, productTile)
                        );
                        
                        // A second event under "home:impressions" goes out only when the
                        // configured store type equals the StoreType value checked here and the
                        // page source is "app-homepage".
                        if (AppConfig2.storeType.equals(StoreType.NYKAA.getStoreType()) && "app-homepage".equals(this.pageSource)) {
                            impressionTracker.onViewedOrClicked("home:impressions",
                                    new NdnImpressionTrackingData(widgetResponse, TextUtils.isEmpty(wid) ? sku : wid, sku,
                                            widgetResponse.index,
                                            i,
                                            transactionId,
                                            productTile != null && productTile.getParameters() != null ? productTile.getParameters().getCategories() : "",
                                            rawJson, productTile)
                            );
                        }
                        // PRODUCT_WIDGET_V2 tiles are done; the code below handles every other
                        // widget type.
                        continue;
                    }
                    // Other widget types track by wid and the tile's parameter tileId, with a
                    // missing transaction id turned into an empty string.
                    ProductTile productTile = null;
                    if (this.items != null && this.items.size() > i) {
                        productTile = (ProductTile) this.items.get(i);
                    }
                    String wid = productTile != null ? productTile.getWid() : "";
                    String tileId = productTile != null && productTile.getParameters() != null ? productTile.getParameters().getTileId() : "";
                    String transactionId = productTile != null && productTile.getTransactionId() != null ? productTile.getTransactionId() : "";
                    JSONObject rawJson = productTile != null ? productTile.rawJson : new JSONObject();
                    int index = widgetResponse.index;
                    // InFocus widgets report positions counted from 1, so tile 0 is reported as 1,
                    // while other types keep the 0-based index.
                    int position = widgetResponse.widgetType == WidgetType.InFocus ? i + 1 : i;
                    // Category here comes from the widget layout, not from the tile as in the
                    // PRODUCT_WIDGET_V2 path.
                    String category = widgetResponse.layout != null ? widgetResponse.layout.getCategories() : "";
                    impressionTracker.onViewedOrClicked("adplatform:impressions",
                            new NdnImpressionTrackingData(widgetResponse, wid, tileId, index,
                                    position,
                                    transactionId,
                                    category,
                                    rawJson,
                                    productTile)
                    );
                    if (AppConfig2.storeType.equals(StoreType.NYKAA.getStoreType()) && "app-homepage".equals(this.pageSource)) {
                        impressionTracker.onViewedOrClicked("home:impressions",
                                new NdnImpressionTrackingData(widgetResponse, wid, tileId, index,
                                        position,
                                        transactionId, category,
                                        rawJson,
                                        productTile)
                        );
                    }
                }
            }
        }catch (Exception e){
            if (this.errorHandler != null) this.errorHandler.onError(NdnUtils.wrapError(e));
        }
    }
    
    @Override
    public final void stop() {
        // Stopping clears the viewed positions as well as the started flag.
        this.started = false;
        if (this.viewedPositions != null && this.viewedPositions.size() > 0)
            this.viewedPositions.clear();
    }
    
    /**
     * Must run before the list is shown. getItemViewType and the impression code read
     * widgetResponse, and getFilter copies items and originalItems.
     */
    public final void bindWidget(WidgetModel widgetResponse) {
        try {
            this.widgetResponse = widgetResponse;
            this.widgetConfig = widgetResponse.config;
            this.items = widgetResponse.products;
            // Copying the products before any filtering keeps the full set for WidgetFilter. A
            // null product list throws here and the exception goes to the error handler.
            this.originalItems = new ArrayList<>(this.items);
            JSONObject wishlistJson = this.widgetConfig != null ? this.widgetConfig.wishlistJson : null;
            if (wishlistJson != null) {
                JSONObject interItemJson = wishlistJson.optJSONObject("interItem");
                if (interItemJson != null) {
                    // Spacing comes from the config's wishlistJson under interItem.app and is left
                    // alone when either object is absent.
                    this.spacing = NdnUtils.parseIntSafe(interItemJson.optString("app"));
                }
            }
        }catch (Exception e){
            if (this.errorHandler != null) this.errorHandler.onError(NdnUtils.wrapError(e));
        }
    }
    
    @Override
    public final int getItemCount() {
        // An unbound adapter reports zero items, so the RecyclerView draws nothing.
        return this.items != null ? this.items.size() : 0;
    }
    
    @Override
    public final int getItemViewType(int position) {
        // Checks run in order: a tile whose adType is "video" (any case) is type 43. A
        // PRODUCT_WIDGET_V2 widget then gets the product layout id, or the fashion layout id under
        // the fashion store type. Anything else, or any exception such as an unbound widget model,
        // falls through to defaultLayout. View types are layout ids, so onCreateViewHolder can
        // inflate them directly.
        try {
            if (this.items != null && this.items.size() > 0 && ((ProductTile) this.items.get(position)).getParameters() != null && "video".equalsIgnoreCase(((ProductTile) this.items.get(position)).getParameters().getAdType()))
                return 43;
            else if(widgetResponse.widgetType.getWidgetTypeName().equalsIgnoreCase("PRODUCT_WIDGET_V2") && !AppConfig2.storeType.equals(StoreType.FASHION.getStoreType()))
                return NdnResources.LayoutIds.ndn_product_widget_v2_item_layout;
            else if(AppConfig2.storeType.equals(StoreType.FASHION.getStoreType()) && widgetResponse.widgetType.getWidgetTypeName().equalsIgnoreCase("PRODUCT_WIDGET_V2"))
                return NdnResources.LayoutIds.ndn_fashion_product_widget_v2_item_layout;
        }catch (Exception e){
            if (this.errorHandler != null) this.errorHandler.onError(NdnUtils.wrapError(e));
        }
        return defaultLayout;
    }
    
    @Override
    public final long getItemId(int position) {
        // Ids equal positions, so a tile's id changes whenever filtering moves it.
        return position;
    }
    
    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        try {
            // The RecyclerView and scroll listener are kept only under a LinearLayoutManager,
            // which start needs. Removing any earlier listener first keeps a re-attach from adding
            // a second one.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                this.recyclerView = recyclerView;
                if (scrollListener != null) recyclerView.removeOnScrollListener(scrollListener);
                scrollListener = new VisibleItemScrollListener(this);
                recyclerView.addOnScrollListener(scrollListener);
            }
        }catch (Exception e){
            if (this.errorHandler != null) this.errorHandler.onError(NdnUtils.wrapError(e));
        }
    }
    
    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Removing the listener before the superclass call leaves no scroll callbacks pointing at
        // this adapter once it is detached.
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            scrollListener = null;
        }
        super.onDetachedFromRecyclerView(recyclerView);
    }
    
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Every holder comes from onCreateViewHolder, so the cast holds.
        ProductWidgetViewHolder holder = (ProductWidgetViewHolder) viewHolder;
        try {
            int viewType = holder.getItemViewType();

            // Mode 0 forces itemWidth, which is 40% of the screen, and every tile fills the list's
            // height.
            if (itemWidthMode == 0)
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, RecyclerView.LayoutParams.MATCH_PARENT));
            else
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(itemWidth > 0 ? itemWidth : RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
            
            // A new click listener is set on each bind, so it always carries the holder's current
            // position and view type.
            holder.itemView.setOnClickListener(new WidgetClickListener(this, viewType, position, 1));
            // Non-video types, and a type 43 holder with no video widget, take this branch.
            // Product and fashion widgets are bound 40% of the screen wide and 75% as tall: a 1080
            // px screen gives 432 x 324.
            if (viewType != 43 || holder.videoWidget == null) {
                if (NdnResources.LayoutIds.ndn_product_widget_v2_item_layout == viewType && holder.productWidget != null){
                    int width = (int)(NdnUtils.screenWidth*0.4);
                    ImageLoader imageLoader = ImageUrls.getImageLoader();
                    holder.productWidget.bind(position, width, (int)(width*0.75), widgetResponse, this);
                    return;
                }
                if (NdnResources.LayoutIds.ndn_fashion_product_widget_v2_item_layout == viewType && holder.fashionProductWidget != null) {
                    int width = (int)(NdnUtils.screenWidth*0.4);
                    ImageLoader imageLoader = ImageUrls.getImageLoader();
                    // Remembered so onItemWishlistChanged can push the selection list to this
                    // fashion widget.
                    this.currentViewHolder = holder;
                    holder.fashionProductWidget.bind(position, width, (int)(width*0.75), widgetResponse, this);
                    return;
                }
                // A holder whose layout has no matching widget is left unbound.
                return;
            }

            // A video tile needs its ProductTile and a children list; otherwise the holder is not
            // bound.
            if (this.items == null || this.items.size() <= position || this.items.get(position) == null || ((ProductTile) this.items.get(position)).getChildren() == null) return;
            int size = ((ProductTile) this.items.get(position)).getChildren().size();
            ImageSet source = null;
            if (size > 0 && ((ProductTile) this.items.get(position)).getChildren().get(0) != null)
                source = ((ProductTile) this.items.get(position)).getChildren().get(0).getSource();
            
            // The media height follows the first child's inverted aspect ratio, or 0.5 without
            // one. A 1080 px screen gives a 1080 px wide tile, 540 px tall at 0.5.
            float aspectRatio = 0.5f;
            if (source != null)
                aspectRatio = source.getInvertedAspectRatio();
            
            ImageLoader imageLoader = ImageUrls.getImageLoader();
            int place = NdnUtils.screenWidth/1;
            int imageHeight = (int) ((double) place * aspectRatio);
            
            InventoryItem inventoryItem = null;
    
            // The inventory item is looked up by the widget's header text, and stays null when the
            // map is missing or empty.
            if (widgetMap != null && widgetResponse != null && widgetMap.size() > 0)
                inventoryItem = (InventoryItem) widgetMap.get(widgetResponse.headerText);
    
            holder.videoWidget.bind(widgetResponse, items != null && items.size() > position ? (ProductTile) items.get(position) : null, source,
                    this.positionTracker.getPlaceholderColor(position), place, imageHeight, inventoryItem,
                    position);
        }catch (Exception e){
            if (this.errorHandler != null) this.errorHandler.onError(NdnUtils.wrapError(e));
        }
    }
    
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Type 43 inflates the video list item layout, the two product layout ids inflate
        // themselves, and any other type inflates defaultLayout. Every holder gets the adapter's
        // shared callbacks and state as they are at creation time.
        if (viewType == 43) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(NdnResources.LayoutIds.ndn_video_widget_v2_horizontal_list_item_layout, parent, false);
        } else {
            int productLayout = NdnResources.LayoutIds.ndn_product_widget_v2_item_layout;
            if (viewType == productLayout) {
                view = LayoutInflater.from(parent.getContext()).inflate(productLayout, parent, false);
            } else {
                int fashionProductLayout = NdnResources.LayoutIds.ndn_fashion_product_widget_v2_item_layout;
                view = viewType == fashionProductLayout
                        ? LayoutInflater.from(parent.getContext()).inflate(fashionProductLayout, parent, false)
                        : LayoutInflater.from(parent.getContext()).inflate(defaultLayout, parent, false);
            }
        }
        return new ProductWidgetViewHolder(view, lifecycleOwner, impressionListener, impressionTracker, errorHandler,
                selectedItems, widgetMap, gson);
    }
    
    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Reports an impression as each non-video tile comes on screen, building the same tracking
        // data as start for that one position.
        ProductWidgetViewHolder widgetHolder = (ProductWidgetViewHolder) holder;
        super.onViewAttachedToWindow(widgetHolder);
        try {
            if (widgetHolder.getItemViewType() == 43) return;
            int position = widgetHolder.getAdapterPosition();
            if (impressionTracker != null && widgetResponse != null) {
                if (widgetResponse.widgetType  == WidgetType.PRODUCT_WIDGET_V2) {
                    ProductTile productTile = null;
                    // getAdapterPosition can be -1 for a holder whose position cannot be resolved;
                    // the tile is then left null and empty values are sent.
                    if (position != noPosition && this.items != null && this.items.size() > position) {
                        productTile = (ProductTile) this.items.get(position);
                    }
                    String wid = productTile != null ? productTile.getId() : "";
                    String sku = productTile != null ? (wid != null && !"".equalsIgnoreCase(wid.trim())) ? wid : productTile.getSku() : "";
                    String transactionId = productTile != null ? productTile.getTransactionId() : "";
                    JSONObject rawJson = productTile != null ? productTile.rawJson : new JSONObject();
                    impressionTracker.onViewedOrClicked("adplatform:impressions",
                            new NdnImpressionTrackingData(widgetResponse, TextUtils.isEmpty(wid) ? sku : wid, sku,
                                    widgetResponse.index,
                                    position,
                                    transactionId,
                                    productTile != null && productTile.getParameters() != null ? productTile.getParameters().getCategories() : "",
                                    rawJson, productTile)
                    );
                    if (AppConfig2.storeType.equals(StoreType.NYKAA.getStoreType()) && "app-homepage".equals(this.pageSource))
                        impressionTracker.onViewedOrClicked("home:impressions",
                                new NdnImpressionTrackingData(widgetResponse, TextUtils.isEmpty(wid) ? sku : wid, sku,
                                        widgetResponse.index,
                                        position,
                                        transactionId,
                                        productTile != null && productTile.getParameters() != null ? productTile.getParameters().getCategories() : "",
                                        rawJson, productTile)
                        );
                } else {
                    // Snap-to-grid carousels, list or full, send no per-attach impressions.
                    String carouselType = widgetConfig.getCarouselType();
                    if ("snaptogridlist".equalsIgnoreCase(carouselType) ||
                            "snaptogridfull".equalsIgnoreCase(carouselType))
                    {
                        return;
                    }
                    ProductTile productTile = null;
                    if (position != noPosition && this.items != null && this.items.size() > position) {
                        productTile = (ProductTile) this.items.get(position);
                    }
                    String wid = productTile != null ? productTile.getWid() : "";
                    String transactionId = productTile != null && productTile.getTransactionId() != null ? productTile.getTransactionId() : "";
                    String tileId = productTile != null && productTile.getParameters() != null ? productTile.getParameters().getTileId() : "";
                    JSONObject rawJson = productTile != null ? productTile.rawJson : new JSONObject();
                    int index = widgetResponse.index;
                    // As in start, InFocus widgets report positions counted from 1.
                    int pos = widgetResponse.widgetType == WidgetType.InFocus ? position + 1 : position;
                    String category = widgetResponse.layout != null ? widgetResponse.layout.getCategories() : "";
                    impressionTracker.onViewedOrClicked("adplatform:impressions",
                            new NdnImpressionTrackingData(widgetResponse, wid, tileId, index,
                                    pos,
                                    transactionId, category,
                                    rawJson, productTile)
                    );
                    if (AppConfig2.storeType.equals(StoreType.NYKAA.getStoreType()) && "app-homepage".equals(this.pageSource)) {
                        impressionTracker.onViewedOrClicked("home:impressions",
                                new NdnImpressionTrackingData(widgetResponse, wid, tileId, index,
                                        pos,
                                        transactionId, category,
                                        rawJson, productTile)
                        );
                    }
                }
            }
        }catch (Exception e){
            if (this.errorHandler != null) this.errorHandler.onError(NdnUtils.wrapError(e));
        }
        
    }
    
    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Only the position is dropped on detach; the superclass call comes first.
        ProductWidgetViewHolder widgetHolder = (ProductWidgetViewHolder) holder;
        super.onViewDetachedFromWindow(widgetHolder);
        int position = widgetHolder.getAdapterPosition();
        if (position != noPosition) {
            // Boxing to Integer makes remove take the remove(Object) overload, which deletes the
            // matching value. An int would be taken as an index, so position 3 would remove the
            // fourth entry.
            Integer pos = position;
            if (viewedPositions.contains(pos))
                viewedPositions.remove(pos);
        }
    }
    
    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        ProductWidgetViewHolder widgetHolder = (ProductWidgetViewHolder) holder;
        // Resets the widget that matches the configured store type before the holder is reused, so
        // old content is cleared before the next bind.
        if (AppConfig2.storeType.equalsIgnoreCase(StoreType.FASHION.getStoreType())){
            if (null != widgetHolder.fashionProductWidget)
                widgetHolder.fashionProductWidget.resetViews();
        }else{
            if (null != widgetHolder.productWidget)
                widgetHolder.productWidget.resetViews();
        }
        super.onViewRecycled(widgetHolder);
    }
    
    @Override
    public final void onItemWishlistChanged(int position, boolean isWishlisted) {
        try{
            if (this.selectedItems == null)
                this.selectedItems = new ArrayList();
            if (isWishlisted) {
                this.selectedItems.add(((ProductTile) this.items.get(position)).getId());
            } else {
                this.selectedItems.remove(((ProductTile) this.items.get(position)).getId());
            }
            if (this.currentViewHolder != null && this.currentViewHolder.fashionProductWidget != null && AppConfig2.storeType.equals(StoreType.FASHION.getStoreType())) {
                this.currentViewHolder.fashionProductWidget.setProductWishList(this.selectedItems);
            }
            notifyItemChanged(position);
        } catch (Exception ex) {
            if (errorHandler != null) errorHandler.onError(NdnUtils.wrapError(ex));
        }
    }
    
    /**
     * Spacing between tiles; it ignores the item count and orientation.
     */
    @Override
    public final int getInnerSpacing(int itemCount, int orientation) {
        return spacing;
    }
    
    /**
     * Start and end spacing are the fixed 20 from topPadding and bottomPadding.
     */
    @Override
    public final int getStartSpacing(int itemCount, int orientation) {
        return topPadding;
    }
    
    @Override
    public final int getEndSpacing(int itemCount, int orientation) {
        return bottomPadding;
    }
    
    @Override
    public final int getBackgroundColor(int itemCount, int orientation) {
        // 0x0 is fully transparent in ARGB, so the decoration draws no background.
        return 0x0;
    }
    
    /**
     * Builds a new WidgetFilter on every call from copies of the selected titles and current
     * items, plus the full original list. Errors are wrapped but not passed to the error handler,
     * so a failed build returns the previous filter, or null if none was ever built.
     */
    @Override
    public final Filter getFilter() {
        try {
            filter = new WidgetFilter (new ArrayList<>(filterSource), this.originalItems, new ArrayList<>(items), this);
            try {
                filter.setSelectedFilters(new ArrayList<>(filterSource));
            } catch (Exception e) {
                NdnUtils.wrapError(e);
            }
        }catch (Exception e){
            NdnUtils.wrapError(e);
        }
        return filter;
    }
    
    @Override
    public final void onEvent(SectionEvent event, int position) {
        try {
            ArrayList tempFilterSource = filterSource;
            if ( tempFilterSource != null && !tempFilterSource.isEmpty())
                tempFilterSource.clear();
            
            // The double cast treats the event's items as Selection objects; any other element
            // type throws here and the exception is swallowed after wrapping.
            for (Selection filterSourceObject : (List<Selection>) (List) event.getItems()) {
                tempFilterSource.add(filterSourceObject.getTitle());
            }
            getFilter().filter(TextUtils.join(",",tempFilterSource));
        } catch (Exception e) {
            NdnUtils.wrapError(e);
        }
    }
}
