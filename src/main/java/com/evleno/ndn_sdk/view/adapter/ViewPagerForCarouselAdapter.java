/*
 * Feeds carousel product tiles to a RecyclerView and reports their impressions. getItemViewType
 * sorts items into video (30) and image (31) views, and onCreateViewHolder inflates the matching
 * layout into a CarouselItemViewHolder. onBindViewHolder sizes each tile to the screen width and
 * hands it to a video widget or the image loader. Attaching to a RecyclerView with a
 * LinearLayoutManager stores that view and adds a CarouselScrollListener given this adapter;
 * trackVisibleImpressions, run from start(), reads the visible range of that stored view.
 * Exceptions in tracking and binding go to errorHandler when one is set.
 */
package com.evleno.ndn_sdk.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.NdnSdk.ErrorCallbacks;
import com.evleno.ndn_sdk.NdnSdk.WidgetCallback;
import com.evleno.ndn_sdk.config.AppConfig2;
import com.evleno.ndn_sdk.config.StoreType;
import com.evleno.ndn_sdk.imageloader.GlideImageLoader;
import com.evleno.ndn_sdk.imageloader.ImageLoader;
import com.evleno.ndn_sdk.imageloader.ImageUrls;
import com.evleno.ndn_sdk.impression_tracking.ImpressionCallback;
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData;
import com.evleno.ndn_sdk.server_response.ImageSet;
import com.evleno.ndn_sdk.server_response.WidgetModel;
import com.evleno.ndn_sdk.server_response.InventoryItem;
import com.evleno.ndn_sdk.server_response.ProductTile;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.PlaceholderColors;
import com.evleno.ndn_sdk.view.video_widget.PlaybackCallback;
import com.evleno.ndn_sdk.view.view_holders.CarouselItemViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ViewPagerForCarouselAdapter extends RecyclerView.Adapter implements MyLifecycleObserver {
    /**
     * Holds ProductTile objects; every read casts its element, so an element of any other type
     * throws ClassCastException.
     */
    public List items = new ArrayList<>();
    public WidgetModel carouselData;
    public Map styleMap;
    public LifecycleOwner lifecycleOwner;
    public RecyclerView recyclerView;
    private RecyclerView.OnScrollListener scrollListener;


    public WidgetCallback adTracker;
    public ImpressionCallback impressionTracker;
    public ErrorCallbacks errorHandler;
    /**
     * Supplies a placeholder colour per position, used both for the video widget and for image
     * loads.
     */
    public final PlaceholderColors sizeCalculator = new PlaceholderColors();
    public String pageType;
    public PlaybackCallback videoController;
    /**
     * Neither isVisible nor isAttached is assigned in this class; trackVisibleImpressions sends
     * nothing unless both are true.
     */
    public boolean isVisible;
    public boolean isAttached;

    public ViewPagerForCarouselAdapter(WidgetCallback adPlatformCallback, ImpressionCallback impressionTracker) {
        this.adTracker = adPlatformCallback;
        this.impressionTracker = impressionTracker;
    }

    public ViewPagerForCarouselAdapter() {}

    /**
     * Sends impressions for each non-video item currently on screen. It needs the recyclerView set
     * by onAttachedToRecyclerView, both flags true and a LinearLayoutManager; otherwise it returns
     * without sending.
     */
    public final void trackVisibleImpressions() {
        try {
            if (recyclerView != null && isVisible && isAttached && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null && recyclerView.getAdapter() != null) {
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    // -1 from either end means there is no visible item, for example in an empty
                    // list, so nothing is tracked.
                    if (firstVisibleItem == -1 || lastVisibleItem == -1) return;
                    for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                        // The range comes from the layout manager and the count from the adapter,
                        // so any position at or past the count is skipped.
                        if (i == -1 || recyclerView.getAdapter().getItemCount() <= i)
                            continue;
                        int itemType = recyclerView.getAdapter().getItemViewType(i);
                        // video items are not tracked here
                        if (itemType == 30) {
                            continue;
                        }
                        if (impressionTracker != null && carouselData != null) {
                            // When the position has no ProductTile, the ids and categories fall
                            // back to empty strings, the raw JSON to a new empty object, and the
                            // tile is passed as null.
                            ProductTile currentItem = items != null && items.size() > i ? (ProductTile) items.get(i) : null;
                            String wid = currentItem != null ? currentItem.getWid() : "";
                            String transactionId = currentItem != null ? currentItem.getTransactionId() : "";
                            String videoId = currentItem != null && currentItem.getParameters() != null ? currentItem.getParameters().getTileId() : "";
                            JSONObject rawJson = currentItem != null ? currentItem.rawJson : new JSONObject();
                            String categories = currentItem != null && currentItem.getParameters() != null ? currentItem.getParameters().getCategories() : "";

                            // Every tracked item gets this event, sent with its position i and
                            // carouselData.index.
                            impressionTracker.onViewedOrClicked("adplatform:impressions", new NdnImpressionTrackingData(carouselData, wid, videoId, carouselData.index, i, transactionId, categories, rawJson, currentItem));

                            // A second "home:impressions" event goes out only when
                            // AppConfig2.storeType matches the store type compared here and
                            // pageType is "app-homepage".
                            if (AppConfig2.storeType.equals(StoreType.NYKAA.getStoreType()) && "app-homepage".equals(pageType)) {
                                impressionTracker.onViewedOrClicked("home:impressions", new NdnImpressionTrackingData(carouselData, wid, videoId, carouselData.index, i, transactionId, categories, rawJson, currentItem));
                            }

                        }
                    }
                }
            }
        } catch (Exception e) {
            // Without an errorHandler the exception is dropped, and the rest of the visible range
            // is skipped.
            if (errorHandler != null) {
                errorHandler.onError(NdnUtils.wrapError(e));
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView1) {
        super.onAttachedToRecyclerView(recyclerView1);
        try {
            // Only a LinearLayoutManager can report visible positions here, so with any other
            // layout manager recyclerView stays unset and tracking stays off.
            if (recyclerView1.getLayoutManager() instanceof LinearLayoutManager) {
                recyclerView = recyclerView1;
                scrollListener = new CarouselScrollListener(this);
                recyclerView1.addOnScrollListener(scrollListener);
            }
        } catch (Exception e) {
            if (errorHandler != null) {
                errorHandler.onError(NdnUtils.wrapError(e));
            }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView1) {
        super.onDetachedFromRecyclerView(recyclerView1);
        // Removes the listener added on attach; the recyclerView field keeps its reference, so
        // tracking then depends only on the flags.
        if (scrollListener != null) recyclerView1.removeOnScrollListener(scrollListener);
        scrollListener = null;
    }

    @Override
    public int getItemViewType(int position) {
        // Video when the tile's adType equals "video" ignoring case; an out-of-range position, a
        // null item or an item without parameters falls back to the image type 31.
        if (items != null && items.size() > position && items.get(position) != null && ((ProductTile) items.get(position)).getParameters() != null && "video".equalsIgnoreCase(((ProductTile) items.get(position)).getParameters().getAdType())) {
            return 30;
        } else {
            return 31;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CarouselItemViewHolder carouselItemViewHolder = null;
        try {
            View view;
            // Type 30 gets the video item layout and every other type gets the image layout; both
            // use the same holder class.
            if (viewType == 30) {
                view = LayoutInflater.from(parent.getContext()).inflate(NdnResources.LayoutIds.ndn_widget_video_carousel_item_layout, parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(NdnResources.LayoutIds.ndn_carousel_item_layout, parent, false);
            }
            carouselItemViewHolder = new CarouselItemViewHolder(view, lifecycleOwner, adTracker, impressionTracker);
        } catch (Exception e) {
            // On failure the holder stays null, and the wrapped error is not sent to errorHandler.
            NdnUtils.wrapError(e);
        }

        return carouselItemViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        CarouselItemViewHolder carouselItemViewHolder = (CarouselItemViewHolder) viewHolder;
        try {
            int viewType = carouselItemViewHolder.getItemViewType();
            //handle click and redirection
            carouselItemViewHolder.itemView.setOnClickListener(new WidgetClickListener(this, viewType, position, 2));
            ImageSet imageSet = null;
            String placeholderImgResource = "";
            // Default height-to-width ratio, used when the tile has no first child or that child
            // has no image set.
            float heightRatio = 0.5f;
            if (items != null && items.size() > position && items.get(position) != null && ((ProductTile) items.get(position)).getChildren() != null && ((ProductTile) items.get(position)).getChildren().size() > 0 && ((ProductTile) items.get(position)).getChildren().get(0) != null) {
                imageSet = ((ProductTile) items.get(position)).getChildren().get(0).getSource();
                if (imageSet != null) {
                    placeholderImgResource = imageSet.getMobileOrWebUrl();
                    heightRatio = imageSet.getInvertedAspectRatio();
                }
            }
            GlideImageLoader defaultLoader = ImageUrls.instance;
            int screenWidth = NdnUtils.screenWidth / 1;
            // Example: a 1080 px screen with heightRatio 0.5 gives a 540 px tall tile; the width
            // is always the full screen width.
            int scaledHeight = (int) (screenWidth * (double) heightRatio);

            if (viewType == 30 && carouselItemViewHolder.videoWidget != null) { //video view binding
                // Style data is looked up by the carousel's header text, and an empty or null map
                // gives null. A non-empty map with null carouselData throws, which the catch
                // reports.
                InventoryItem styleData = styleMap != null && styleMap.size() > 0 ? (InventoryItem) styleMap.get(carouselData.headerText) : null;
                if (items != null && items.size() > position)
                {
                    carouselItemViewHolder.videoWidget.bind(carouselData, (ProductTile) items.get(position), imageSet, sizeCalculator.getPlaceholderColor(position), screenWidth, scaledHeight, styleData, position);
                }
            } else if (carouselItemViewHolder.carouselItemImage != null) { //img view binding

                carouselItemViewHolder.carouselItemImage.layout(0, 0, 0, 0);
                carouselItemViewHolder.carouselItemImage.setHeightRatio(heightRatio);
                // The loader must be a GlideImageLoader. Any other implementation throws
                // ClassCastException here, which the catch reports.
                ImageLoader imageLoader = ImageUrls.getImageLoader();
                ((GlideImageLoader) imageLoader).loadResized(screenWidth, scaledHeight, sizeCalculator.getPlaceholderColor(position), sizeCalculator.getPlaceholderColor(position), carouselItemViewHolder.carouselItemImage, placeholderImgResource);
            }
        }catch (Exception e){
            if (errorHandler != null) {
                errorHandler.onError(NdnUtils.wrapError(e));
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        CarouselItemViewHolder carouselItemViewHolder = (CarouselItemViewHolder) holder;
        super.onViewRecycled(carouselItemViewHolder);
        if (carouselItemViewHolder.carouselItemImage != null) {
            // Clears the loader's hold on the image view before the holder is reused for another
            // position.
            ImageUrls.getImageLoader().clear(carouselItemViewHolder.carouselItemImage);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        CarouselItemViewHolder carouselItemViewHolder = (CarouselItemViewHolder) holder;
        super.onViewAttachedToWindow(carouselItemViewHolder);

    }

    @Override
    public final void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        CarouselItemViewHolder carouselItemViewHolder = (CarouselItemViewHolder) holder;
        super.onViewDetachedFromWindow(carouselItemViewHolder);

    }

    /**
     * Only start() reacts to the lifecycle; stop and destroy leave the listener, the stored view
     * and the flags as they are.
     */
    @Override
    public void stop() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void start() {
        // Re-checks the visible range when the lifecycle starts, so items already on screen are
        // reported again.
        trackVisibleImpressions();
    }


}
