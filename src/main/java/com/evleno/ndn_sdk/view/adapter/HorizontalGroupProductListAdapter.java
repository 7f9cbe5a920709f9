/*
 * Turns a list of widget nodes into product cards for a horizontal RecyclerView and reports clicks
 * and impressions for them. onCreateViewHolder inflates layoutId into a ProductCardViewHolder, and
 * onBindViewHolder then sizes the card, loads its image and builds its title, price or description
 * text, using applyTitleStyle and applyTextColor. A card tap goes through ProductClickListener to
 * handleItemClick, which fills a WidgetItem for clickListener and may post a click event to
 * impressionTracker. Impressions are sent from onViewAttachedToWindow and from start(), which runs
 * on every scroll once onAttachedToRecyclerView has registered the listener. When widgetType
 * matches the recommendation widget name, binding, clicks and impressions each take a separate
 * branch: the image and text come from the node itself and the item is identified by item id or
 * sku.
 */
package com.evleno.ndn_sdk.view.adapter;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.NdnResources.ColorRes2;
import com.evleno.ndn_sdk.NdnResources.StringIds;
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
import com.evleno.ndn_sdk.server_response.InventoryItem;
import com.evleno.ndn_sdk.server_response.ProductTile;
import com.evleno.ndn_sdk.server_response.WidgetModel;
import com.evleno.ndn_sdk.server_response.WidgetNode;
import com.evleno.ndn_sdk.server_response.WidgetParameters;
import com.evleno.ndn_sdk.server_response.WidgetType;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.PlaceholderColors;
import com.evleno.ndn_sdk.utility.WidgetItem;
import com.evleno.ndn_sdk.utility.WidgetTheme;
import com.evleno.ndn_sdk.utility.decorators.ItemSpacingProvider;
import com.evleno.ndn_sdk.view.view_holders.ProductCardViewHolder;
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
 * The caller configures the adapter through its public fields. items, widget and layoutId must be
 * set before binding, and attached and visible together gate the impression reporting in start().
 */
