/*
 * Binds a horizontal row of product cards from a list of WidgetItem objects, and reports
 * impressions and clicks for them. bindWidget stores the widget, item list, product index and
 * add-to-bag flag, then refreshes the list; onBindViewHolder reads those fields to fill the image,
 * tag badge, add-to-bag control and a price line built from spans. Impression events go to
 * impressionTracker whenever a card is attached to the window and for every visible position when
 * start() runs. start() also pushes the visible range into a debounced RxJava pipeline that
 * records positions in trackedPositions; detach and stop() remove them again, so every access to
 * that list holds its lock. trackWidgetClick turns a tap into a click event for
 * widgetClickListener and, for some item types, a click-tracking event.
 */
package com.evleno.ndn_sdk.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.config.AppConfig2;
import com.evleno.ndn_sdk.config.StoreType;
import com.evleno.ndn_sdk.imageloader.GlideImageLoader;
import com.evleno.ndn_sdk.imageloader.ImageLoader;
import com.evleno.ndn_sdk.imageloader.ImageUrls;
import com.evleno.ndn_sdk.impression_tracking.ImpressionCallback;
import com.evleno.ndn_sdk.NdnSdk.ErrorCallbacks;
import com.evleno.ndn_sdk.NdnSdk.WidgetCallback;
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData;
import com.evleno.ndn_sdk.server_response.InventoryItem;
import com.evleno.ndn_sdk.server_response.WidgetItem;
import com.evleno.ndn_sdk.server_response.WidgetModel;
import com.evleno.ndn_sdk.server_response.WidgetParameters;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.PlaceholderColors;
import com.evleno.ndn_sdk.utility.WidgetTheme;
import com.evleno.ndn_sdk.utility.decorators.ItemSpacingProvider;
import com.evleno.ndn_sdk.view.view_holders.ProductGridViewHolder;
import com.evleno.ndn_sdk.view.widgets.NdnDynamicHeightImageView;
import com.evleno.ndn_sdk.view.widgets.NdnWidgetTextLayout;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * All spacing hooks return zero and the background is transparent; the lifecycle hooks start() and
 * stop() drive impression tracking and clear tracked positions.
 */
public class HorizontalTaggedProductListAdapter extends RecyclerView.Adapter implements ItemSpacingProvider, MyLifecycleObserver {
    /**
     * Card width in pixels. When widthMode is 0 it is applied as is; otherwise only a positive
     * value is used and anything else becomes MATCH_PARENT.
     */
    public int itemWidth;
    public WidgetCallback widgetClickListener;
    public ErrorCallbacks errorReporter;
    /**
     * Raw list whose elements are cast to WidgetItem wherever they are read; null makes
     * getItemCount() return 0, so nothing is bound.
     */
    public List items;
    /**
     * Layout inflated for every holder and also returned as the view type, so all cards share one
     * type.
     */
    public int layoutId;
    /**
     * Colour string taken from the product parameters' border colour in bindWidget; blank or
     * unparsable values fall back to a colour resource in onBindViewHolder.
     */
    public String cardBackgroundColor;
    public WidgetModel widget;
    /**
     * isStarted and isVisibleToUser must both be true before start() sends impressions or the
     * debounced pipeline records a range.
     */
    public boolean isStarted;
    public boolean isVisibleToUser;
    public boolean showAddToBag;
    public LifecycleOwner lifecycleOwner;
    public int widthMode;
    public RecyclerView recyclerView;
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * Index into widget.products and into the section's widget-data children; set by bindWidget
     * and reused by onBindViewHolder and trackWidgetClick.
     */
    public int widgetPosition;
    /**
     * Filled in place by getGlobalVisibleRect in start().
     */
    public final Rect globalVisibleRect = new Rect();
    public Rect itemBounds;
    /**
     * Looked up by the widget's header text in trackWidgetClick; values are cast to InventoryItem.
     */
    public Map sectionsByKey;
    /**
     * Receives Pair(firstVisible, lastVisible) from start(); the constructor subscribes a
     * debounced pipeline to it.
     */
    public final io.reactivex.subjects.PublishSubject visibilitySubject = io.reactivex.subjects.PublishSubject.create();

