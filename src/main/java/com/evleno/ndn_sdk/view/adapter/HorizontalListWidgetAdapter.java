/*
 * Binds a horizontally scrolling row of product tiles, collection banners and video items into
 * card view holders, and reports which tiles are seen and clicked. bindWidget loads the widget
 * model and its tile list, setItemWidth fixes the card width, and onBindViewHolder picks images,
 * colors, tags, prices and buttons for each position from the widget type, the store type and the
 * view type. Impressions are reported in two ways: directly for each attached view in
 * onViewAttachedToWindow and start, and as visible (first, last) ranges pushed into scrollSubject,
 * debounced and reduced to positions not yet tracked before they reach the dispatcher.
 * trackedPositions is shared by that stream and by the detach and stop callbacks, so every access
 * locks the list.
 */
package com.evleno.ndn_sdk.view.adapter;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.app.modules.plp.fragments.CallbackDispatcher;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.config.AppConfig2;
import com.evleno.ndn_sdk.config.StoreType;
import com.evleno.ndn_sdk.impression_tracking.ImpressionCallback;
import com.evleno.ndn_sdk.imageloader.GlideImageLoader;
import com.evleno.ndn_sdk.imageloader.ImageUrls;
import com.evleno.ndn_sdk.NdnSdk.ErrorCallbacks;
import com.evleno.ndn_sdk.NdnSdk.WidgetCallback;
import com.evleno.ndn_sdk.server_response.ImageSet;
import com.evleno.ndn_sdk.server_response.InventoryItem;
import com.evleno.ndn_sdk.server_response.MediaItem;
import com.evleno.ndn_sdk.server_response.ProductTile;
import com.evleno.ndn_sdk.server_response.WidgetModel;
import com.evleno.ndn_sdk.server_response.WidgetParameters;
import com.evleno.ndn_sdk.server_response.WidgetType;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.PlaceholderColors;
import com.evleno.ndn_sdk.utility.WidgetItem;
import com.evleno.ndn_sdk.utility.WidgetTheme;
import com.evleno.ndn_sdk.utility.decorators.ItemSpacingProvider;
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidget;
import com.evleno.ndn_sdk.view.video_widget.PlaybackCallback;
import com.evleno.ndn_sdk.view.view_holders.ProductCardViewHolder;
import com.evleno.ndn_sdk.view.widgets.NdnDynamicHeightImageView;
import com.evleno.ndn_sdk.view.widgets.NdnWidgetTextLayout;
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Serves as its own spacing provider, with every spacing zero and a background color only for
 * InFocus widgets, and as a lifecycle observer whose start and stop calls drive the impression
 * bookkeeping.
 */
public class HorizontalListWidgetAdapter extends RecyclerView.Adapter<ProductCardViewHolder> implements ItemSpacingProvider, MyLifecycleObserver {
    /**
     * Tiles in display order. Null gives an empty row, because getItemCount returns 0, and almost
     * every read below checks both the size and the element for null before indexing by position.
     */
    public List<ProductTile> items;
    /**
     * Set by bindWidget. onBindViewHolder and getBackgroundColor read it without a null check, so
     * bindWidget has to run before the first bind.
     */
    public WidgetModel widget;

    /**
     * The raw value passed to setItemWidth. 0 means itemWidth was derived from the screen width;
     * video sizing uses this value as the maximum width only when it is positive.
     */
    public int fixedWidth;
    /**
     * Card width in pixels. It drives the item layout params, the banner image proportions and the
     * price text's maximum width.
     */
    public int itemWidth;
    /**
     * Layout resource for non-video cards. 0 makes onCreateViewHolder choose one of two built-in
     * layouts. The recommendation and collection-banner layouts also make getItemViewType skip the
     * video check.
     */
    public int itemLayoutRes;
    public boolean isCompact = false;
    public LifecycleOwner lifecycleOwner;
    /**
     * Gates all impression work. trackVisibleItems, start and the debounced stream do nothing
     * while it is false. Both the tracking constructor and bindWidget set it to true.
     */
    public boolean hasData;
    /**
     * When true, onCreateViewHolder inflates the alternate sliding layout, and binding styles the
     * image card border and colors the discounted price spans.
     */
    public boolean useMyNykaaLayout;
    /**
     * Raw list of ids. Binding tests it with contains against each tile's getId to choose the
     * filled or the empty heart icon.
     */
    public ArrayList wishlistIds;

    /**
     * Border color taken from the widget config. onBindViewHolder adds a leading "#" in place, so
     * the normalized value persists for later binds.
     */
    public String backgroundColorHex;

    /**
     * Receives impression and click events for every reporting path in this adapter. Each path
     * skips its reporting when this is null.
     */
    public ImpressionCallback impressionTracker;

    /**
     * Copied from the config's add-to-bag flag in bindWidget. It decides whether the add-to-bag
     * parent is shown on cards that have a text layout.
     */
    public boolean showOverlay;
    public PlaybackCallback videoController;

    /**
     * Optional sink for caught exceptions. When it is null, most failures caught here are dropped
     * or only printed.
     */
    public ErrorCallbacks errorLogger;

    /**
     * Assigned only in onAttachedToRecyclerView, and only when the list uses a
     * LinearLayoutManager. start reads it to find the visible positions.
     */
    public RecyclerView recyclerView;
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Passed to NdnUtils.getVisibleBottomPercent to decide whether enough of the row is on screen
     * to count as viewed.
     */
    public Rect trackingRect;
    public Rect globalVisibleRect;

    /**
     * Keyed by widget header text. It supplies the inventory item used by the video bind and the
     * metadata attached to click events.
     */
    public Map<String, InventoryItem> widgetMap;
    public String pageName;
    public WidgetCallback clickListener;
    /**
     * Carries (first, last) visible-position pairs from trackVisibleItems and start into the
     * debounced impression stream built in the constructor.
     */
    public io.reactivex.subjects.PublishSubject<Pair<Integer, Integer>> scrollSubject;
    /**
     * Positions already reported through the debounced stream. A position leaves the list when its
     * view detaches or when stop runs, which lets it be reported again later.
     */
    public ArrayList<Integer> trackedPositions;


    /**
     * Supplies a per-position placeholder color. Every image load uses it both as the placeholder
     * and as the error color.
     */
    public PlaceholderColors imageSizeProvider;

    /**
     * Leaves every field at its Java default. hasData is false, so trackVisibleItems and start
     * return early until bindWidget sets it.
     */
    public HorizontalListWidgetAdapter() {
    }

    /**
     * Builds the impression pipeline once: scroll ranges go into scrollSubject, are debounced and
     * filtered, are reduced to untracked positions, and are then handed to a CallbackDispatcher
     * that holds this adapter and the tracker.
     */
    public HorizontalListWidgetAdapter(final RecyclerView recyclerView, final ImpressionCallback impressionTracker,
                                       final WidgetCallback clickListener, final Map<String, InventoryItem> widgetMap,
                                       final String pageName) {
        this.globalVisibleRect = new Rect();
        this.hasData = true;
        this.scrollSubject = io.reactivex.subjects.PublishSubject.create();
        this.imageSizeProvider = new PlaceholderColors();
        this.clickListener = clickListener;
        this.impressionTracker = impressionTracker;
        this.widgetMap = widgetMap;
        this.pageName = pageName;
        // Has to exist before the stream below is built, because the stream's map step locks and
        // changes this list.
        this.trackedPositions = new ArrayList<>();
        // visible ranges are emitted at most once per second
        Flowable throttledRanges = this.scrollSubject
                .toFlowable(BackpressureStrategy.LATEST)
                .debounce(1L, TimeUnit.SECONDS);
        // debounce passes a range only after one second with no newer range, so a fast fling
        // yields just its final range. The hasData check runs when the range is released, not when
        // it was pushed.
        Flowable filteredRanges = throttledRanges.filter(range -> hasData);
        // Each range becomes the positions in it not tracked yet; they stay in trackedPositions
        // until their view is detached or the adapter stops.
        filteredRanges.map(range -> {
                    // Every value pushed into scrollSubject comes from trackVisibleItems or start,
                    // and both push Pair<Integer, Integer>, so this cast holds.
                    Pair<Integer, Integer> visibleRange = (Pair<Integer, Integer>) range;
                    ArrayList<Integer> newPositions = new ArrayList<>();
                    // debounce(long, TimeUnit) emits on RxJava's computation scheduler, so this
                    // map runs off the main thread. onViewDetachedFromWindow and stop change the
                    // same list on the main thread, which is why the list is used as the lock.
                    synchronized (trackedPositions) {
                        // The bounds are inclusive. For example, with trackedPositions {0, 1} and
                        // the range (1, 3), positions 2 and 3 are added and emitted, and 1 is
                        // skipped.
                        for (int i = visibleRange.first; i <= visibleRange.second; i++) {
                            if (!trackedPositions.contains(i)) {
                                trackedPositions.add(i);
                                newPositions.add(i);
                            }
                        }
                    }
                    // The list can be empty when every position in the range was already tracked.
                    // It is still passed downstream.
                    return newPositions;
                })
                .subscribe(new CallbackDispatcher(25, this, impressionTracker));
    }