public class HorizontalGroupProductListAdapter extends RecyclerView.Adapter
        implements ItemSpacingProvider, MyLifecycleObserver {

    /**
     * start() fills this with the RecyclerView's global visible rectangle on each call that
     * reaches the visible range.
     */
    public final Rect visibleBounds = new Rect();
    /**
     * Emptied by stop().
     */
    public final ArrayList pendingItems;
    /**
     * Receives (first, last) visible-position pairs from start(). The constructor subscribes a
     * debounced chain to it.
     */
    public final io.reactivex.subjects.PublishSubject scrollSubject;
    /**
     * When this is non-null and its trimmed value equals the recommendation widget type name,
     * ignoring case, binding, clicks and impressions take the recommendation branch. When it is
     * null, or any other value, they take the banner/tile branch.
     */
    public String widgetType;
    /**
     * Used both as the single view type and as the layout resource that onCreateViewHolder
     * inflates.
     */
    public int layoutId;
    /**
     * Every element is cast to WidgetNode wherever it is read.
     */
    public List items;
    public ErrorCallbacks errorListener;
    public WidgetCallback clickListener;
    public ImpressionCallback impressionTracker;
    /**
     * When this is nonzero, an itemWidth of zero or less falls back to MATCH_PARENT. When it is
     * zero, itemWidth is applied as-is.
     */
    public int widthMode;
    /**
     * Looked up by the widget's header text in handleItemClick, and its values are cast to
     * InventoryItem.
     */
    public Map widgetMap;
    /**
     * The value "app-homepage", combined with the NYKAA store type, adds a second
     * "home:impressions" event next to every ad-platform impression.
     */
    public String pageName;
    public int itemWidth;
    public RecyclerView recyclerView;
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * This field and visible must both be true before start() or the debounced handler does
     * anything.
     */
    public boolean attached;
    public boolean visible;
    public WidgetModel widget;
    /**
     * Supplies the per-position placeholder color used while a card image loads.
     */
    public PlaceholderColors sizeCalculator;
    /**
     * Parsed with Color.parseColor for the image card background. A blank value or a value that
     * fails to parse falls back to the image border color resource.
     */
    public String cardBackgroundColor;
    /**
     * Read at emission time by the debounced scroll stream, which drops ranges while this is
     * false.
     */
    public boolean enabled = true;
    /**
     * Consulted only in the recommendation branch, where it shows or hides the add-to-bag view and
     * wires its click.
     */
    public boolean showAddToBag;
    public Rect itemRect;

    /**
     * Builds the debounced visible-range stream and subscribes to it at once. Inside the lambda,
     * recyclerView is this constructor argument, which shadows the field that
     * onAttachedToRecyclerView sets.
     */
    public HorizontalGroupProductListAdapter(RecyclerView recyclerView) {
        this.widgetType = null;
        this.sizeCalculator = new PlaceholderColors();
        // The subject must exist before the Flowable chain below is built on it.
        this.scrollSubject = io.reactivex.subjects.PublishSubject.create();
        this.pendingItems = new ArrayList<>();

        // Visible ranges are debounced before they reach the impression tracker
        Flowable scrollSubject =
                this.scrollSubject.toFlowable(BackpressureStrategy.LATEST)
                        .debounce(1L, TimeUnit.SECONDS);
        // With a one-second debounce, ranges pushed at 0 ms, 300 ms and 800 ms emit only the last
        // one, at about 1800 ms. LATEST keeps only the newest value when downstream lags.
        Flowable m = scrollSubject.filter(range -> enabled);
        Flowable t = m.doOnNext(value -> {
            // enabled, attached and visible are checked again here because they can change during
            // the debounce window.
            if (!enabled || !attached || !visible) {
                return;
            }
            if (recyclerView == null || recyclerView.getLayoutManager() == null) {
                return;
            }
            // Only start() pushes values into the subject, and it always pushes Pair<Integer,
            // Integer>, so this cast holds.
            Pair<Integer, Integer> range = (Pair<Integer, Integer>) value;
            recyclerView.getLayoutManager().findViewByPosition(range.first);
            recyclerView.getLayoutManager().findViewByPosition(range.second);
        });
        t.subscribe();
    }

    /**
     * Fills the description line of a card's text layout for the non-recommendation branch. For
     * the NYKAA and MEN stores only a non-empty sub-description is set, and no underline is
     * applied. Elsewhere, the NewAbroadWidget theme uses the sub-description, a non-empty
     * highlighted description is underlined over its full length, and anything else falls back to
     * the sub-description.
     */
    public static void applyTitleStyle(WidgetTheme themeType, ProductCardViewHolder holder, WidgetNode item) {
        if (themeType == null || item == null)
            return;
        if (item.getParameters() == null)
            return;

        // The store check runs before the theme check, so for NYKAA and MEN a NewAbroadWidget
        // theme is ignored here.
        if (AppConfig2.storeType.equals(StoreType.NYKAA.getStoreType())
                || AppConfig2.storeType.equals(StoreType.MEN.getStoreType())) {
            if (!TextUtils.isEmpty(item.getParameters().getSubDescription())) {
                holder.textLayout.setDescription(item.getParameters().getSubDescription());
            }
            return;
        }

        if (themeType == WidgetTheme.NewAbroadWidget) {
            holder.textLayout.setDescription(item.getParameters().getSubDescription());
        } else if (!TextUtils.isEmpty(item.getParameters().getHighlightedDescription())) {
            SpannableString s = new SpannableString(item.getParameters().getHighlightedDescription());
            // The span covers 0 to the full length. For example, "Shop now" is underlined across
            // all 8 characters.
            s.setSpan(new UnderlineSpan(), 0,
                    item.getParameters().getHighlightedDescription().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.textLayout.setDescriptionSpannable(s);
        } else {
            holder.textLayout.setDescription(item.getParameters().getSubDescription());
        }
    }

    /**
     * A null list counts as empty, so RecyclerView binds nothing until items is assigned.
     */
    @Override
    public final int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * Every position reports layoutId, so there is exactly one view type, and onCreateViewHolder
     * ignores viewType.
     */
    @Override
    public final int getItemViewType(int position) {
        return layoutId;
    }

    /**
     * Scroll tracking is wired only for a LinearLayoutManager, because start() needs its first-
     * and last-visible-position queries. With any other layout manager the recyclerView field
     * stays unset, and start() returns at once.
     */
    @Override
    public final void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        try {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (!(layoutManager instanceof LinearLayoutManager)) {
                return;
            }
            this.recyclerView = recyclerView;
            // Each scroll reports the visible range again through start().
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                    start();
                }
            };
            recyclerView.addOnScrollListener(scrollListener);
        } catch (Exception ex) {
            if (this.errorListener != null) {
                this.errorListener.onError(NdnUtils.wrapError(ex));
            }
        }
    }

    @Override
    public final void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Removing the listener ends scroll-driven calls to start(). Nulling it means a later
        // attach registers a fresh listener.
        if (scrollListener != null) recyclerView.removeOnScrollListener(scrollListener);
        scrollListener = null;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(this.layoutId, parent, false);
        // clickListener and impressionTracker are captured when each holder is created, so
        // changing them later reaches only holders created afterwards.
        return new ProductCardViewHolder(itemView, null, clickListener, impressionTracker);
    }

    /**
     * Binds one card in order: size, click wiring, image background, image, alignment, text, and
     * then text color and background. An early return leaves later steps undone, and any exception
     * goes to errorListener with the card left partly bound.
     */
    public final void onBindViewHolder(@NonNull final ProductCardViewHolder holder, final int position) {
        PlaceholderColors sizeCalculator = this.sizeCalculator;

        try {
            // Height is always MATCH_PARENT. For example, itemWidth 0 gives MATCH_PARENT width
            // when widthMode is 1, but a zero-pixel width when widthMode is 0.
            if (widthMode != 0) {
                int width = itemWidth;
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(width <= 0 ? RecyclerView.LayoutParams.MATCH_PARENT : width, RecyclerView.LayoutParams.MATCH_PARENT));
            } else {
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, RecyclerView.LayoutParams.MATCH_PARENT));
            }
            View itemView = holder.itemView;
            TextView tagText = holder.tagText;
            // The whole card gets a ProductClickListener with a last argument of 0. The add-to-bag
            // view below uses 1.
            itemView.setOnClickListener(new ProductClickListener(this, position, 0));

            if (holder.imageCardView != null) {
                // The trimmed-empty check also rejects whitespace-only values such as "  ", which
                // go to the resource color rather than parseColor.
                if (!TextUtils.isEmpty(cardBackgroundColor) && !("".equalsIgnoreCase(cardBackgroundColor.trim()))) {
                    try {
                        holder.imageCardView.setCardBackgroundColor(Color.parseColor(cardBackgroundColor));
                    } catch (Exception e) {
                        // An unparsable color string falls back to the border color and is still
                        // reported to errorListener.
                        holder.imageCardView.setCardBackgroundColor(holder.itemView.getContext().getResources().getColor(ColorRes2.ndn_beauty_image_border_color));
                        if (errorListener != null) {
                            errorListener.onError(e);
                        }
                    }
                } else {
                    holder.imageCardView.setCardBackgroundColor(holder.itemView.getContext().getResources().getColor(ColorRes2.ndn_beauty_image_border_color));
                }
            }


            NdnDynamicHeightImageView imageView = holder.imageView;
            String imageUrl = "";
            // These are the defaults when no image source is found: an empty URL and a height
            // ratio of 0.5.
            float productImageRatio = 0.5F;

            if (imageView != null) {
                if (this.widgetType != null && WidgetType.RECOMMENDATION_WIDGET.getWidgetTypeName().equalsIgnoreCase(this.widgetType.trim())) {
                    final View parent = holder.addToBagParent;
                    if (showAddToBag) {
                        parent.setVisibility(View.VISIBLE);
                        parent.setOnClickListener(new ProductClickListener(this, position, 1));
                    } else {
                        parent.setVisibility(View.GONE);
                    }
                    // Recommendation cards use the node's own image URL with a fixed 4:3 height
                    // ratio (1.3333334).
                    if (items.size() > position && items.get(position) != null) {
                        imageUrl = ((WidgetNode) items.get(position)).getImageUrl();
                        productImageRatio = 1.3333334F;
                    }
                } else {
                    // Other cards take their image and its inverted aspect ratio from the first
                    // child's ImageSet. A missing child or source keeps the defaults.
                    if (items != null && items.size() > position && items.get(position) != null &&
                            ((WidgetNode) items.get(position)).getChildren() != null && ((WidgetNode) items.get(position)).getChildren().size() > 0 &&
                            ((WidgetNode) items.get(position)).getChildren().get(0) != null) {
                        ImageSet src = ((WidgetNode) ((WidgetNode) items.get(position)).getChildren().get(0)).getSource();
                        if (src != null) {
                            imageUrl = src.getMobileOrWebUrl();
                            productImageRatio = src.getInvertedAspectRatio();
                        }
                    }

                    // Code to show the VideoIcon
                    ImageView playIcon = holder.itemView.findViewById(com.evleno.ndn_sdk.NdnResources.ViewIds.ndn_explore_play_icon);
                    if (playIcon != null) {
                        // The icon shows only when the item and its parameters exist and the item
                        // asks for it. Otherwise it is hidden, which clears any state left on a
                        // recycled holder.
                        boolean isShowVideoIcon = items != null && items.size() > position && items.get(position) != null &&
                                ((WidgetNode) items.get(position)).getParameters() != null
                                ? ((WidgetNode) items.get(position)).getParameters().isShowVideoIcon() : false;
                        playIcon.setVisibility(isShowVideoIcon ? View.VISIBLE : View.GONE);
                    }
                }

                imageView.layout(0, 0, 0, 0);
                imageView.setHeightRatio(productImageRatio);
                // The request size is the full screen-width fraction, with the height derived from
                // the same ratio given to the image view.
                int width = ImageUrls.getScreenWidthFraction(1);
                int height = ImageUrls.scaleDimension(productImageRatio, width);
                // Only a null URL skips loading. An empty string is still passed to the loader,
                // and the cast requires the configured loader to be a GlideImageLoader.
                if (imageUrl != null) {
                    ImageLoader url = ImageUrls.getImageLoader();
                    ((GlideImageLoader) url).loadResized(width, height,
                            sizeCalculator.getPlaceholderColor(position), sizeCalculator.getPlaceholderColor(position), holder.imageView, imageUrl);
                }
            }

            NdnWidgetTextLayout textLayout = holder.textLayout;
            // Layouts without a text layout or text container stop after the image step.
            if (textLayout == null) {
                return;
            }

            View textContainer = holder.textContainer;
            if (textContainer == null) {
                return;
            }
            String alignment = "";
            // widget must be non-null from here on. An unrecognized or empty alignment leaves the
            // gravity that a recycled holder already had.
            if (widget.getConfig() != null) {
                alignment = widget.getConfig().getContentAlign();
            }

            if ("right".equals(alignment)) {
                textLayout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            } else if ("center".equals(alignment)) {
                textLayout.setGravity(Gravity.CENTER);
            } else if ("left".equals(alignment)) {
                textLayout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            }

            String showProductName = "";

            // The text-area position is read from the widget's first product, not the current
            // item, so it applies to every card alike.
            if (widget.getProducts() != null && widget.getProducts().size() > 0 && widget.getProducts().get(0) != null) {
                if (widget.getProducts().get(0).getParameters() != null) {
                    showProductName = widget.getProducts().get(0).getParameters().getTextAreaPosition();
                }
            }

            // Text is hidden only when the position is "none" and the background type is Default.
            // Other themes still show text.
            if ("none".equalsIgnoreCase(showProductName)) {
                if (widget.getBackgroundType() == WidgetTheme.Default) {
                    textContainer.setVisibility(View.GONE);
                    return;
                }
            }

            if (this.widgetType != null && WidgetType.RECOMMENDATION_WIDGET.getWidgetTypeName().equalsIgnoreCase(this.widgetType.trim())) {
                String title = "";
                String subTitle = "";
                int discountPercentage = 0;
                int discountedPrice = 0;
                int mrp = 0;

                // Out-of-range or null items keep empty strings and zero prices.
                if (items.size() > position && items.get(position) != null) {
                    title = ((WidgetNode) items.get(position)).getTitle();
                    subTitle = ((WidgetNode) items.get(position)).getSubTitle();
                    discountedPrice = ((WidgetNode) items.get(position)).getDiscountedPriceValue();
                    discountPercentage = ((WidgetNode) items.get(position)).getDiscountAmount();
                    mrp = ((WidgetNode) items.get(position)).getPriceValue();
                }

                NdnWidgetTextLayout.setTextOrHide(textLayout.titleView, title);
                textLayout.setSubTitle(subTitle);
                textLayout.setSubTitleMaxLine(1);

                StyleSpan sp1 = new StyleSpan(Typeface.BOLD);

                // Without a discount, only the bold MRP is shown, for example the rupee symbol
                // followed by 500.
                if (discountPercentage == 0) {
                    String buyPrice = "";
                    buyPrice = holder.itemView.getContext().getString(StringIds.ndn_rupee_symbol) + mrp;
                    SpannableString spannableString = new SpannableString(buyPrice);
                    spannableString.setSpan(sp1, 0, buyPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textLayout.setDescriptionSpannable(spannableString);
                } else {
                    // Take a one-character symbol S, a price of 450, an MRP of 500 and 10 percent
                    // off. The text is "S450  S500  10% Off", 19 characters. Bold covers 0..19.
                    // The 0.9 size, strikethrough and color cover 6..10 ("S500", skipping its two
                    // leading spaces). A second 0.9 size covers 10..19 ("  10% Off").
                    String priceDiscounted = holder.itemView.getContext().getString(StringIds.ndn_rupee_symbol) + discountedPrice;
                    String priceMrp = "  " + holder.itemView.getContext().getString(StringIds.ndn_rupee_symbol) + mrp;
                    String discount = "  " + discountPercentage + "% Off";
                    int lengthTotal = priceDiscounted.length() + priceMrp.length() + discount.length();

                    String priceBuy = priceDiscounted + priceMrp + discount;
                    SpannableString spannableString = new SpannableString(priceBuy);

                    spannableString.setSpan(sp1, 0, lengthTotal, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new RelativeSizeSpan(0.90f), priceDiscounted.length() + 2, priceDiscounted.length() + priceMrp.length(), 0); // set size
                    spannableString.setSpan(new StrikethroughSpan(), priceDiscounted.length() + 2, priceDiscounted.length() + priceMrp.length(), 0);
                    spannableString.setSpan(new RelativeSizeSpan(0.90f), priceDiscounted.length() + priceMrp.length(), lengthTotal, 0); // set size
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(holder.itemView.getContext(), ColorRes2.ndn_tagged_strike_txt_color)))), priceDiscounted.length() + 2, priceDiscounted.length() + priceMrp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    textLayout.setDescriptionSpannable(spannableString);
                }

                CardView tagTextCard = holder.tagTextCard;

                if (tagTextCard != null) {
                    // An empty or whitespace-only tag hides the tag card. Otherwise the node's
                    // background color, text and text color are applied to it.
                    if (TextUtils.isEmpty(((WidgetNode) items.get(position)).getTagText()) ||
                            ("".equalsIgnoreCase(((WidgetNode) items.get(position)).getTagText().trim()))) {
                        tagTextCard.setVisibility(View.GONE);
                    } else {
                        tagTextCard.setVisibility(View.VISIBLE);
                        tagTextCard.setCardBackgroundColor(((WidgetNode) items.get(position)).getTagBgColor());
                        tagText.setText(((WidgetNode) items.get(position)).getTagText());
                        tagText.setTextColor(((WidgetNode) items.get(position)).getTagTextColor());
                    }
                }

            } else {
                String subDescriptionOrPrice = "";
                String titleOrder = "";
                String titleDiscount = "";
                String title = "";

                // applyTitleStyle sets the description here, while the title is built below from
                // the parameters read above.
                if (items.size() > position && items.get(position) != null) {

                    if (((WidgetNode) items.get(position)).getParameters() != null) {
                        titleOrder = ((WidgetNode) items.get(position)).getParameters().getTitleOrder();
                        title = ((WidgetNode) items.get(position)).getParameters().getDisplayTitle();
                        subDescriptionOrPrice = ((WidgetNode) items.get(position)).getParameters().getSubDescription();
                        titleDiscount = ((WidgetNode) items.get(position)).getParameters().getTitleDiscount();
                    }
                    applyTitleStyle(widget.getBackgroundType(), holder, (WidgetNode) items.get(position));
                }

                SpannableString titleText = null;

                // A title and a discount are joined by titleOrder. With title "Lipstick" and
                // discount "20% off", "title_discount" gives "20% off Lipstick", and any other
                // order gives "Lipstick 20% off".
                if (!TextUtils.isEmpty(titleOrder) && !TextUtils.isEmpty(titleDiscount) && !TextUtils.isEmpty(title)) {
                    if ("title_discount".equalsIgnoreCase(titleOrder)) {
                        title = titleDiscount + " " + title;
                    } else {
                        title = title + " " + titleDiscount;
                    }

                    // The discount string is passed as the text to match. Its color resource
                    // depends on the store: one for NYKAA, another for MEN, and black otherwise.
                    titleText = NdnUtils.highlightMatch(holder.itemView.getContext(),
                            AppConfig2.storeType.equals(StoreType.NYKAA.getStoreType()) ? ColorRes2.ndn_mynykaa_discount_per_color : AppConfig2.storeType.equals(StoreType.MEN.getStoreType()) ? ColorRes2.ndn_blue_color_men : ColorRes2.ndn_black, title, titleDiscount);
                } else if (!TextUtils.isEmpty(titleDiscount) && !("".equalsIgnoreCase(titleDiscount.trim()))) {
                    titleText = NdnUtils.highlightMatch(holder.itemView.getContext(),
                            AppConfig2.storeType.equals(StoreType.NYKAA.getStoreType()) ? ColorRes2.ndn_mynykaa_discount_per_color : AppConfig2.storeType.equals(StoreType.MEN.getStoreType()) ? ColorRes2.ndn_blue_color_men : ColorRes2.ndn_black, titleDiscount, titleDiscount);
                } else if (!TextUtils.isEmpty(title) && !("".equalsIgnoreCase(title.trim()))) {
                    titleText = new SpannableString(title);
                } else {
                    titleText = new SpannableString("");
                }

                NdnWidgetTextLayout.setSpannableTextOrHide(textLayout.titleView, titleText);

                textLayout.setSubTitle(subDescriptionOrPrice);
                textLayout.setSubTitleMaxLine(2);
            }

            // Text visibility is decided after both branches, so a card whose title, subtitle and
            // description all ended up empty hides its container.
            textContainer.setVisibility(textLayout.hasVisibleText() ? View.VISIBLE : View.GONE);

            if (textLayout.hasVisibleText()) {
                if (AppConfig2.storeType.equals(StoreType.NYKAA.getStoreType())
                        || AppConfig2.storeType.equals(StoreType.MEN.getStoreType())) {
                    // Padding is in raw pixels, 5 on the left and right, and applies only to the
                    // NYKAA and MEN stores.
                    textContainer.setPadding(5, 0, 5, 0);
                }
                String textColor = "";
                if (widget.getConfig() != null) {
                    textColor = widget.getConfig().getAppTitleTextColor();
                }
                // The configured title color is resolved against the widget theme in
                // applyTextColor.
                applyTextColor(widget.getBackgroundType(), holder, textColor);
                if (textContainer instanceof CardView) {
                    // Fashion and international fashion stores use one translucent white base, and
                    // every other store uses the beauty variant. Only the alpha is then replaced.
                    int color = 0;
                    if (AppConfig2.storeType.equals(
                            StoreType.FASHION.getStoreType()) || AppConfig2.storeType.equals(
                            StoreType.INTERNATIONAL_FASHION.getStoreType())) {
                        color = ContextCompat.getColor(holder.itemView.getContext(), ColorRes2.ndn_white_transparent);
                    } else {
                        color = ContextCompat.getColor(holder.itemView.getContext(), ColorRes2.ndn_white_transparent_beauty);
                    }
                    // Without a config, the base color is used unchanged and binding ends.
                    if (widget.getConfig() == null) {
                        ((CardView) textContainer).setCardBackgroundColor(color);
                        return;
                    }
                    // The alpha is floor(256 × opacity), clamped to 0..255. An opacity of 0.5
                    // gives 128, 1.0 gives 256 which clamps to 255, and -0.2 clamps to 0.
                    double opacity = widget.getConfig().getTextAreaOpacity();
                    int[] rgba = {
                            Color.red(color),
                            Color.green(color),
                            Color.blue(color),
                            Math.max(0, Math.min(255, (int) Math.floor(256 * opacity)))
                    };
                    ((CardView) textContainer).setCardBackgroundColor(Color.argb(rgba[3], rgba[0], rgba[1], rgba[2]));
                    return;
                }
                // Containers that are not CardViews get their background removed.
                textContainer.setBackground(null);
            }
        } catch (Exception ex) {
            if (this.errorListener != null)
                this.errorListener.onError(NdnUtils.wrapError(ex));
        }
    }

    //Method to handle the clicks of WidgetItem OR Addtobag Button
    public final void handleItemClick(WidgetModel widget, int position, boolean isAddToBagClicked) {

        // This method catches nothing, so widget.widgetType and widget.config must be non-null
        // here, or the exception reaches the caller. Without a clickListener or widget, no
        // callback is made.
        if (this.clickListener != null && widget != null) {
            WidgetItem ndnWidgetItem = new WidgetItem();
            InventoryItem currentItem = null;
            com.google.gson.JsonObject dataJson = null;
            // The inventory entry is found by the widget's header text. It supplies metaJson and,
            // when deep enough, the JSON of the child at children[0].children[position] as
            // extraJson.
            if (widgetMap != null && widgetMap.size() > 0) {
                currentItem = (InventoryItem) widgetMap.get(widget.headerText);
            }
            if (currentItem != null) {
                ndnWidgetItem.metaJson = currentItem.jsonData;
            }
            if (currentItem != null) {
                currentItem.getPositionIndex();
                ndnWidgetItem.metaJson = currentItem.jsonData;
                if (currentItem.getWidgetData() != null
                        && currentItem.getWidgetData().getChildren() != null
                        && currentItem.getWidgetData().getChildren().size() > 0
                        && currentItem.getWidgetData().getChildren().get(0) != null
                        && position != -1
                        && currentItem.getWidgetData().getChildren().get(0).getChildren() != null
                        && currentItem.getWidgetData().getChildren().get(0).getChildren().size() > position) {
                    dataJson = currentItem.getWidgetData().getChildren().get(0).getChildren().get(position).gsonElement;
                }
            }
            ndnWidgetItem.title = widget.headerText;
            ndnWidgetItem.subtitle = widget.linkText;
            ndnWidgetItem.label = widget.getButtonText();
            ndnWidgetItem.description = widget.getImageUrl();
            widget.getLanguage();
            ndnWidgetItem.heading = widget.widgetType.getWidgetTypeName();
            ndnWidgetItem.style = widget.config;
            ndnWidgetItem.styleJson = widget.config.gsonElement;
            ndnWidgetItem.columnCount = widget.index;
            ndnWidgetItem.actionType = isAddToBagClicked ? WidgetItem.ActionType.AddToBagButton : WidgetItem.ActionType.Widget;
            String widgetType = "";
            String sectionName = "";
            if (items != null && items.size() > position && items.get(position) != null) {
                // Recommendation clicks replace the node's parameters with new parameters that
                // link to the product by item id. Other cards pass the node's own parameters.
                if (this.widgetType != null && WidgetType.RECOMMENDATION_WIDGET.getWidgetTypeName().equalsIgnoreCase(this.widgetType.trim())) {
                    WidgetParameters appLinkData = new WidgetParameters();
                    appLinkData.setAppLinkData(((WidgetNode) items.get(position)).getItemId());
                    appLinkData.setAppLinkTypeToProduct();
                    ndnWidgetItem.config = appLinkData;
                } else {
                    ndnWidgetItem.config = ((WidgetNode) items.get(position)).getParameters();
                }
                if (((WidgetNode) items.get(position)).getParameters() != null) {
                    com.google.gson.JsonObject pd = ((WidgetNode) items.get(position)).getParameters().metadata;
                }
                if (((WidgetNode) items.get(position)).getTransactionId() != null) {
                    sectionName = ((WidgetNode) items.get(position)).getTransactionId();
                }
                ndnWidgetItem.sectionName = sectionName;
                // The node's widget type doubles as sectionId and selects the click-tracking case
                // below.
                widgetType = ((WidgetNode) items.get(position)).getWidgetType();
                ndnWidgetItem.sectionId = widgetType;
            }

            ndnWidgetItem.lastIndex = position;
            ndnWidgetItem.sectionPosition = position;
            ndnWidgetItem.extraJson = dataJson;

            // The click callback fires first, for both card and add-to-bag taps. Tracking follows
            // only for card taps with a tracker and a non-empty node widget type.
            this.clickListener.onWidgetClick(ndnWidgetItem);
            if (!TextUtils.isEmpty(widgetType) && impressionTracker != null && !isAddToBagClicked) {
                switch (widgetType) {
                    // Tile-style nodes are identified by the first child's wid, which is cast to
                    // ProductTile, and by the parameters' tile id. Either one is empty when
                    // missing.
                    case "TEXT_ONLY":
                    case "BANNER":
                    case "CAROUSEL_CHILD":
                        WidgetNode currentWidget = items != null && items.size() > position ? (WidgetNode) items.get(position) : null;
                        String wid = (items != null && items.size() > position && items.get(position) != null &&
                                ((WidgetNode) items.get(position)).getChildren() != null && ((WidgetNode) items.get(position)).getChildren().size() > 0
                                && ((WidgetNode) items.get(position)).getChildren().get(0) != null)
                                ? ((ProductTile) ((WidgetNode) items.get(position)).getChildren().get(0)).getWid() : "";
                        String tileId = items != null && items.size() > position && items.get(position) != null && ((WidgetNode) items.get(position)).getParameters() != null ? ((WidgetNode) items.get(position)).getParameters().getTileId() : "";
                        JSONObject extra = items != null && items.size() > position && items.get(position) != null ? ((WidgetNode) items.get(position)).rawJson : new JSONObject();
                        impressionTracker.onViewedOrClicked("adplatform:clicks",
                                new NdnImpressionTrackingData(widget, wid, tileId, widget.index,
                                        position, sectionName, widget.layout != null ? widget.layout.getCategories() : "", extra, currentWidget)
                        );

                        break;
                    // PRODUCT_WIDGET clicks are tracked only for recommendation adapters. With
                    // itemId "P9", both the id and the sku are "P9". With an empty itemId and sku
                    // "S1", both are "S1". A blank itemId " " sends sku "S1" but keeps " " as the
                    // id, since TextUtils.isEmpty(" ") is false.
                    case "PRODUCT_WIDGET":
                        if (this.widgetType != null && WidgetType.RECOMMENDATION_WIDGET.getWidgetTypeName().equalsIgnoreCase(this.widgetType.trim())) {
                            currentWidget = items != null && items.size() > position ? (WidgetNode) items.get(position) : null;
                            String itemId = items != null && items.size() > position && items.get(position) != null ? ((WidgetNode) items.get(position)).getItemId() : "";
                            String sku = items != null && items.size() > position && items.get(position) != null
                                    ? (itemId != null && !"".equalsIgnoreCase(itemId.trim()) ? itemId : ((WidgetNode) items.get(position)).getSku()) : "";
                            sectionName = items != null && items.size() > position && items.get(position) != null ? ((WidgetNode) items.get(position)).getTransactionId() : "";
                            extra = items != null && items.size() > position && items.get(position) != null ? ((WidgetNode) items.get(position)).rawJson : new JSONObject();
                            impressionTracker.onViewedOrClicked("adplatform:clicks",
                                    new NdnImpressionTrackingData(widget, TextUtils.isEmpty(itemId) ? sku : itemId, sku, widget.index,
                                            position, sectionName, widget.layout != null ? widget.layout.getCategories() : "", extra, currentWidget)
                            );
                        }
                        break;
                    // Any other node widget type is not tracked.
                    default:
                        return;
                }
            }
        } else {
            new Exception("you have not implemented clickListener. Call setWidgetClickListener(this) method on returned view.").printStackTrace();
        }
    }

    /**
     * Sets the text color for a bound card. A first-product theme of exactly "new_abroad_widget"
     * or "explore_widget", ignoring case, forces white. An empty theme or any other value runs the
     * same fallback chain in both branches below. That chain gives white for the NewAbroadWidget
     * theme, then applies the theme for NYKAA and MEN, then uses textColor when it is non-blank
     * and parses, and otherwise applies the theme.
     */
    public final void applyTextColor(WidgetTheme themeType, ProductCardViewHolder holder, String textColor) {
        if (themeType == null || holder.textLayout == null) {
            return;
        }

        String textType = "";
        // The theme comes from the widget's first product, so every card shares it.
        if (widget.products != null && widget.products.size() > 0 && widget.products.get(0) != null) {
            if (widget.products.get(0).getParameters() != null) {
                textType = widget.products.get(0).getParameters().getTheme();
            }
        }
        boolean isEmptyTextType = TextUtils.isEmpty(textType);
        NdnWidgetTextLayout textLayout = holder.textLayout;
        // For an empty textType the two nested conditions below are true, so it reaches the
        // fallback chain and returns. The two named themes skip to the white color after the
        // block.
        if (isEmptyTextType || "new_abroad_widget".equalsIgnoreCase(textType) || "explore_widget".equalsIgnoreCase(textType)) {
            if (isEmptyTextType || !"new_abroad_widget".equalsIgnoreCase(textType)) {
                if (isEmptyTextType || !"explore_widget".equalsIgnoreCase(textType)) {
                    if (themeType == WidgetTheme.NewAbroadWidget) {
                        textLayout.setColorFromResource(ColorRes2.ndn_white);
                    } else if (AppConfig2.storeType.equals(StoreType.NYKAA.getStoreType())
                            || AppConfig2.storeType.equals(StoreType.MEN.getStoreType())) {
                        textLayout.applyTheme();
                    } else if (textColor != null && !"".equalsIgnoreCase(textColor.trim())) {
                        try {
                            // NdnUtils.ensureHashPrefix runs on textColor before parseColor. A
                            // value that still fails to parse falls back to applyTheme and is
                            // reported.
                            textLayout.setColor(Color.parseColor((NdnUtils.ensureHashPrefix(textColor))));
                        } catch (Exception e) {
                            textLayout.applyTheme();
                            if (errorListener != null) {
                                errorListener.onError(e);
                            }
                        }
                    } else {
                        textLayout.applyTheme();
                    }
                    return;
                }
            }
            textLayout.setColorFromResource(ColorRes2.ndn_white);
        } else if (themeType == WidgetTheme.NewAbroadWidget) {
            textLayout.setColorFromResource(ColorRes2.ndn_white);
        } else if (AppConfig2.storeType.equals(StoreType.NYKAA.getStoreType())
                || AppConfig2.storeType.equals(StoreType.MEN.getStoreType())) {
            textLayout.applyTheme();
        } else if (textColor != null && !"".equalsIgnoreCase(textColor.trim())) {
            try {
                textLayout.setColor(Color.parseColor((NdnUtils.ensureHashPrefix(textColor))));
            } catch (Exception e) {
                textLayout.applyTheme();
                if (errorListener != null) {
                    errorListener.onError(e);
                }
            }
        } else {
            textLayout.applyTheme();
        }
    }

    /**
     * Sends an "adplatform:impressions" event each time a holder attaches with a valid adapter
     * position, and adds "home:impressions" for NYKAA on "app-homepage". This is separate from
     * start(), which reports visible positions on scroll.
     */
    @Override
    public final void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (impressionTracker != null && widget != null) {
            String sectionName = "";
            if (this.widgetType != null && WidgetType.RECOMMENDATION_WIDGET.getWidgetTypeName().equalsIgnoreCase(this.widgetType.trim())) {

                // Recommendation items are identified by item id or sku, with the same fallback
                // rule as clicks. A missing item yields empty identifiers and an empty JSONObject.
                WidgetNode currentWidget = items != null && items.size() > position ? (WidgetNode) items.get(position) : null;
                String itemId = currentWidget != null ? currentWidget.getItemId() : "";
                String sku = currentWidget != null
                        ? (itemId != null && !"".equalsIgnoreCase(itemId.trim()) ? itemId : currentWidget.getSku()) : "";
                sectionName = currentWidget != null ? currentWidget.getTransactionId() : "";
                JSONObject extra = currentWidget != null ? currentWidget.rawJson : new JSONObject();

                impressionTracker.onViewedOrClicked("adplatform:impressions",
                        new NdnImpressionTrackingData(widget, TextUtils.isEmpty(itemId) ? sku : itemId, sku, widget.index,
                                position, sectionName, widget.layout != null ? widget.layout.getCategories() : "", extra, currentWidget)
                );

                if (AppConfig2.storeType.equals(StoreType.NYKAA.getStoreType())
                        &&
                        "app-homepage".equals(pageName)) {
                    impressionTracker.onViewedOrClicked("home:impressions",
                            new NdnImpressionTrackingData(widget, TextUtils.isEmpty(itemId) ? sku : itemId, sku, widget.index,
                                    position, sectionName, widget.layout != null ? widget.layout.getCategories() : "", extra, currentWidget)
                    );
                }

            } else {
                // Other items are identified by the first child's wid, cast to ProductTile, and by
                // the parameters' tile id. The transaction id becomes the section name, or stays
                // empty when null.
                WidgetNode currentWidget = items != null && items.size() > position ? (WidgetNode) items.get(position) : null;
                String wid = (position != -1 && items != null && items.size() > position && items.get(position) != null &&
                        ((WidgetNode) items.get(position)).getChildren() != null && ((WidgetNode) items.get(position)).getChildren().size() > 0
                        && ((WidgetNode) items.get(position)).getChildren().get(0) != null)
                        ? ((ProductTile) ((WidgetNode) items.get(position)).getChildren().get(0)).getWid() : "";

                String tileId = position != -1 && items != null && items.size() > position && items.get(position) != null && ((WidgetNode) items.get(position)).getParameters() != null ? ((WidgetNode) items.get(position)).getParameters().getTileId() : "";
                sectionName = position != -1 && items != null && items.size() > position && items.get(position) != null && ((WidgetNode) items.get(position)).getTransactionId() != null ? (((WidgetNode) items.get(position)).getTransactionId()) : "";
                JSONObject extra = items != null && items.size() > position && items.get(position) != null ? ((WidgetNode) items.get(position)).rawJson : new JSONObject();

                impressionTracker.onViewedOrClicked("adplatform:impressions",
                        new NdnImpressionTrackingData(widget, wid, tileId, widget.index,
                                position, sectionName, widget.layout != null ? widget.layout.getCategories() : "", extra, currentWidget)
                );

                if (AppConfig2.storeType.equals(StoreType.NYKAA.getStoreType())
                        &&
                        "app-homepage".equals(pageName)) {
                    impressionTracker.onViewedOrClicked("home:impressions",
                            new NdnImpressionTrackingData(widget, wid, tileId, widget.index,
                                    position, sectionName, widget.layout != null ? widget.layout.getCategories() : "", extra, currentWidget)
                    );
                }

            }
        }
    }

    /**
     * Every position reports zero start, end and inner spacing, so cards sit edge to edge unless
     * the layout pads them.
     */
    @Override
    public final int getStartSpacing(int position, int spanCount) {
        return 0;
    }

    @Override
    public final int getEndSpacing(int position, int spanCount) {
        return 0;
    }

    @Override
    public final int getInnerSpacing(int position, int spanCount) {
        return 0;
    }

    @Override
    public final void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        ProductCardViewHolder viewHolder = (ProductCardViewHolder) holder;
        // Clearing the image view through the loader stops a recycled holder from showing or
        // receiving the previous item's image.
        if (viewHolder.imageView != null) {
            ImageLoader imageLoader = ImageUrls.getImageLoader();
            imageLoader.clear(viewHolder.imageView);
        }
        super.onViewRecycled(viewHolder);
    }

    /**
     * Runs on every scroll event. It needs the recyclerView field (set only on attach with a
     * LinearLayoutManager) and both attached and visible. It pushes the visible range into
     * scrollSubject and then sends an impression for each visible position.
     */
    @Override
    public final void start() {
        try {
            if (recyclerView == null
                    || !attached
                    || !visible
                    || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                return;
            }

            LinearLayoutManager lm = ((LinearLayoutManager) recyclerView.getLayoutManager());
            if (lm == null) {
                return;
            }

            // These queries count partially visible items too. For example, with items 2 and 4
            // half shown and 3 fully shown, the range is 2..4.
            int firstCompletelyVisibleItemPosition = lm.findFirstVisibleItemPosition();
            int lastCompletelyVisibleItemPosition = lm.findLastVisibleItemPosition();

            // No visible items
            if (firstCompletelyVisibleItemPosition == RecyclerView.NO_POSITION || lastCompletelyVisibleItemPosition == RecyclerView.NO_POSITION) {
                return;
            }

            recyclerView.getGlobalVisibleRect(visibleBounds);

            // The pair goes to the debounced stream before the loop, so the loop's per-item
            // reporting does not wait for the debounce.
            if (scrollSubject != null) {
                scrollSubject.onNext(Pair.create(firstCompletelyVisibleItemPosition,
                        lastCompletelyVisibleItemPosition));
            }

            // Each call reports every visible position again. A range of 2..4 sends three
            // ad-platform events, or six for NYKAA on "app-homepage", on each onScrolled callback.
            for (int i = firstCompletelyVisibleItemPosition; i <= lastCompletelyVisibleItemPosition; i++) {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                // A RecyclerView without an adapter stops the loop at its first position.
                if (adapter == null) {
                    return;
                }
                if (impressionTracker != null && widget != null) {

                    String sectionName = "";
                    if (this.widgetType != null && WidgetType.RECOMMENDATION_WIDGET.getWidgetTypeName().equalsIgnoreCase(this.widgetType.trim())) {
                        // Recommendation items use the item id or sku rule from handleItemClick,
                        // with i as the tracked position.
                        WidgetNode currentWidget = items != null && items.size() > i ? (WidgetNode) items.get(i) : null;
                        String itemId = currentWidget != null ? currentWidget.getItemId() : "";
                        String sku = currentWidget != null
                                ? (itemId != null && !"".equalsIgnoreCase(itemId.trim()) ? itemId : currentWidget.getSku()) : "";
                        sectionName = currentWidget != null ? currentWidget.getTransactionId() : "";
                        JSONObject extra = currentWidget != null ? currentWidget.rawJson : new JSONObject();
                        impressionTracker.onViewedOrClicked("adplatform:impressions",
                                new NdnImpressionTrackingData(widget, TextUtils.isEmpty(itemId) ? sku : itemId, sku, widget.index,
                                        i, sectionName, widget.layout != null ? widget.layout.getCategories() : "", extra, currentWidget)
                        );

                        if (AppConfig2.storeType.equals(StoreType.NYKAA.getStoreType())
                                && "app-homepage".equals(pageName)) {
                            impressionTracker.onViewedOrClicked("home:impressions",
                                    new NdnImpressionTrackingData(widget, TextUtils.isEmpty(itemId) ? sku : itemId, sku, widget.index,
                                            i, sectionName, widget.layout != null ? widget.layout.getCategories() : "", extra, currentWidget)
                            );
                        }

                    } else {
                        // Tile-style items use the first child's wid, cast to ProductTile, the
                        // tile id, and the transaction id, or empty strings when missing.
                        WidgetNode currentWidget = i != -1 && items != null && items.size() > i ? (WidgetNode) items.get(i) : null;
                        String wid = (i != -1 && currentWidget != null &&
                                currentWidget.getChildren() != null && currentWidget.getChildren().size() > 0
                                && currentWidget.getChildren().get(0) != null)
                                ? ((ProductTile) currentWidget.getChildren().get(0)).getWid() : "";

                        String tileId = i != -1 && currentWidget != null && currentWidget.getParameters() != null ? currentWidget.getParameters().getTileId() : "";
                        sectionName = i != -1 && currentWidget != null && currentWidget.getTransactionId() != null ? (currentWidget.getTransactionId()) : "";
                        JSONObject extra = i != -1 && currentWidget != null ? currentWidget.rawJson : new JSONObject();

                        impressionTracker.onViewedOrClicked("adplatform:impressions",
                                new NdnImpressionTrackingData(widget, wid, tileId, widget.index,
                                        i, sectionName, widget.layout != null ? widget.layout.getCategories() : "", extra, currentWidget)
                        );

                        if (AppConfig2.storeType.equals(StoreType.NYKAA.getStoreType())
                                &&
                                "app-homepage".equals(pageName)) {
                            impressionTracker.onViewedOrClicked("home:impressions",
                                    new NdnImpressionTrackingData(widget, wid, tileId, widget.index,
                                            i, sectionName, widget.layout != null ? widget.layout.getCategories() : "", extra, currentWidget)
                            );
                        }

                    }
                }
            } // end for
        } catch (Exception ex) {
            // Failures during reporting are wrapped and sent to errorListener, and the remaining
            // positions in the range are skipped.
            if (this.errorListener != null)
                this.errorListener.onError(NdnUtils.wrapError(ex));
        }
    }

    @Override
    public final void destroy() {
    }

    @Override
    public final void stop() {
        // stop() clears pendingItems, returning early when it is null or already empty.
        ArrayList pendingItems = this.pendingItems;
        if (pendingItems == null || pendingItems.size() <= 0) {
            return;
        }
        pendingItems.clear();
    }

    /**
     * onCreateViewHolder always builds a ProductCardViewHolder, so this cast holds for every
     * holder this adapter creates.
     */
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((ProductCardViewHolder) holder, position);
    }
}