    /**
     * Used in trackWidgetClick only when a clicked item has no cached jsonElement; it has to be
     * non-null by the time that fallback runs.
     */
    public Gson gson;
    /**
     * Positions already recorded as seen. Every read and write holds a lock on this list, because
     * the debounced pipeline updates it off the main thread.
     */
    public final ArrayList trackedPositions = new ArrayList<>();
    /**
     * Supplies a placeholder colour per position for image loading.
     */
    public final PlaceholderColors sizeCalculator = new PlaceholderColors();
    /**
     * When null, no impression or click-tracking events are sent; the click callback still fires.
     */
    public ImpressionCallback impressionTracker;
    /**
     * Compared with "app-homepage" to decide whether the extra home impression event is sent.
     */
    public String screenName;

    /**
     * No gap before the first card.
     */
    @Override
    public int getStartSpacing(int orientation, int columnWidth) {
        return 0;
    }

    /**
     * No gap after the last card.
     */
    @Override
    public int getEndSpacing(int orientation, int columnWidth) {
        return 0;
    }

    /**
     * No gap between cards.
     */
    @Override
    public int getInnerSpacing(int orientation, int columnWidth) {
        return 0;
    }

    @Override
    public int getBackgroundColor(int orientation, int columnWidth) {
        return Color.TRANSPARENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new ProductGridViewHolder(itemView);
    }

    // View is now attached to window
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        ProductGridViewHolder holder1 = (ProductGridViewHolder) holder;
        super.onViewAttachedToWindow(holder1);