    /**
     * Pushes the current visible range into the impression stream. It is called from outside this
     * adapter, for example when an enclosing list scrolls.
     */
    public final void trackVisibleItems(RecyclerView recyclerView) {
        if(!hasData) {
            return;
        }
        // Only a LinearLayoutManager offers the first and last visible position lookups used
        // below.
        if(recyclerView == null || recyclerView.getLayoutManager() == null ||
                !(recyclerView.getLayoutManager() instanceof  LinearLayoutManager)) {
            return;
        }

        // The row must have at least 50 percent showing, as measured by
        // NdnUtils.getVisibleBottomPercent, before anything counts as seen.
        if(NdnUtils.getVisibleBottomPercent(trackingRect, recyclerView) < 50) {
            return;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        // The layout manager returns -1 (RecyclerView.NO_POSITION) when no child is laid out yet,
        // so there is no range to report.
        if(firstPosition == -1 || lastPosition == -1) {
            return;
        }

        recyclerView.getGlobalVisibleRect(globalVisibleRect);
        Pair<Integer, Integer> pair = Pair.create(firstPosition, lastPosition);
        // The pair goes through debounce, so several calls within one second produce a single
        // emission for the last pair.
        scrollSubject.onNext(pair);
    }

    /**
     * Gives InFocus widgets the config's widget background color. Every other widget type, a
     * missing config, a blank color or an unparsable color yields 0, which is fully transparent.
     */
    @Override
    public final int getBackgroundColor(final int position, final int itemAmount) {
        if (widget.widgetType == WidgetType.InFocus) {
            com.evleno.ndn_sdk.server_response.WidgetConfig cfg = widget.config;
            if(cfg != null) {
                final String color = cfg.getWidgetBkgColor();
                // The trim check also rejects colors made only of whitespace, which
                // TextUtils.isEmpty lets through.
                if (!TextUtils.isEmpty(color) && !"".equalsIgnoreCase(color.trim())) {
                    try {
                        return Color.parseColor(NdnUtils.ensureHashPrefix(color.trim()));
                    } catch (final Exception e) {
                        if (errorLogger != null) {
                            errorLogger.onError(e);
                        }
                        // Color.parseColor throws IllegalArgumentException on a malformed string.
                        // The error is logged and 0 is returned instead of breaking item
                        // decoration.
                        return 0;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * All three spacing callbacks return 0, so the decorator adds no gap between cards or at
     * either end of the row.
     */
    @Override
    public final int getStartSpacing(final int position, final int itemAmount) {
        return 0;
    }

    @Override
    public final int getEndSpacing(final int position, final int itemAmount) {
        return 0;
    }

    @Override
    public final int getInnerSpacing(final int position, final int itemAmount) {
        return 0;
    }

    public final boolean isCompact() {
        return isCompact;
    }

    /**
     * notifyDataSetChanged throws IllegalStateException if it is called while the RecyclerView is
     * computing a layout or scrolling. This wrapper reports the error instead of crashing.
     */
    public final void notifyDataChanged() {
        try {
            notifyDataSetChanged();
        } catch (final Exception e) {
            if (errorLogger != null) {
                errorLogger.onError(NdnUtils.wrapError(e));
            }
            e.printStackTrace();
        }
    }

    @Override
    public final int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Binds a holder in stages: card size and click listener, card background, tag and add-to-bag
     * visibility, then media for video, collection banner or plain image. Holders with a text
     * layout then get text and return. Only holders without one reach the product-card section
     * with tags, buttons, price and rating. Any exception is reported and leaves the holder partly
     * bound.
     */
    @Override
    public final void onBindViewHolder(final ProductCardViewHolder holder, final int position) {
        try {
            final CardView imageCardView;
            final int viewType = holder.getItemViewType();
            // With an auto width, itemWidth was computed from the screen. With a fixed width, a
            // non-positive itemWidth falls back to MATCH_PARENT.
            if (this.fixedWidth == 0) {
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(this.itemWidth, RecyclerView.LayoutParams.MATCH_PARENT));
            } else {
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(this.itemWidth > 0 ? this.itemWidth : RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
            }
            // A new listener is set on every bind so it carries this position rather than the one
            // a recycled holder was bound to before.
            holder.itemView.setOnClickListener(new WidgetClickListener(this, viewType, position, 0));

            // With the alternate layout, only the inner image card is tinted: blank border colors
            // use the default border color resource, and anything else is parsed as hex.
            if (useMyNykaaLayout && holder.imageCardView != null) {
                imageCardView = holder.imageCardView;
                if (TextUtils.isEmpty(backgroundColorHex) || "".equalsIgnoreCase(backgroundColorHex.trim())) {
                    imageCardView.setCardBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.ndn_beauty_image_border_color));
                } else {
                    // A value such as "ff0000" becomes "#ff0000", because Color.parseColor needs
                    // the leading "#".
                    if (!backgroundColorHex.startsWith("#")) {
                        backgroundColorHex = "#" + backgroundColorHex;
                    }
                    try {
                        imageCardView.setCardBackgroundColor(Color.parseColor(backgroundColorHex));
                    } catch (final Exception e) {
                        imageCardView.setCardBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.ndn_beauty_image_border_color));
                    }
                }

            } else if (holder.itemView instanceof CardView && (AppConfig2.storeType.equals(StoreType.NYKAA.getStoreType()) || AppConfig2.storeType.equals(StoreType.MEN.getStoreType()))) {
                // A whole-card CardView gets compat padding and the config's app background color.
                // The color is parsed without adding a "#", and a failed parse falls back to
                // white.
                imageCardView = (CardView) holder.itemView;
                ((CardView) holder.itemView).setUseCompatPadding(true);
                if (TextUtils.isEmpty(widget.getConfig().getAppBkgColor()) || "".equalsIgnoreCase(widget.getConfig().getAppBkgColor())) {
                    imageCardView.setCardBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.ndn_white));
                } else {
                    try {
                        imageCardView.setCardBackgroundColor(Color.parseColor(widget.getConfig().getAppBkgColor()));
                    } catch (final Exception e) {
                        imageCardView.setCardBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.ndn_white));
                    }
                }
            } else {
                // Ordinary tiles outside the NewAbroadWidget theme lose their card background.
                // Collection banners, and any tile in that theme, keep a CardView look with compat
                // padding and no elevation.
                if (widget.getBackgroundType() != WidgetTheme.NewAbroadWidget && items != null && items.size() > position && items.get(position) != null && !"COLLECTION_BANNER".equalsIgnoreCase(items.get(position).getWtype())) {
                    holder.itemView.setBackground(null);
                } else if (holder.itemView instanceof CardView) {
                    ((CardView) holder.itemView).setUseCompatPadding(true);
                    holder.itemView.setElevation(0);
                }
            }

            final TextView addToBagButton = holder.addToBagButton;
            final View addToBagParent = holder.addToBagParent;
            final CardView tagTextCard = holder.tagTextCard;
            final TextView tagText = holder.tagText;

