/*
 * Feeds banner-style carousel tiles to a RecyclerView and reports their impressions through two
 * paths. getItemViewType marks a tile as video (42) when its first child's widget type is "video"
 * and as banner (41) otherwise. onCreateViewHolder builds a BannerV2VideoViewHolder or a
 * BannerViewHolder, and onBindViewHolder hands each the tile at its position and the screen width.
 * Impressions go out from onViewAttachedToWindow as each holder appears, and from
 * trackVisibleImpressions, which start() calls and which walks the visible range of the
 * RecyclerView stored on attach. Binding and tracking errors go to errorHandler when it is set.
 */
package com.evleno.ndn_sdk.view.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.NdnSdk;
import com.evleno.ndn_sdk.NdnSdk.ErrorCallbacks;
import com.evleno.ndn_sdk.NdnSdk.WidgetCallback;
import com.evleno.ndn_sdk.config.AppConfig2;
import com.evleno.ndn_sdk.config.StoreType;
import com.evleno.ndn_sdk.imageloader.GlideImageLoader;
import com.evleno.ndn_sdk.imageloader.ImageUrls;
import com.evleno.ndn_sdk.impression_tracking.ImpressionCallback;
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData;
import com.evleno.ndn_sdk.server_response.WidgetModel;
import com.evleno.ndn_sdk.server_response.InventoryItem;
import com.evleno.ndn_sdk.server_response.ProductTile;
import com.evleno.ndn_sdk.server_response.WidgetNode;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.PlaceholderColors;
import com.evleno.ndn_sdk.view.video_widget.PlaybackCallback;
import com.evleno.ndn_sdk.view.view_holders.BannerV2VideoViewHolder;
import com.evleno.ndn_sdk.view.view_holders.BannerViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ViewPagerForCarouselV2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements MyLifecycleObserver {
    /**
     * Holds ProductTile objects; every read casts its element, and getItemViewType reads it with
     * no null or bounds guard.
     */
    public List items = new ArrayList<>();
    public WidgetModel carouselData;
    public Map styleMap;
    public LifecycleOwner lifecycleOwner;
    public RecyclerView recyclerView;
    public NdnSdk.UrlResolver mediaHelper;

    public WidgetCallback adTracker;
    public ImpressionCallback impressionTracker;
    public ErrorCallbacks errorHandler;
    public String pageType;
    /**
     * When true, every non-video banner attached to the window sends an adplatform impression,
     * whatever the app layout.
     */
    public boolean useAdPlatform = false;

    /**
     * videoController, isAttached and isVisible are public and not assigned here;
     * trackVisibleImpressions requires both flags to be true.
     */
    public PlaybackCallback videoController;
    public boolean isAttached;
    public boolean isVisible;
    /**
     * Handed unchanged to both holder types at creation.
     */
    public com.google.gson.Gson jsonConfig;


    public ViewPagerForCarouselV2Adapter(WidgetCallback adPlatformCallback, ImpressionCallback impressionTracker, NdnSdk.UrlResolver mediaHelper) {
        new PlaceholderColors();
        this.adTracker = adPlatformCallback;
        this.impressionTracker = impressionTracker;
        this.mediaHelper = mediaHelper;
    }

    public ViewPagerForCarouselV2Adapter() {
        new PlaceholderColors();
    }

    @Override
    public int getItemCount() {
        // Any exception while counting is wrapped, and the list is treated as empty.
        try {
            return items != null ? items.size() : 0;
        } catch (Exception e) {
            NdnUtils.wrapError(e);
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry borrows the type of the first item. There is no bounds check, so position
        // must lie within items and items must be non-null.
        ProductTile productTile = (ProductTile) (items.get(position) != null ? items.get(position) : items.get(0));

        // Only the first child decides the type: a tile with no children, or with a null first
        // child, is a banner.
        if (productTile.getChildren() != null && productTile.getChildren().size() > 0
                && productTile.getChildren().get(0) != null) {

            WidgetNode widgetNode = productTile.getChildren().get(0);

            String type = widgetNode.getWidgetType();
            if ("video".equalsIgnoreCase(type)) {
                return 42;
            } else {
                return 41;
            }
        } else {
            return 41;
        }
    }

    /**
     * Unlike onViewAttachedToWindow, this sends an adplatform impression for every visible item,
     * video or not. It needs recyclerView, both flags and a LinearLayoutManager before it does
     * anything.
     */
    public final void trackVisibleImpressions() {
        try {
            if (recyclerView != null && isAttached && isVisible && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null && recyclerView.getAdapter() != null) {
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    // -1 from either end means there is no visible item, so nothing is sent.
                    if (firstVisibleItem == -1 || lastVisibleItem == -1) return;
                    for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                        if (i == -1 || recyclerView.getAdapter().getItemCount() <= i) continue;
                        int itemType = recyclerView.getAdapter().getItemViewType(i);
                        if (impressionTracker != null && carouselData != null) {

                            double videoWidgetAspectRatio = 0.0d;
                            // The holder is null for a position that is not laid out, which leaves
                            // the value at 0.0.
                            RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(i);
                            if (itemType == 42 && vh instanceof BannerV2VideoViewHolder) {
                                BannerV2VideoViewHolder carouselItemViewHolder = (BannerV2VideoViewHolder) vh;
                                // The value stored in videoWidgetAspectRatio is the video widget's
                                // getDurationSeconds result; banners send 0.0.
                                videoWidgetAspectRatio = carouselItemViewHolder.bannerV2VideoWidget.videoWidget.getDurationSeconds();
                            }

                            // A missing tile makes the ids and categories empty strings and the
                            // raw JSON a new empty object.
                            ProductTile currentItem = items != null && items.size() > i ? (ProductTile) items.get(i) : null;
                            String wid = currentItem != null ? currentItem.getWid() : "";
                            String transactionId = currentItem != null ? currentItem.getTransactionId() : "";
                            String videoId = currentItem != null && currentItem.getParameters() != null ? currentItem.getParameters().getTileId() : "";
                            JSONObject rawJson = currentItem != null ? currentItem.rawJson : new JSONObject();
                            String categories = currentItem != null && currentItem.getParameters() != null ? currentItem.getParameters().getCategories() : "";

                            impressionTracker.onViewedOrClicked("adplatform:impressions", new NdnImpressionTrackingData(carouselData, wid, videoId, carouselData.index, i, transactionId, categories, rawJson, currentItem, videoWidgetAspectRatio));

                            // The home event goes out only when the store type and page type
                            // match, and it carries the same data as the adplatform event.
                            if (AppConfig2.storeType.equals(StoreType.NYKAA.getStoreType()) && "app-homepage".equals(pageType)) {
                                impressionTracker.onViewedOrClicked("home:impressions", new NdnImpressionTrackingData(carouselData, wid, videoId, carouselData.index, i, transactionId, categories, rawJson, currentItem, videoWidgetAspectRatio));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Without an errorHandler the failure is dropped, and the rest of the visible range is
            // skipped.
            if (errorHandler != null) {
                errorHandler.onError(NdnUtils.wrapError(e));
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView1) {
        super.onAttachedToRecyclerView(recyclerView1);
        try {
            if (recyclerView1.getLayoutManager() instanceof LinearLayoutManager) {
                recyclerView = recyclerView1;
                // Each such attach adds a new CarouselV2ScrollListener holding this adapter, and
                // stores the RecyclerView for trackVisibleImpressions.
                recyclerView1.addOnScrollListener(new CarouselV2ScrollListener(this));
            }
        } catch (Exception e) {
            if (errorHandler != null) {
                errorHandler.onError(NdnUtils.wrapError(e));
            }
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Type 42 gets the video layout and holder. Any other value, including 41, gets the banner
        // layout and a BannerViewHolder, the only holder that is given errorHandler.
        if (viewType == 42) {
            View view = LayoutInflater.from(parent.getContext()).inflate(NdnResources.LayoutIds.ndn_edge_to_edge_carousel_v2_video_item_layout, parent, false);
            holder = new BannerV2VideoViewHolder(view, lifecycleOwner, adTracker, impressionTracker, jsonConfig);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(NdnResources.LayoutIds.ndn_edge_to_edge_carousel_v2_item_layout, parent, false);
            holder = new BannerViewHolder(view, lifecycleOwner, adTracker, impressionTracker, errorHandler, jsonConfig);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        try {
            int viewType = viewHolder.getItemViewType();
            //handle click and redirection
            viewHolder.itemView.setOnClickListener(new com.cashfree.pg.ui.hidden.checkout.dialog.AdapterItemClickHandler(this, position, viewHolder, 5));
            GlideImageLoader defaultLoader = ImageUrls.instance;
            int screenWidth = NdnUtils.screenWidth / 1;
            // The instanceof checks keep a mismatched holder from being cast, and a holder of
            // neither class is left unbound.
            if (viewType == 42 && viewHolder instanceof BannerV2VideoViewHolder) { //video view binding
                BannerV2VideoViewHolder carouselItemViewHolder = (BannerV2VideoViewHolder) viewHolder;
                InventoryItem styleData = styleMap != null && styleMap.size() > 0 ? (InventoryItem) styleMap.get(carouselData.headerText) : null;
                // Style comes from styleMap keyed by carouselData.headerText and is null for an
                // empty or null map; a position outside items binds a null tile instead of
                // throwing.
                carouselItemViewHolder.bannerV2VideoWidget.bindCarouselItem(carouselData, items != null && items.size() > position ? (ProductTile) items.get(position) : null, screenWidth, position, styleData);
            } else if (viewHolder instanceof BannerViewHolder) {
                BannerViewHolder carouselItemViewHolder = (BannerViewHolder) viewHolder;
                if (carouselItemViewHolder.bannerWidget != null) {
                    carouselItemViewHolder.bannerWidget.bindListItem(screenWidth, position, items != null && items.size() > position ? (ProductTile) items.get(position) : null, carouselData);
                }
            }
        } catch (Exception e) {
            // Without an errorHandler the failure is dropped; the click listener set at the start
            // of the bind stays in place.
            if (errorHandler != null) {
                errorHandler.onError(NdnUtils.wrapError(e));
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Either holder kind has its widget reset, unless that widget is null, before the holder
        // goes back to the pool.
        if (holder instanceof BannerViewHolder) {
            BannerViewHolder carouselItemViewHolder = (BannerViewHolder) holder;
            if (carouselItemViewHolder.bannerWidget != null) {
                carouselItemViewHolder.bannerWidget.reset();
            }
        } else if (holder instanceof BannerV2VideoViewHolder) {
            BannerV2VideoViewHolder carouselItemViewHolder = (BannerV2VideoViewHolder) holder;
            if (carouselItemViewHolder.bannerV2VideoWidget != null) {
                carouselItemViewHolder.bannerV2VideoWidget.reset();
            }
        }
        super.onViewRecycled(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int viewType = holder.getItemViewType();

        if (viewType == 30) {
            return;
        }

        // A holder no longer tied to an adapter position yields NO_POSITION and sends nothing.
        int position = holder.getAdapterPosition();
        if (impressionTracker != null && carouselData != null && position != RecyclerView.NO_POSITION) {

            double videoWidgetAspectRatio = 0.0d;
            if (viewType == 42 && holder instanceof BannerV2VideoViewHolder) {
                BannerV2VideoViewHolder carouselItemViewHolder = (BannerV2VideoViewHolder) holder;
                // Here too the video duration in seconds travels in videoWidgetAspectRatio; for
                // banners it stays 0.0.
                videoWidgetAspectRatio = carouselItemViewHolder.bannerV2VideoWidget.videoWidget.getDurationSeconds();
            }


            ProductTile currentItem = items != null && items.size() > position ? (ProductTile) items.get(position) : null;
            JSONObject rawJson = currentItem != null ? currentItem.rawJson : new JSONObject();
            String categories = currentItem != null && currentItem.getParameters() != null ? currentItem.getParameters().getCategories() : "";

            // This branch and the ones below read items.get(position) and its parameters with no
            // null checks and no try, so each attached item and its parameters must be non-null or
            // the exception reaches the caller.
            if (AppConfig2.storeType.equals(StoreType.NYKAA.getStoreType()) && "app-homepage".equals(pageType)) {
                impressionTracker.onViewedOrClicked("home:impressions",
                        new NdnImpressionTrackingData(carouselData,
                                ((ProductTile) items.get(position)).getWid(),
                                ((ProductTile) items.get(position)).getParameters().getTileId(),
                                carouselData.index,
                                position,
                                ((ProductTile) items.get(position)).getTransactionId(), categories,
                                rawJson,
                                currentItem,
                                videoWidgetAspectRatio));
            }

            // A video always sends its adplatform impression and returns, so the useAdPlatform and
            // layout checks below apply only to banners.
            if (viewType == 42 && holder instanceof BannerV2VideoViewHolder) {
                impressionTracker.onViewedOrClicked("adplatform:impressions",
                        new NdnImpressionTrackingData(carouselData, ((ProductTile) items.get(position)).getWid(),
                                ((ProductTile) items.get(position)).getParameters().getTileId(),
                                carouselData.index,
                                position,
                                ((ProductTile) items.get(position)).getTransactionId(), categories,
                                rawJson,
                                currentItem,
                                videoWidgetAspectRatio));
                return;
            }

            // For a banner with useAdPlatform set, the event is sent; otherwise it is sent only
            // when the app layout is non-empty and not "edgetoedge". Example: with useAdPlatform
            // false, a layout of "edgetoedge" or an empty layout sends no adplatform event, though
            // the home event above may already have gone out.
            if (useAdPlatform) {
                impressionTracker.onViewedOrClicked("adplatform:impressions",
                        new NdnImpressionTrackingData(carouselData,
                                ((ProductTile) items.get(position)).getWid(),
                                ((ProductTile) items.get(position)).getParameters().getTileId(),
                                carouselData.index,
                                position,
                                ((ProductTile) items.get(position)).getTransactionId(), categories,
                                rawJson,
                                currentItem,
                                videoWidgetAspectRatio));
            } else if (carouselData != null && !TextUtils.isEmpty(carouselData.config.getAppLayout())) {
                // edge-to-edge layouts send no impression here
                if (carouselData.config.getAppLayout().equals("edgetoedge")) {
                    return;
                }
                impressionTracker.onViewedOrClicked("adplatform:impressions",
                        new NdnImpressionTrackingData(carouselData,
                                ((ProductTile) items.get(position)).getWid(),
                                ((ProductTile) items.get(position)).getParameters().getTileId(),
                                carouselData.index,
                                position,
                                ((ProductTile) items.get(position)).getTransactionId(), categories,
                                rawJson,
                                currentItem,
                                videoWidgetAspectRatio));

            }
        }
    }


    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Detaching sends no event; an item is reported again each time its holder is reattached.
        super.onViewDetachedFromWindow(holder);

    }

    /**
     * stop and destroy do nothing, so the scroll listener and the stored RecyclerView stay in
     * place.
     */
    @Override
    public void stop() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void start() {
        // Starting the lifecycle reports what is already on screen, on top of the per-holder
        // events from onViewAttachedToWindow.
        trackVisibleImpressions();
    }


}