        String itemId;
        String idOrSku;
        String transactionId;
        JSONObject jsonObject;
        // During pending layout changes the position can be NO_POSITION; the impression is then
        // skipped for this attach.
        int itemPosition = holder1.getAdapterPosition();
        if (itemPosition != RecyclerView.NO_POSITION && impressionTracker != null && widget != null) {
            // Every lookup repeats the bounds and null checks, so a position past the end of items
            // yields empty strings and an empty JSONObject instead of an exception.
            itemId = items != null && items.size() > itemPosition && items.get(itemPosition) != null ? ((WidgetItem) items.get(itemPosition)).getId() : "";
            // fall back to the sku when the id is blank
            idOrSku = items != null && items.size() > itemPosition && items.get(itemPosition) != null
                    ? (itemId != null && !"".equalsIgnoreCase(itemId.trim()) ? itemId : ((WidgetItem) items.get(itemPosition)).getSku()) : "";
            transactionId = items != null && items.size() > itemPosition && items.get(itemPosition) != null ? ((WidgetItem) items.get(itemPosition)).getTransactionId() : "";
            jsonObject = items != null && items.size() > itemPosition && items.get(itemPosition) != null ? ((WidgetItem) items.get(itemPosition)).jsonObject : new JSONObject();
            // The first id field uses idOrSku only when itemId is null or empty. Example: id null
            // and sku "S1" gives "S1" for both fields; id "123" gives "123" for both.
            impressionTracker.onViewedOrClicked("adplatform:impressions", new NdnImpressionTrackingData(widget, TextUtils.isEmpty(itemId) ? idOrSku : itemId, idOrSku, widget.index, itemPosition, transactionId, widget.layout != null ? widget.layout.getCategories() : "", jsonObject));

            // The NYKAA store on the app home screen gets a second event with the same data under
            // a different name.
            if (AppConfig2.storeType.equals(StoreType.NYKAA.getStoreType()) && "app-homepage".equals(screenName)) {
                impressionTracker.onViewedOrClicked("home:impressions", new NdnImpressionTrackingData(widget, TextUtils.isEmpty(itemId) ? idOrSku : itemId, idOrSku, widget.index, itemPosition, transactionId, widget.layout != null ? widget.layout.getCategories() : "", jsonObject));
            }
        }
    }

    // View is now detached from window
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        ProductGridViewHolder holder1 = (ProductGridViewHolder) holder;
        super.onViewDetachedFromWindow(holder1);
        // At NO_POSITION (-1) nothing is removed here, so that entry stays until stop() clears the
        // list.
        int itemPosition = holder1.getAdapterPosition();
        synchronized (trackedPositions) {
            // The cast to Integer selects remove(Object); remove(int) would treat the position as
            // a list index.
            if (itemPosition != -1 && trackedPositions.contains(itemPosition))
                trackedPositions.remove((Integer) itemPosition);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        ProductGridViewHolder holder1 = (ProductGridViewHolder) holder;

        // Asks the shared image loader to clear this image view before the holder is handed back
        // for reuse.
        if (holder1.imageView != null) {
            ImageUrls.getImageLoader().clear(holder1.imageView);
        }
        super.onViewRecycled(holder1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        ProductGridViewHolder holder = (ProductGridViewHolder) rawHolder;

        // Example: itemWidth 0 gives a zero-width card in mode 0, but MATCH_PARENT in any other
        // mode.
        if (widthMode == 0) {
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            final int itemWidth1 = this.itemWidth;
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(itemWidth1 > 0 ? itemWidth1 : ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        Context context = holder.itemView.getContext();

        if (holder.imageCardView != null) {
            // Null, empty or whitespace-only colour strings use the border colour resource.
            if (TextUtils.isEmpty(cardBackgroundColor) || "".equalsIgnoreCase(cardBackgroundColor.trim())) {
                holder.imageCardView.setCardBackgroundColor(context.getResources().getColor(NdnResources.ColorRes2.ndn_beauty_image_border_color));
            } else {
                // Color.parseColor throws on a malformed string; the catch falls back to the
                // resource colour and reports the exception.
                try {
                    holder.imageCardView.setCardBackgroundColor(Color.parseColor(cardBackgroundColor));
                } catch (Exception e) {
                    holder.imageCardView.setCardBackgroundColor(context.getResources().getColor(NdnResources.ColorRes2.ndn_beauty_image_border_color));
                    if (errorReporter != null) errorReporter.onError(e);
                }
            }
        }

        // The listener captures this bind's position. The whole card gets flag 0 and the
        // add-to-bag area gets flag 1.
        holder.itemView.setOnClickListener(new TagClickListener(this, position, 0));

        if (holder.addToBagParent != null) {
            // The MEN store also recolours the add-to-bag text; other stores keep the layout's
            // colour.
            holder.addToBagParent.setVisibility(showAddToBag ? View.VISIBLE : View.GONE);
            if (AppConfig2.storeType.equals(StoreType.MEN.getStoreType())) {
                int color = context.getResources().getColor(NdnResources.ColorRes2.ndn_blue_color_men);
                holder.addToBag.setTextColor(color);
            }
            holder.addToBagParent.setOnClickListener(new TagClickListener(this, position, 1));
        }

        if (holder.tagTextCard != null) {
            // The badge is hidden when the tag text is null, empty or only spaces; otherwise its
            // colours and text come from the item.
            if (TextUtils.isEmpty(((WidgetItem) items.get(position)).getTagText()) || "".equalsIgnoreCase(((WidgetItem) items.get(position)).getTagText().trim())) {
                holder.tagTextCard.setVisibility(View.GONE);
            } else {
                holder.tagTextCard.setVisibility(View.VISIBLE);
                holder.tagTextCard.setCardBackgroundColor(((WidgetItem) items.get(position)).getTagBgColor());
                holder.tagText.setText(((WidgetItem) items.get(position)).getTagText());
                holder.tagText.setTextColor(((WidgetItem) items.get(position)).getTagTextColor());
            }
        }
        if (holder.imageView != null) {
            String imageUrl = ((WidgetItem) items.get(position)).getImageUrl();
            // Resets the image view's bounds to zero before the new height ratio is set.
            holder.imageView.layout(0, 0, 0, 0);

            // image height is 4/3 of its width
            double aspectRatio = 1.3333334f;
            holder.imageView.setHeightRatio(aspectRatio);

            GlideImageLoader defaultLoader = ImageUrls.instance;

            // Decode size is the full screen width, with height = width × 4/3, truncated. Example:
            // width 1080 gives 1080 × 1.3333334 ≈ 1440.00007, so the height is 1440.
            int width = NdnUtils.screenWidth / 1;
            int height = (int) (width * aspectRatio);

            // A null URL starts no load. A non-null one is loaded through the loader cast to
            // GlideImageLoader, and this position's placeholder colour is passed in both colour
            // arguments.
            if (imageUrl != null) {
                final ImageLoader imageLoader = ImageUrls.getImageLoader();
                ((GlideImageLoader) imageLoader).loadResized(width, height, sizeCalculator.getPlaceholderColor(position), sizeCalculator.getPlaceholderColor(position), holder.imageView, imageUrl);
            }
        }

        // The text block is handled only when the holder has both the text layout and its
        // container; widget.config is read here, so widget must already be set.
        if (holder.textLayout != null && holder.textContainer != null) {
            // text alignment from the widget config
            String textAlignment = widget.config.getContentAlign();
            // Any other value, null included, leaves the gravity unchanged, so a recycled holder
            // keeps whatever gravity it had before.
            if ("right".equals(textAlignment)) {
                holder.textLayout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            } else if ("center".equals(textAlignment)) {
                holder.textLayout.setGravity(Gravity.CENTER);
            } else if ("left".equals(textAlignment)) {
                holder.textLayout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            }

            // Stays "" when widgetPosition is outside widget.products or the product has no
            // parameters.
            String subEvent = "";
            if (widget.products.size() > widgetPosition && widget.products.get(widgetPosition).getParameters() != null) {
                subEvent = widget.products.get(widgetPosition).getParameters().getTextAreaPosition();
            }

            // A text area position of "none" hides the text only under the Default theme; every
            // other theme still shows it.
            if ("none".equalsIgnoreCase(subEvent) && widget.getBackgroundType() == WidgetTheme.Default) {
                holder.textContainer.setVisibility(View.GONE);
            } else {
                String title = ((WidgetItem) items.get(position)).getTitle();
                String desc = ((WidgetItem) items.get(position)).getSubTitle();
                int dp = ((WidgetItem) items.get(position)).getDiscountedPrice();
                int discount = ((WidgetItem) items.get(position)).getDiscount();
                int mrp = ((WidgetItem) items.get(position)).getPrice();

                NdnWidgetTextLayout.setTextOrHide(holder.textLayout.titleView, title);
                holder.textLayout.setSubTitle(desc);

                // Fashion and international fashion stores use one title/description colour set;
                // every other store uses another.
                if (AppConfig2.storeType.equals(StoreType.FASHION.getStoreType()) || AppConfig2.storeType.equals(StoreType.INTERNATIONAL_FASHION.getStoreType())) {
                    holder.textLayout.setTextColors(NdnResources.ColorRes2.ndn_tag_product_fashion_title, NdnResources.ColorRes2.ndn_black_three, NdnResources.ColorRes2.ndn_tag_product_fashion_title);
                } else {
                    holder.textLayout.setTextColors(NdnResources.ColorRes2.ndn_mynykaa_title_color, NdnResources.ColorRes2.ndn_black_three, NdnResources.ColorRes2.ndn_mynykaa_desc_color);
                }

                holder.textLayout.setSubTitleMaxLine(1);

                StyleSpan b = new StyleSpan(android.graphics.Typeface.BOLD);
                // With no discount the line is just the currency string resource followed by the
                // MRP, all bold.
                if (discount == 0) {
                    String priceTxt = context.getString(NdnResources.StringIds.ndn_rupee_symbol) + mrp;
                    SpannableString str = new SpannableString(priceTxt);
                    str.setSpan(b, 0, priceTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.textLayout.setDescriptionSpannable(str);
                } else {
                    // Pieces are laid end to end. Example, with a one-character currency string S,
                    // dp 399, mrp 499 and discount 20: "S399" covers 0–4, "  S499" covers 4–10 and
                    // "  20% Off" covers 10–19.
                    String dpStr = context.getString(NdnResources.StringIds.ndn_rupee_symbol) + dp;
                    String mrpStr = "  " + context.getString(NdnResources.StringIds.ndn_rupee_symbol) + mrp;
                    String disocuntStr = "  " + discount + "% Off";
                    SpannableString str = new SpannableString(dpStr + mrpStr + disocuntStr);

                    int dpStart = 0;
                    int dpEnd = dpStart + dpStr.length();
                    int mrpStart = dpEnd;
                    int mrpEnd = mrpStart + mrpStr.length();
                    int discountStart = mrpEnd;
                    int discountEnd = discountStart + disocuntStr.length();

                    // bold the whole price text
                    str.setSpan(b, dpStart, discountEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // reduce size of mrp
                    RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.9f);
                    // The +2 skips the two leading spaces, so in the example the size and strike
                    // spans cover 6–10, which is only "S499".
                    str.setSpan(sizeSpan, mrpStart + 2, mrpEnd, 0);
                    StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                    str.setSpan(strikethroughSpan, mrpStart + 2, mrpEnd, 0);

                    RelativeSizeSpan discountSizeSpan = new RelativeSizeSpan(0.9f);
                    // The discount span includes its two leading spaces (10–19 in the example).
                    str.setSpan(discountSizeSpan, discountStart, discountEnd, 0);

                    // discounted price color
                    str.setSpan(new ForegroundColorSpan(Color.parseColor("#" +
                                    (Integer.toHexString(ContextCompat.getColor(context, !AppConfig2.storeType.equals(StoreType.FASHION.getStoreType()) && !AppConfig2.storeType.equals(StoreType.INTERNATIONAL_FASHION.getStoreType()) ? NdnResources.ColorRes2.ndn_mynykaa_desc_color
                                            : NdnResources.ColorRes2.ndn_black))))),
                            dpStart,
                            dpEnd,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                    // Discount percentage colour covers mrpEnd to discountEnd, which is the whole
                    // "  20% Off" piece.
                    str.setSpan(new ForegroundColorSpan(Color.parseColor("#" +
                                    (Integer.toHexString(ContextCompat.getColor(context, NdnResources.ColorRes2.ndn_mynykaa_discount_per_color))))),
                            mrpEnd,
                            discountEnd,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );

                    // Strike-through colour differs between fashion stores and the rest, and
                    // covers the same range as the strike span.
                    str.setSpan(new ForegroundColorSpan(Color.parseColor("#" +
                                    (Integer.toHexString(ContextCompat.getColor(context, !AppConfig2.storeType.equals(StoreType.FASHION.getStoreType()) && !AppConfig2.storeType.equals(StoreType.INTERNATIONAL_FASHION.getStoreType()) ? NdnResources.ColorRes2.ndn_tagged_strike_txt_color
                                            : NdnResources.ColorRes2.ndn_tagged_strike_txt_color_fashion))))),
                            mrpStart + 2,
                            mrpEnd,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                    holder.textLayout.setDescriptionSpannable(str);
                }

                // If the title, subtitle and price all end up hidden, the container is hidden as
                // well.
                holder.textContainer.setVisibility(holder.textLayout.hasVisibleText() ? View.VISIBLE : View.GONE);

                if (holder.textLayout.hasVisibleText()) {
                    // NYKAA and MEN stores get 10 px of horizontal padding; the value is in raw
                    // pixels, not dp.
                    if (AppConfig2.storeType.equals(StoreType.NYKAA.getStoreType()) || AppConfig2.storeType.equals(StoreType.MEN.getStoreType()))
                        holder.textContainer.setPadding(10, 0, 10, 0);

                    // The first matching rule wins. NewAbroadWidget gets white text colour; NYKAA
                    // or MEN get applyTheme(); a blank background colour gets applyTheme();
                    // otherwise the background colour is parsed with a "#" ensured. A parse
                    // failure falls back to applyTheme() and is reported. A null theme skips all
                    // of these rules.
                    WidgetTheme theme = widget.getBackgroundType();
                    String backgroundColor = widget.config.getAppBkgColor();
                    if (theme != null) {
                        if (theme == WidgetTheme.NewAbroadWidget) {
                            holder.textLayout.setColorFromResource(NdnResources.ColorRes2.ndn_white);
                        } else if (AppConfig2.storeType.equals(StoreType.NYKAA.getStoreType()) || AppConfig2.storeType.equals(StoreType.MEN.getStoreType())) {
                            holder.textLayout.applyTheme();
                        } else if (TextUtils.isEmpty(backgroundColor) || "".equalsIgnoreCase(backgroundColor.trim())) {
                            holder.textLayout.applyTheme();
                        } else {
                            try {
                                holder.textLayout.setColor(Color.parseColor(NdnUtils.ensureHashPrefix(backgroundColor)));
                            } catch (Exception e) {
                                holder.textLayout.applyTheme();
                                if (errorReporter != null) errorReporter.onError(e);
                            }
                        }
                    }

                    // A CardView container takes the RGB of a store-specific colour resource, with
                    // alpha computed from the text-area opacity: floor(opacity × 256), clamped to
                    // 0–255. Examples: 0.5 gives 128, 1.0 gives 256 and is clamped to 255, and a
                    // negative value gives 0.
                    if (holder.textContainer instanceof CardView) {
                        int backgroundColor2 = !AppConfig2.storeType.equals(StoreType.FASHION.getStoreType()) && !AppConfig2.storeType.equals(StoreType.INTERNATIONAL_FASHION.getStoreType()) ? ContextCompat.getColor(context, NdnResources.ColorRes2.ndn_white_transparent_beauty) : ContextCompat.getColor(context, NdnResources.ColorRes2.ndn_white_transparent);
                        int red = Color.red(backgroundColor2);
                        int green = Color.green(backgroundColor2);
                        int blue = Color.blue(backgroundColor2);
                        ((CardView) holder.textContainer).setCardBackgroundColor(Color.argb(Math.max(0, Math.min(255, (int) Math.floor(widget.config.getTextAreaOpacity() * 256.0))), red, green, blue));
                    } else {
                        // Any other container type has its background removed.
                        holder.textContainer.setBackground(null);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Nothing is released here.
     */
    @Override
    public void destroy() {

    }

    @Override
    public void start() {
        try {
            // Runs only after onAttachedToRecyclerView has stored a RecyclerView whose layout
            // manager is linear, and only while the widget is both started and visible.
            if (recyclerView != null && isStarted && isVisibleToUser && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) return;
                int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // An empty or not-yet-laid-out list returns before anything is emitted or tracked.
                if (firstVisiblePosition == RecyclerView.NO_POSITION || lastVisiblePosition == RecyclerView.NO_POSITION)
                    return;
                String itemId;
                String idOrSku;
                String transactionId;
                JSONObject jsonObject;
                recyclerView.getGlobalVisibleRect(globalVisibleRect);

                // The range is emitted before the impressions are sent; the pipeline only records
                // positions, it does not send events.
                if (visibilitySubject != null)
                    visibilitySubject.onNext(Pair.create(firstVisiblePosition, lastVisiblePosition));

                // The range is inclusive, and every visible position gets an impression on each
                // call, whether or not it is already in trackedPositions.
                for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                    // The loop stops if the adapter has been removed from the RecyclerView in the
                    // meantime.
                    if (recyclerView.getAdapter() == null) return;
                    if (impressionTracker != null && widget != null) {
                        itemId = items != null && items.size() > i && items.get(i) != null ? ((WidgetItem) items.get(i)).getId() : "";
                        idOrSku = items != null && items.size() > i && items.get(i) != null
                                ? (itemId != null && !"".equalsIgnoreCase(itemId.trim()) ? itemId : ((WidgetItem) items.get(i)).getSku()) : "";
                        transactionId = items != null && items.size() > i && items.get(i) != null ? ((WidgetItem) items.get(i)).getTransactionId() : "";
                        jsonObject = items != null && items.size() > i && items.get(i) != null ? ((WidgetItem) items.get(i)).jsonObject : new JSONObject();
                        impressionTracker.onViewedOrClicked("adplatform:impressions", new NdnImpressionTrackingData(widget, TextUtils.isEmpty(itemId) ? idOrSku : itemId, idOrSku, widget.index, i, transactionId, widget.layout != null ? widget.layout.getCategories() : "", jsonObject));
                        if (AppConfig2.storeType.equals(StoreType.NYKAA.getStoreType()) && "app-homepage".equals(screenName)) {
                            impressionTracker.onViewedOrClicked("home:impressions", new NdnImpressionTrackingData(widget, TextUtils.isEmpty(itemId) ? idOrSku : itemId, idOrSku, widget.index, i, transactionId, widget.layout != null ? widget.layout.getCategories() : "", jsonObject));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure is handed to NdnUtils.wrapError and not rethrown, so lifecycle callers
            // never see it.
            NdnUtils.wrapError(e);
        }
    }

    @Override
    public void stop() {
        // Clearing the list lets the next debounced range record every visible position again.
        if (trackedPositions != null) {
            try {
                synchronized (trackedPositions) {
                    if (trackedPositions.size() > 0) {
                        trackedPositions.clear();
                    }
                }
            } catch (Exception e) {
                NdnUtils.wrapError(e);
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView1) {
        super.onAttachedToRecyclerView(recyclerView1);
        // Only a linear layout manager is supported. Each attach adds a scroll listener, which is
        // removed again on detach.
        if (recyclerView1.getLayoutManager() instanceof LinearLayoutManager) {
            // For any other layout manager the field and the scroll listener stay unset, so
            // start() does nothing.
            this.recyclerView = recyclerView1;
            scrollListener = new TagScrollListener(this);
            this.recyclerView.addOnScrollListener(scrollListener);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView1) {
        super.onDetachedFromRecyclerView(recyclerView1);
        // The stored listener is removed and cleared, so a second detach does nothing.
        if (scrollListener != null) {
            recyclerView1.removeOnScrollListener(scrollListener);
            scrollListener = null;
        }
    }

    /**
     * Fields are assigned before the product lookup, so if that lookup throws (for example,
     * widgetPos out of range) the new items are kept but no refresh happens. When the product has
     * no parameters, cardBackgroundColor keeps its previous value. Exceptions are wrapped,
     * reported through errorReporter if one is set, and printed.
     */
    public final void bindWidget(WidgetModel widget, boolean showAddToBag, List items, int widgetPos) {
        try {
            this.widgetPosition = widgetPos;
            this.widget = widget;
            this.items = items;
            this.showAddToBag = showAddToBag;

            if (widget.products.get(widgetPosition).getParameters() != null) {
                cardBackgroundColor = widget.products.get(widgetPosition).getParameters().getBorderColor();
            }
            this.notifyDataSetChanged();
        } catch (Exception e) {
            if (errorReporter != null) errorReporter.onError(NdnUtils.wrapError(e));
            e.printStackTrace();
        }
    }

    /**
     * The debounce passes a range on only after a second with no newer one, and LATEST
     * backpressure keeps just the newest range; the constructor's RecyclerView argument is not
     * stored.
     */
    public HorizontalTaggedProductListAdapter(RecyclerView recyclerView) {
        // visible ranges emitted from start() are handled on a one second window
        Flowable timedRanges = visibilitySubject.toFlowable(BackpressureStrategy.LATEST).debounce(1L, TimeUnit.SECONDS);
        // Ranges count only while the widget is started and on screen (as start() checks).
        Flowable filteredRanges = timedRanges.filter(range -> isStarted && isVisibleToUser);
        // The adapter's own recyclerView field is set only in onAttachedToRecyclerView. Each range
        // becomes its positions not tracked yet; they stay in trackedPositions until their view is
        // detached or the adapter stops (start()/onViewAttachedToWindow send the impressions).
        filteredRanges.map(range -> {
            // Example: with trackedPositions [0, 1] and range (1, 3), positions 2 and 3 are added
            // and returned; the returned list is not consumed by the empty subscribe().
            Pair<Integer, Integer> visibleRange = (Pair<Integer, Integer>) range;
            ArrayList<Integer> newPositions = new ArrayList<>();
            synchronized (trackedPositions) {
                for (int i = visibleRange.first; i <= visibleRange.second; i++) {
                    if (!trackedPositions.contains(i)) {
                        trackedPositions.add(i);
                        newPositions.add(i);
                    }
                }
            }
            return newPositions;
        }).subscribe();
    }

    /**
     * Without widgetClickListener, nothing is sent and only a stack trace is printed. Otherwise
     * the click event is delivered first and the click-tracking event, if any, follows.
     */
    public final void trackWidgetClick(WidgetModel widgetModel, int clickedPosition, boolean isAddToBag) {
        if (widgetClickListener != null) {
            com.evleno.ndn_sdk.utility.WidgetItem wi = new com.evleno.ndn_sdk.utility.WidgetItem();
            InventoryItem sectionData = null;
            // The section is looked up by the widget's header text; with no map or an empty map,
            // the event has no meta or extra JSON.
            if (sectionsByKey != null && sectionsByKey.size() > 0)
                sectionData = (InventoryItem) sectionsByKey.get(widgetModel.headerText);
            int widgetColumnCount = widgetModel.maxItems;
            if (sectionData != null) {
                sectionData.getJsonData();
                wi.metaJson = sectionData.jsonData;
            }
            JsonObject jsonObject = null;
            // The guard walks children[widgetPosition].children[0].children[clickedPosition] in
            // the section's widget data, checking sizes along the way so that the item read next
            // exists.
            if (sectionData != null && sectionData.getWidgetData() != null && clickedPosition >= 0 &&
                    sectionData.getWidgetData().getChildren() != null && sectionData.getWidgetData().getChildren().size() > widgetPosition && sectionData.getWidgetData().getChildren().get(widgetPosition).getChildren() != null && sectionData.getWidgetData().getChildren().get(widgetPosition).getChildren().size() > 0 && sectionData.getWidgetData().getChildren().get(widgetPosition).getChildren().get(0).getChildren().size() > clickedPosition) {
                jsonObject = ((WidgetItem) sectionData.getWidgetData().getChildren().get(widgetPosition).getChildren().get(0).getChildren().get(clickedPosition)).jsonElement;

                // When the item has no cached JsonObject, it is serialised with gson and parsed
                // back, and the result is stored on the item so later clicks reuse it.
                if (jsonObject == null) {
                    WidgetItem item1 = (WidgetItem) sectionData.getWidgetData().getChildren().get(widgetPosition).getChildren().get(0).getChildren().get(clickedPosition);
                    if (item1 != null) {
                        String jsonString = gson.toJson(item1);
                        if (!TextUtils.isEmpty(jsonString)) {
                            jsonObject = (JsonObject) new JsonParser().parseString(jsonString);
                            item1.jsonElement = jsonObject;
                        }
                    }
                }
            }

            wi.title = widgetModel.headerText;
            wi.subtitle = widgetModel.linkText;
            wi.label = widgetModel.getButtonText();
            wi.description = widgetModel.getImageUrl();
            widgetModel.getLanguage();
            wi.heading = widgetModel.widgetType.getWidgetTypeName();
            wi.style = widgetModel.config;
            // The style JSON comes from the widget config's Gson element, so the config must be
            // non-null here.
            wi.styleJson = wi.style.gsonElement;
            // columnCount carries the widget's index, not maxItems, and lastIndex carries the
            // tapped position.
            wi.columnCount = widgetModel.index;
            wi.actionType = isAddToBag ? com.evleno.ndn_sdk.utility.WidgetItem.ActionType.AddToBagButton : com.evleno.ndn_sdk.utility.WidgetItem.ActionType.Widget;
            wi.lastIndex = clickedPosition;

            // The click's link data is the tapped item's id, with the link type set to product.
            WidgetParameters wa = new WidgetParameters();
            wa.setAppLinkData(((WidgetItem) items.get(clickedPosition)).getId());
            wa.setAppLinkTypeToProduct();

            wi.config = wa;
            // The transaction id goes into sectionName and the item's type string into sectionId,
            // which also decides click tracking below.
            wi.sectionName = ((WidgetItem) items.get(clickedPosition)).getTransactionId();
            String widgetType = ((WidgetItem) items.get(clickedPosition)).getWtype();
            wi.sectionId = widgetType;
            wi.sectionPosition = clickedPosition;
            wi.extraJson = jsonObject;

            widgetClickListener.onWidgetClick(wi);
            // Click tracking is sent only for a card tap (not add-to-bag) on items whose type is
            // TAGGED_PRODUCT_LIST or PRODUCT_WIDGET.
            if (impressionTracker != null && !isAddToBag && (widgetType.equals("TAGGED_PRODUCT_LIST") || widgetType.equals("PRODUCT_WIDGET"))) {
                int position = clickedPosition;
                String itemId;
                String idOrSku;
                String transactionId;
                JSONObject jsonObject2;
                // The same id/sku fallback as for impressions, under the "adplatform:clicks" event
                // name.
                itemId = items != null && items.size() > position && items.get(position) != null ? ((WidgetItem) items.get(position)).getId() : "";
                idOrSku = items != null && items.size() > position && items.get(position) != null
                        ? (itemId != null && !"".equalsIgnoreCase(itemId.trim()) ? itemId : ((WidgetItem) items.get(position)).getSku()) : "";
                transactionId = items != null && items.size() > position && items.get(position) != null ? ((WidgetItem) items.get(position)).getTransactionId() : "";
                jsonObject2 = items != null && items.size() > position && items.get(position) != null ? ((WidgetItem) items.get(position)).jsonObject : new JSONObject();
                impressionTracker.onViewedOrClicked("adplatform:clicks", new NdnImpressionTrackingData(widgetModel, TextUtils.isEmpty(itemId) ? idOrSku : itemId, idOrSku, widgetModel.index, position, transactionId, widgetModel.layout != null ? widgetModel.layout.getCategories() : "", jsonObject2));
            }
        } else {
            // The exception is created only so its stack trace is printed; it is never thrown.
            new Exception("you have not implemented clickListener. Call setWidgetClickListener(this) method on returned view.").printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning layoutId gives every position the same view type, which matches the single
        // layout inflated in onCreateViewHolder.
        return layoutId;
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the position, so an item that moves to a new position gets a new id.
        return position;
    }
}