            // Only recommendation widgets show the per-item tag card, with the tag's own colors.
            // Other widget types hide both the tag and the add-to-bag parent, so recycled holders
            // don't keep them.
            if (widget.getWidgetType() == WidgetType.RECOMMENDATION_WIDGET) {
                if (tagTextCard != null) {
                    if (items != null && items.size() > position && items.get(position) != null) {
                        // The tag is shown only for non-blank text. Otherwise the card is hidden,
                        // so a recycled holder doesn't keep an earlier tile's tag.
                        if (!TextUtils.isEmpty(items.get(position).getTagText()) && !"".equalsIgnoreCase(items.get(position).getTagText().trim())) {
                            tagTextCard.setVisibility(View.VISIBLE);
                            tagTextCard.setCardBackgroundColor(items.get(position).getTagBgColor());
                            tagText.setText(items.get(position).getTagText());
                            tagText.setTextColor(items.get(position).getTagTextColor());
                        } else {
                            tagTextCard.setVisibility(View.GONE);
                        }
                    } else {
                        tagTextCard.setVisibility(View.GONE);
                    }
                }
                // The MEN store type recolors the add-to-bag text. Other store types keep whatever
                // color the layout or an earlier bind set.
                if (AppConfig2.storeType.equals(StoreType.MEN.getStoreType())) {
                    addToBagButton.setTextColor(holder.itemView.getResources().getColor(R.color.ndn_blue_color_men));
                }

            } else {
                if (addToBagParent != null) {
                    addToBagParent.setVisibility(View.GONE);
                }

                if (tagTextCard != null) {
                    tagTextCard.setVisibility(View.GONE);
                }
            }
            // 32 is the view type of video items
            if (viewType == 32 && holder.videoWidget != null) {
                // The aspect ratio comes from the first child's image set, defaulting to 0.5
                // (height half the width). When the tile has no children list, the video branch
                // binds nothing and falls through to the text section.
                if (items != null && items.size() > position && items.get(position) != null && items.get(position).getChildren() != null) {
                    ImageSet imageSet = null;
                    if (items.get(position).getChildren().size() > 0 && items.get(position).getChildren().get(0) != null) {
                        imageSet = items.get(position).getChildren().get(0).getSource();
                    }
                    float heightRatio = 0.5f;
                    if (imageSet != null) {
                        heightRatio = imageSet.getInvertedAspectRatio();
                    }
                    // The video height is scaled from the maximum width: the fixed width when it
                    // is positive, otherwise the value of ImageUrls.getScreenWidthFraction(1).
                    int maxWidth = fixedWidth > 0 ? fixedWidth : ImageUrls.getScreenWidthFraction(1);
                    int maxHeight = ImageUrls.scaleDimension(heightRatio, maxWidth);
                    InventoryItem item = null;
                    if (widgetMap != null && widget != null && widgetMap.size() > 0) {
                        // The inventory item is looked up by widget header text, so every video in
                        // the row gets the same item.
                        item = widgetMap.get(widget.headerText);
                    }
                    NdnVideoWidget videoWidget = holder.videoWidget;
                    // The last argument is the reported position. It is one higher for InFocus
                    // widgets, matching the offset used in click and impression tracking.
                    videoWidget.bind(widget, items != null && items.size() > position ? items.get(position) : null, imageSet, imageSizeProvider.getPlaceholderColor(position), maxWidth, maxHeight, item, widget.getWidgetType() == WidgetType.InFocus ? (position + 1) : position);
                    // Video cards skip the text-layout and product-card binding that follows.
                    return;
                }
            } else if (items != null && items.size() > position && items.get(position) != null && "COLLECTION_BANNER".equalsIgnoreCase(items.get(position).getWtype())) {

                // The compact banner shows one tall image beside two stacked half-height images.
                // The margins give the large image a right gap and put half of the gap between the
                // stacked pair.
                if (isCompact()) {
                    int itemWidth = this.itemWidth;
                    SharedPreferences preferences = NdnUtils.prefs;
                    // Converts 4 dp to pixels and rounds. At density 3 this is 4 × 3 + 0.5 = 12.5,
                    // which truncates to 12.
                    final int margin = (int) (4 * Resources.getSystem().getDisplayMetrics().density + 0.5F);
                    // For itemWidth 300: imgWidth = 181 (from 181.8), imgHeight = 181 × 3 / 2 =
                    // 271, innerImgWidth = 90. With margin 12, each stacked image is 135 − 6 = 129
                    // high, so 129 + 6 + 6 + 129 = 270 ≈ 271.
                    int imgWidth = (int) (itemWidth * 0.606);
                    int imgHeight = imgWidth * 3 / 2;
                    int innerImgWidth = (int) (itemWidth * 0.303);
                    // banner_top and banner_bottom split the height of the larger banner
                    final int innerImgHeight = (imgHeight / 2) - (margin / 2);

                    ImageView imageBanner3 = holder.oneBannerImage;
                    if (imageBanner3 != null) {
                        // The cast assumes the banner views sit in a parent whose layout params
                        // support margins.
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) imageBanner3.getLayoutParams();
                        layoutParams.rightMargin = margin;
                        imageBanner3.setLayoutParams(layoutParams);
                        imageBanner3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageBanner3.setAdjustViewBounds(true);
                        String imageUrl3 = items.get(position).getParameters().getImage1();
                        ((GlideImageLoader) ImageUrls.getImageLoader()).loadRounded(holder.oneBannerImage, imgWidth, imgHeight, imageUrl3, imageSizeProvider.getPlaceholderColor(position), imageSizeProvider.getPlaceholderColor(position));

                    }
                    ImageView imageBanner1 = holder.twoBannerImage;
                    if (imageBanner1 != null) {
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) imageBanner1.getLayoutParams();
                        layoutParams.bottomMargin = margin / 2;
                        imageBanner1.setLayoutParams(layoutParams);
                        imageBanner1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        String imageUrl1 = items.get(position).getParameters().getImage2();
                        ((GlideImageLoader) ImageUrls.getImageLoader()).loadRounded(holder.twoBannerImage, innerImgWidth, innerImgHeight, imageUrl1, imageSizeProvider.getPlaceholderColor(position), imageSizeProvider.getPlaceholderColor(position));
                    }
                    ImageView imageBanner2 = holder.threeBannerImage;
                    if (imageBanner2 != null) {
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) imageBanner2.getLayoutParams();
                        layoutParams.topMargin = margin / 2;
                        imageBanner2.setLayoutParams(layoutParams);
                        imageBanner2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        String imageUrl2 = items.get(position).getParameters().getImage3();
                        ((GlideImageLoader) ImageUrls.getImageLoader()).loadRounded(holder.threeBannerImage, innerImgWidth, innerImgHeight, imageUrl2, imageSizeProvider.getPlaceholderColor(position), imageSizeProvider.getPlaceholderColor(position));
                    }

                } else {
                    // The non-compact banner puts firstBannerImage at 56 percent of the card width
                    // beside two 28 percent images. For itemWidth 300 that is 168 pixels and 84
                    // pixels. The heights come from ImageUrls.scaleDimension with ratio 1.35.
                    final ImageView imageBanner1 = holder.thirdBannerImage;
                    if (imageBanner1 != null) {
                        int itemWidth = this.itemWidth * 56 / 100;
                        int imgHeight = ImageUrls.scaleDimension(1.35f, itemWidth);
                        // Missing parameters give an empty URL rather than an exception, so the
                        // load shows only the placeholder.
                        String imageUrl1 = items.get(position).getParameters() != null ? items.get(position).getParameters().getImage1() : "";
                        LinearLayout.LayoutParams imgLp = new LinearLayout.LayoutParams(itemWidth, imgHeight);
                        imgLp.gravity = Gravity.CENTER;
                        imgLp.setMargins(0, 0, 2, 0);
                        holder.firstBannerImage.setLayoutParams(imgLp);
                        ((GlideImageLoader) ImageUrls.getImageLoader()).loadResized(itemWidth, imgHeight, imageSizeProvider.getPlaceholderColor(position), imageSizeProvider.getPlaceholderColor(position), holder.firstBannerImage, imageUrl1);
                    }
                    int smallWidth = this.itemWidth * 28 / 100;
                    // Each small image has a 4-pixel vertical margin, on the bottom for the upper
                    // image and on the top for the lower one. Taking 4 off each height keeps the
                    // pair close to the large image's height.
                    int imgHeight = ImageUrls.scaleDimension(1.35f, smallWidth) - 4;
                    ImageView imageBanner2 = holder.secondBannerImage;
                    if (imageBanner2 != null) {
                        LinearLayout.LayoutParams imgLp = new LinearLayout.LayoutParams(smallWidth, imgHeight);
                        imgLp.gravity = Gravity.CENTER;
                        imgLp.setMargins(2, 0, 0, 4);
                        holder.secondBannerImage.setLayoutParams(imgLp);
                        String imageUrl2 = items.get(position).getParameters() != null ? items.get(position).getParameters().getImage2() : "";
                        ((GlideImageLoader) ImageUrls.getImageLoader()).loadResized(smallWidth, imgHeight, imageSizeProvider.getPlaceholderColor(position), imageSizeProvider.getPlaceholderColor(position), imageBanner2, imageUrl2);
                    }
                    if (imageBanner1 != null) {
                        LinearLayout.LayoutParams imgLp = new LinearLayout.LayoutParams(smallWidth, imgHeight);
                        imgLp.gravity = Gravity.CENTER;
                        imgLp.setMargins(2, 4, 0, 0);
                        imageBanner1.setLayoutParams(imgLp);
                        String imageUrl3 = items.get(position).getParameters() != null ? items.get(position).getParameters().getImage3() : "";
                        ((GlideImageLoader) ImageUrls.getImageLoader()).loadResized(smallWidth, imgHeight, imageSizeProvider.getPlaceholderColor(position), imageSizeProvider.getPlaceholderColor(position), holder.thirdBannerImage, imageUrl3);
                    }
                }
            } else if (holder.imageView != null) {
                // Chooses the URL and height ratio for a plain tile image. The defaults are an
                // empty URL and a ratio of 0.5.
                String imageUrl = "";
                float aspectRatio = 0.5f;
                // Recommendation tiles in the two store types listed first use a square image from
                // the first media item. Other stores use the tile's image URL with a 4:3
                // height-to-width ratio.
                if (widget.getWidgetType() == WidgetType.RECOMMENDATION_WIDGET) {
                    if (AppConfig2.storeType.equals(StoreType.NYKAA.getStoreType()) || AppConfig2.storeType.equals(StoreType.MEN.getStoreType())) {
                        aspectRatio = 1;
                        ArrayList<MediaItem> mediaItems = null;
                        if (items != null && items.size() > position && items.get(position) != null) {
                            mediaItems = items.get(position).getMedia();
                        } else {
                            mediaItems = new ArrayList<>();
                        }
                        imageUrl = mediaItems != null && mediaItems.size() > 0 ? mediaItems.get(0).getUrl() : "";
                    } else {
                        aspectRatio = 1.3333334f;
                        imageUrl = items != null && items.size() > position && items.get(position) != null ? items.get(position).getImageUrl() : "";
                    }
                } else {
                    // Other widget types read the thumbnail and inverted aspect ratio from the
                    // first child's image set. The defaults stay when there are no children.
                    ImageSet imageSet = null;
                    if (items != null && items.size() > position && items.get(position) != null && items.get(position).getChildren() != null && items.get(position).getChildren().size() > 0 && items.get(position).getChildren().get(0) != null) {
                        imageSet = items.get(position).getChildren().get(0).getSource();
                    }
                    if (imageSet != null) {
                        imageUrl = imageSet.getThumbnailUrl();
                        aspectRatio = imageSet.getInvertedAspectRatio();
                    }
                }

                NdnDynamicHeightImageView iv = holder.imageView;
                // Zeroing the recycled view's bounds before the new height ratio is set drops the
                // previous tile's size.
                iv.layout(0, 0, 0, 0);
                final double heightRatio = aspectRatio;
                iv.setHeightRatio(heightRatio);
                final int max = ImageUrls.getScreenWidthFraction(1);
                final int maxHeight = ImageUrls.scaleDimension(heightRatio, max);
                // The image is requested at the width from getScreenWidthFraction(1) and a height
                // scaled by the same ratio, whatever the card's own width.
                if (imageUrl != null) {
                    ((GlideImageLoader) ImageUrls.getImageLoader()).loadResized(max, maxHeight, imageSizeProvider.getPlaceholderColor(position), imageSizeProvider.getPlaceholderColor(position), holder.imageView, imageUrl);
                }
            }

            // Cards with a text layout finish binding in this block and always return at its end,
            // so the product-card section further down runs only for layouts without one.
            if (holder.textLayout != null && holder.textContainer != null) {
                final View textContainer = holder.textContainer;

                if (addToBagParent != null) {
                    // The add-to-bag overlay follows the config flag. Its click listener is
                    // attached only when it is shown, and carries the position from this bind.
                    addToBagParent.setVisibility(this.showOverlay ? View.VISIBLE : View.GONE);
                    if (addToBagParent.getVisibility() == View.VISIBLE) {
                        addToBagParent.setOnClickListener(new com.cashfree.pg.ui.hidden.checkout.adapter.ItemClickListener(this, position, 6));
                    }
                }
                String categories = "";
                if (widget.getConfig() != null) {
                    categories = widget.getConfig().getContentAlign();
                }

                // Only "right", "center" and "left" change the gravity. Any other value leaves the
                // gravity a recycled holder already had.
                if ("right".equals(categories)) {
                    holder.textLayout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                } else if ("center".equals(categories)) {
                    holder.textLayout.setGravity(Gravity.CENTER);
                } else if ("left".equals(categories)) {
                    holder.textLayout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                }

                String textBackground = "";
                if (widget.getConfig() != null) {
                    textBackground = widget.getConfig().getTextAreaPosition();
                }
                // Text is hidden only when the area position is "none" and the theme is Default.
                // The early return then also skips the visibility and color steps below.
                boolean hide = "none".equalsIgnoreCase(textBackground) && widget.getBackgroundType() == WidgetTheme.Default;
                if (hide) {
                    textContainer.setVisibility(View.GONE);
                    return;
                } else {
                    holder.textLayout.applyTheme();
                }

                // Recommendation tiles show title, subtitle and a price line. Missing tiles keep
                // empty strings and zero prices, which render as the rupee symbol followed by "0".
                if (widget.getWidgetType() == WidgetType.RECOMMENDATION_WIDGET) {
                    String title = "", description = "";
                    int priceValue = 0, discountValue = 0, discountPriceValue = 0;
                    if (items != null && items.size() > position && items.get(position) != null) {
                        title = items.get(position).getTitle();
                        description = items.get(position).getSubTitle();
                        discountPriceValue = items.get(position).getDiscountedPriceValue();
                        discountValue = items.get(position).getDiscountValue();
                        priceValue = items.get(position).getPriceAsInt();
                    }

                    NdnWidgetTextLayout.setTextOrHide(holder.textLayout.titleView, title);
                    holder.textLayout.setSubTitle(description);
                    holder.textLayout.setSubTitleMaxLine(1);
                    StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);

                    // Without a discount, the price line is the whole price in bold.
                    if (discountValue == 0) {
                        String price = "";
                        if (priceValue != 0) {
                            price = holder.itemView.getContext().getString(R.string.ndn_rupee_symbol) + priceValue;
                        } else {
                            price = holder.itemView.getContext().getString(R.string.ndn_rupee_symbol) + "0";
                        }
                        SpannableString spannableString = new SpannableString(price);
                        spannableString.setSpan(boldSpan, 0, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.textLayout.setDescriptionSpannable(spannableString);
                    } else {
                        String discountprice = "";
                        if (discountPriceValue != 0) {
                            discountprice = holder.itemView.getContext().getString(R.string.ndn_rupee_symbol) + discountPriceValue;
                        } else {
                            discountprice = holder.itemView.getContext().getString(R.string.ndn_rupee_symbol) + "0";
                        }

                        String price = "";
                        if (priceValue != 0) {
                            price = "  " + holder.itemView.getContext().getString(R.string.ndn_rupee_symbol) + priceValue;
                        } else {
                            price = "  " + holder.itemView.getContext().getString(R.string.ndn_rupee_symbol) + "0";
                        }

                        String discount = "  " + discountValue + "% Off";

                        // For a discounted price of 450, a price of 600 and a discount of 25, the
                        // text is "₹450" + "  ₹600" + "  25% Off". If the symbol string is one
                        // character, the bold span covers 0–19.
                        SpannableString spannableString = new SpannableString(discountprice + price + discount);
                        int end = discountprice.length() + price.length() + discount.length();
                        spannableString.setSpan(boldSpan, 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The offset skips the two leading spaces of the price part. In the
                        // example, 6–10 covers "₹600", which becomes smaller and struck through,
                        // and 10–19 covers the discount text at 0.9 size.
                        spannableString.setSpan(new RelativeSizeSpan(0.9f), discountprice.length() + 2, discountprice.length() + price.length(), 0);
                        spannableString.setSpan(new StrikethroughSpan(), discountprice.length() + 2, discountprice.length() + price.length(), 0);

                        spannableString.setSpan(new RelativeSizeSpan(0.9f), discountprice.length() + price.length(), end, 0);
                        // The alternate layout colors the discounted price, the struck price and
                        // the discount separately. The discount color is black only for the
                        // FASHION and INTERNATIONAL_FASHION store types. Otherwise only the struck
                        // price is tinted grey.
                        if (useMyNykaaLayout) {
                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(holder.itemView.getContext(), R.color.ndn_mynykaa_desc_color)))), 0, discountprice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(holder.itemView.getContext(), !AppConfig2.storeType.equals(StoreType.FASHION.getStoreType()) && !AppConfig2.storeType.equals(StoreType.INTERNATIONAL_FASHION.getStoreType()) ? R.color.ndn_mynykaa_discount_per_color : R.color.ndn_black)))), discountprice.length() + price.length(), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(holder.itemView.getContext(), R.color.ndn_warm_grey)))), discountprice.length() + 2, discountprice.length() + price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(holder.itemView.getContext(), R.color.ndn_warm_grey)))), discountprice.length() + 2, discountprice.length() + price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        holder.textLayout.setDescriptionSpannable(spannableString);
                    }
                } else if (items != null && items.size() > position && items.get(position) != null && "COLLECTION_BANNER".equalsIgnoreCase(items.get(position).getWtype())) {
                    if (isCompact()) {
                        // The compact banner sets its own title size, line height and top margin.
                        // It returns before the visibility step, so the text container keeps its
                        // earlier visibility.
                        String title = items.get(position).getParameters().getDisplayTitle();
                        String subTitle = items.get(position).getParameters().getSubTitle();
                        NdnWidgetTextLayout.setTextOrHide(holder.textLayout.titleView, title);
                        holder.textLayout.setSubTitle(subTitle);
                        holder.textLayout.setColorFromResource(R.color.ndn_toolbar_title_color);
                        holder.textLayout.setTitleSize(12);
                        holder.textLayout.setLineHeight(16);
                        holder.textLayout.applyTopMargin();
                        holder.textLayout.setSubTitleSize(12);
                        return;
                    } else {
                        String title = items.get(position).getParameters().getDisplayTitle();
                        String subTitle = items.get(position).getParameters().getSubTitle();
                        NdnWidgetTextLayout.setTextOrHide(holder.textLayout.titleView, title);
                        holder.textLayout.setSubTitle(subTitle);
                        holder.textLayout.setColorFromResource(R.color.ndn_collection_banner_text);
                        holder.textLayout.setTitleSize(14);
                    }
                } else {
                    // The title fields come from the tile parameters. Any missing tile or
                    // parameters leave all four fields empty, which produces an empty title.
                    String titleOrder = "", title = "", secondTitle = "", titleDiscount = "";
                    if (items != null && items.size() > position && items.get(position) != null && items.get(position).getParameters() != null) {
                        titleOrder = items.get(position).getParameters().getTitleOrder();
                        title = items.get(position).getParameters().getDisplayTitle();
                        secondTitle = items.get(position).getParameters().getDescription();
                        titleDiscount = items.get(position).getParameters().getTitleDiscount();
                    }
                    SpannableString spannableString = null;
                    // When order, discount and title are all present, the discount is joined
                    // before or after the title: "title_discount" puts it first, any other order
                    // puts it last. The discount part is highlighted in a color chosen by store
                    // type.
                    if (!TextUtils.isEmpty(titleOrder) && !TextUtils.isEmpty(titleDiscount) && !TextUtils.isEmpty(title)) {
                        String displayTitl = "";
                        if ("title_discount".equalsIgnoreCase(titleOrder)) {
                            displayTitl = titleDiscount + " " + title;
                        } else {
                            displayTitl = title + " " + titleDiscount;
                        }
                        spannableString = NdnUtils.highlightMatch(holder.itemView.getContext(), AppConfig2.storeType.equals(StoreType.NYKAA.getStoreType()) ? R.color.ndn_red_pink : AppConfig2.storeType.equals(StoreType.MEN.getStoreType()) ? R.color.ndn_blue_color_men : R.color.ndn_black, displayTitl, titleDiscount);
                    } else if (!TextUtils.isEmpty(titleDiscount) && !"".equalsIgnoreCase(titleDiscount.trim())) {
                        spannableString = NdnUtils.highlightMatch(holder.itemView.getContext(), AppConfig2.storeType.equals(StoreType.NYKAA.getStoreType()) ? R.color.ndn_red_pink : AppConfig2.storeType.equals(StoreType.MEN.getStoreType()) ? R.color.ndn_blue_color_men : R.color.ndn_black, titleDiscount, titleDiscount);
                    } else if (!TextUtils.isEmpty(title) && !"".equalsIgnoreCase(title.trim())) {
                        spannableString = new SpannableString(title);
                    } else {
                        spannableString = new SpannableString("");
                    }

                    NdnWidgetTextLayout.setSpannableTextOrHide(holder.textLayout.titleView, spannableString);
                    holder.textLayout.setSubTitle(secondTitle);
                    holder.textLayout.setSubTitleMaxLine(2);

                    // This indexes items without the size guard used above. It runs only after the
                    // checks earlier in this bind have passed for this position.
                    bindTitle(widget.getBackgroundType(), holder, items.get(position));
                }
                // The container shows only if some text view ended up visible, so tiles with no
                // text collapse the area.
                boolean hasSomeText = holder.textLayout.hasVisibleText();
                textContainer.setVisibility(hasSomeText ? View.VISIBLE : View.GONE);

                if (hasSomeText) {
                    if (AppConfig2.storeType.equals(StoreType.NYKAA.getStoreType()) || AppConfig2.storeType.equals(StoreType.MEN.getStoreType())) {
                        // Padding is fixed in pixels, not dp, and only the two store types listed
                        // first get it.
                        textContainer.setPadding(10, 5, 10, 5);
                    }

                    String bkgColor = widget.getConfig() != null ? widget.getConfig().getAppBkgColor() : "";
                    applyTitleColor(widget.getBackgroundType(), holder, bkgColor);

                    if (textContainer instanceof CardView) {
                        int bgColor = 0;
                        if (!AppConfig2.storeType.equals(StoreType.FASHION.getStoreType()) && !AppConfig2.storeType.equals(StoreType.INTERNATIONAL_FASHION.getStoreType())) {
                            bgColor = ContextCompat.getColor(holder.itemView.getContext(), R.color.ndn_white_transparent_beauty);
                        } else {
                            bgColor = ContextCompat.getColor(holder.itemView.getContext(), R.color.ndn_white_transparent);
                        }
                        // The config's end-color value is read as an opacity fraction and scaled
                        // to an alpha byte. For example, "0.5" gives floor(128.0) = 128, and "1"
                        // gives 256, which the clamp lowers to 255.
                        double opacity = Math.floor(256.0D * NdnUtils.parseFloatSafe(this.widget.getConfig().getHpBkgColorEnd()));
                        ((CardView) textContainer).setCardBackgroundColor(Color.argb(Math.max(0, Math.min(255, (int) opacity)), Color.red(bgColor), Color.green(bgColor), Color.blue(bgColor)));
                    } else {
                        textContainer.setBackground(null);
                    }
                }
                return;
            }

            // The product-card section, reached only by holders without a text layout.
            // Recommendation widgets in the two store types listed first get name, pack size,
            // tags, buttons, price and rating.
            if (widget.getWidgetType() == WidgetType.RECOMMENDATION_WIDGET && (AppConfig2.storeType.equals(StoreType.NYKAA.getStoreType()) || AppConfig2.storeType.equals(StoreType.MEN.getStoreType()))) {

                if (items != null && items.size() > position && items.get(position) != null) {
                    holder.productName.setText(items.get(position).getTitle());
                }

                final View optionDivider = holder.optionDivider;
                final TextView productQuantity = holder.productQuantity;
                // Pack size and its divider show only for non-blank text. INVISIBLE keeps the
                // space, and the option logic below later turns it into GONE when an option chip
                // is shown.
                if (items != null && items.size() > position && items.get(position) != null && !TextUtils.isEmpty(items.get(position).getPackSize()) && !"".equalsIgnoreCase(items.get(position).getPackSize().trim())) {
                    productQuantity.setVisibility(View.VISIBLE);
                    productQuantity.setText(items.get(position).getPackSize());
                    optionDivider.setVisibility(View.VISIBLE);
                } else {
                    productQuantity.setVisibility(View.INVISIBLE);
                    optionDivider.setVisibility(View.GONE);
                }

                if (tagTextCard != null) {
                    if (items != null && items.size() > position && items.get(position) != null) {
                        // Tags here are drawn as colored text on a transparent, flat card. Dynamic
                        // tags take precedence over the badge and offer count.
                        tagTextCard.setCardBackgroundColor(Color.TRANSPARENT);
                        tagTextCard.setCardElevation(0f);
                        if (items.get(position).getDynamicTags() != null) {
                            if (items.get(position).getDynamicTags().size() > 0) {
                                tagTextCard.setVisibility(View.VISIBLE);
                                String dynamicTag = (String) items.get(position).getDynamicTags().get(0);
                                // Only the first dynamic tag is shown. The five known tags are
                                // matched case-insensitively and uppercased with their own colors.
                                // Any other tag keeps its text as given, in the generic tag color.
                                if (dynamicTag.equalsIgnoreCase("FEATURED")) {
                                    tagText.setText(dynamicTag.toUpperCase());
                                    tagText.setTextColor(tagText.getContext().getResources().getColor(R.color.ndn_featured_tag_color));
                                } else if (dynamicTag.equalsIgnoreCase("OFFER") || dynamicTag.equalsIgnoreCase("OFFERS")) {
                                    tagText.setText(dynamicTag.toUpperCase());
                                    tagText.setTextColor(tagText.getContext().getResources().getColor(R.color.ndn_offer_tag_color));
                                } else if (dynamicTag.equalsIgnoreCase("NEW")) {
                                    tagText.setText(dynamicTag.toUpperCase());
                                    tagText.setTextColor(tagText.getContext().getResources().getColor(R.color.ndn_new_tag_color));
                                } else if (dynamicTag.equalsIgnoreCase("BESTSELLER")) {
                                    tagText.setText(dynamicTag.toUpperCase());
                                    tagText.setTextColor(tagText.getContext().getResources().getColor(R.color.ndn_bestseller_tag_color));
                                } else if (dynamicTag.equalsIgnoreCase("EXCLUSIVE")) {
                                    tagText.setText(dynamicTag.toUpperCase());
                                    tagText.setTextColor(tagText.getContext().getResources().getColor(R.color.ndn_exclusive_tag_color));
                                } else {
                                    tagTextCard.setBackgroundColor(tagText.getContext().getResources().getColor(android.R.color.transparent));
                                    tagText.setText(dynamicTag);
                                    tagText.setTextColor(tagText.getContext().getResources().getColor(R.color.ndn_other_tag_color));
                                }
                            } else {
                                tagTextCard.setVisibility(View.GONE);
                            }
                        } else {
                            // Without dynamic tags, a badge of 1 or "true" shows the featured
                            // label. Otherwise a positive offer count shows a plural offer label,
                            // and anything else hides the tag card.
                            if (1 == NdnUtils.parseIntSafe(items.get(position).getBadge()) || "true".equalsIgnoreCase(items.get(position).getBadge())) {
                                tagTextCard.setVisibility(View.VISIBLE);
                                tagText.setText(tagText.getContext().getString(R.string.ndn_featured));
                                tagText.setTextColor(tagText.getContext().getResources().getColor(R.color.ndn_featured_tag_color));
                            } else {
                                int offerCount = NdnUtils.parseIntSafe(items.get(position).getOfferCount());
                                if (offerCount > 0) {
                                    tagTextCard.setVisibility(View.VISIBLE);
                                    tagText.setText(
                                            tagText.getContext().getResources().getQuantityString(R.plurals.ndn_offer_caps, NdnUtils.parseIntSafe(items.get(position).getOfferCount()), NdnUtils.parseIntSafe(items.get(position).getOfferCount()))
                                    );
                                    tagText.setTextColor(tagText.getContext().getResources().getColor(R.color.ndn_offer_tag_color));
                                } else {
                                    tagTextCard.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }


                // These defaults apply when the tile is missing: not saleable, no wishlist button,
                // and a "Notify Me" label.
                String buttonName = "Notify Me";
                String options = "";
                String optionType = "";
                boolean isSaleable = false;
                boolean showWishlist = false;

                if (items != null && items.size() > position && items.get(position) != null) {
                    isSaleable = items.get(position).isSaleable();
                    options = items.get(position).getOptionCount();
                    optionType = items.get(position).getVariantType();
                    showWishlist = "true".equalsIgnoreCase(items.get(position).getShowWishlistButton()) || 1 == NdnUtils.parseIntSafe(items.get(position).getShowWishlistButton());
                }


                final View addToBagLayout = holder.addToBagLayout;
                final ImageView wishlistImage = holder.wishlistImage;

                // Tiles flagged for a wishlist button swap the add-to-bag layout for the wishlist
                // layout. The label and heart reflect whether the tile's id is in wishlistIds.
                if (showWishlist) {
                    addToBagLayout.setVisibility(View.GONE);
                    holder.addToWishlistLayout.setVisibility(View.VISIBLE);
                    if (wishlistIds != null && wishlistIds.size() > 0 && items != null && items.size() > position && items.get(position) != null && wishlistIds.contains(items.get(position).getId())) {
                        if (AppConfig2.storeType.equals(StoreType.MEN.getStoreType())) {
                            wishlistImage.setImageResource(R.drawable.ndn_ic_heart_filled_men);
                        } else {
                            wishlistImage.setImageResource(R.drawable.ndn_ic_heart_filled);
                        }
                        TextView addToWishlistText = holder.addToWishlistText;
                        addToWishlistText.setText(addToWishlistText.getContext().getString(R.string.ndn_added_to_wishlist));
                    } else {
                        if (AppConfig2.storeType.equals(StoreType.MEN.getStoreType())) {
                            wishlistImage.setImageResource(R.drawable.ndn_ic_heart_default_men);
                        } else {
                            wishlistImage.setImageResource(R.drawable.ndn_ic_heart_default);
                        }
                        TextView addToWishlistText = holder.addToWishlistText;
                        addToWishlistText.setText(addToWishlistText.getContext().getString(R.string.ndn_add_to_wishlist));
                    }
                    holder.addToWishlistImage.setOnClickListener(new ProductActionClickListener(this, position, holder, 1));
                } else {

                    View shadeBtn = holder.optionShapeSizeLayout;
                    int buttonBackgroundResId;
                    // Out-of-stock tiles get the yellow button, the out-of-stock text and "Notify
                    // Me", and the option chip is hidden.
                    if (!isSaleable) {
                        shadeBtn.setVisibility(View.GONE);
                        buttonBackgroundResId = R.drawable.ndn_draw_btn_yellow_selector;
                        holder.outOfStockText.setVisibility(View.VISIBLE);
                        buttonName = "Notify Me";
                    } else {
                        buttonBackgroundResId = R.drawable.ndn_draw_btn_pink_selectors;

                        if (AppConfig2.storeType.equals(StoreType.MEN.getStoreType())) {
                            addToBagButton.setTextColor(holder.itemView.getResources().getColor(R.color.ndn_white));
                            buttonBackgroundResId = R.drawable.ndn_draw_btn_men_selectors;
                        }
                        addToBagLayout.setVisibility(View.VISIBLE);
                        holder.outOfStockText.setVisibility(View.GONE);
                        // Non-configurable tiles, and configurable ones without a variant type,
                        // use the tile's own button text or "Add to Bag" and hide the option chip.
                        if (items == null || items.size() <= position || items.get(position) == null || !"configurable".equalsIgnoreCase(items.get(position).getProductOptionType())) {
                            if (items != null && items.size() > position && items.get(position) != null && items.get(position).getButtonText() != null && !"".equalsIgnoreCase(items.get(position).getButtonText().trim())) {
                                buttonName = items.get(position).getButtonText();
                            } else {
                                buttonName = "Add to Bag";
                            }
                            shadeBtn.setVisibility(View.GONE);
                        } else {
                            if (optionType == null || "".equalsIgnoreCase(optionType.trim())) {
                                if (items != null && items.size() > position && items.get(position) != null && items.get(position).getButtonText() != null && !"".equalsIgnoreCase(items.get(position).getButtonText().trim())) {
                                    buttonName = items.get(position).getButtonText();
                                } else {
                                    buttonName = "Add to Bag";
                                }
                                shadeBtn.setVisibility(View.GONE);
                            } else {
                                // A variant type of "shade" asks the user to pick a shade. Any
                                // other non-blank type is treated as a size. The chip shows only
                                // for a positive option count, such as "5" followed by the shades
                                // label.
                                boolean isShade = "shade".equalsIgnoreCase(optionType);
                                TextView optionName = holder.optionName;
                                ImageView iconImage = holder.shadeOptionImage;
                                if (isShade) {
                                    buttonName = "Select Shade";
                                    if (NdnUtils.parseIntSafe(options) > 0) {
                                        shadeBtn.setVisibility(View.VISIBLE);
                                        iconImage.setImageResource(R.drawable.ndn_ic_shade);
                                        optionName.setText(options + " " + optionName.getContext().getString(R.string.ndn_num_shades));
                                        // When pack size was marked INVISIBLE above, the chip
                                        // takes its place: both pack size and divider become GONE.
                                        // Otherwise the divider separates the two.
                                        if (productQuantity.getVisibility() == View.INVISIBLE) {
                                            productQuantity.setVisibility(View.GONE);
                                            optionDivider.setVisibility(View.GONE);
                                        } else {
                                            optionDivider.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        optionDivider.setVisibility(View.GONE);
                                        shadeBtn.setVisibility(View.GONE);
                                    }
                                } else {
                                    buttonName = "Select Size";
                                    if (NdnUtils.parseIntSafe(options) > 0) {
                                        shadeBtn.setVisibility(View.VISIBLE);
                                        iconImage.setImageResource(R.drawable.ndn_ic_size_tape);
                                        optionName.setText(options + " " + optionName.getContext().getString(R.string.ndn_num_sizes));
                                        if (productQuantity.getVisibility() == View.INVISIBLE) {
                                            productQuantity.setVisibility(View.GONE);
                                            optionDivider.setVisibility(View.GONE);
                                        } else {
                                            optionDivider.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        shadeBtn.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                    // The button label and background chosen above are applied together, so no
                    // path through the branches leaves them from an earlier bind.
                    addToBagButton.setText(buttonName);
                    addToBagParent.setBackgroundResource(buttonBackgroundResId);

                    // The heart icon is refreshed here as well, because this branch shows the
                    // add-to-bag layout while the separate wishlist icon stays visible.
                    if (items != null && items.size() > position && items.get(position) != null && wishlistIds != null && wishlistIds.size() > 0 && wishlistIds.contains(items.get(position).getId())) {
                        if (AppConfig2.storeType.equals(StoreType.MEN.getStoreType())) {
                            wishlistImage.setImageResource(R.drawable.ndn_ic_heart_filled_men);
                        } else {
                            wishlistImage.setImageResource(R.drawable.ndn_ic_heart_filled);
                        }
                    } else {
                        if (AppConfig2.storeType.equals(StoreType.MEN.getStoreType())) {
                            wishlistImage.setImageResource(R.drawable.ndn_ic_heart_default_men);
                        } else {
                            wishlistImage.setImageResource(R.drawable.ndn_ic_heart_default);
                        }
                    }

                    holder.wishlistLayout.setOnClickListener(new ProductActionClickListener(this, position, holder, 0));
                }
                // Add-to-bag clicks are wired only when the layout ended up visible.
                if (addToBagLayout != null && addToBagButton != null && addToBagLayout.getVisibility() == View.VISIBLE) {
                    addToBagLayout.setOnClickListener(new ProductActionClickListener(this, holder, position));
                }

                // The price shown is the discounted price value. The ternary mixes an int and a
                // String, so a missing tile becomes "0" through string concatenation.
                String price = holder.itemView.getContext().getString(R.string.ndn_rupee_symbol) + (items != null && items.size() > position && items.get(position) != null ? items.get(position).getDiscountedPriceValue() : "0");
                int discountValue = items != null && items.size() > position && items.get(position) != null ? items.get(position).getDiscountValue() : 0;

                TextView productPrice = holder.productPrice;
                if (discountValue == 0) {
                    holder.productDiscountLayout.setVisibility(View.GONE);
                    holder.priceDivider.setVisibility(View.GONE);
                    productPrice.setText(price, TextView.BufferType.SPANNABLE);
                } else {
                    // A discounted price line holds two prices, so its width is limited to 75
                    // percent of the card. For example, 300 gives 225 pixels.
                    if (this.itemWidth > 0) {
                        productPrice.setMaxWidth(this.itemWidth * 75 / 100);
                    }
                    holder.priceDivider.setVisibility(View.VISIBLE);
                    holder.productDiscountLayout.setVisibility(View.VISIBLE);
                    // For an MRP of 600 and a price of 450, the text is "₹600 ₹450". The MRP part,
                    // the first mrpPrice.length() characters, is struck through, greyed and
                    // shrunk.
                    String mrpPrice = holder.itemView.getContext().getString(R.string.ndn_rupee_symbol) + (items != null && items.size() > position && items.get(position) != null ? items.get(position).getPriceAsInt() : "0");
                    String finalPrice = mrpPrice + " " + price;

                    String discountText = discountValue + "% Off";
                    holder.discountPercent.setText(discountText);
                    if (AppConfig2.storeType.equals(StoreType.MEN.getStoreType())) {
                        holder.discountPercent.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.ndn_blue_color_men));
                    }
                    productPrice.setText(finalPrice, TextView.BufferType.SPANNABLE);

                    // setText with BufferType.SPANNABLE makes getText return a Spannable, which is
                    // what allows spans to be added after the text is set.
                    final Spannable spanText = (Spannable) productPrice.getText();
                    spanText.setSpan(
                            new StrikethroughSpan(), 0, mrpPrice.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanText.setSpan(new ForegroundColorSpan(productPrice.getContext().getResources()
                            .getColor(R.color.ndn_steel)), 0, mrpPrice.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanText.setSpan(new RelativeSizeSpan(0.9f), 0, mrpPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // The rating row shows only for non-blank rating text, parsed to a float for the
                // bar. INVISIBLE keeps the row's height so cards with and without ratings line up.
                String ratingCountText = items != null && items.size() > position && items.get(position) != null ? items.get(position).getRawRatingCountText() : "0";
                String ratingText = items != null && items.size() > position && items.get(position) != null ? items.get(position).getRawRatingText() : "";

                if (!TextUtils.isEmpty(ratingText) && !"".equalsIgnoreCase(ratingText.trim())) {
                    holder.ratingLayout.setVisibility(View.VISIBLE);
                    holder.ratingCount.setText("(" + ratingCountText + ")");
                    holder.ratingBar.setRating(NdnUtils.parseFloatSafe(ratingText));
                } else {
                    holder.ratingLayout.setVisibility(View.INVISIBLE);
                }

            }
        } catch (final Exception e) {
            if (this.errorLogger != null) {
                this.errorLogger.onError(NdnUtils.wrapError(e));
            }
        }
    }

    /**
     * Builds a WidgetItem describing the clicked tile, passes it to the click listener, and then,
     * for calls from the impression callback only, also reports a click event for known tile
     * types. A missing listener or model is printed as an exception and nothing else happens.
     */
    public final void trackClick(final WidgetModel model, final int currentIndex, final boolean fromImpressionCallback, final WidgetItem.ActionType actionType) {
        if (clickListener == null || model == null) {
            Exception exception = new Exception("you have not implemented clickListener. Call setWidgetClickListener(this) method on returned view.");
            exception.printStackTrace();
            return;
        }

        // InFocus widgets count positions from 1. Clicking index 2 reports position 3, and the
        // inventory child at index 3 supplies the extra JSON.
        final int positionForTesting = model.widgetType == WidgetType.InFocus ? currentIndex + 1 : currentIndex;
        WidgetItem item = new WidgetItem();

        InventoryItem inventoryItem = null;
        if (widgetMap != null && widgetMap.size() > 0) {
            inventoryItem = widgetMap.get(model.headerText);
        }

        com.google.gson.JsonObject jsonElement = null;
        if (inventoryItem != null) {
            item.metaJson = inventoryItem.getJsonData();
            // jsonElement stays null unless the inventory item for model.headerText has a non-null entry
            // at positionForTesting.
            if (inventoryItem.getWidgetData() != null && positionForTesting >= 0 && inventoryItem.getWidgetData().getChildren() != null && inventoryItem.getWidgetData().getChildren().size() > positionForTesting && inventoryItem.getWidgetData().getChildren().get(positionForTesting) != null) {
                jsonElement = inventoryItem.getWidgetData().getChildren().get(positionForTesting).jsonData;
            }
        }
        item.title = model.headerText;
        item.subtitle = model.linkText;
        item.label = model.getButtonText();
        item.description = model.getImageUrl();
        model.getLanguage();
        item.heading = model.widgetType.getWidgetTypeName();
        item.style = model.config;
        item.styleJson = model.config.gsonElement;
        // The widget's own index in the page is sent as the column count.
        item.columnCount = model.index;

        item.sectionPosition = positionForTesting;
        item.extraJson = jsonElement;
        item.actionType = actionType;

        String wtype = "";
        String transactionId = "";

        // A current index of -1, or one outside items, leaves config, lastIndex and section fields
        // unset. wtype then stays empty, so no click event is reported.
        if (currentIndex != -1 && items != null && items.size() > currentIndex && items.get(currentIndex) != null) {
            if (items.get(currentIndex).getParameters() != null) {
                com.google.gson.JsonObject itemMetaData = items.get(currentIndex).getParameters().metadata;
            }
            // Recommendation clicks get a synthetic config that links to the product by id. Other
            // tiles pass their own parameters, and lastIndex is the parent position minus 1.
            if (model.widgetType == WidgetType.RECOMMENDATION_WIDGET) {
                item.lastIndex = currentIndex;
                WidgetParameters widgetParameters = new WidgetParameters();
                widgetParameters.setAppLinkData(items.get(currentIndex).getId());
                widgetParameters.setAppLinkTypeToProduct();
                item.config = widgetParameters;
            } else {
                item.config = items.get(currentIndex).getParameters();
                item.lastIndex = items.get(currentIndex).getPositionInParent() - 1;
            }

            if (items.get(currentIndex).getTransactionId() != null) {
                transactionId = items.get(currentIndex).getTransactionId();
            }
            item.sectionName = transactionId;
            wtype = items.get(currentIndex).getWtype();
            item.sectionTag = wtype;
        }

        // The click listener is called before any tracking, so the click is delivered even if
        // building the tracking data fails later.
        clickListener.onWidgetClick(item);

        // The isEmpty check also guarantees wtype is not null before the switch, which would
        // otherwise throw on a null string.
        if (impressionTracker != null && !TextUtils.isEmpty(wtype) && fromImpressionCallback) {
            // Banner-like tiles report widget id and tile id. Product tiles report product id,
            // falling back to SKU. Other tile types send no click event.
            switch (wtype) {
                case "CAROUSEL_CHILD":
                case "COLLECTION_BANNER":
                case "TEXT_ONLY":
                case "BANNER":
                    ProductTile bannerTile = null;
                    String wid = "";

                    if (items != null && items.size() > currentIndex) {
                        bannerTile = items.get(currentIndex);
                    }
                    if (bannerTile != null) {
                        wid = bannerTile.getWid();
                    }
                    String tileId = "";
                    if (bannerTile != null && bannerTile.getParameters() != null) {
                        tileId = bannerTile.getParameters().getTileId();
                    }
                    // A missing tile id is sent as an empty string rather than null.
                    if (tileId == null) {
                        tileId = "";
                    }
                    JSONObject rawJson = new JSONObject();
                    if ((bannerTile != null)) {
                        rawJson = bannerTile.rawJson;
                    }

                    impressionTracker.onViewedOrClicked("adplatform:clicks",
                            new NdnImpressionTrackingData(model, wid, tileId, model.index, positionForTesting, transactionId, model.layout != null ? model.layout.getCategories() : "", rawJson, bannerTile));
                    break;
                case "PRODUCT_WIDGET":
                    ProductTile productTile = null;
                    if (items != null && items.size() > currentIndex) {
                        productTile = items.get(currentIndex);
                    }
                    String id = "";
                    String sku = "";
                    if ((productTile != null)) {
                        id = productTile.getId();
                    }
                    if ((productTile != null)) {
                        // When the id is blank, the SKU is used. Otherwise the id is reported in
                        // both the id and SKU slots.
                        if (id == null || "".equalsIgnoreCase(id.trim())) {
                            sku = productTile.getSku();
                        } else {
                            sku = id;
                        }
                    }

                    String productTransactionId = "";
                    if ((productTile != null)) {
                        productTransactionId = productTile.getTransactionId();
                    }
                    JSONObject rawJson2 = new JSONObject();
                    if ((productTile != null)) {
                        rawJson2 = productTile.rawJson;
                    }
                    WidgetParameters widgetParameters = model.layout;
                    impressionTracker.onViewedOrClicked("adplatform:clicks",
                            new NdnImpressionTrackingData(model, TextUtils.isEmpty(id) ? sku : id, sku, model.index, positionForTesting, productTransactionId, widgetParameters != null ? widgetParameters.getCategories() : "", rawJson2, productTile));
                    break;
            }
        }

    }

    /**
     * The position serves as the item id. This has an effect only if stable ids are switched on
     * elsewhere.
     */
    @Override
    public final long getItemId(final int position) {
        return position;
    }

    /**
     * Chooses the text color in priority order: the NewAbroadWidget theme forces white, the two
     * store types listed first and blank colors use the layout theme, and any other value is
     * parsed as hex. A parse failure falls back to the theme and is logged.
     */
    public final void applyTitleColor(WidgetTheme theme, ProductCardViewHolder holder, String colorStr) {
        if (theme == null) {
            return;
        }
        if (holder.textLayout == null) {
            return;
        }

        if (theme == WidgetTheme.NewAbroadWidget) {
            holder.textLayout.setColorFromResource(R.color.ndn_white);
            return;
        }
        final NdnWidgetTextLayout textLayout = holder.textLayout;
        if (AppConfig2.storeType.equals(StoreType.NYKAA.getStoreType()) || AppConfig2.storeType.equals(StoreType.MEN.getStoreType())) {
            textLayout.applyTheme();
            return;
        }

        if (TextUtils.isEmpty(colorStr) || "".equalsIgnoreCase(colorStr.trim())) {
            textLayout.applyTheme();
            return;
        }

        try {
            textLayout.setColor(Color.parseColor(NdnUtils.ensureHashPrefix(colorStr)));
        } catch (final Exception e) {
            textLayout.applyTheme();
            if (this.errorLogger != null) {
                this.errorLogger.onError(e);
            }
        }

    }

    /**
     * The two fixed layouts always use their layout resource as the view type. Otherwise a tile
     * whose ad type is "video" gets type 32, and everything else shares itemLayoutRes, which can
     * be 0.
     */
    @Override
    public final int getItemViewType(int position) {
        if (itemLayoutRes == R.layout.ndn_recommendation_widget_item || itemLayoutRes == R.layout.ndn_sliding_widget_collection_banner) {
            return itemLayoutRes;
        }
        if (position != -1) {
            if (items != null && items.size() > position && items.get(position) != null && items.get(position).getParameters() != null) {
                if ("video".equalsIgnoreCase(items.get(position).getParameters().getAdType())) {
                    return 32;
                }
            }
        }
        return itemLayoutRes;
    }

    /**
     * A width of 0 means automatic: screens wider than 720 pixels fit about 3.5 cards, others
     * about 2.2. For example, 1080 / 3.5 gives 308 and 720 / 2.2 gives 327, both after truncation.
     */
    public final void setItemWidth(final int itemWidth) {
        this.fixedWidth = itemWidth;
        if (itemWidth == 0) {
            final int currentWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
            double fraction = 2.2;
            if (currentWidth > 720) {
                fraction = 3.5;
            }
            this.itemWidth = (int) (currentWidth / fraction);
        } else {
            this.itemWidth = itemWidth;
        }
    }

    /**
     * Nothing is released here. The tracked positions are cleared in stop instead.
     */
    @Override
    public final void destroy() {

    }

    /**
     * Sets the description line under a tile's title. For the two store types listed first it is
     * set only for a non-blank sub-description, leaving any earlier text. Otherwise
     * NewAbroadWidget uses the sub-description, and other themes prefer an underlined highlighted
     * description.
     */
    public static void bindTitle(WidgetTheme theme, ProductCardViewHolder holder, ProductTile item) {
        if (theme == null || item == null) {
            return;
        }
        if (item.getParameters() == null) {
            return;
        }

        if (AppConfig2.storeType.equals(StoreType.NYKAA.getStoreType()) || AppConfig2.storeType.equals(StoreType.MEN.getStoreType())) {
            if (!TextUtils.isEmpty(item.getParameters().getSubDescription()) && !"".equalsIgnoreCase(item.getParameters().getSubDescription().trim())) {
                holder.textLayout.setDescription(item.getParameters().getSubDescription());
            }
        } else {
            if (theme == WidgetTheme.NewAbroadWidget) {
                holder.textLayout.setDescription(item.getParameters().getSubDescription());
                return;
            }
            if (TextUtils.isEmpty(item.getParameters().getHighlightedDescription())) {
                holder.textLayout.setDescription(item.getParameters().getSubDescription());
            } else {
                SpannableString spannableString = new SpannableString(item.getParameters().getHighlightedDescription());
                spannableString.setSpan(new UnderlineSpan(), 0, item.getParameters().getHighlightedDescription().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.textLayout.setDescriptionSpannable(spannableString);
            }
        }
    }

    /**
     * Replaces the widget and tile list and re-enables tracking, without notifying the adapter.
     * Callers need notifyDataChanged for the row to redraw.
     */
    public final void bindWidget(WidgetModel widget) {
        try {
            this.widget = widget;
            hasData = true;
            if (widget.config != null) {
                backgroundColorHex = widget.config.getBorderColor();
                // The border color and overlay flag keep their earlier values when the new widget
                // has no config.
                showOverlay = widget.config.isAddToBagButton();
            }
            items = widget.products;
        } catch (final Exception e) {
            if (errorLogger != null) {
                errorLogger.onError(NdnUtils.wrapError(e));
            }
            e.printStackTrace();
        }
    }

    /**
     * Reports an impression each time a non-video card attaches, independent of the debounced
     * range stream. The event is also sent as a home impression when the first store type is
     * active on the "app-homepage" page.
     */
    @Override
    public final void onViewAttachedToWindow(final ProductCardViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        try {

            // Video cards, view type 32, report no impressions from here.
            if (holder.getItemViewType() == 32) {
                return;
            }
            int position = holder.getAdapterPosition();

            if (impressionTracker == null) {
                return;
            }

            if (widget == null) {
                return;
            }

            // Recommendation tiles are identified by product id, falling back to SKU, with
            // categories from the tile parameters. Other tiles use widget and tile ids with
            // categories from the widget layout, and InFocus positions are shifted by 1.
            if (widget.widgetType == WidgetType.RECOMMENDATION_WIDGET) {
                String transactionId = "";
                ProductTile item = null;
                if (position != -1 && items != null && items.size() > position) {
                    item = items.get(position);
                }
                String id = "";
                String sku = "";
                String categories = "";
                if (item != null) {
                    id = item.getId();
                }
                if (item != null) {
                    if (id == null || "".equalsIgnoreCase(id.trim())) {
                        sku = item.getSku();
                    } else {
                        sku = id;
                    }
                }

                if (item != null) {
                    transactionId = item.getTransactionId();
                }
                if (item != null && item.getParameters() != null) {
                    categories = item.getParameters().getCategories();
                }
                JSONObject rawJson = new JSONObject();
                if (item != null) {
                    rawJson = item.rawJson;
                }
                impressionTracker.onViewedOrClicked("adplatform:impressions",
                        new NdnImpressionTrackingData(widget, TextUtils.isEmpty(id) ? sku : id, sku, widget.index, position, transactionId, categories, rawJson, item));
                if (AppConfig2.storeType.equals(StoreType.NYKAA.getStoreType()) && "app-homepage".equals(pageName)) {
                    impressionTracker.onViewedOrClicked("home:impressions",
                            new NdnImpressionTrackingData(widget, TextUtils.isEmpty(id) ? sku : id, sku, widget.index, position, transactionId, categories, rawJson, item));
                }

            } else {
                ProductTile item = null;
                if (position != -1 && items != null && items.size() > position) {
                    item = items.get(position);
                }
                String widgetId = "";
                if (item != null) {
                    widgetId = item.getWid();
                }
                String transactionId = "";
                if (item != null && item.getTransactionId() != null) {
                    transactionId = item.getTransactionId();
                }
                String id = "";
                if (item != null && item.getParameters() != null) {
                    id = item.getParameters().getTileId();
                }
                if (id == null) {
                    id = "";
                }
                JSONObject rawJson = new JSONObject();
                if (item != null) {
                    rawJson = item.rawJson;
                }

                impressionTracker.onViewedOrClicked("adplatform:impressions",
                        new NdnImpressionTrackingData(widget, widgetId, id, widget.index, widget.widgetType == WidgetType.InFocus ? position + 1 : position, transactionId, widget.layout != null ? widget.layout.getCategories() : "", rawJson, item));
                if (AppConfig2.storeType.equals(StoreType.NYKAA.getStoreType()) && "app-homepage".equals(pageName)) {
                    impressionTracker.onViewedOrClicked("home:impressions",
                            new NdnImpressionTrackingData(widget, widgetId, id, widget.index, widget.widgetType == WidgetType.InFocus ? position + 1 : position, transactionId, widget.layout != null ? widget.layout.getCategories() : "", rawJson, item));
                }
            }

        } catch (final Exception e) {

            if (errorLogger != null) {
                errorLogger.onError(NdnUtils.wrapError(e));
            }
        }
    }

    /**
     * On lifecycle start, pushes the visible range into the stream and reports each visible
     * non-video position directly. Because stop cleared trackedPositions, the whole range counts
     * as new again for the stream.
     */
    @Override
    public final void start() {
        try {
            if (!hasData) {
                return;
            }

            // The instanceof test is false for null, so a missing layout manager also returns
            // here.
            if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof  LinearLayoutManager)) {
                return;
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }

            int firstPosition = layoutManager.findFirstVisibleItemPosition();
            int lastPosition = layoutManager.findLastVisibleItemPosition();
            if (firstPosition == -1 || lastPosition == -1) {
                return;
            }
            Rect visibleBounds = new Rect();
            recyclerView.getGlobalVisibleRect(visibleBounds);
            if (scrollSubject != null) {
                final Pair<Integer, Integer> pair = Pair.create(firstPosition, lastPosition);
                scrollSubject.onNext(pair);
            }
            // The item count and view type are read from the RecyclerView's current adapter, which
            // may differ from this one. Positions outside that adapter and video positions are
            // skipped.
            for (int i = firstPosition; i <= lastPosition; i++) {
                if (recyclerView.getAdapter() == null) {
                    return;
                }
                if (i == -1 || recyclerView.getAdapter().getItemCount() <= i || recyclerView.getAdapter().getItemViewType(i) == 32) {
                    continue;
                }
                if (impressionTracker == null) {
                    continue;
                }
                if (widget == null) {
                    continue;
                }
                if (widget.widgetType == WidgetType.RECOMMENDATION_WIDGET) {
                    String transactionId = "";
                    ProductTile item = null;
                    if (items != null && items.size() > i) {
                        item = items.get(i);
                    }
                    String id = "";
                    String sku = "";
                    String categories = "";
                    if (item != null) {
                        id = item.getId();
                    }
                    if (item != null) {
                        if (id == null || "".equalsIgnoreCase(id.trim())) {
                            sku = item.getSku();
                        } else {
                            sku = id;
                        }
                    }

                    if (item != null) {
                        transactionId = item.getTransactionId();
                    }
                    if (item != null && item.getParameters() != null) {
                        categories = item.getParameters().getCategories();
                    }
                    JSONObject rawJson = new JSONObject();
                    if (item != null) {
                        rawJson = item.rawJson;
                    }
                    impressionTracker.onViewedOrClicked("adplatform:impressions",
                            new NdnImpressionTrackingData(widget, TextUtils.isEmpty(id) ? sku : id, sku, widget.index, i, transactionId, categories, rawJson, item));
                    if (AppConfig2.storeType.equals(StoreType.NYKAA.getStoreType()) && "app-homepage".equals(pageName)) {
                        impressionTracker.onViewedOrClicked("home:impressions",
                                new NdnImpressionTrackingData(widget, TextUtils.isEmpty(id) ? sku : id, sku, widget.index, i, transactionId, categories, rawJson, item));
                    }
                } else {
                    ProductTile item = null;
                    if (items != null && items.size() > i) {
                        item = items.get(i);
                    }
                    String widgetId = "";
                    if (item != null) {
                        widgetId = item.getWid();
                    }
                    String tileId = "";
                    if (item != null && item.getParameters() != null) {
                        tileId = item.getParameters().getTileId();
                    }
                    String transactionId = "";
                    if (item != null && item.getTransactionId() != null) {
                        transactionId = item.getTransactionId();
                    }
                    if (tileId == null) {
                        tileId = "";
                    }
                    JSONObject rawJson = new JSONObject();
                    if (item != null) {
                        rawJson = item.rawJson;
                    }
                    impressionTracker.onViewedOrClicked("adplatform:impressions",
                            new NdnImpressionTrackingData(widget, widgetId, tileId, widget.index, widget.widgetType == WidgetType.InFocus ? i + 1 : i, transactionId, widget.layout != null ? widget.layout.getCategories() : "", rawJson, item));
                    if (AppConfig2.storeType.equals(StoreType.NYKAA.getStoreType()) && "app-homepage".equals(pageName)) {
                        impressionTracker.onViewedOrClicked("home:impressions",
                                new NdnImpressionTrackingData(widget, widgetId, tileId, widget.index, widget.widgetType == WidgetType.InFocus ? i + 1 : i, transactionId, widget.layout != null ? widget.layout.getCategories() : "", rawJson, item));
                    }
                }
            }
        } catch (final Exception e) {
            if (errorLogger != null) {
                errorLogger.onError(NdnUtils.wrapError(e));
            }

        }
    }

    /**
     * Only a linear layout gets the scroll listener and a stored reference. start needs that
     * reference to find the visible positions.
     */
    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        try {
            if (recyclerView.getLayoutManager() instanceof  LinearLayoutManager) {
                this.recyclerView = recyclerView;
                scrollListener = new VideoAutoPlayScrollListener(this);
                recyclerView.addOnScrollListener(scrollListener);
            }
        } catch (final Exception e) {
            if (errorLogger != null) {
                errorLogger.onError(NdnUtils.wrapError(e));
            }
        }
    }

    /**
     * Drops the scroll listener so the detached RecyclerView no longer calls back into this
     * adapter.
     */
    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (scrollListener != null) recyclerView.removeOnScrollListener(scrollListener);
        scrollListener = null;
    }

    /**
     * Forgets a detached position, so the stream reports it again when it scrolls back into view.
     */
    @Override
    public final void onViewDetachedFromWindow(final ProductCardViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        int pos = holder.getAdapterPosition();
        if (pos != -1 && trackedPositions != null) {
            synchronized (trackedPositions) {
                if (trackedPositions.contains(pos)) {
                    // Integer.valueOf makes remove treat pos as an element. A plain int would be
                    // taken as an index and remove a different entry.
                    trackedPositions.remove(Integer.valueOf(pos));
                }
            }
        }
    }

    /**
     * View type 32 inflates the video layout. Other types ignore the view type value and inflate
     * itemLayoutRes, or one of the two built-in layouts when that is 0.
     */
    @Override
    public final ProductCardViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view;
        if (viewType == 32) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_widget_video_horizontal_list_item_layout, parent, false);
        } else if (this.itemLayoutRes == 0) {
            if (useMyNykaaLayout) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_sliding_widget_item_mynykaa, parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_sliding_widget_item_default, parent, false);
            }
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(this.itemLayoutRes, parent, false);
        }
        // Every holder gets the same lifecycle owner, click listener and tracker, all read when
        // the holder is created.
        return new ProductCardViewHolder(view, lifecycleOwner, clickListener, impressionTracker);
    }

    /**
     * Cancels pending image loads on a recycled holder, so a late response cannot draw an old
     * tile's image into a reused view.
     */
    @Override
    public final void onViewRecycled(final ProductCardViewHolder holder) {
        if (holder.imageView != null) {
            ImageUrls.getImageLoader().clear(holder.imageView);
        }
        if (holder.thirdBannerImage != null) {
            ImageUrls.getImageLoader().clear(holder.thirdBannerImage);
        }
        if (holder.secondBannerImage != null) {
            ImageUrls.getImageLoader().clear(holder.secondBannerImage);
        }
        if (holder.firstBannerImage != null) {
            ImageUrls.getImageLoader().clear(holder.firstBannerImage);
        }
        // The compact banner images are cleared only while compact mode is on.
        if (isCompact) {
            if (holder.threeBannerImage != null) {
                ImageUrls.getImageLoader().clear(holder.threeBannerImage);
            }
            if (holder.twoBannerImage != null) {
                ImageUrls.getImageLoader().clear(holder.twoBannerImage);
            }
            if (holder.oneBannerImage != null) {
                ImageUrls.getImageLoader().clear(holder.oneBannerImage);
            }
        }
        super.onViewRecycled(holder);
    }


    /**
     * Clears the tracked positions under the same lock as the stream. After the next start, every
     * visible position is reported again.
     */
    @Override
    public final void stop() {
        if (trackedPositions != null) {
            synchronized (trackedPositions) {
                trackedPositions.clear();
            }
        }
    }


}
