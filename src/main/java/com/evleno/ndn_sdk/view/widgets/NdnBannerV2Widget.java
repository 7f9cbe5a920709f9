/*
 * A banner card view that inflates one layout holding seven alternative sub-layouts: regular, left
 * list, right list, snap-to-grid list, snap-to-grid full, product card and product list. It shows
 * one of them per bound model. bindWidget picks the sub-layout from the model type and banner
 * parameters; for banners it then calls applyBannerData, which styles the callout, card, text
 * area, tag, logo and image from JSON objects held in the widget config. Almost every styling
 * method finds its target views by checking which sub-layout is VISIBLE, so visibility is shared
 * state: it must be set before any styling runs, and reset hides everything again. A tag can carry
 * a countdown. setTagPaddingOnly stores the end date and padding style, and startCountdown runs a
 * BannerCountdownTimer. start, stop and the window attach and detach callbacks then cancel the
 * countdown or resume it from the stored end date.
 */
package com.evleno.ndn_sdk.view.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.imageloader.ImageLoader;
import com.evleno.ndn_sdk.imageloader.ImageUrls;
import com.evleno.ndn_sdk.impression_tracking.ImpressionCallback;
import com.evleno.ndn_sdk.NdnSdk.ErrorCallbacks;
import com.evleno.ndn_sdk.NdnSdk.WidgetCallback;
import com.evleno.ndn_sdk.server_response.ImageSet;
import com.evleno.ndn_sdk.server_response.InventoryItem;
import com.evleno.ndn_sdk.server_response.ProductTile;
import com.evleno.ndn_sdk.server_response.WidgetConfig;
import com.evleno.ndn_sdk.server_response.WidgetModel;
import com.evleno.ndn_sdk.server_response.WidgetParameters;
import com.evleno.ndn_sdk.server_response.WidgetType;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.PlaceholderColors;
import com.evleno.ndn_sdk.utility.decorators.GridItemDecoration;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements MyLifecycleObserver so that setLifeCycle can register the view with a lifecycle
 * owner; its start and stop overrides resume and cancel the tag countdown.
 */
public class NdnBannerV2Widget extends LinearLayout implements MyLifecycleObserver {

    /**
     * Stored by init and later passed to every NdnUtils.applyFont call, so font loading uses the
     * context the view was built with.
     */
    public Context context;
    /**
     * Receives JSON and color errors from the style methods. Every use is null-checked, so styling
     * still runs when no logger was set.
     */
    public ErrorCallbacks errorLogger;
    /**
     * The banner parameters from the last bindWidget call. The tag, title, description and callout
     * text are all read from here. reset nulls it, and start and onAttachedToWindow resume a
     * countdown only while it is non-null.
     */
    public WidgetParameters bannerData;
    /**
     * The countdown currently driving the tag. startCountdown cancels any previous instance before
     * it creates a new one, so a widget has at most one timer it still controls. reset, stop and
     * onDetachedFromWindow cancel it.
     */
    public CountDownTimer countDownTimer;
    /**
     * Gates both sides of the countdown lifecycle: start and onAttachedToWindow resume only while
     * it is true, and stop and onDetachedFromWindow cancel only while it is true. This class only
     * clears it, in reset.
     */
    public boolean timerRunning = false;
    public Map sectionMap;
    /**
     * Image for the main banner, or for the product picture in the product list branch. When it is
     * null, the product path loads at a 1:1 ratio and the banner path at a 0.5 ratio, both with an
     * empty URL.
     */
    public ImageSet bannerImage;
    /**
     * Image taken from the model's tracker source. applyBannerData treats it as the logo for the
     * regular and snap-to-grid full layouts, and hides the logo card when it is null.
     */
    public ImageSet productImage;
    /**
     * The tag padding JSON last handed to setTagPaddingOnly. start and onAttachedToWindow reuse it
     * when they restart the countdown or show the timer end text, so a resumed tag keeps the
     * padding it was bound with. When it is null, applyTagPadding leaves the padding untouched.
     */
    public JSONObject lastStyle;
    public ProductTile productTile;
    /**
     * Source of every style JSON read in applyBannerData, which dereferences it without a null
     * check. bindWidget must therefore assign it from the model before applyBannerData runs.
     */
    public WidgetConfig widgetConfig;
    /**
     * Passed to getPlaceholderColor for every image load, so the placeholder colors depend on the
     * adapter position the widget was bound at.
     */
    public int widgetPosition;
    public WidgetCallback widgetClickListener;
    public ImpressionCallback visitorListener;
    public PlaceholderColors placeholderColors;
    public ArrayList wishlistIds;
    /**
     * Read from shared preferences in init under the same key name, with false as the default.
     */
    public boolean newSlicingLogicEnabled = false;
    /**
     * Copied from model.dismissed in bindWidget. setBannerStyle hides the divider when it is true,
     * even if the divider style asks for it to be on.
     */
    public boolean dividerHidden;
    public LifecycleOwner lifecycleOwner;
    /**
     * Decides which tag text view holds the countdown. With "left", the left text view receives
     * the textTimer style and the right text view holds the label. Any other value mirrors this.
     * applyTagStyle rewrites it from the tag style's timerAlignment and falls back to "right" when
     * that key is empty.
     */
    public String timerAlignment = "right";

    /**
     * Absolute end instant of the tag countdown, built from the end time in seconds. Resuming
     * recomputes the remaining time from this date, so time that passed while the timer was
     * cancelled is not shown again.
     */
    public Date timerEndDate;
    public GridItemDecoration itemDecoration;

    /**
     * Roots of the seven sub-layouts inside the inflated layout. bindWidget makes exactly one of
     * them VISIBLE, and the if/else chains throughout the class pick their target views by testing
     * these roots in turn.
     */
    public View regularLayout;
    public View snapGridListLayout;
    public View snapGridFullLayout;
    public View leftListLayout;
    public View rightListLayout;
    public View productLayout;
    public View productListLayout;

    /**
     * Callout containers of the four banner sub-layouts that have a callout. setCallOutStyle
     * paints their background, and reset removes it.
     */
    public LinearLayout regularCallOutLayout;
    public LinearLayout leftCallOutLayout;
    public LinearLayout rightCallOutLayout;
    public LinearLayout fullCallOutLayout;

    /**
     * Dividers of the two list layouts. setBannerStyle returns early from its divider step when
     * these and the product list divider are all null.
     */
    public View leftDivider;
    public View rightDivider;

    /**
     * Tag cards of each sub-layout. applyTagStyle sets their background drawable and margins, and
     * setTagPaddingOnly decides whether they are shown.
     */
    public CardView regularTagLayout;
    public CardView leftTagLayout;
    public CardView rightTagLayout;
    public CardView snapGridTagLayout;
    public CardView fullTagLayout;
    public CardView productTagLayout;
    public CardView productListBadgeLayout;

    /**
     * Banner images, which are resized and loaded in applyBannerData. reset clears their loads and
     * zeroes their bounds.
     */
    public NdnDynamicHeightImageView regularBannerImage;
    public NdnDynamicHeightImageView leftBannerImage;
    public NdnDynamicHeightImageView rightBannerImage;
    public NdnDynamicHeightImageView fullBannerImage;

    /**
     * Left half of each tag's text pair. It holds plain or HTML tag text, and it holds the
     * countdown or end text when timerAlignment is "left".
     */
    public TextView rightTagLeftText;
    public TextView leftTagLeftText;
    public TextView regularTagLeftText;
    public TextView snapGridTagLeftText;
    public TextView fullTagLeftText;
    public TextView productTagText;
    public TextView productListPrice;
    public TextView productListDiscount;
    public TextView productPrice;
    public TextView productDiscount;

    /**
     * Callout text views, followed by the right half of each tag pair. The right half holds the
     * timer label when timerAlignment is "left", and the countdown side otherwise.
     */
    public TextView rightCallOutText;
    public TextView leftCallOutText;
    public TextView regularCallOutText;
    public TextView fullCallOutText;
    public TextView rightTagRightText;
    public TextView leftTagRightText;
    public TextView regularTagRightText;
    public TextView snapGridTagRightText;
    public TextView fullTagRightText;
    public TextView productTagRightText;
    public TextView productListBadge;

    public LinearLayout leftTextContainer, fullTextContainer, rightTextContainer, regularTextContainer;
    public TextView leftTitle, rightTitle, regularTitle, fullTitle, productTitle, productListTitle;
    public TextView leftDescription, rightDescription, regularDescription, fullDescription, productDescription, productListDescription, productListShadeCount;
    public RelativeLayout rightBannerParent;
    public CardView rightBannerInnerCard;
    public RelativeLayout leftBannerParent;
    public CardView leftBannerInnerCard;
    public RelativeLayout productListBannerParent;
    public TextView productBadge;
    public TextView productRating, productListRating;
    public CardView productRatingLayout;
    public CardView productListRatingLayout;
    public TextView productMaxRating, productListMaxRating;
    public TextView productShadeCount;
    public NdnDynamicHeightImageView productBannerImage, productListBannerImage;
    public CardView productBadgeLayout, productBannerCard, productBannerInnerCard,
            snapGridFullParent, regularBannerCard, regularBannerInnerCard, leftBannerCard, rightBannerCard, productListBannerCard, productListBannerInnerCard;
    public NdnDynamicHeightImageView fullLogoImage, regularLogoImage;
    public TextView productFinalPrice, productListFinalPrice;
    public View productListOval, productListDivider;
    public CardView fullBannerCard;
    public CardView fullLogoOuterCard, regularLogoOuterCard;
    public CardView fullLogoInnerCard, regularLogoInnerCard;


    /**
     * Every constructor finishes with init, so all the view fields are looked up before any
     * setter, bind or lifecycle call can reach them.
     */
    public NdnBannerV2Widget(Context context) {
        super(context);
        init(context);
    }

    public NdnBannerV2Widget(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public NdnBannerV2Widget(Context context, @Nullable AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init(context);
    }

    /**
     * The four-argument LinearLayout constructor exists only from API 21, hence the RequiresApi
     * annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NdnBannerV2Widget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public void setCountDownTimer(CountDownTimer timer){
        this.countDownTimer = timer;
    }

    public void setVisitorListener(ImpressionCallback listener) {
        this.visitorListener = listener;
    }

    public void setWidgetClickListener(WidgetCallback listener) {
        this.widgetClickListener = listener;
    }

    public void setErrorLogListener(ErrorCallbacks errorLogger) {
        this.errorLogger = errorLogger;
    }

    public void setPageType(String pageType) {

    }

    public void setSectionMap(Map<String, InventoryItem> sectionItems) {
        this.sectionMap = sectionItems;
    }

    public void setProductWishList(ArrayList<String> wishListIds) {
        this.wishlistIds = wishListIds;
    }

    /**
     * Lifecycle resume hook that restarts an interrupted countdown. It works out the time left
     * from timerEndDate rather than from the cancelled timer. If the end has already passed, it
     * shows the timer end text in place of the countdown, or hides the tag when no end text
     * exists.
     */
    @Override
    public final void start(){
        // Resuming needs a timer that was started, a flag that is still set, an end date and the
        // banner data, because the label and end text are read from bannerData again.
        if(countDownTimer != null && timerRunning && timerEndDate != null && bannerData != null) {
            // For example, an end instant 45,000 ms after the current time gives 45000, and the
            // countdown restarts for 45 seconds.
            long remainingTimeInMillis = timerEndDate.getTime() - System.currentTimeMillis();
            if (remainingTimeInMillis > 0) {

                // Restarts with the stored lastStyle so the tag keeps the padding that
                // setTagPaddingOnly applied when it was bound.
                startCountdown(remainingTimeInMillis, bannerData, lastStyle);
            } else {
                // The end has passed while the timer was stopped, so the tag switches to the
                // configured end text instead of a countdown.
                String value = bannerData.getTimerEndText();
                // Whitespace-only end text counts as missing and falls through to hiding the tag
                // card.
                if (!TextUtils.isEmpty(value) && !"".equalsIgnoreCase(value.trim())) {
                    value = NdnUtils.replaceEscapedNewlines(value);
                    // With the countdown on the left, the end text goes into the right text view
                    // and the left one is emptied; the padding goes wholly to the right view
                    // through "rightOnly".
                    if ("left".equalsIgnoreCase(timerAlignment)) {
                        if(regularLayout.getVisibility() == View.VISIBLE){
                            applyTagPadding(lastStyle, regularTagLeftText, regularTagRightText, "rightOnly");
                            // The tag card may have been collapsed by an earlier binding, so it is
                            // shown again before the text is set.
                            if (regularTagLayout.getVisibility() == View.GONE)
                                regularTagLayout.setVisibility(View.VISIBLE);
                            regularTagLeftText.setText("");
                            regularTagRightText.setText(value);

                        }else if(leftListLayout.getVisibility() == View.VISIBLE){
                            applyTagPadding(lastStyle, leftTagLeftText, leftTagRightText, "rightOnly");
                            if (leftTagLayout.getVisibility() == View.GONE)
                                leftTagLayout.setVisibility(View.VISIBLE);
                            leftTagLeftText.setText("");
                            leftTagRightText.setText(value);
                        } else if(rightListLayout.getVisibility() == View.VISIBLE) {
                            applyTagPadding(lastStyle, rightTagLeftText, rightTagRightText, "rightOnly");
                            if (rightTagLayout.getVisibility() == View.GONE)
                                rightTagLayout.setVisibility(View.VISIBLE);
                            rightTagLeftText.setText("");
                            rightTagRightText.setText(value);
                        } else if(snapGridListLayout.getVisibility() == View.VISIBLE) {
                            applyTagPadding(lastStyle, snapGridTagLeftText, snapGridTagRightText, "rightOnly");
                            if (snapGridTagLayout.getVisibility() == View.GONE)
                                snapGridTagLayout.setVisibility(View.VISIBLE);
                            snapGridTagLeftText.setText("");
                            snapGridTagRightText.setText(value);
                        } else if(snapGridFullLayout.getVisibility() == View.VISIBLE) {
                            applyTagPadding(lastStyle, fullTagLeftText, fullTagRightText, "rightOnly");
                            if (fullTagLayout.getVisibility() == View.GONE)
                                fullTagLayout.setVisibility(View.VISIBLE);
                            fullTagLeftText.setText("");
                            fullTagRightText.setText(value);
                        }
                    } else {
                        // For any other alignment the end text goes into the left text view, with
                        // all padding on that view through "leftOnly" and the right text emptied.
                        if(regularLayout.getVisibility() == View.VISIBLE){
                            applyTagPadding(lastStyle, regularTagLeftText, regularTagRightText, "leftOnly");
                            if (regularTagLayout.getVisibility() == View.GONE)
                                regularTagLayout.setVisibility(View.VISIBLE);
                            regularTagRightText.setText("");
                            regularTagLeftText.setText(value);

                        }else if(snapGridFullLayout.getVisibility() == View.VISIBLE){
                            applyTagPadding(lastStyle, fullTagLeftText, fullTagRightText, "leftOnly");
                            if (fullTagLayout.getVisibility() == View.GONE)
                                fullTagLayout.setVisibility(View.VISIBLE);
                            fullTagRightText.setText("");
                            fullTagLeftText.setText(value);

                        } else if(leftListLayout.getVisibility() == View.VISIBLE){
                            applyTagPadding(lastStyle, leftTagLeftText, leftTagRightText, "leftOnly");
                            if (leftTagLayout.getVisibility() == View.GONE)
                                leftTagLayout.setVisibility(View.VISIBLE);
                            leftTagRightText.setText("");
                            leftTagLeftText.setText(value);
                        } else if(rightListLayout.getVisibility() == View.VISIBLE) {
                            applyTagPadding(lastStyle, rightTagLeftText, rightTagRightText, "leftOnly");
                            if (rightTagLayout.getVisibility() == View.GONE)
                                rightTagLayout.setVisibility(View.VISIBLE);
                            rightTagRightText.setText("");
                            rightTagLeftText.setText(value);
                        } else if(snapGridListLayout.getVisibility() == View.VISIBLE) {
                            applyTagPadding(lastStyle, snapGridTagLeftText, snapGridTagRightText, "leftOnly");
                            if (snapGridTagLayout.getVisibility() == View.GONE)
                                snapGridTagLayout.setVisibility(View.VISIBLE);
                            snapGridTagRightText.setText("");
                            snapGridTagLeftText.setText(value);
                        }
                    }
                } else {
                    // No usable end text: the tag card of the visible sub-layout is hidden
                    // instead.
                    if(regularLayout.getVisibility() == View.VISIBLE)
                        regularTagLayout.setVisibility(View.GONE);
                    else if(snapGridFullLayout.getVisibility() == View.VISIBLE)
                        fullTagLayout.setVisibility(View.GONE);
                    else if(leftListLayout.getVisibility() == View.VISIBLE)
                        leftTagLayout.setVisibility(View.GONE);
                    else if(rightListLayout.getVisibility() == View.VISIBLE)
                        rightTagLayout.setVisibility(View.GONE);
                    else if(snapGridListLayout.getVisibility() == View.VISIBLE)
                        snapGridTagLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Cancels the countdown but keeps timerRunning and timerEndDate, so a later start can resume
     * it with the time recomputed.
     */
    @Override
    public final void stop(){
        if (countDownTimer != null && timerRunning)
            countDownTimer.cancel();
    }

    @Override
    public final void destroy(){

    }

    /**
     * Returns the view to a blank state. It drops the bound data, clears the image loads and tag
     * texts, cancels the countdown and hides every sub-layout. After it runs no sub-layout is
     * visible, so the visibility-driven style methods do nothing until bindWidget shows one again.
     */
    public final void reset() {
        // Nulling bannerData also blocks start and onAttachedToWindow from resuming a countdown
        // for the old binding.
        this.bannerImage = null;
        this.productTile = null;
        this.widgetConfig = null;
        this.bannerData = null;

        if(regularBannerImage != null){
            // Asks the shared image loader to clear the view so that a load for the previous
            // binding is not left attached to it.
            ImageUrls.getImageLoader().clear(regularBannerImage);
            // Zeroing the bounds keeps the old image size from showing until the next layout pass
            // measures the view with the new height ratio.
            regularBannerImage.layout(0, 0, 0, 0);
        }

        if(regularLogoImage != null){
            ImageUrls.getImageLoader().clear(regularLogoImage);
            regularLogoImage.layout(0, 0, 0, 0);
        }

        // Both texts of every tag pair are emptied so that no stale label or countdown shows if a
        // tag card is made visible before new text arrives.
        if(leftTagLeftText != null)
            leftTagLeftText.setText("");
        if(leftTagRightText != null)
            leftTagRightText.setText("");

        if(productTagText != null)
            productTagText.setText("");
        if(productTagRightText != null)
            productTagRightText.setText("");

        if(snapGridTagLeftText != null)
            snapGridTagLeftText.setText("");
        if(snapGridTagRightText != null)
            snapGridTagRightText.setText("");

        if(fullTagLeftText != null)
            fullTagLeftText.setText("");
        if(fullTagRightText != null)
            fullTagRightText.setText("");

        if(rightTagLeftText != null)
            rightTagLeftText.setText("");
        if(rightTagRightText != null)
            rightTagRightText.setText("");

        if(regularTagLeftText != null)
            regularTagLeftText.setText("");
        if(regularTagRightText != null)
            regularTagRightText.setText("");

        if(fullBannerImage != null) {
            ImageUrls.getImageLoader().clear(fullBannerImage);
            fullBannerImage.layout(0, 0, 0, 0);
        }

        if(fullLogoImage != null) {
            ImageUrls.getImageLoader().clear(fullLogoImage);
            fullLogoImage.layout(0, 0, 0, 0);
        }

        if(leftBannerImage != null) {
            ImageUrls.getImageLoader().clear(leftBannerImage);
            leftBannerImage.layout(0, 0, 0, 0);
        }

        if(rightBannerImage != null) {
            ImageUrls.getImageLoader().clear(rightBannerImage);
            rightBannerImage.layout(0, 0, 0, 0);
        }


        if(productBannerImage != null)
            ImageUrls.getImageLoader().clear(productBannerImage);

        if(productTagLayout != null)
            productTagLayout.setVisibility(GONE);

        // The timer is cancelled and the flag cleared together, so neither the lifecycle hooks nor
        // the attach hook restart a countdown for the discarded data.
        if(countDownTimer != null)
            countDownTimer.cancel();
        timerRunning = false;

        // Removing the tag and callout backgrounds drops drawables that applyTagStyle and
        // setCallOutStyle built for the previous style before the layout is hidden.
        if(regularLayout != null) {
            if(regularTagLayout != null) {
                regularTagLayout.setBackground(null);
                regularTagLayout.setVisibility(GONE);
            }
            if(regularCallOutLayout != null)
                regularCallOutLayout.setBackground(null);
            regularLayout.setVisibility(View.GONE);
        }
        if(leftListLayout != null) {
            if(leftTagLayout != null) {
                leftTagLayout.setBackground(null);
                leftTagLayout.setVisibility(GONE);
            }
            if(leftCallOutLayout != null)
                leftCallOutLayout.setBackground(null);

            leftListLayout.setVisibility(View.GONE);
        }
        if(rightListLayout != null) {
            if(rightTagLayout != null) {
                rightTagLayout.setBackground(null);
                rightTagLayout.setVisibility(GONE);
            }
            if(rightCallOutLayout != null)
                rightCallOutLayout.setBackground(null);

            rightListLayout.setVisibility(View.GONE);
        }

        if(snapGridListLayout != null) {
            if(snapGridTagLayout != null) {
                snapGridTagLayout.setBackground(null);
                snapGridTagLayout.setVisibility(GONE);
            }
            snapGridListLayout.setVisibility(View.GONE);
        }

        if(snapGridFullLayout != null) {
            if(fullTagLayout != null) {
                fullTagLayout.setBackground(null);
                fullTagLayout.setVisibility(GONE);
            }
            if(fullCallOutLayout != null)
                fullCallOutLayout.setBackground(null);

            snapGridFullLayout.setVisibility(View.GONE);
        }

        // Both product layouts are collapsed as well, so the next bindWidget starts from a state
        // where nothing is visible.
        if(productLayout != null)
            productLayout.setVisibility(View.GONE);
        if(productListLayout != null)
            productListLayout.setVisibility(View.GONE);

    }

    /**
     * Inflates the layout into this view and caches every child view the class uses. Runs once
     * from each constructor.
     */
    public final void init(Context context) {

        this.context = context;
        placeholderColors = new PlaceholderColors();
        // The preference is read only when a context exists; otherwise the flag keeps its default
        // of false.
        if(context != null)
            newSlicingLogicEnabled = NdnUtils.getPrefs(context).getBoolean("newSlicingLogicEnabled",false);
        // Inflating with this as the parent attaches the layout directly under this LinearLayout,
        // and the returned root is searched for the seven sub-layout containers.
        View root = inflate(getContext(), R.layout.ndn_banner_v2_layout, this);
        regularLayout = root.findViewById(R.id.regular_vertical_layout);
        snapGridListLayout = root.findViewById(R.id.snaptogrid_with_list_layout);
        snapGridFullLayout = root.findViewById(R.id.snaptogrid_full_list_layout);
        leftListLayout = root.findViewById(R.id.left_list_widget_layout);
        rightListLayout = root.findViewById(R.id.right_list_widget_layout);
        productLayout = root.findViewById(R.id.product_widget_layout);
        productListLayout = root.findViewById(R.id.product_widget_as_list_view_layout);

        // The sub-layouts reuse the same child ids, such as banner_card_view and tag_layout. Each
        // lookup is therefore scoped to its own sub-layout root; searching from the top-level root
        // would return the first match in another sub-layout.
        regularBannerCard = (CardView) regularLayout.findViewById(R.id.banner_card_view);
        regularBannerInnerCard = (CardView) regularLayout.findViewById(R.id.banner_card_inner_view);
        regularBannerImage = (NdnDynamicHeightImageView)  regularLayout.findViewById(R.id.banner_v2_img);
        regularTagLayout = (CardView) regularLayout.findViewById(R.id.tag_layout);
        regularTagLeftText = (TextView) regularLayout.findViewById(R.id.tag_left_text);
        regularTagRightText = (TextView) regularLayout.findViewById(R.id.tag_right_text);
        regularCallOutLayout = (LinearLayout) regularLayout.findViewById(R.id.call_out_layout);
        regularCallOutText = (TextView)  regularLayout.findViewById(R.id.call_out_text);
        regularLogoOuterCard = (CardView) regularLayout.findViewById(R.id.logo_outer_card_view);
        // The logo card starts hidden. applyBannerData shows it only when the model carries a logo
        // image.
        regularLogoOuterCard.setVisibility(GONE);
        regularLogoInnerCard = (CardView) regularLayout.findViewById(R.id.logo_inner_card_view);
        regularLogoImage = (NdnDynamicHeightImageView) regularLayout.findViewById(R.id.logo_image);
        regularTextContainer = (LinearLayout) regularLayout.findViewById(R.id.text_container_v2);
        regularTitle = (TextView)  regularLayout.findViewById(R.id.banner_v2_title);
        regularDescription = (TextView)  regularLayout.findViewById(R.id.banner_v2_description);

        // The parent of banner_parent must use FrameLayout.LayoutParams, because bindWidget and
        // setBannerStyle cast its layout params to that type when they change its margins.
        leftBannerParent = (RelativeLayout)  leftListLayout.findViewById(R.id.banner_parent);
        // The divider's layout params are later cast to LinearLayout.LayoutParams, so its parent
        // in the layout must be a LinearLayout.
        leftDivider = leftListLayout.findViewById(R.id.line_divider);
        leftBannerCard = (CardView) leftListLayout.findViewById(R.id.banner_card_view);
        leftBannerImage = (NdnDynamicHeightImageView) leftListLayout.findViewById(R.id.banner_v2_img);
        leftTagLayout = (CardView)  leftListLayout.findViewById(R.id.tag_layout);
        leftTagLeftText = (TextView)  leftListLayout.findViewById(R.id.tag_left_text);
        leftTagRightText = (TextView) leftListLayout.findViewById(R.id.tag_right_text);
        leftCallOutLayout = (LinearLayout)  leftListLayout.findViewById(R.id.call_out_layout);
        leftCallOutText = (TextView) leftListLayout.findViewById(R.id.call_out_text);
        leftTextContainer = (LinearLayout) leftListLayout.findViewById(R.id.text_container_v2);
        leftTitle = (TextView)  leftListLayout.findViewById(R.id.banner_v2_title);
        leftDescription = (TextView)  leftListLayout.findViewById(R.id.banner_v2_description);
        leftBannerInnerCard = (CardView) leftListLayout.findViewById(R.id.banner_card_inner_view);

        rightBannerParent = (RelativeLayout)  rightListLayout.findViewById(R.id.banner_parent);
        rightDivider = rightListLayout.findViewById(R.id.line_divider);
        rightBannerCard = (CardView) rightListLayout.findViewById(R.id.banner_card_view);
        rightBannerImage = (NdnDynamicHeightImageView)  rightListLayout.findViewById(R.id.banner_v2_img);
        rightTagLayout = (CardView)  rightListLayout.findViewById(R.id.tag_layout);
        rightTagLeftText = (TextView)  rightListLayout.findViewById(R.id.tag_left_text);
        rightTagRightText = (TextView)  rightListLayout.findViewById(R.id.tag_right_text);
        rightCallOutLayout = (LinearLayout) rightListLayout.findViewById(R.id.call_out_layout);
        rightCallOutText = (TextView)  rightListLayout.findViewById(R.id.call_out_text);
        rightTextContainer = (LinearLayout) rightListLayout.findViewById(R.id.text_container_v2);
        rightTitle = (TextView)  rightListLayout.findViewById(R.id.banner_v2_title);
        rightDescription = (TextView)  rightListLayout.findViewById(R.id.banner_v2_description);
        rightBannerInnerCard = (CardView) rightListLayout.findViewById(R.id.banner_card_inner_view);

        // The snap-to-grid list layout is only searched for its tag views here. The other lookups
        // in this block are kept in locals.
        snapGridTagLayout = (CardView)  snapGridListLayout.findViewById(R.id.tag_layout);
        snapGridTagLeftText = (TextView)  snapGridListLayout.findViewById(R.id.tag_left_text);
        snapGridTagRightText = (TextView)  snapGridListLayout.findViewById(R.id.tag_right_text);
        LinearLayout snapGridTitleLayout = (LinearLayout)  snapGridListLayout.findViewById(R.id.list_title_layout);
        TextView snapGridListTitle = (TextView)  snapGridListLayout.findViewById(R.id.list_title);
        snapGridListLayout.findViewById(R.id.oval_img);
        RecyclerView snapGridList = (RecyclerView)  snapGridListLayout.findViewById(R.id.list_view);

        RelativeLayout fullFooterBtn = (RelativeLayout) snapGridFullLayout.findViewById(R.id.footer_btn);
        ImageView fullFooterBtnImg = (ImageView) snapGridFullLayout.findViewById(R.id.footer_arrow);
        TextView fullFooterBtnText = (TextView) snapGridFullLayout.findViewById(R.id.footer_text);
        snapGridFullLayout.findViewById(R.id.list_btn_divider);
        snapGridFullParent = (CardView) snapGridFullLayout.findViewById(R.id.snap_to_grid_full_list_parent);
        RecyclerView snapGridFullList = (RecyclerView)  snapGridFullLayout.findViewById(R.id.list_view);
        // The snap-to-grid full layout embeds a banner view as its first item, and that banner's
        // ids are searched inside this nested view rather than inside the whole sub-layout.
        View fullSnapToGridFirstBanner = snapGridFullLayout.findViewById(R.id.fullSnapToGridFirstBanner);
        fullBannerCard = (CardView) fullSnapToGridFirstBanner.findViewById(R.id.banner_card_view);
        fullBannerImage = (NdnDynamicHeightImageView)  fullSnapToGridFirstBanner.findViewById(R.id.banner_v2_img);
        fullTagLayout = (CardView)  fullSnapToGridFirstBanner.findViewById(R.id.tag_layout);
        fullTagLeftText = (TextView)  fullSnapToGridFirstBanner.findViewById(R.id.tag_left_text);
        fullTagRightText = (TextView)  fullSnapToGridFirstBanner.findViewById(R.id.tag_right_text);
        fullCallOutLayout = (LinearLayout)  fullSnapToGridFirstBanner.findViewById(R.id.call_out_layout);
        fullCallOutText = (TextView)  fullSnapToGridFirstBanner.findViewById(R.id.call_out_text);
        fullLogoOuterCard = (CardView) fullSnapToGridFirstBanner.findViewById(R.id.logo_outer_card_view);
        fullLogoOuterCard.setVisibility(GONE);
        fullLogoInnerCard = (CardView) fullSnapToGridFirstBanner.findViewById(R.id.logo_inner_card_view);
        fullLogoImage = (NdnDynamicHeightImageView) fullSnapToGridFirstBanner.findViewById(R.id.logo_image);
        fullTextContainer = (LinearLayout) fullSnapToGridFirstBanner.findViewById(R.id.text_container_v2);
        fullTitle = (TextView)  fullSnapToGridFirstBanner.findViewById(R.id.banner_v2_title);
        fullDescription = (TextView)  fullSnapToGridFirstBanner.findViewById(R.id.banner_v2_description);

        // Views of the product card layout. The product list lookups that follow mirror them under
        // the same ids, which is why each is scoped to its own root.
        productBadge = (TextView)  productLayout.findViewById(R.id.badge);
        productBannerImage = (NdnDynamicHeightImageView)  productLayout.findViewById(R.id.banner_v2_img);
        productFinalPrice = (TextView)  productLayout.findViewById(R.id.final_price_text);
        productPrice = (TextView)  productLayout.findViewById(R.id.price_text);
        productDiscount = (TextView)  productLayout.findViewById(R.id.discount_text);
        productTagLayout = (CardView)  productLayout.findViewById(R.id.tag_layout);
        productTitle = (TextView)  productLayout.findViewById(R.id.banner_v2_title);
        LinearLayout productPriceLayout = (LinearLayout)  productLayout.findViewById(R.id.price_layout);
        productTagText = (TextView)  productLayout.findViewById(R.id.tag_left_text);
        productTagRightText = (TextView)  productLayout.findViewById(R.id.tag_right_text);
        LinearLayout productTextContainer = (LinearLayout)  productLayout.findViewById(R.id.text_container_v2);
        productDescription = (TextView)  productLayout.findViewById(R.id.banner_v2_description);
        productBadgeLayout = (CardView)  productLayout.findViewById(R.id.badge_layout);
        productRating = (TextView)  productLayout.findViewById(R.id.rating_text);
        productRatingLayout = (CardView)  productLayout.findViewById(R.id.rating_layout);
        productMaxRating = (TextView)  productLayout.findViewById(R.id.max_rating_text);
        productShadeCount = (TextView)  productLayout.findViewById(R.id.shade_size_count);
        TextView productBtnCallOut = (TextView)  productLayout.findViewById(R.id.call_out_text);
        LinearLayout productCallOutLayout = (LinearLayout)  productLayout.findViewById(R.id.call_out_layout);
        productBannerCard = (CardView)  productLayout.findViewById(R.id.banner_card_view);
        productBannerInnerCard = (CardView)  productLayout.findViewById(R.id.banner_card_inner_view);

        productListBadge = (TextView)  productListLayout.findViewById(R.id.badge);
        productListBannerImage = (NdnDynamicHeightImageView)  productListLayout.findViewById(R.id.banner_v2_img);
        productListBadgeLayout = (CardView)  productListLayout.findViewById(R.id.badge_layout);
        // Like the list banners, the product list banner parent is later given
        // FrameLayout.LayoutParams margins.
        productListBannerParent = (RelativeLayout) productListLayout.findViewById(R.id.banner_parent);
        productListOval = productListLayout.findViewById(R.id.oval_img);
        productListTitle = (TextView)  productListLayout.findViewById(R.id.banner_v2_title);
        productListDescription = (TextView)  productListLayout.findViewById(R.id.banner_v2_description);
        LinearLayout shadeSizeLayout = (LinearLayout) productListLayout.findViewById(R.id.shade_size_layout);
        productListShadeCount = (TextView)  productListLayout.findViewById(R.id.shade_size_count);
        productListRating = (TextView)  productListLayout.findViewById(R.id.rating_text);
        productListMaxRating = (TextView)  productListLayout.findViewById(R.id.max_rating_text);
        productListRatingLayout = (CardView)  productListLayout.findViewById(R.id.rating_layout);
        LinearLayout productListPriceLayout = (LinearLayout)  productListLayout.findViewById(R.id.price_layout);
        productListPrice = (TextView)  productListLayout.findViewById(R.id.price_text);
        productListDiscount = (TextView)  productListLayout.findViewById(R.id.discount_text);
        productListFinalPrice = (TextView)  productListLayout.findViewById(R.id.final_price_text);
        productListDivider = productListLayout.findViewById(R.id.line_divider);
        productListBannerCard = (CardView)  productListLayout.findViewById(R.id.banner_card_view);
        LinearLayout productListTextContainer = (LinearLayout)  productListLayout.findViewById(R.id.text_container_v2);
        productListBannerInnerCard = (CardView)  productListLayout.findViewById(R.id.banner_card_inner_view);

    }

    /**
     * Binds one model. A PRODUCT_WIDGET_V2 model shows the product list layout and fills it from
     * model.callback. Any other type picks the regular, left list or right list layout from the
     * banner parameters and then calls applyBannerData. model.config is dereferenced later, so it
     * must be non-null.
     */
    public final void bindWidget(WidgetModel model, WidgetParameters barnerData, int maxWidth, int position) {

        // Stored before branching because applyBannerData, setTagPaddingOnly and the countdown
        // code read the parameters through the field rather than as an argument.
        this.bannerData = barnerData;

        if (model.widgetType == WidgetType.PRODUCT_WIDGET_V2) {
            leftListLayout.setVisibility(View.GONE);
            productLayout.setVisibility(View.GONE);
            regularLayout.setVisibility(View.GONE);
            rightListLayout.setVisibility(View.GONE);
            snapGridListLayout.setVisibility(View.GONE);
            snapGridFullLayout.setVisibility(View.GONE);
            // Leaves the product list layout as the only visible one, and the visibility checks
            // below use that to select the list views.
            productListLayout.setVisibility(View.VISIBLE);

            this.widgetPosition = position;
            this.widgetConfig = model.config;
            this.productTile = model.callback;
            this.bannerImage = model.source;
            if(model.tracker != null)
                this.productImage = model.tracker.getSource();

            // A dismissed model hides the divider and zeroes the banner parent margins, which
            // removes the gap that the divider would otherwise sit in.
            if(productListDivider != null){
                dividerHidden = model.dismissed;
                if (dividerHidden) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) productListBannerParent.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, 0);
                    productListBannerParent.setLayoutParams(layoutParams);
                }
                productListDivider.setVisibility(model.dismissed ? View.GONE : View.VISIBLE);
            }
            WidgetConfig config = widgetConfig;
            String type = config.getProductWidgetType();
            if (widgetConfig != null) {
                JsonObject styles = widgetConfig.gsonElement;
                if (styles != null)
                    styles.get("styles");
            }

            if (productLayout.getVisibility() == View.VISIBLE) {
                productTitle.setHeight(0);
                productDescription.setVisibility(View.GONE);
            } else if (productListLayout.getVisibility() == View.VISIBLE) {
                applyTextStyle(productListTitle, null);
            }

            // All product values are read up front from productTile, which must be non-null in
            // this branch because the first read dereferences it.
            String productType = productTile.getType();
            boolean isSaleable = productTile.isSaleable();
            String title = productTile.getTitle();
            String subTitle = productTile.getSubTitle();
            String variantCount = productTile.getOptionCount();
            String variantType = productTile.getVariantType();
            String calloutText = productTile.getParameters() == null ? null : productTile.getParameters().getCallout();
            String badge = productTile.getBadge();
            // A whole-number discount percent. Zero selects the single-price display further down.
            int discount = productTile.getDiscountValue();
            // For example, with a price of 499 the struck price reads as the
            // R.string.ndn_rupee_symbol text followed by 499.
            String price = getContext().getString(R.string.ndn_rupee_symbol) +productTile.getPriceAsInt();
            String discountPrice = getContext().getString(R.string.ndn_rupee_symbol) + productTile.getDiscountedPriceValue();

            boolean show_wishl_btn = false;

            // The wishlist flag arrives as a string. "true" in any case, or a value that parses to
            // 1, turns it on; anything else leaves it off.
            String showWishListValue = productTile.getShowWishlistButton();
            if("true".equalsIgnoreCase(showWishListValue) || NdnUtils.parseIntSafe(showWishListValue)==1 ) {
                show_wishl_btn = true;
            }

            if(productLayout.getVisibility() == View.VISIBLE){
                if(bannerImage != null){
                    productBannerImage.layout(0, 0, 0, 0);
                    productBannerImage.setHeightRatio(bannerImage.getInvertedAspectRatio());

                    double heightRatio = bannerImage.getInvertedAspectRatio(); // height/width
                    int width = maxWidth;
                    int height = (int) ((double) width * heightRatio);
                    ImageLoader imageLoader = ImageUrls.getImageLoader();
                    imageLoader.loadResized(width, height, placeholderColors.getPlaceholderColor(widgetPosition), placeholderColors.getPlaceholderColor(widgetPosition), productBannerImage, bannerImage.getMobileOrWebUrl() != null ? bannerImage.getMobileOrWebUrl() : "");
                } else {
                    double heightRatio = 1;
                    productBannerImage.setHeightRatio(heightRatio);
                    ImageLoader imageLoader = ImageUrls.getImageLoader();
                    int width = maxWidth;
                    int height = (int) ((double) width * heightRatio);
                    imageLoader.loadResized( width, height, placeholderColors.getPlaceholderColor(widgetPosition), placeholderColors.getPlaceholderColor(widgetPosition), productBannerImage, "");
                }
            }else if(productListLayout.getVisibility() == View.VISIBLE){
                // The product image keeps its own aspect ratio: the view's height ratio is set
                // from the image's inverted aspect ratio before the resized load.
                if(bannerImage != null){
                    productListBannerImage.layout(0, 0, 0, 0);
                    productListBannerImage.setHeightRatio(bannerImage.getInvertedAspectRatio());

                    double heightRatio = bannerImage.getInvertedAspectRatio(); // height/width
                    int width = maxWidth;
                    // For example, with maxWidth 720 and an inverted ratio of 1.25, the image is
                    // requested at 720 by 900 pixels.
                    int height = (int) ((double) width * heightRatio);
                    ImageLoader imageLoader = ImageUrls.getImageLoader();
                    imageLoader.loadResized( width, height, placeholderColors.getPlaceholderColor(widgetPosition), placeholderColors.getPlaceholderColor(widgetPosition), productListBannerImage, bannerImage.getMobileOrWebUrl() != null ? bannerImage.getMobileOrWebUrl() : "");
                } else {
                    // Without an image set the product picture is requested square, at maxWidth by
                    // maxWidth, with an empty URL.
                    double heightRatio = 1;
                    productListBannerImage.setHeightRatio(heightRatio);
                    ImageLoader imageLoader = ImageUrls.getImageLoader();
                    int width = maxWidth;
                    int height = (int) ((double) width * heightRatio);
                    imageLoader.loadResized( width, height, placeholderColors.getPlaceholderColor(widgetPosition), placeholderColors.getPlaceholderColor(widgetPosition), productListBannerImage, "");
                }
            }

            // Rating, rating count and pack size are raw strings from the tile; they are checked
            // for blankness before anything is shown.
            String ratingText = productTile.getRawRatingText();
            String ratingCountText = productTile.getRawRatingCountText();
            String packSize = productTile.getPackSize();
            String tagText = (productTile.getDynamicTags() != null && productTile.getDynamicTags().size() > 0) ? (String) productTile.getDynamicTags().get(0) : "";
            // With no discount only the final price is shown, filled with the discounted price
            // value, and both the struck-through price and the percentage are hidden.
            if(discount == 0){
                if(productLayout.getVisibility() == View.VISIBLE){
                    productPrice.setVisibility(GONE);
                    productDiscount.setVisibility(GONE);
                    productFinalPrice.setText(discountPrice);
                } else if(productListLayout.getVisibility() == View.VISIBLE){
                    productListPrice.setVisibility(GONE);
                    productListDiscount.setVisibility(GONE);
                    productListFinalPrice.setText(discountPrice);
                }

            } else {
                if(productLayout.getVisibility() == View.VISIBLE){
                    productPrice.setVisibility(View.VISIBLE);
                    productPrice.setText(price);
                    productPrice.setPaintFlags(productPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    productFinalPrice.setText(discountPrice);
                    String discountStr = "-"+discount+"%";
                    productDiscount.setVisibility(View.VISIBLE);
                    productDiscount.setText(discountStr);
                } else if(productListLayout.getVisibility() == View.VISIBLE){
                    // With a discount, for example 20 on a price of 500, the list shows the symbol
                    // and 500 struck through, the discounted price as the final price, and "-20%".
                    productListPrice.setVisibility(View.VISIBLE);
                    productListPrice.setText(price);
                    // The strike-through flag is OR-ed into the existing paint flags, so other
                    // flags on the view are kept.
                    productListPrice.setPaintFlags(productListPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    productListFinalPrice.setText(discountPrice);
                    String discountStr = "-"+discount+"%";
                    productListDiscount.setVisibility(View.VISIBLE);
                    productListDiscount.setText(discountStr);
                }
            }

            if(productLayout.getVisibility() == View.VISIBLE && "horizontal".equalsIgnoreCase(type) ){
                if (tagText != null && !"".equalsIgnoreCase(tagText.trim())) {
                    productTagLayout.setVisibility(View.VISIBLE);
                    tagText = NdnUtils.replaceEscapedNewlines(tagText.trim());
                    if ("FEATURED".equalsIgnoreCase(tagText)) {
                        productTagText.setText(tagText.toUpperCase());
                        productTagText.setTextColor(getContext().getResources().getColor(R.color.ndn_featured_tag_color));
                    } else if ("OFFER".equalsIgnoreCase(tagText) || "OFFERS".equalsIgnoreCase(tagText)) {
                        productTagText.setText(tagText.toUpperCase());
                        productTagText.setTextColor(getContext().getResources().getColor(R.color.ndn_offer_tag_color));
                    } else if ("NEW".equalsIgnoreCase(tagText)) {
                        productTagText.setText(tagText.toUpperCase());
                        productTagText.setTextColor(getContext().getResources().getColor(R.color.ndn_new_tag_color));
                    } else if ("BESTSELLER".equalsIgnoreCase(tagText)) {
                        productTagText.setText(tagText.toUpperCase());
                        productTagText.setTextColor(getContext().getResources().getColor(R.color.ndn_bestseller_tag_color));
                    } else if ("EXCLUSIVE".equalsIgnoreCase(tagText)) {
                        productTagText.setText(tagText.toUpperCase());
                        productTagText.setTextColor(getContext().getResources().getColor(R.color.ndn_exclusive_tag_color));
                    } else {
                        productTagText.setText(tagText);
                        productTagText.setTextColor(getContext().getResources().getColor(R.color.ndn_other_tag_color));
                    }
                } else {
                    productTagLayout.setVisibility(View.INVISIBLE);
                }

                // unreachable: the product card layout is hidden for this widget type
                if (calloutText != null && !TextUtils.isEmpty(calloutText.trim())) {
                    NdnUtils.replaceEscapedNewlines(calloutText.trim());
                    throw new NullPointerException();
                }
                throw new NullPointerException();

            } else {

                ///title

                if (title != null && !"".equalsIgnoreCase(title.trim())) {
                    title = NdnUtils.replaceEscapedNewlines(title.trim());
                    if(productLayout.getVisibility() == View.VISIBLE){
                        productTitle.setVisibility(View.VISIBLE);
                        productTitle.setText(title);
                    } else if(productListLayout.getVisibility() == View.VISIBLE){
                        // Only non-blank titles are shown; the text is trimmed and escaped
                        // newlines are replaced first, and a blank title collapses the list title
                        // with GONE.
                        productListTitle.setVisibility(View.VISIBLE);
                        productListTitle.setText(title);
                    }

                } else {
                    if(productLayout.getVisibility() == View.VISIBLE){
                        productTitle.setVisibility(View.INVISIBLE);
                    } else if(productListLayout.getVisibility() == View.VISIBLE){
                        productListTitle.setVisibility(View.GONE);
                    }
                }

                // The badge card appears only for a non-blank badge, with escaped newlines
                // replaced; otherwise the list badge card is collapsed.
                if (badge != null && !TextUtils.isEmpty(badge.trim())) {
                    String badgeName = NdnUtils.replaceEscapedNewlines(badge.trim());
                    if(productLayout.getVisibility() == View.VISIBLE){
                        productBadgeLayout.setVisibility(View.VISIBLE);
                        productBadge.setText(badgeName);
                    } else  if(productListLayout.getVisibility() == View.VISIBLE){
                        productListBadgeLayout.setVisibility(View.VISIBLE);
                        productListBadge.setText(badgeName);
                    }

                } else {
                    if(productLayout.getVisibility() == View.VISIBLE){
                        productBadgeLayout.setVisibility(View.INVISIBLE);
                    } else if(productListLayout.getVisibility() == View.VISIBLE){
                        productListBadgeLayout.setVisibility(View.GONE);
                    }
                }

                // The subtitle follows the same rule as the title: trimmed, newline-replaced, and
                // collapsed in the list layout when blank.
                if(subTitle != null && !TextUtils.isEmpty(subTitle.trim())){
                    subTitle = NdnUtils.replaceEscapedNewlines(subTitle.trim());
                    if(productLayout.getVisibility() == View.VISIBLE){
                        productDescription.setVisibility(View.VISIBLE);
                        productDescription.setText(subTitle);
                    } else if(productListLayout.getVisibility() == View.VISIBLE){
                        productListDescription.setVisibility(View.VISIBLE);
                        productListDescription.setText(subTitle);
                    }

                } else{
                    if(productLayout.getVisibility() == View.VISIBLE){
                        productDescription.setVisibility(View.INVISIBLE);
                    } else if(productListLayout.getVisibility() == View.VISIBLE){
                        productListDescription.setVisibility(View.GONE);
                    }
                }

                // The variant line is chosen in this order: without the wishlist button, a
                // saleable configurable product with a variant type shows a shade or size count;
                // every other case shows the pack size, or hides the line when there is none.
                if (!show_wishl_btn) { ///no wishlist btn case
                    if(isSaleable) {
                        // The product type "configurable" is compared case-insensitively; any
                        // other type takes the pack-size path below.
                        if (!TextUtils.isEmpty(productType) && "configurable".equalsIgnoreCase(productType)) {
                            if (variantType != null && !"".equalsIgnoreCase(variantType.trim())) {
                                // Variant type "shade" selects the shades string; any other
                                // non-blank variant type selects the sizes string.
                                if ("shade".equalsIgnoreCase(variantType)) {
                                    // The count must be non-blank and parse above zero. For
                                    // example, "12" shows "12 " followed by the
                                    // R.string.ndn_num_shades text, while "0" hides the line.
                                    if (variantCount != null && !"".equalsIgnoreCase(variantCount.trim()) && NdnUtils.parseIntSafe(variantCount)>0) {
                                        if(productLayout.getVisibility() == View.VISIBLE){
                                            productShadeCount.setText(variantCount + " " + getContext().getString(R.string.ndn_num_shades));
                                            productShadeCount.setVisibility(View.VISIBLE);
                                        } else if(productListLayout.getVisibility() == View.VISIBLE){
                                            productListShadeCount.setText(variantCount + " " + getContext().getString(R.string.ndn_num_shades));
                                            productListShadeCount.setVisibility(View.VISIBLE);
                                        }

                                    } else {
                                        if(productLayout.getVisibility() == View.VISIBLE){
                                            productShadeCount.setVisibility(View.INVISIBLE);
                                        } else if(productListLayout.getVisibility() == View.VISIBLE){
                                            productListShadeCount.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    // Same count rule as for shades, but using the
                                    // R.string.ndn_num_sizes text.
                                    if (variantCount != null && !"".equalsIgnoreCase(variantCount.trim()) && NdnUtils.parseIntSafe(variantCount)>0) {
                                        if(productLayout.getVisibility() == View.VISIBLE){
                                            productShadeCount.setText(variantCount + " " + getContext().getString(R.string.ndn_num_sizes));
                                            productShadeCount.setVisibility(View.VISIBLE);
                                        } else if(productListLayout.getVisibility() == View.VISIBLE){
                                            productListShadeCount.setText(variantCount + " " + getContext().getString(R.string.ndn_num_sizes));
                                            productListShadeCount.setVisibility(View.VISIBLE);
                                        }

                                    } else {
                                        if(productLayout.getVisibility() == View.VISIBLE){
                                            productShadeCount.setVisibility(View.INVISIBLE);
                                        } else if(productListLayout.getVisibility() == View.VISIBLE){
                                            productListShadeCount.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            } else {
                                // A configurable product without a variant type shows its pack
                                // size as plain text instead of a count.
                                if (packSize != null && !"".equalsIgnoreCase(packSize.trim())) {
                                    if(productLayout.getVisibility() == View.VISIBLE){
                                        productShadeCount.setText(packSize);
                                        productShadeCount.setVisibility(View.VISIBLE);
                                    } else if(productListLayout.getVisibility() == View.VISIBLE){
                                        productListShadeCount.setText(packSize);
                                        productListShadeCount.setVisibility(View.VISIBLE);
                                    }

                                } else {
                                    if(productLayout.getVisibility() == View.VISIBLE){
                                        productShadeCount.setVisibility(View.INVISIBLE);
                                    } else if(productListLayout.getVisibility() == View.VISIBLE){
                                        productListShadeCount.setVisibility(View.GONE);
                                    }
                                }
                            }

                        } else { /// product type == simple

                            // A product that is not configurable shows its pack size, or hides the
                            // line when the pack size is blank.
                            if (packSize != null && !"".equalsIgnoreCase(packSize.trim())) {
                                if(productLayout.getVisibility() == View.VISIBLE){
                                    productShadeCount.setText(packSize);
                                    productShadeCount.setVisibility(View.VISIBLE);
                                } else if(productListLayout.getVisibility() == View.VISIBLE){
                                    productListShadeCount.setText(packSize);
                                    productListShadeCount.setVisibility(View.VISIBLE);
                                }

                            } else {
                                if(productLayout.getVisibility() == View.VISIBLE){
                                    productShadeCount.setVisibility(View.INVISIBLE);
                                } else if(productListLayout.getVisibility() == View.VISIBLE){
                                    productListShadeCount.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else { /// product type == OOS
                        // A product that is not saleable also shows only its pack size.
                        if (packSize != null && !"".equalsIgnoreCase(packSize.trim())) {
                            if(productLayout.getVisibility() == View.VISIBLE){
                                productShadeCount.setText(packSize);
                                productShadeCount.setVisibility(View.VISIBLE);
                            } else if(productListLayout.getVisibility() == View.VISIBLE){
                                productListShadeCount.setText(packSize);
                                productListShadeCount.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if(productLayout.getVisibility() == View.VISIBLE){
                                productShadeCount.setVisibility(View.INVISIBLE);
                            } else if(productListLayout.getVisibility() == View.VISIBLE){
                                productListShadeCount.setVisibility(View.GONE);
                            }
                        }
                        if(productLayout.getVisibility() == View.VISIBLE){
                            throw new NullPointerException();
                        }

                    }
                } else { /// wishlist btn case
                    // When the wishlist button is on, the variant line always uses the pack size,
                    // whatever the product type.
                    if (packSize != null && !"".equalsIgnoreCase(packSize.trim())) {
                        if(productLayout.getVisibility() == View.VISIBLE){
                            productShadeCount.setText(packSize);
                            productShadeCount.setVisibility(View.VISIBLE);
                        } else if(productListLayout.getVisibility() == View.VISIBLE){
                            productListShadeCount.setText(packSize);
                            productListShadeCount.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if(productLayout.getVisibility() == View.VISIBLE){
                            productShadeCount.setVisibility(View.INVISIBLE);
                        } else if(productListLayout.getVisibility() == View.VISIBLE){
                            productListShadeCount.setVisibility(View.GONE);
                        }
                    }

                    if (productTile != null && wishlistIds != null && wishlistIds.size() > 0 && wishlistIds.contains(productTile.getId())) {
                        getContext().getString(R.string.ndn_added_to_wishlist);
                    } else {
                        getContext().getString(R.string.ndn_add_to_wishlist);
                    }
                }
            }

            if(productLayout.getVisibility() == View.VISIBLE && "horizontal".equalsIgnoreCase(type) ) {
                if(productTile != null && wishlistIds != null && wishlistIds.size() > 0 && wishlistIds.contains(productTile.getId())){
                    throw new NullPointerException();
                }
                throw new NullPointerException();
            }

            // A non-blank rating shows the rating card with the rating text and a "/5" suffix.
            if(!TextUtils.isEmpty(ratingText) && !"".equalsIgnoreCase(ratingText.trim())) {
                if(productLayout.getVisibility() == View.VISIBLE){
                    productRatingLayout.setVisibility(View.VISIBLE);
                    productRating.setText(ratingText);
                    if (NdnUtils.parseIntSafe(ratingCountText) > 0)
                        productMaxRating.setText("/5 (" + ratingCountText + ")");
                    else
                        productMaxRating.setText("/5");
                } else  if(productListLayout.getVisibility() == View.VISIBLE){
                    // The oval is shown only when the shade-count line is visible too. This relies
                    // on the variant block above having run first.
                    if(productListShadeCount.getVisibility() != View.VISIBLE)
                        productListOval.setVisibility(View.GONE);
                    else
                        productListOval.setVisibility(View.VISIBLE);
                    productListRatingLayout.setVisibility(View.VISIBLE);
                    productListRating.setText(ratingText);
                    // For example, rating "4.3" with count "128" shows "4.3" and "/5 (128)". A
                    // count that does not parse above zero leaves just "/5".
                    if (NdnUtils.parseIntSafe(ratingCountText) > 0)
                        productListMaxRating.setText("/5 (" + ratingCountText + ")");
                    else
                        productListMaxRating.setText("/5");
                }
            } else {
                if(productLayout.getVisibility() == View.VISIBLE){
                    productRatingLayout.setVisibility(View.INVISIBLE);
                } else if(productListLayout.getVisibility() == View.VISIBLE){
                    // Without a rating, both the rating card and the oval collapse in the list
                    // layout.
                    productListOval.setVisibility(View.GONE);
                    productListRatingLayout.setVisibility(View.GONE);
                }
            }

        } else {

            // For banners, the sub-layout comes from the parameters. Banner type "horizontal"
            // picks one of the two list layouts, any other type picks the regular layout, and null
            // parameters also pick the regular layout.
            if(barnerData != null) {
                if ("horizontal".equalsIgnoreCase(barnerData.getBannerType())) {
                    // Only an image alignment of "left" picks the left list layout; any other
                    // value, including a missing one, picks the right list layout.
                    if (!"left".equalsIgnoreCase(barnerData.getImageAlignment())) {
                        rightListLayout.setVisibility(View.VISIBLE);
                        regularLayout.setVisibility(View.GONE);
                        leftListLayout.setVisibility(View.GONE);
                        productLayout.setVisibility(View.GONE);
                        snapGridListLayout.setVisibility(View.GONE);
                        snapGridFullLayout.setVisibility(View.GONE);
                        productListLayout.setVisibility(View.GONE);

                        // Each tag text is capped at half the width so that a label and a
                        // countdown fit side by side; maxWidth 1080 gives 540 pixels each.
                        rightTagLeftText.setMaxWidth(maxWidth / 2);
                        rightTagRightText.setMaxWidth(maxWidth / 2);

                        // Same divider rule as the product list: a dismissed model hides the
                        // divider and zeroes the banner parent margins.
                        if(rightDivider != null){
                            dividerHidden = model.dismissed;
                            if (dividerHidden) {
                                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rightBannerParent.getLayoutParams();
                                layoutParams.setMargins(0, 0, 0, 0);
                                rightBannerParent.setLayoutParams(layoutParams);
                            }
                            rightDivider.setVisibility(model.dismissed ? View.GONE : View.VISIBLE);
                        }
                    } else {
                        leftListLayout.setVisibility(View.VISIBLE);
                        rightListLayout.setVisibility(View.GONE);
                        regularLayout.setVisibility(View.GONE);
                        productLayout.setVisibility(View.GONE);
                        snapGridListLayout.setVisibility(View.GONE);
                        snapGridFullLayout.setVisibility(View.GONE);
                        productListLayout.setVisibility(View.GONE);
                        leftTagLeftText.setMaxWidth(maxWidth / 2);
                        leftTagRightText.setMaxWidth(maxWidth / 2);
                        if(leftDivider != null){
                            dividerHidden = model.dismissed;
                            if (dividerHidden) {
                                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) leftBannerParent.getLayoutParams();
                                layoutParams.setMargins(0, 0, 0, 0);
                                leftBannerParent.setLayoutParams(layoutParams);
                            }
                            leftDivider.setVisibility(model.dismissed ? View.GONE : View.VISIBLE);
                        }
                    }
                } else {
                    // Any banner type other than "horizontal" uses the vertical regular layout.
                    regularLayout.setVisibility(View.VISIBLE);
                    leftListLayout.setVisibility(View.GONE);
                    productLayout.setVisibility(View.GONE);
                    rightListLayout.setVisibility(View.GONE);
                    snapGridListLayout.setVisibility(View.GONE);
                    snapGridFullLayout.setVisibility(View.GONE);
                    productListLayout.setVisibility(View.GONE);
                    regularTagLeftText.setMaxWidth(maxWidth/2);
                    regularTagRightText.setMaxWidth(maxWidth/2);
                }
            } else {
                // Without parameters the regular layout is still shown; setTagPaddingOnly later
                // hides its tag because the banner data is null.
                regularLayout.setVisibility(View.VISIBLE);
                productLayout.setVisibility(View.GONE);
                leftListLayout.setVisibility(View.GONE);
                rightListLayout.setVisibility(View.GONE);
                snapGridListLayout.setVisibility(View.GONE);
                snapGridFullLayout.setVisibility(View.GONE);
                productListLayout.setVisibility(View.GONE);
                regularTagLeftText.setMaxWidth(maxWidth/2);
                regularTagRightText.setMaxWidth(maxWidth/2);
            }

            this.widgetPosition = position;
            this.widgetConfig = model.config;
            this.bannerImage = model.source;
            // The tracker source becomes the logo image and is cleared to null when the model has
            // no tracker, so a previous logo is not reused.
            this.productImage = model.tracker != null ? model.tracker.getSource() : null;

            // Styling runs only after the visible sub-layout and every field it reads have been
            // set, since it picks its views by visibility.
            applyBannerData(maxWidth, false);

        }


    }

    /**
     * Fills and styles the visible banner sub-layout in this order: callout, card style, text
     * styles, tag, logo and then the banner image with its title and description. widgetConfig
     * must be non-null. The image and text steps are skipped for the snap-to-grid list layout.
     */
    public final void applyBannerData(int maxWidth, boolean customStyle) {

        // The local shadows the field with the same value; it may be null, which the callout and
        // text steps handle.
        WidgetParameters bannerData = this.bannerData;
        // A callout shows only when the callout string is non-blank; escaped newlines are replaced
        // before display.
        if(bannerData != null && bannerData.getCallout() != null && !"".equalsIgnoreCase(bannerData.getCallout().trim())){
            String callout_data = NdnUtils.replaceEscapedNewlines(bannerData.getCallout().trim());

            if(regularLayout.getVisibility() ==  View.VISIBLE){
                regularCallOutLayout.setVisibility(View.VISIBLE);
                regularCallOutText.setText(callout_data);
            } else if(snapGridFullLayout.getVisibility() ==  View.VISIBLE){
                fullCallOutLayout.setVisibility(View.VISIBLE);
                fullCallOutText.setText(callout_data);
            } else if(leftListLayout.getVisibility() ==  View.VISIBLE){
                leftCallOutLayout.setVisibility(View.VISIBLE);
                leftCallOutText.setText(callout_data);
            } else if(rightListLayout.getVisibility() ==  View.VISIBLE){
                rightCallOutLayout.setVisibility(View.VISIBLE);
                rightCallOutText.setText(callout_data);
            }

            // The callout style is applied only when a callout is shown, and only to the callout
            // of the visible sub-layout.
            setCallOutStyle(widgetConfig.bannerCalloutStyle);
        } else {
            // Without callout text, the visible sub-layout's callout container is collapsed so no
            // empty styled bar remains.
            if (regularLayout.getVisibility() == View.VISIBLE) {
                regularCallOutLayout.setVisibility(View.GONE);
            } else if (snapGridFullLayout.getVisibility() == View.VISIBLE) {
                fullCallOutLayout.setVisibility(View.GONE);
            } else if (leftListLayout.getVisibility() == View.VISIBLE) {
                leftCallOutLayout.setVisibility(View.GONE);
            } else if (rightListLayout.getVisibility() == View.VISIBLE) {
                rightCallOutLayout.setVisibility(View.GONE);
            }
        }


        // Corner radius, border and divider are applied before the text styles. The remaining
        // style objects are read here and may each be null, in which case their apply methods
        // return without changes.
        setBannerStyle(widgetConfig.bannerStyle);
        JSONObject logo_style = widgetConfig.bannerLogoStyle;
        JSONObject title_style = widgetConfig.bannerTitleStyle;
        JSONObject desc_style = widgetConfig.bannerDescriptionStyle;
        JSONObject text_container_style = widgetConfig.bannerTextAreaStyle;
        // Title, description and text container styles go only to the views of the visible
        // sub-layout.
        if(regularLayout.getVisibility() == View.VISIBLE) {
            applyTextStyle(regularTitle, title_style);
            applyTextStyle(regularDescription, desc_style);
            applyContainerStyle(regularTextContainer, text_container_style);
        } else if(snapGridFullLayout.getVisibility() == View.VISIBLE) {
            applyTextStyle(fullTitle, title_style);
            applyTextStyle(fullDescription, desc_style);
            applyContainerStyle(fullTextContainer, text_container_style);
        } else if(leftListLayout.getVisibility() == View.VISIBLE) {
            applyTextStyle(leftTitle, title_style);
            applyTextStyle(leftDescription, desc_style);
            applyContainerStyle(leftTextContainer, text_container_style);
        } else if(rightListLayout.getVisibility() == View.VISIBLE) {
            applyTextStyle(rightTitle, title_style);
            applyTextStyle(rightDescription, desc_style);
            applyContainerStyle(rightTextContainer, text_container_style);
        }


        // The tag is styled and filled here as well, since applyTagStyle ends by calling
        // setTagPaddingOnly, which sets the tag text and visibility.
        JSONObject tagStyle = widgetConfig.bannerTagStyle;
        applyTagStyle(maxWidth, bannerData, tagStyle);

        // Only the regular and snap-to-grid full layouts have a logo card.
        if (regularLayout.getVisibility() == View.VISIBLE || snapGridFullLayout.getVisibility() == View.VISIBLE) {
            final ImageSet logo = productImage;
            if (logo != null) {

                if(snapGridFullLayout.getVisibility() == View.VISIBLE)
                    fullLogoOuterCard.setVisibility(View.VISIBLE);
                else
                    regularLogoOuterCard.setVisibility(View.VISIBLE);

                // The logo width is a percentage of maxWidth, 20 by default. Without a logo style,
                // maxWidth 1080 gives 20 * 1080 / 100 = 216 pixels.
                int logoWidthDp = 20;
                if (logo_style == null) {
                    logoWidthDp = logoWidthDp * maxWidth / 100;

                }
                else {
                    try {
                        // A width value that does not come out above zero falls back to 20
                        // percent.
                        int widthPercent = NdnUtils.parseIntSafe(logo_style.optString("width"));
                        logoWidthDp = widthPercent > 0 ? widthPercent : 20;
                        JSONObject corners = logo_style.optJSONObject("cornerRadius");
                        // The corner radius comes from cornerRadius.app and is 0 when the
                        // cornerRadius object is missing.
                        float radius = (corners != null) ? NdnUtils.parseFloatSafe(corners.optString("app")) : 0f;
                        String alignment = logo_style.optString("alignment");
                        String borderColor = logo_style.optString("borderColor");

                        int left = 0, right = 0, top = 0, bottom = 0;
                        if (logo_style.has("padding")) {
                            JSONObject padding = logo_style.optJSONObject("padding");
                            if(padding != null) {
                                left = NdnUtils.parseIntSafe(padding.getJSONObject("left").optString("app"));
                                right = NdnUtils.parseIntSafe(padding.getJSONObject("right").optString("app"));
                                top = NdnUtils.parseIntSafe(padding.getJSONObject("top").optString("app"));
                                bottom = NdnUtils.parseIntSafe(padding.getJSONObject("bottom").optString("app"));
                            }
                        }


                        if(getContext() != null) {
                            if(left >= 0)
                                left = (int) TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        left,
                                        getContext().getResources().getDisplayMetrics()
                                );

                            if(right >= 0 )
                                right = (int) TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        right,
                                        getContext().getResources().getDisplayMetrics()
                                );

                            if(top >= 0)
                                top = (int) TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        top,
                                        getContext().getResources().getDisplayMetrics()
                                );

                            if(bottom >= 0)
                                bottom= (int) TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        bottom,
                                        getContext().getResources().getDisplayMetrics()
                                );
                        }
                        // Alignment, radius and border color go to the logo cards of whichever of
                        // the two logo layouts is visible. The radius is converted from dp to
                        // pixels only when it is positive.
                        if (regularLayout.getVisibility() == View.VISIBLE) {
                            setTagAlignment(regularLogoOuterCard, alignment);
                            if (radius > 0 && getContext() != null) {
                                radius = TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        radius,
                                        getContext().getResources().getDisplayMetrics()
                                );
                            }
                            regularLogoOuterCard.setRadius(radius);
                            regularLogoInnerCard.setRadius(radius);
                            try {
                                // The outer card's background color comes from borderColor. A
                                // color that fails to parse falls back to white.
                                regularLogoOuterCard.setCardBackgroundColor(Color.parseColor(NdnUtils.ensureHashPrefix(borderColor.trim())));
                            }catch (Exception e){
                                regularLogoOuterCard.setCardBackgroundColor(Color.parseColor("#ffffff"));
                            }
                        } else if (snapGridFullLayout.getVisibility() == View.VISIBLE) {
                            setTagAlignment(fullLogoOuterCard, alignment);
                            if (radius > 0 && getContext() != null) {
                                radius = TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        radius,
                                        getContext().getResources().getDisplayMetrics()
                                );
                            }
                            fullLogoOuterCard.setRadius(radius);
                            fullLogoInnerCard.setRadius(radius);
                            try {
                                fullLogoOuterCard.setCardBackgroundColor(Color.parseColor(NdnUtils.ensureHashPrefix(borderColor.trim())));
                            }catch (Exception e){
                                fullLogoOuterCard.setCardBackgroundColor(Color.parseColor("#ffffff"));
                            }
                        }
                    } catch (Exception e) {
                        // A JSON or parse failure is only printed; a width percent read before the
                        // failure is still used below.
                        e.printStackTrace();
                    }
                    // For example, a width of "35" with maxWidth 1080 gives 35 * 1080 / 100 = 378
                    // pixels. Integer division truncates any fraction.
                    logoWidthDp = logoWidthDp * maxWidth / 100;
                }
                String imageUrl = logo.getMobileOrWebUrl();
                // The logo height follows the image's own ratio: a width of 378 at an inverted
                // ratio of 0.5 requests 189 pixels.
                double heightRatio = logo.getInvertedAspectRatio(); // height/width
                int width = logoWidthDp;
                int height = (int) ((double) width * heightRatio);
                if (snapGridFullLayout.getVisibility() == View.VISIBLE) {
                    fullLogoImage.layout(0, 0, 0, 0);
                    fullLogoImage.setHeightRatio(heightRatio);
                    // The inner card's existing layout params are set to the exact requested logo
                    // size, so the card wraps the resized image.
                    ViewGroup.LayoutParams layoutParams = fullLogoInnerCard.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.width = width;
                        layoutParams.height = height;
                    }
                    ImageLoader imageLoader = ImageUrls.getImageLoader();
                    imageLoader.loadResized(width, height, placeholderColors.getPlaceholderColor(widgetPosition), placeholderColors.getPlaceholderColor(widgetPosition), fullLogoImage, imageUrl != null ? imageUrl : "");

                } else {
                    regularLogoImage.layout(0, 0, 0, 0);
                    regularLogoImage.setHeightRatio(heightRatio);
                    ViewGroup.LayoutParams layoutParams = regularLogoInnerCard.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.width = width;
                        layoutParams.height = height;
                    }
                    ImageLoader imageLoader = ImageUrls.getImageLoader();
                    imageLoader.loadResized(width, height, placeholderColors.getPlaceholderColor(widgetPosition), placeholderColors.getPlaceholderColor(widgetPosition), regularLogoImage, imageUrl != null ? imageUrl : "");
                }

            } else {
                // Without a logo image, the logo card of the visible layout is hidden so an
                // earlier binding's logo does not remain.
                if (snapGridFullLayout.getVisibility() == View.VISIBLE)
                    fullLogoOuterCard.setVisibility(View.GONE);
                else
                    regularLogoOuterCard.setVisibility(View.GONE);
            }
        }

        // The snap-to-grid list layout has no single banner image or text area, so it skips this
        // whole step.
        if(snapGridListLayout.getVisibility() != View.VISIBLE) {
            final ImageSet bimage = bannerImage;
            String imageUrl = null;
            // Without an image set the ratio defaults to 0.5, so maxWidth 1080 requests a 1080 by
            // 540 placeholder with an empty URL.
            double heightRatio = 0.5;
            if ( bimage != null) {
                imageUrl = bimage.getMobileOrWebUrl();
                heightRatio = bimage.getInvertedAspectRatio(); // height/width
            }
            int width = maxWidth;
            int height = (int) ((double) width * heightRatio);
            if (regularLayout.getVisibility() == View.VISIBLE) {
                regularBannerImage.layout(0, 0, 0, 0);
                regularBannerImage.setHeightRatio(heightRatio);
                ImageLoader imageLoader = ImageUrls.getImageLoader();
                imageLoader.loadResized(width, height, placeholderColors.getPlaceholderColor(widgetPosition), placeholderColors.getPlaceholderColor(widgetPosition), regularBannerImage, imageUrl != null ? imageUrl : "");
            } else if (snapGridFullLayout.getVisibility() == View.VISIBLE) {
                fullBannerImage.layout(0, 0, 0, 0);
                fullBannerImage.setHeightRatio(heightRatio);
                ImageLoader imageLoader = ImageUrls.getImageLoader();
                imageLoader.loadResized(width, height, placeholderColors.getPlaceholderColor(widgetPosition), placeholderColors.getPlaceholderColor(widgetPosition), fullBannerImage, imageUrl != null ? imageUrl : "");

            } else if (rightListLayout.getVisibility() == View.VISIBLE) {
                rightBannerImage.layout(0, 0, 0, 0);
                rightBannerImage.setHeightRatio(heightRatio);

                ImageLoader imageLoader = ImageUrls.getImageLoader();
                // The list layouts request a fixed 90 by 90 load whatever maxWidth is, while the
                // view's height ratio still follows the image.
                imageLoader.loadResized(90, 90, placeholderColors.getPlaceholderColor(widgetPosition), placeholderColors.getPlaceholderColor(widgetPosition), rightBannerImage, imageUrl != null ? imageUrl : "");

            } else if (leftListLayout.getVisibility() == View.VISIBLE) {
                leftBannerImage.layout(0, 0, 0, 0);
                leftBannerImage.setHeightRatio(heightRatio);
                ImageLoader imageLoader = ImageUrls.getImageLoader();
                imageLoader.loadResized(90, 90, placeholderColors.getPlaceholderColor(widgetPosition), placeholderColors.getPlaceholderColor(widgetPosition), leftBannerImage, imageUrl != null ? imageUrl : "");
            }

            // Text is filled only when all four text containers were found in init.
            if(regularTextContainer != null && fullTextContainer != null && leftTextContainer != null && rightTextContainer != null){
                if (bannerData != null) {
                    // The title and discount are merged into one title line. Their order comes
                    // from the title order value.
                    String order = bannerData.getTitleOrder();
                    String discount = bannerData.getTitleDiscount();
                    String description = bannerData.getDescription();
                    String title = bannerData.getDisplayTitle();

                    String title_n_discount = "";
                    // With order "title_discount", title "Summer" and discount "50% off" give
                    // "Summer 50% off"; any other order gives "50% off Summer".
                    if("title_discount".equalsIgnoreCase(order))
                        title_n_discount = ((!TextUtils.isEmpty(title)) ? title :"") + ((!TextUtils.isEmpty(discount))?(" "+discount):"");
                    else
                        title_n_discount = ((!TextUtils.isEmpty(discount))?(discount):"") + ((!TextUtils.isEmpty(title)) ? (" "+title):"");

                    // Escaped newlines are replaced in both texts before the emptiness test and
                    // display.
                    title_n_discount = NdnUtils.replaceEscapedNewlines(title_n_discount);
                    description = NdnUtils.replaceEscapedNewlines(description);

                    // When both texts are empty the whole text container is collapsed rather than
                    // left as an empty styled box.
                    if (TextUtils.isEmpty(description) && TextUtils.isEmpty(title_n_discount)) {
                        if(regularLayout.getVisibility() == View.VISIBLE)
                            regularTextContainer.setVisibility(View.GONE);
                        else if(snapGridFullLayout.getVisibility() == View.VISIBLE)
                            fullTextContainer.setVisibility(View.GONE);
                        else if(leftListLayout.getVisibility() == View.VISIBLE)
                            leftTextContainer.setVisibility(View.GONE);
                        else if(rightListLayout.getVisibility() == View.VISIBLE)
                            rightTextContainer.setVisibility(View.GONE);
                    }else{
                        // Otherwise the container shows, and the title and description are each
                        // shown or collapsed by their own emptiness.
                        if(regularLayout.getVisibility() == View.VISIBLE){
                            regularTextContainer.setVisibility(View.VISIBLE);
                            regularDescription.setVisibility(!TextUtils.isEmpty(description) ? View.VISIBLE : View.GONE);
                            regularTitle.setVisibility(!TextUtils.isEmpty(title_n_discount) ? View.VISIBLE : View.GONE);
                            regularTitle.setText(title_n_discount);
                            regularDescription.setText(description);
                        }else if(snapGridFullLayout.getVisibility() == View.VISIBLE){
                            fullTextContainer.setVisibility(View.VISIBLE);
                            fullDescription.setVisibility(!TextUtils.isEmpty(description) ? View.VISIBLE : View.GONE);
                            fullTitle.setVisibility(!TextUtils.isEmpty(title_n_discount) ? View.VISIBLE : View.GONE);
                            fullTitle.setText(title_n_discount);
                            fullDescription.setText(description);
                        } else if(leftListLayout.getVisibility() == View.VISIBLE){
                            leftTextContainer.setVisibility(View.VISIBLE);
                            leftDescription.setVisibility(!TextUtils.isEmpty(description) ? View.VISIBLE : View.GONE);
                            leftTitle.setVisibility(!TextUtils.isEmpty(title_n_discount) ? View.VISIBLE : View.GONE);
                            leftTitle.setText(title_n_discount);
                            leftDescription.setText(description);
                        } else if(rightListLayout.getVisibility() == View.VISIBLE){
                            rightTextContainer.setVisibility(View.VISIBLE);
                            rightDescription.setVisibility(!TextUtils.isEmpty(description) ? View.VISIBLE : View.GONE);
                            rightTitle.setVisibility(!TextUtils.isEmpty(title_n_discount) ? View.VISIBLE : View.GONE);
                            rightTitle.setText(title_n_discount);
                            rightDescription.setText(description);
                        }
                    }
                } else {
                    // Without banner data there is no text to show, so the visible sub-layout's
                    // text container is collapsed.
                    if(regularLayout.getVisibility() == View.VISIBLE)
                        regularTextContainer.setVisibility(View.GONE);
                    else if(snapGridFullLayout.getVisibility() == View.VISIBLE)
                        fullTextContainer.setVisibility(View.GONE);
                    else if(leftListLayout.getVisibility() == View.VISIBLE)
                        leftTextContainer.setVisibility(View.GONE);
                    else if(rightListLayout.getVisibility() == View.VISIBLE)
                        rightTextContainer.setVisibility(View.GONE);
                }

            }
        }

    }

    private void setItemDecorator(RecyclerView recyclerView) {
        if (getContext() == null)
            return;
        if (itemDecoration != null && recyclerView != null)
            recyclerView.removeItemDecoration(itemDecoration);
        itemDecoration = new GridItemDecoration(getContext(), 16, 1.0f, errorLogger, newSlicingLogicEnabled);
        if (recyclerView != null)
            recyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * Styles the visible sub-layout's callout from a JSON object, in this order: background,
     * alignment, color, font, size, line spacing, letter spacing, max lines and padding. A missing
     * required key raises JSONException, which is reported; steps done before it stay applied and
     * later ones are skipped.
     */
    private void setCallOutStyle(JSONObject call_out_style) {
        if (call_out_style == null)
            return;

        try {
            // "bkg" is required. Without it the whole callout style, including text and padding,
            // is skipped.
            JSONObject bkg = call_out_style.getJSONObject("bkg");

            String bkg_type = bkg.optString("type");
            String start_color = bkg.optString("colorStart");
            String end_color = bkg.optString("colorEnd");
            String degree = bkg.optString("degree");
            // A blank alpha means fully opaque; otherwise it is read as a fraction from 0 to 1.
            float alpha = TextUtils.isEmpty(bkg.optString("alpha").trim()) ? 1 : NdnUtils.parseFloatSafe(bkg.optString("alpha"));

            if ("color".equalsIgnoreCase(bkg_type)) {

                if(!"".equalsIgnoreCase(start_color.trim())){
                    // The fraction is scaled to the 0 to 255 range; for example, alpha "0.5" gives
                    // 127.5, cast to 127.
                    alpha = alpha*255;
                    GradientDrawable jsonDrawable = new GradientDrawable();
                    jsonDrawable.setShape(GradientDrawable.RECTANGLE);
                    try {
                        start_color = NdnUtils.ensureHashPrefix(start_color.trim());

                        jsonDrawable.setColor(Color.parseColor(start_color));
                        jsonDrawable.setAlpha((int)alpha);
                        if(regularLayout.getVisibility() == View.VISIBLE)
                            regularCallOutLayout.setBackground(jsonDrawable);
                        else if(snapGridFullLayout.getVisibility() == View.VISIBLE)
                            fullCallOutLayout.setBackground(jsonDrawable);
                        else if(leftListLayout.getVisibility() == View.VISIBLE)
                            leftCallOutLayout.setBackground(jsonDrawable);
                        else if(rightListLayout.getVisibility() == View.VISIBLE)
                            rightCallOutLayout.setBackground(jsonDrawable);
                    } catch (Exception e){
                        // A color that fails to parse leaves the callout background unchanged and
                        // is reported to the error logger.
                        if(errorLogger != null)
                            errorLogger.onError(e);
                    }
                }
            } else if ("color_gradient".equalsIgnoreCase(bkg_type)) {
                // A gradient needs both a start and an end color; if either is blank the
                // background is left as it was.
                if (!TextUtils.isEmpty(start_color) && !"".equalsIgnoreCase(start_color.trim()) && !TextUtils.isEmpty(end_color) && !"".equalsIgnoreCase(end_color.trim())) {
                    if(regularLayout.getVisibility() == View.VISIBLE)
                        NdnUtils.setGradientBackground(regularCallOutLayout, start_color, end_color, degree);
                    else if(snapGridFullLayout.getVisibility() == View.VISIBLE)
                        NdnUtils.setGradientBackground(fullCallOutLayout, start_color, end_color, degree);
                    else if(leftListLayout.getVisibility() == View.VISIBLE)
                        NdnUtils.setGradientBackground(leftCallOutLayout, start_color, end_color, degree);
                    else if(rightListLayout.getVisibility() == View.VISIBLE)
                        NdnUtils.setGradientBackground(rightCallOutLayout, start_color, end_color, degree);
                }
            }

            // "text" is required, as are its size, lineSpacing, letterSpacing and maxLines objects
            // below.
            JSONObject text = call_out_style.getJSONObject("text");
            String fontWeight = null;
            // fontWeight stays null when the key is absent and is passed to parseIntSafe in that
            // state.
            if(text.has("fontWeight"))
                fontWeight = text.optString("fontWeight");
            String alignment = text.optString("alignment");

            if(regularLayout.getVisibility() == View.VISIBLE)
                NdnUtils.setTextGravity(regularCallOutText, alignment);
            else if(snapGridFullLayout.getVisibility() == View.VISIBLE)
                NdnUtils.setTextGravity(fullCallOutText, alignment);
            else if(leftListLayout.getVisibility() == View.VISIBLE)
                NdnUtils.setTextGravity(leftCallOutText, alignment);
            else if(rightListLayout.getVisibility() == View.VISIBLE)
                NdnUtils.setTextGravity(rightCallOutText, alignment);

            String color = text.optString("color");
            if(regularLayout.getVisibility() == View.VISIBLE)
                NdnUtils.setTextColorFromHex(regularCallOutText, color);
            else if(snapGridFullLayout.getVisibility() == View.VISIBLE)
                NdnUtils.setTextColorFromHex(fullCallOutText, color);
            else if(leftListLayout.getVisibility() == View.VISIBLE)
                NdnUtils.setTextColorFromHex(leftCallOutText, color);
            else if(rightListLayout.getVisibility() == View.VISIBLE)
                NdnUtils.setTextColorFromHex(rightCallOutText, color);

            String fontFamily = text.optString("fontFamily");
            if(regularLayout.getVisibility() == View.VISIBLE)
                NdnUtils.applyFont(NdnUtils.parseIntSafe(fontWeight), context, regularCallOutText, fontFamily);
            else if(snapGridFullLayout.getVisibility() == View.VISIBLE)
                NdnUtils.applyFont(NdnUtils.parseIntSafe(fontWeight), context, fullCallOutText, fontFamily);
            else if(leftListLayout.getVisibility() == View.VISIBLE)
                NdnUtils.applyFont(NdnUtils.parseIntSafe(fontWeight), context, leftCallOutText, fontFamily);
            else if(rightListLayout.getVisibility() == View.VISIBLE)
                NdnUtils.applyFont(NdnUtils.parseIntSafe(fontWeight), context, rightCallOutText, fontFamily);

            // The size string is kept because the letter-spacing call below takes it as a third
            // argument.
            String size = text.getJSONObject("size").optString("app");
            if(regularLayout.getVisibility() == View.VISIBLE)
                NdnUtils.setTextSizeFromString(regularCallOutText, size);
            else if(snapGridFullLayout.getVisibility() == View.VISIBLE)
                NdnUtils.setTextSizeFromString(fullCallOutText, size);
            else if(leftListLayout.getVisibility() == View.VISIBLE)
                NdnUtils.setTextSizeFromString(leftCallOutText, size);
            else if(rightListLayout.getVisibility() == View.VISIBLE)
                NdnUtils.setTextSizeFromString(rightCallOutText, size);

            String lineSpacing = text.getJSONObject("lineSpacing").optString("app");
            if(regularLayout.getVisibility() == View.VISIBLE)
                NdnUtils.setLineSpacingFromString(regularCallOutText, lineSpacing);
            else if(snapGridFullLayout.getVisibility() == View.VISIBLE)
                NdnUtils.setLineSpacingFromString(fullCallOutText, lineSpacing);
            else if(leftListLayout.getVisibility() == View.VISIBLE)
                NdnUtils.setLineSpacingFromString(leftCallOutText, lineSpacing);
            else if(rightListLayout.getVisibility() == View.VISIBLE)
                NdnUtils.setLineSpacingFromString(rightCallOutText, lineSpacing);

            // Letter spacing is set with the size string passed alongside the spacing value.
            String letterSpacing = text.getJSONObject("letterSpacing").optString("app");
            if(regularLayout.getVisibility() == View.VISIBLE)
                NdnUtils.setLetterSpacingFromString(regularCallOutText, letterSpacing, size);
            else if(snapGridFullLayout.getVisibility() == View.VISIBLE)
                NdnUtils.setLetterSpacingFromString(fullCallOutText, letterSpacing, size);
            else if(leftListLayout.getVisibility() == View.VISIBLE)
                NdnUtils.setLetterSpacingFromString(leftCallOutText, letterSpacing, size);
            else if(rightListLayout.getVisibility() == View.VISIBLE)
                NdnUtils.setLetterSpacingFromString(rightCallOutText, letterSpacing, size);

            String maxLines = text.getJSONObject("maxLines").optString("app");
            if(regularLayout.getVisibility() == View.VISIBLE)
                NdnUtils.setMaxLinesFromString(regularCallOutText, maxLines);
            else if(snapGridFullLayout.getVisibility() == View.VISIBLE)
                NdnUtils.setMaxLinesFromString(fullCallOutText, maxLines);
            else if(leftListLayout.getVisibility() == View.VISIBLE)
                NdnUtils.setMaxLinesFromString(leftCallOutText, maxLines);
            else if(rightListLayout.getVisibility() == View.VISIBLE)
                NdnUtils.setMaxLinesFromString(rightCallOutText, maxLines);


            // Padding goes to the callout text view, not to the container whose background was
            // painted above.
            JSONObject padding = call_out_style.getJSONObject("padding");
            int left = NdnUtils.dpToPx(NdnUtils.parseIntSafe(padding.getJSONObject("left").optString("app")));
            int right = NdnUtils.dpToPx(NdnUtils.parseIntSafe(padding.getJSONObject("right").optString("app")));
            int top = NdnUtils.dpToPx(NdnUtils.parseIntSafe(padding.getJSONObject("top").optString("app")));
            int bottom = NdnUtils.dpToPx(NdnUtils.parseIntSafe(padding.getJSONObject("bottom").optString("app")));
            if(regularLayout.getVisibility() == View.VISIBLE)
                regularCallOutText.setPadding(left, top, right, bottom);
            else if(snapGridFullLayout.getVisibility() == View.VISIBLE)
                fullCallOutText.setPadding(left, top, right, bottom);
            else if(leftListLayout.getVisibility() == View.VISIBLE)
                leftCallOutText.setPadding(left, top, right, bottom);
            else if(rightListLayout.getVisibility() == View.VISIBLE)
                rightCallOutText.setPadding(left, top, right, bottom);

        } catch (JSONException e) {
            if(errorLogger != null)
                errorLogger.onError(e);
        }
    }


    /**
     * Undoes the border effect for the visible layout: it tints the outer and inner card
     * backgrounds transparent and removes the outer card's content padding. Drawable.setTint needs
     * API 21. The snap-to-grid layouts are not covered.
     */
    public final void clearBackgroundTint(){
        if(regularLayout.getVisibility() ==  View.VISIBLE){
            regularBannerCard.getBackground().setTint(Color.TRANSPARENT);
            regularBannerInnerCard.getBackground().setTint(Color.TRANSPARENT);
        } else if(leftListLayout.getVisibility() ==  View.VISIBLE){
            leftBannerCard.getBackground().setTint(Color.TRANSPARENT);
            leftBannerInnerCard.getBackground().setTint(Color.TRANSPARENT);
        } else if(rightListLayout.getVisibility() ==  View.VISIBLE){
            rightBannerCard.getBackground().setTint(Color.TRANSPARENT);
            rightBannerInnerCard.getBackground().setTint(Color.TRANSPARENT);
        } else if(productLayout.getVisibility() ==  View.VISIBLE){
            productBannerCard.getBackground().setTint(Color.TRANSPARENT);
            productBannerInnerCard.getBackground().setTint(Color.TRANSPARENT);
        } else if(productListLayout.getVisibility() ==  View.VISIBLE){
            productListBannerCard.getBackground().setTint(Color.TRANSPARENT);
            productListBannerInnerCard.getBackground().setTint(Color.TRANSPARENT);
        }

        if(regularLayout.getVisibility() ==  View.VISIBLE){
            regularBannerCard.setContentPadding(0, 0, 0, 0);
        } else if(leftListLayout.getVisibility() ==  View.VISIBLE){
            leftBannerCard.setContentPadding(0, 0, 0, 0);
        } else if(rightListLayout.getVisibility() ==  View.VISIBLE){
            rightBannerCard.setContentPadding(0, 0, 0, 0);
        } else if(productLayout.getVisibility() ==  View.VISIBLE){
            productBannerCard.setContentPadding(0, 0, 0, 0);
        } else if(productListLayout.getVisibility() ==  View.VISIBLE){
            productListBannerCard.setContentPadding(0, 0, 0, 0);
        }
    }

    /**
     * Applies the card style to the visible sub-layout: corner radius, then border, then divider
     * and its margins. A null style leaves everything unchanged, and a JSONException from a
     * required key is printed and reported.
     */
    private void setBannerStyle(JSONObject style) {
        if(style == null)
            return;
        try {
            JSONObject corner_radius = style.optJSONObject("cornerRadius");
            if(corner_radius != null){
                String app = corner_radius.optString("app");
                // The radius arrives in dp and is converted once; for example, "12" becomes the
                // pixel value of 12 dp on the outer and inner cards alike.
                int radiusDP = NdnUtils.parseIntSafe(app);
                radiusDP =  NdnUtils.dpToPx(radiusDP);

                if(regularLayout.getVisibility() ==  View.VISIBLE){
                    regularBannerCard.setRadius(radiusDP);
                    regularBannerInnerCard.setRadius(radiusDP);
                } else if(snapGridFullLayout.getVisibility() ==  View.VISIBLE) {
                    // In the snap-to-grid full layout the rounding goes on the parent card and the
                    // first banner card is set square, so only the outer corners of the group are
                    // round.
                    snapGridFullParent.setRadius(radiusDP);
                    fullBannerCard.setRadius(0f);
                } else if(leftListLayout.getVisibility() ==  View.VISIBLE){
                    leftBannerCard.setRadius(radiusDP);
                    leftBannerInnerCard.setRadius(radiusDP);
                } else if(rightListLayout.getVisibility() ==  View.VISIBLE){
                    rightBannerCard.setRadius(radiusDP);
                    rightBannerInnerCard.setRadius(radiusDP);
                } else if(productLayout.getVisibility() ==  View.VISIBLE){
                    productBannerCard.setRadius(radiusDP);
                    productBannerInnerCard.setRadius(radiusDP);
                } else if(productListLayout.getVisibility() ==  View.VISIBLE){
                    productListBannerCard.setRadius(radiusDP);
                    productListBannerInnerCard.setRadius(radiusDP);
                }
            }

            // Borders apply only to layouts with a pair of banner cards; the snap-to-grid layouts
            // keep their cards unchanged.
            if(regularLayout.getVisibility() ==  View.VISIBLE || leftListLayout.getVisibility() ==  View.VISIBLE ||
                    rightListLayout.getVisibility() ==  View.VISIBLE || productLayout.getVisibility() ==  View.VISIBLE || productListLayout.getVisibility() ==  View.VISIBLE ) {
                JSONObject border = style.optJSONObject("border");
                // A missing border, missing width, or width of zero or less removes any earlier
                // border through clearBackgroundTint.
                if(border == null){
                    clearBackgroundTint();
                } else {
                    JSONObject border_width = border.optJSONObject("width");
                    if(border_width == null){
                        clearBackgroundTint();
                    } else {
                        int borderWidth = NdnUtils.parseIntSafe(border_width.optString("app"));
                        if(borderWidth <=0 ){
                            clearBackgroundTint();
                        } else {
                            // The border is drawn as content padding on the outer card; a width of
                            // 2 dp insets the inner card by 2 dp on every side.
                            borderWidth = NdnUtils.dpToPx(borderWidth);

                            if (regularLayout.getVisibility() == View.VISIBLE) {
                                regularBannerCard.setContentPadding(borderWidth, borderWidth, borderWidth, borderWidth);
                            } else if (leftListLayout.getVisibility() == View.VISIBLE) {
                                leftBannerCard.setContentPadding(borderWidth, borderWidth, borderWidth, borderWidth);
                            } else if (rightListLayout.getVisibility() == View.VISIBLE) {
                                rightBannerCard.setContentPadding(borderWidth, borderWidth, borderWidth, borderWidth);
                            } else if (productLayout.getVisibility() == View.VISIBLE) {
                                productBannerCard.setContentPadding(borderWidth, borderWidth, borderWidth, borderWidth);
                            } else if (productListLayout.getVisibility() == View.VISIBLE) {
                                productListBannerCard.setContentPadding(borderWidth, borderWidth, borderWidth, borderWidth);
                            }

                            // The tinted outer background then shows in the padding band around
                            // the inner card, forming the border.
                            String border_color = border.optString("color");

                            // An empty border color keeps the padding but leaves the current tint
                            // in place.
                            if (!"".equalsIgnoreCase(border_color.trim())) {
                                try {
                                    border_color = NdnUtils.ensureHashPrefix(border_color.trim());

                                    if (regularLayout.getVisibility() == View.VISIBLE) {
                                        regularBannerCard.getBackground().setTint(Color.parseColor(border_color));
                                    } else if (leftListLayout.getVisibility() == View.VISIBLE) {
                                        leftBannerCard.getBackground().setTint(Color.parseColor(border_color));
                                    } else if (rightListLayout.getVisibility() == View.VISIBLE) {
                                        rightBannerCard.getBackground().setTint(Color.parseColor(border_color));
                                    } else if (productLayout.getVisibility() == View.VISIBLE) {
                                        productBannerCard.getBackground().setTint(Color.parseColor(border_color));
                                    } else if (productListLayout.getVisibility() == View.VISIBLE) {
                                        productListBannerCard.getBackground().setTint(Color.parseColor(border_color));
                                    }
                                } catch (Exception e) {
                                    // An unparsable border color clears both the tint and the
                                    // padding, so no half-applied border remains.
                                    clearBackgroundTint();
                                }
                            }
                        }
                    }
                }
            }

            // Divider handling covers the list layouts and the product list. The product card
            // layout has no divider branch.
            if (leftListLayout.getVisibility() == View.VISIBLE || rightListLayout.getVisibility() == View.VISIBLE || productLayout.getVisibility() == View.VISIBLE || productListLayout.getVisibility() == View.VISIBLE) {
                // If none of the three divider views exists, the method ends here.
                if (leftDivider == null && rightDivider == null && productListDivider == null)
                    return;
                JSONObject divider = style.optJSONObject("divider");
                if (divider == null) {
                    // Without a divider style, the visible divider gets default margins: 16 dp
                    // below the banner parent and 2 dp on each side of the divider line.
                    if (leftListLayout.getVisibility() == View.VISIBLE && leftDivider.getVisibility() == View.VISIBLE) {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) leftBannerParent.getLayoutParams();
                        layoutParams.setMargins(0, 0, 0, NdnUtils.dpToPx(16));
                        leftBannerParent.setLayoutParams(layoutParams);

                        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) leftDivider.getLayoutParams();
                        layoutParams2.setMargins(NdnUtils.dpToPx(2), 0, NdnUtils.dpToPx(2), 0);
                        leftDivider.setLayoutParams(layoutParams2);
                    } else if (rightListLayout.getVisibility() == View.VISIBLE && rightDivider.getVisibility() == View.VISIBLE) {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rightBannerParent.getLayoutParams();
                        layoutParams.setMargins(0, 0, 0, NdnUtils.dpToPx(16));
                        rightBannerParent.setLayoutParams(layoutParams);

                        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) rightDivider.getLayoutParams();
                        layoutParams2.setMargins(NdnUtils.dpToPx(2), 0, NdnUtils.dpToPx(2), 0);
                        rightDivider.setLayoutParams(layoutParams2);
                    } else if (productListLayout.getVisibility() == View.VISIBLE && productListDivider.getVisibility() == View.VISIBLE){
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) productListBannerParent.getLayoutParams();
                        layoutParams.setMargins(0, 0, 0, NdnUtils.dpToPx(16));
                        productListBannerParent.setLayoutParams(layoutParams);
                    }
                    return;
                }
                // The divider is hidden when the style sets visibility "off" or when the bound
                // model was dismissed.
                if ("off".equalsIgnoreCase(divider.optString("divider_visibility")) || dividerHidden) {
                    if(leftListLayout.getVisibility() == View.VISIBLE)
                        leftDivider.setVisibility(View.GONE);
                    else if(rightListLayout.getVisibility() == View.VISIBLE)
                        rightDivider.setVisibility(View.GONE);
                    else if(productListLayout.getVisibility() == View.VISIBLE)
                        productListDivider.setVisibility(View.GONE);

                } else {
                    if(leftListLayout.getVisibility() == View.VISIBLE)
                        leftDivider.setVisibility(View.VISIBLE);
                    else if(rightListLayout.getVisibility() == View.VISIBLE)
                        rightDivider.setVisibility(View.VISIBLE);
                    else if(productListLayout.getVisibility() == View.VISIBLE)
                        productListDivider.setVisibility(View.VISIBLE);

                    // getString makes divider_color required whenever the divider is shown. A
                    // missing key ends the method in the catch block, before margins are applied.
                    String divider_color = divider.getString("divider_color");
                    if (!"".equalsIgnoreCase(divider_color.trim())) {
                        try {
                            divider_color = NdnUtils.ensureHashPrefix(divider_color.trim());

                            // A color that fails to parse is ignored and the divider keeps its
                            // current background.
                            if (leftListLayout.getVisibility() == View.VISIBLE)
                                leftDivider.setBackgroundColor(Color.parseColor(divider_color));
                            else if (rightListLayout.getVisibility() == View.VISIBLE)
                                rightDivider.setBackgroundColor(Color.parseColor(divider_color));
                            else if (productListLayout.getVisibility() == View.VISIBLE)
                                productListDivider.setBackgroundColor(Color.parseColor(divider_color));
                        } catch (Exception ignore) {

                        }
                    }
                }

                // With a margin object, the top value becomes the banner parent's bottom margin,
                // which is the space above the divider.
                if (divider.has("margin")) {
                    JSONObject margin = divider.optJSONObject("margin");
                    if (margin != null) {
                        int left = NdnUtils.dpToPx(NdnUtils.parseIntSafe(margin.getJSONObject("left").optString("app")));
                        int right = NdnUtils.dpToPx(NdnUtils.parseIntSafe(margin.getJSONObject("right").optString("app")));
                        int top = NdnUtils.dpToPx(NdnUtils.parseIntSafe(margin.getJSONObject("top").optString("app")));
                        if (leftListLayout.getVisibility() == View.VISIBLE && leftDivider.getVisibility() == View.VISIBLE) {
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) leftBannerParent.getLayoutParams();
                            layoutParams.setMargins(0, 0, 0, top);
                            leftBannerParent.setLayoutParams(layoutParams);

                            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) leftDivider.getLayoutParams();
                            // A zero side margin falls back to 2 dp; for example, left 0 and right
                            // 8 give margins of 2 dp and 8 dp.
                            layoutParams2.setMargins(left == 0 ? NdnUtils.dpToPx(2) : left, 0, right == 0 ? NdnUtils.dpToPx(2) : right, 0);
                            leftDivider.setLayoutParams(layoutParams2);
                        } else if (rightListLayout.getVisibility() == View.VISIBLE && rightDivider.getVisibility() == View.VISIBLE) {
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rightBannerParent.getLayoutParams();
                            layoutParams.setMargins(0, 0, 0, top);
                            rightBannerParent.setLayoutParams(layoutParams);

                            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) rightDivider.getLayoutParams();
                            layoutParams2.setMargins(left == 0 ? NdnUtils.dpToPx(2) : left, 0, right == 0 ? NdnUtils.dpToPx(2) : right, 0);
                            rightDivider.setLayoutParams(layoutParams2);
                        } else if (productListLayout.getVisibility() == View.VISIBLE && productListDivider.getVisibility() == View.VISIBLE){
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) productListBannerParent.getLayoutParams();
                            layoutParams.setMargins(0, 0, 0, top);
                            productListBannerParent.setLayoutParams(layoutParams);
                        }
                    } else {
                        // A margin key that is not an object gets the same defaults as a missing
                        // divider style.
                        if (leftListLayout.getVisibility() == View.VISIBLE && leftDivider.getVisibility() == View.VISIBLE) {
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) leftBannerParent.getLayoutParams();
                            layoutParams.setMargins(0, 0, 0, NdnUtils.dpToPx(16));
                            leftBannerParent.setLayoutParams(layoutParams);

                            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) leftDivider.getLayoutParams();
                            layoutParams2.setMargins(NdnUtils.dpToPx(2), 0, NdnUtils.dpToPx(2), 0);
                            leftDivider.setLayoutParams(layoutParams2);
                        } else if (rightListLayout.getVisibility() == View.VISIBLE && rightDivider.getVisibility() == View.VISIBLE) {
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rightBannerParent.getLayoutParams();
                            layoutParams.setMargins(0, 0, 0, NdnUtils.dpToPx(16));
                            rightBannerParent.setLayoutParams(layoutParams);

                            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) rightDivider.getLayoutParams();
                            layoutParams2.setMargins(NdnUtils.dpToPx(2), 0, NdnUtils.dpToPx(2), 0);
                            rightDivider.setLayoutParams(layoutParams2);
                        } else if (productListLayout.getVisibility() == View.VISIBLE && productListDivider.getVisibility() == View.VISIBLE){
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) productListBannerParent.getLayoutParams();
                            layoutParams.setMargins(0, 0, 0, NdnUtils.dpToPx(16));
                            productListBannerParent.setLayoutParams(layoutParams);
                        }
                    }
                } else {
                    // Without a margin key, the defaults of 16 dp below the banner parent and 2 dp
                    // side margins are applied.
                    if (leftListLayout.getVisibility() == View.VISIBLE && leftDivider.getVisibility() == View.VISIBLE) {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) leftBannerParent.getLayoutParams();
                        layoutParams.setMargins(0, 0, 0, NdnUtils.dpToPx(16));
                        leftBannerParent.setLayoutParams(layoutParams);

                        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) leftDivider.getLayoutParams();
                        layoutParams2.setMargins(NdnUtils.dpToPx(2), 0, NdnUtils.dpToPx(2), 0);
                        leftDivider.setLayoutParams(layoutParams2);
                    } else if (rightListLayout.getVisibility() == View.VISIBLE && rightDivider.getVisibility() == View.VISIBLE) {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rightBannerParent.getLayoutParams();
                        layoutParams.setMargins(0, 0, 0, NdnUtils.dpToPx(16));
                        rightBannerParent.setLayoutParams(layoutParams);

                        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) rightDivider.getLayoutParams();
                        layoutParams2.setMargins(NdnUtils.dpToPx(2), 0, NdnUtils.dpToPx(2), 0);
                        rightDivider.setLayoutParams(layoutParams2);
                    } else if (productListLayout.getVisibility() == View.VISIBLE && productListDivider.getVisibility() == View.VISIBLE) {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) productListBannerParent.getLayoutParams();
                        layoutParams.setMargins(0, 0, 0, NdnUtils.dpToPx(16));
                        productListBannerParent.setLayoutParams(layoutParams);
                    }
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
            if(errorLogger != null)
                errorLogger.onError(e);
        }
    }

    /**
     * Paints a text container's background and sets its margins and padding from a style JSON. A
     * null style returns at once. Any exception, including a missing required key, is reported and
     * stops the remaining steps.
     */
    public final void applyContainerStyle(LinearLayout container, JSONObject container_style) {
        if(container_style == null)
            return;

        try {
            // "bkg" is required; without it the margins and padding below are not applied either.
            JSONObject bkg = container_style.getJSONObject("bkg");

            String bkg_type = bkg.optString("type");
            String start_color = bkg.optString("colorStart");
            String end_color = bkg.optString("colorEnd");
            String degree = bkg.optString("degree");

            // Blank alpha means opaque, as in the callout style.
            float alpha = TextUtils.isEmpty(bkg.optString("alpha").trim()) ? 1 : NdnUtils.parseFloatSafe(bkg.optString("alpha"));

            if ("color".equalsIgnoreCase(bkg_type)) {

                GradientDrawable jsonDrawable = new GradientDrawable();

                jsonDrawable.setShape(GradientDrawable.RECTANGLE);
                // A blank start color gives a transparent rectangle rather than keeping an earlier
                // background.
                if(!"".equalsIgnoreCase(start_color.trim())){
                    try {
                        start_color = NdnUtils.ensureHashPrefix(start_color.trim());

                        jsonDrawable.setColor(Color.parseColor(start_color));
                        // For example, alpha "0.25" becomes (int)(0.25 * 255) = 63.
                        jsonDrawable.setAlpha((int)(alpha*255));
                    }catch (Exception e){
                        jsonDrawable.setColor(Color.TRANSPARENT);
                    }
                }
                else{
                    jsonDrawable.setColor(Color.TRANSPARENT);
                }

                container.setBackground(jsonDrawable);
            } else if ("color_gradient".equalsIgnoreCase(bkg_type)) {
                // A gradient needs both colors; otherwise the background is left as it was.
                if (!TextUtils.isEmpty(start_color) && !"".equalsIgnoreCase(start_color.trim()) && !TextUtils.isEmpty(end_color) && !"".equalsIgnoreCase(end_color.trim())) {
                    NdnUtils.setGradientBackground(container, start_color, end_color, degree);
                }
            }

            // When present, margin must hold left, right, top and bottom objects, each with an
            // "app" value in dp.
            if (container_style.has("margin")) {
                JSONObject margin = container_style.getJSONObject("margin");
                int left = NdnUtils.dpToPx(NdnUtils.parseIntSafe(margin.getJSONObject("left").optString("app")));
                int right = NdnUtils.dpToPx(NdnUtils.parseIntSafe(margin.getJSONObject("right").optString("app")));
                int top = NdnUtils.dpToPx(NdnUtils.parseIntSafe(margin.getJSONObject("top").optString("app")));
                int bottom = NdnUtils.dpToPx(NdnUtils.parseIntSafe(margin.getJSONObject("bottom").optString("app")));
                // The container's parent must supply margin layout params. The new margins are
                // written into the existing params object.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
                layoutParams.leftMargin = left;
                layoutParams.topMargin= top;
                layoutParams.rightMargin = right;
                layoutParams.bottomMargin = bottom;
            }

            // A padding key whose value is not an object sets all padding to zero.
            if (container_style.has("padding")) {
                int left = 0, right = 0, top = 0, bottom = 0;
                JSONObject padding = container_style.optJSONObject("padding");
                if(padding != null) {
                    left = NdnUtils.dpToPx(NdnUtils.parseIntSafe(padding.getJSONObject("left").optString("app")));
                    right = NdnUtils.dpToPx(NdnUtils.parseIntSafe(padding.getJSONObject("right").optString("app")));
                    top = NdnUtils.dpToPx(NdnUtils.parseIntSafe(padding.getJSONObject("top").optString("app")));
                    bottom = NdnUtils.dpToPx(NdnUtils.parseIntSafe(padding.getJSONObject("bottom").optString("app")));

                }

                if(container != null)
                    container.setPadding(left, top, right, bottom);
            }
        } catch (Exception e) {
            if(errorLogger != null)
                errorLogger.onError(e);
        }
    }

    /**
     * Applies text styling and optional padding to a single TextView. The shared text styling is
     * alignment, color, font, size, line spacing, letter spacing and max lines. A null style
     * returns at once. A JSONException from a missing required key is printed and reported, and
     * the steps before it stay applied.
     */
    public final void applyTextStyle(TextView textView, JSONObject textStyle) {
        if (textStyle == null)
            return;

        try {
            // The "text" object is optional; without it only the padding step can run.
            JSONObject text = textStyle.optJSONObject("text");
            if (text != null) {

                String fontWeight = null;
                // fontWeight stays null when absent and is passed to parseIntSafe in that state.
                if (text.has("fontWeight"))
                    fontWeight = text.optString("fontWeight");

                String alignment = text.optString("alignment");
                NdnUtils.setTextGravity(textView, alignment);

                String color = text.optString("color");
                NdnUtils.setTextColorFromHex(textView, color);

                String fontFamily = text.optString("fontFamily");
                NdnUtils.applyFont(NdnUtils.parseIntSafe(fontWeight), context, textView, fontFamily);

                // size, lineSpacing, letterSpacing and maxLines are required objects once "text"
                // exists; the first missing one ends the method.
                String size = text.getJSONObject("size").optString("app");
                NdnUtils.setTextSizeFromString(textView, size);

                String lineSpacing = text.getJSONObject("lineSpacing").optString("app");
                NdnUtils.setLineSpacingFromString(textView, lineSpacing);

                String letterSpacing = text.getJSONObject("letterSpacing").optString("app");
                // The size string from above is passed along with the letter-spacing value.
                NdnUtils.setLetterSpacingFromString(textView, letterSpacing, size);

                String maxLines = text.getJSONObject("maxLines").optString("app");
                NdnUtils.setMaxLinesFromString(textView, maxLines);
            }

            // Padding is optional; when the key is present but not an object, all sides are set to
            // zero.
            if (textStyle.has("padding")) {
                JSONObject padding = textStyle.optJSONObject("padding");
                int left = 0, right = 0, top = 0, bottom = 0;
                if (padding != null) {
                    left = NdnUtils.dpToPx(NdnUtils.parseIntSafe(padding.getJSONObject("left").optString("app")));
                    right = NdnUtils.dpToPx(NdnUtils.parseIntSafe(padding.getJSONObject("right").optString("app")));
                    top = NdnUtils.dpToPx(NdnUtils.parseIntSafe(padding.getJSONObject("top").optString("app")));
                    bottom = NdnUtils.dpToPx(NdnUtils.parseIntSafe(padding.getJSONObject("bottom").optString("app")));
                }
                textView.setPadding(left, top, right, bottom);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            if (errorLogger != null)
                errorLogger.onError(e);
        }
    }

    /**
     * Positions a logo card inside its RelativeLayout parent. "top" centres it horizontally,
     * "top_left" sets a left margin of 8 raw pixels, and "below" puts it under the banner card.
     * Anything else centres it vertically. Positioning rules set by an earlier call are cleared
     * first.
     */
    public final void setTagAlignment(CardView logoOuterCard, String alignment) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)logoOuterCard.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
        layoutParams.addRule(RelativeLayout.BELOW, 0);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
        if("top".equalsIgnoreCase(alignment)){
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if("top_left".equalsIgnoreCase(alignment)){
            layoutParams.leftMargin  = 8;
        } else if("below".equalsIgnoreCase(alignment)){
            // BELOW anchors to banner_card_view, which must be a sibling in the same
            // RelativeLayout for the rule to position the card.
            layoutParams.addRule(RelativeLayout.BELOW, R.id.banner_card_view);
        } else {
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        // The params are assigned back so the view applies the changed rules.
        logoOuterCard.setLayoutParams(layoutParams);
    }

    /**
     * Sets padding on a tag's two text views from a padding JSON with left, right, top and bottom
     * "app" values in dp. "leftOnly" puts all padding on the first view and zeroes the second;
     * "rightOnly" does the opposite. A null JSON changes nothing, and a missing side object is
     * printed and leaves both views untouched.
     */
    public final void applyTagPadding(JSONObject paddingJSON, TextView view1, TextView view2, String viewEnum) {
        if(paddingJSON != null) {
            try {
                // Each side is read from its "app" value and converted from dp to pixels; for
                // example, left "8" becomes the pixel value of 8 dp.
                int left = NdnUtils.dpToPx(NdnUtils.parseIntSafe(paddingJSON.getJSONObject("left").optString("app")));
                int right = NdnUtils.dpToPx(NdnUtils.parseIntSafe(paddingJSON.getJSONObject("right").optString("app")));
                int top = NdnUtils.dpToPx(NdnUtils.parseIntSafe(paddingJSON.getJSONObject("top").optString("app")));
                int bottom = NdnUtils.dpToPx(NdnUtils.parseIntSafe(paddingJSON.getJSONObject("bottom").optString("app")));
                int interItem = 0;
                // interItem is optional and stays zero when absent.
                JSONObject interItemPadding = paddingJSON.optJSONObject("interItem");
                if(interItemPadding != null){
                    interItem = NdnUtils.dpToPx(NdnUtils.parseIntSafe(interItemPadding.optString("app")));
                }

                if ("leftOnly".equalsIgnoreCase(viewEnum)) {
                    view1.setPadding(left, top, right, bottom);
                    view2.setPadding(0, 0, 0, 0);
                } else if ("rightOnly".equalsIgnoreCase(viewEnum)) {
                    view2.setPadding(left, top, right, bottom);
                    view1.setPadding(0, 0, 0, 0);
                } else {
                    view1.setPadding(left, top, 0, bottom);
                    view2.setPadding(interItem, top, right, bottom);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the tag card's background and text styling for the visible sub-layout, then hands the
     * padding to setTagPaddingOnly, which sets the tag text and visibility. The styling covers
     * fill, corners, stroke, margins, the label and the timer. A null style skips straight to
     * setTagPaddingOnly without padding, and a JSONException does the same after reporting the
     * error.
     */
    public final void applyTagStyle(int maxWidth, WidgetParameters bannerData, JSONObject tagStyle) {
        // Even without a style the tag content must still be set, so setTagPaddingOnly runs with
        // no padding.
        if(tagStyle == null){
            setTagPaddingOnly(maxWidth, bannerData, null);
            return;
        }
        try {
            GradientDrawable JsonDrawable;
            String start_color = "";
            JSONObject bkg = tagStyle.optJSONObject("bkg");
            // A missing "bkg" gives a transparent rectangle, which the corner and stroke steps
            // below still shape.
            if(bkg == null) {
                JsonDrawable = new GradientDrawable();
                JsonDrawable.setColor(Color.TRANSPARENT);
                JsonDrawable.setShape(GradientDrawable.RECTANGLE);
            } else {
                String bkg_type = bkg.optString("type");

                start_color = bkg.optString("colorStart");
                String end_color = bkg.optString("colorEnd");
                String degree = bkg.optString("degree");
                // Blank alpha means opaque, otherwise a fraction from 0 to 1.
                float alpha = TextUtils.isEmpty(bkg.optString("alpha").trim()) ? 1 : NdnUtils.parseFloatSafe(bkg.optString("alpha"));

                // For type "color", a non-blank color that parses becomes the fill with the scaled
                // alpha; a blank color or a parse failure gives a transparent fill, and the
                // failure is reported.
                if ("color".equalsIgnoreCase(bkg_type)) {
                    JsonDrawable = new GradientDrawable();
                    JsonDrawable.setShape(GradientDrawable.RECTANGLE);
                    if (!"".equalsIgnoreCase(start_color.trim())) {
                        try {
                            start_color = NdnUtils.ensureHashPrefix(start_color.trim());

                            JsonDrawable.setColor(Color.parseColor(start_color));
                            JsonDrawable.setAlpha((int)(alpha*255));
                        }catch (Exception e){
                            JsonDrawable.setColor(Color.TRANSPARENT);
                            if(errorLogger != null)
                                errorLogger.onError(e);
                        }
                    } else {
                        JsonDrawable.setColor(Color.TRANSPARENT);
                    }

                } else if ("color_gradient".equalsIgnoreCase(bkg_type)) {
                    // A gradient needs both colors; otherwise a transparent drawable is used. The
                    // rectangle shape is set after either choice.
                    if (!TextUtils.isEmpty(start_color) && !"".equalsIgnoreCase(start_color.trim()) && !TextUtils.isEmpty(end_color) && !"".equalsIgnoreCase(end_color.trim())) {
                        JsonDrawable =  NdnUtils.createGradientDrawable(start_color, end_color, degree);
                    } else {
                        JsonDrawable = new GradientDrawable();
                        JsonDrawable.setColor(Color.TRANSPARENT);
                    }
                    JsonDrawable.setShape(GradientDrawable.RECTANGLE);
                } else {
                    // An unknown background type leaves the drawable null; it is replaced with a
                    // transparent rectangle below.
                    JsonDrawable = null;
                }
            }

            // Eight values, an x and y radius for each corner, in the order setCornerRadii
            // expects.
            float[] radii = new float[8];

            // All radii start at zero, so a style without cornerRadius gives square corners.
            int radius = 0, topLeft = 0, topRight = 0, bottomRight = 0, bottomLeft = 0;
            if(tagStyle.has("cornerRadius")) {
                JSONObject cornerRadius = tagStyle.optJSONObject("cornerRadius");
                if (cornerRadius != null) {
                    radius = NdnUtils.parseIntSafe(cornerRadius.optString("app"));
                }
                JSONObject topLeftJSON = null;
                if (cornerRadius != null) {
                    topLeftJSON = cornerRadius.optJSONObject("topLeft");
                }
                if (topLeftJSON != null) {
                    topLeft = NdnUtils.parseIntSafe(topLeftJSON.optString("app"));
                }
                JSONObject topRightJSON = null;
                if (cornerRadius != null) {
                    topRightJSON = cornerRadius.optJSONObject("topRight");
                }
                if (topRightJSON != null) {
                    topRight = NdnUtils.parseIntSafe(topRightJSON.optString("app"));
                }
                JSONObject bottomLeftJSON = null;
                if (cornerRadius != null) {
                    bottomLeftJSON = cornerRadius.optJSONObject("bottomLeft");
                }
                if (bottomLeftJSON != null) {
                    bottomLeft = NdnUtils.parseIntSafe(bottomLeftJSON.optString("app"));
                }
                JSONObject bottomRightJSON = null;
                if (cornerRadius != null) {
                    bottomRightJSON = cornerRadius.optJSONObject("bottomRight");
                }
                if (bottomRightJSON != null) {
                    bottomRight = NdnUtils.parseIntSafe(bottomRightJSON.optString("app"));
                }

                // The uniform "app" radius and the per-corner values are all converted from dp.
                if(radius > 0){
                    radius = NdnUtils.dpToPx(radius);
                }
                topLeft = NdnUtils.dpToPx(topLeft);
                topRight = NdnUtils.dpToPx(topRight);
                bottomLeft = NdnUtils.dpToPx(bottomLeft);
                bottomRight = NdnUtils.dpToPx(bottomRight);
            }
            // Ensures a drawable exists for the cases that left it null, so corners and stroke can
            // be applied.
            if(JsonDrawable == null) {
                JsonDrawable = new GradientDrawable();
                JsonDrawable.setColor(Color.TRANSPARENT);
                JsonDrawable.setShape(GradientDrawable.RECTANGLE);
            }

            // The uniform radius is used only when all four per-corner values are zero; for
            // example, topLeft 8 with the rest 0 rounds only the top-left corner and ignores the
            // uniform radius.
            if(topLeft == 0 && topRight == 0 && bottomRight == 0 && bottomLeft == 0){
                JsonDrawable.setCornerRadius(radius);
            } else {
                // Each corner fills its x and y slots in turn: top-left, top-right, bottom-right
                // and bottom-left.
                radii[0] = radii[1] = topLeft;
                radii[2] = radii[3] = topRight;
                radii[4] = radii[5] = bottomRight;
                radii[6] = radii[7] = bottomLeft;
                JsonDrawable.setCornerRadii(radii);
            }
            // start_color is reused here for the border color and is reset first so the fill color
            // is not reused by mistake.
            start_color = "";
            int width = 0;
            JSONObject border = tagStyle.optJSONObject("border");
            if(border != null){
                start_color = border.optString("color");
                JSONObject borderWidth = border.optJSONObject("width");
                if(borderWidth != null){
                    // The border width is in dp and is converted just before the stroke is set.
                    width = NdnUtils.parseIntSafe(borderWidth.optString("app"));
                }
            }

            if (!"".equalsIgnoreCase(start_color.trim())) {
                start_color = NdnUtils.ensureHashPrefix(start_color.trim());
            }

            // A stroke is added only for a positive width. An empty or unparsable border color
            // falls into the catch and gives a transparent stroke of that width.
            if(width > 0) {

                width = NdnUtils.dpToPx(width);
                try {
                    JsonDrawable.setStroke(width, Color.parseColor(start_color));
                } catch (Exception e) {
                    JsonDrawable.setStroke(width, Color.TRANSPARENT);
                }
            }

            // The finished drawable becomes the background of the visible sub-layout's tag card
            // only.
            if(regularLayout.getVisibility() == View.VISIBLE)
                regularTagLayout.setBackground(JsonDrawable);
            else if(snapGridFullLayout.getVisibility() == View.VISIBLE)
                fullTagLayout.setBackground(JsonDrawable);
            else if(leftListLayout.getVisibility() == View.VISIBLE)
                leftTagLayout.setBackground(JsonDrawable);
            else if(rightListLayout.getVisibility() == View.VISIBLE)
                rightTagLayout.setBackground(JsonDrawable);
            else if(snapGridListLayout.getVisibility() == View.VISIBLE)
                snapGridTagLayout.setBackground(JsonDrawable);

            // Without banner data the tag type is treated as "text", so the plain text style lands
            // on the left text view.
            String tag_type = "text";
            if(bannerData != null)
                tag_type = bannerData.getTagType();
            // timerAlignment is updated here, before the text styles, so the label and timer
            // styles below pick their views from the new value.
            timerAlignment = !TextUtils.isEmpty(tagStyle.optString("timerAlignment")) ? tagStyle.optString("timerAlignment") : "right";
            // The "text" style is for the label. For timer tags it goes to the label side: the
            // right text view when the timer is on the left, otherwise the left text view.
            // Non-timer tags use the left text view.
            JSONObject tag_text_obj = tagStyle.optJSONObject("text");
            if(tag_text_obj != null){
                String alignment = tag_text_obj.optString("alignment");
                if(regularLayout.getVisibility() == View.VISIBLE){
                    // Same view choice for each property below: timer tags follow timerAlignment,
                    // and every other tag type uses the left text view.
                    if("timer".equalsIgnoreCase(tag_type)){
                        if("left".equalsIgnoreCase(timerAlignment)){
                            NdnUtils.setTextGravity(regularTagRightText, alignment);
                        } else {
                            NdnUtils.setTextGravity(regularTagLeftText, alignment);
                        }
                    } else
                        NdnUtils.setTextGravity(regularTagLeftText, alignment);
                } else if(snapGridFullLayout.getVisibility() == View.VISIBLE){
                    if("timer".equalsIgnoreCase(tag_type)){
                        if("left".equalsIgnoreCase(timerAlignment)){
                            NdnUtils.setTextGravity(fullTagRightText, alignment);
                        } else {
                            NdnUtils.setTextGravity(fullTagLeftText, alignment);
                        }
                    } else
                        NdnUtils.setTextGravity(fullTagLeftText, alignment);
                } else if(leftListLayout.getVisibility() == View.VISIBLE){
                    if("timer".equalsIgnoreCase(tag_type)){
                        if("left".equalsIgnoreCase(timerAlignment)){
                            NdnUtils.setTextGravity(leftTagRightText, alignment);
                        } else {
                            NdnUtils.setTextGravity(leftTagLeftText, alignment);
                        }
                    } else
                    NdnUtils.setTextGravity(leftTagLeftText, alignment);
                } else if(rightListLayout.getVisibility() == View.VISIBLE){
                    if ("timer".equalsIgnoreCase(tag_type)){
                        if("left".equalsIgnoreCase(timerAlignment)){
                            NdnUtils.setTextGravity(rightTagRightText, alignment);
                        } else {
                            NdnUtils.setTextGravity(rightTagLeftText, alignment);
                        }
                    } else
                        NdnUtils.setTextGravity(rightTagLeftText, alignment);
                } else if(snapGridListLayout.getVisibility() == View.VISIBLE){
                    if ("timer".equalsIgnoreCase(tag_type)){
                        if("left".equalsIgnoreCase(timerAlignment)){
                            NdnUtils.setTextGravity(snapGridTagRightText, alignment);
                        } else {
                            NdnUtils.setTextGravity(snapGridTagLeftText, alignment);
                        }
                    } else
                        NdnUtils.setTextGravity(snapGridTagLeftText, alignment);
                }

                // Label color follows the same view choice as the alignment above.
                String color = tag_text_obj.optString("color");
                if(regularLayout.getVisibility() == View.VISIBLE){
                    if("timer".equalsIgnoreCase(tag_type)){
                        if("left".equalsIgnoreCase(timerAlignment)){
                            NdnUtils.setTextColorFromHex(regularTagRightText, color);
                        } else {
                            NdnUtils.setTextColorFromHex(regularTagLeftText, color);
                        }
                    } else
                        NdnUtils.setTextColorFromHex(regularTagLeftText, color);
                } else if(snapGridFullLayout.getVisibility() == View.VISIBLE){
                    if("timer".equalsIgnoreCase(tag_type)){
                        if("left".equalsIgnoreCase(timerAlignment)){
                            NdnUtils.setTextColorFromHex(fullTagRightText, color);
                        } else {
                            NdnUtils.setTextColorFromHex(fullTagLeftText, color);
                        }
                    } else
                        NdnUtils.setTextColorFromHex(fullTagLeftText, color);
                } else if(leftListLayout.getVisibility() == View.VISIBLE){
                    if("timer".equalsIgnoreCase(tag_type)){
                        if("left".equalsIgnoreCase(timerAlignment)){
                            NdnUtils.setTextColorFromHex(leftTagRightText, color);
                        } else {
                            NdnUtils.setTextColorFromHex(leftTagLeftText, color);
                        }
                    } else
                        NdnUtils.setTextColorFromHex(leftTagLeftText, color);
                } else if(rightListLayout.getVisibility() == View.VISIBLE){
                    if("timer".equalsIgnoreCase(tag_type)){
                        if("left".equalsIgnoreCase(timerAlignment)){
                            NdnUtils.setTextColorFromHex(rightTagRightText, color);
                        } else {
                            NdnUtils.setTextColorFromHex(rightTagLeftText, color);
                        }
                    } else
                        NdnUtils.setTextColorFromHex(rightTagLeftText, color);
                } else if(snapGridListLayout.getVisibility() == View.VISIBLE){
                    if("timer".equalsIgnoreCase(tag_type)){
                        if("left".equalsIgnoreCase(timerAlignment)){
                            NdnUtils.setTextColorFromHex(snapGridTagRightText, color);
                        } else {
                            NdnUtils.setTextColorFromHex(snapGridTagLeftText, color);
                        }
                    } else
                        NdnUtils.setTextColorFromHex(snapGridTagLeftText, color);
                }

                // fontWeight stays null when the key is absent and is passed to parseIntSafe in
                // that state.
                String fontWeight = null;

                if(tag_text_obj.has("fontWeight"))
                    fontWeight = tag_text_obj.optString("fontWeight");

                String fontFamily = tag_text_obj.optString("fontFamily");
                if(regularLayout.getVisibility() == View.VISIBLE){
                    if("timer".equalsIgnoreCase(tag_type)){
                        if("left".equalsIgnoreCase(timerAlignment)){
                            NdnUtils.applyFont(NdnUtils.parseIntSafe(fontWeight), context, regularTagRightText, fontFamily);
                        } else {
                            NdnUtils.applyFont(NdnUtils.parseIntSafe(fontWeight), context, regularTagLeftText, fontFamily);
                        }
                    } else
                    NdnUtils.applyFont(NdnUtils.parseIntSafe(fontWeight), context, regularTagLeftText, fontFamily);
                } else if(snapGridFullLayout.getVisibility() == View.VISIBLE){
                    if("timer".equalsIgnoreCase(tag_type)){
                        if("left".equalsIgnoreCase(timerAlignment)){
                            NdnUtils.applyFont(NdnUtils.parseIntSafe(fontWeight), context, fullTagRightText, fontFamily);
                        } else {
                            NdnUtils.applyFont(NdnUtils.parseIntSafe(fontWeight), context, fullTagLeftText, fontFamily);
                        }
                    } else
                        NdnUtils.applyFont(NdnUtils.parseIntSafe(fontWeight), context, fullTagLeftText, fontFamily);

                } else if(leftListLayout.getVisibility() == View.VISIBLE){
                    if("timer".equalsIgnoreCase(tag_type)){
                        if("left".equalsIgnoreCase(timerAlignment)){
                            NdnUtils.applyFont(NdnUtils.parseIntSafe(fontWeight), context, leftTagRightText, fontFamily);
                        } else {
                            NdnUtils.applyFont(NdnUtils.parseIntSafe(fontWeight), context, leftTagLeftText, fontFamily);
                        }
                    } else
                    NdnUtils.applyFont(NdnUtils.parseIntSafe(fontWeight), context, leftTagLeftText, fontFamily);

                } else if(rightListLayout.getVisibility() == View.VISIBLE){
                    if("timer".equalsIgnoreCase(tag_type)){
                        if("left".equalsIgnoreCase(timerAlignment)){
                            NdnUtils.applyFont(NdnUtils.parseIntSafe(fontWeight), context, rightTagRightText, fontFamily);
                        } else {
                            NdnUtils.applyFont(NdnUtils.parseIntSafe(fontWeight), context, rightTagLeftText, fontFamily);
                        }
                    } else
                    NdnUtils.applyFont(NdnUtils.parseIntSafe(fontWeight), context, rightTagLeftText, fontFamily);

                } else if(snapGridListLayout.getVisibility() == View.VISIBLE){
                    if("timer".equalsIgnoreCase(tag_type)){
                        if("left".equalsIgnoreCase(timerAlignment)){
                            NdnUtils.applyFont(NdnUtils.parseIntSafe(fontWeight), context, snapGridTagRightText, fontFamily);
                        } else {
                            NdnUtils.applyFont(NdnUtils.parseIntSafe(fontWeight), context, snapGridTagLeftText, fontFamily);
                        }
                    } else
                    NdnUtils.applyFont(NdnUtils.parseIntSafe(fontWeight), context, snapGridTagLeftText, fontFamily);

                }

                // size is required in the label style; a missing object ends styling in the catch
                // block, where the tag is still filled without padding.
                String size = tag_text_obj.getJSONObject("size").optString("app");
                if(regularLayout.getVisibility() == View.VISIBLE){
                    if("timer".equalsIgnoreCase(tag_type)){
                        if("left".equalsIgnoreCase(timerAlignment)){
                            NdnUtils.setTextSizeFromString(regularTagRightText, size);
                        } else {
                            NdnUtils.setTextSizeFromString(regularTagLeftText, size);
                        }
                    } else
                    NdnUtils.setTextSizeFromString(regularTagLeftText, size);
                } else if(snapGridFullLayout.getVisibility() == View.VISIBLE){
                    if("timer".equalsIgnoreCase(tag_type)){
                        if("left".equalsIgnoreCase(timerAlignment)){
                            NdnUtils.setTextSizeFromString(fullTagRightText, size);
                        } else {
                            NdnUtils.setTextSizeFromString(fullTagLeftText, size);
                        }
                    } else
                    NdnUtils.setTextSizeFromString(fullTagLeftText, size);
                } else if(leftListLayout.getVisibility() == View.VISIBLE){
                    if("timer".equalsIgnoreCase(tag_type)){
                        if("left".equalsIgnoreCase(timerAlignment)){
                            NdnUtils.setTextSizeFromString(leftTagRightText, size);
                        } else {
                            NdnUtils.setTextSizeFromString(leftTagLeftText, size);
                        }
                    } else
                    NdnUtils.setTextSizeFromString(leftTagLeftText, size);
                } else if(rightListLayout.getVisibility() == View.VISIBLE){
                    if("timer".equalsIgnoreCase(tag_type)){
                        if("left".equalsIgnoreCase(timerAlignment)){
                            NdnUtils.setTextSizeFromString(rightTagRightText, size);
                        } else {
                            NdnUtils.setTextSizeFromString(rightTagLeftText, size);
                        }
                    } else
                    NdnUtils.setTextSizeFromString(rightTagLeftText, size);
                } else if(snapGridListLayout.getVisibility() == View.VISIBLE){
                    if("timer".equalsIgnoreCase(tag_type)){
                        if("left".equalsIgnoreCase(timerAlignment)){
                            NdnUtils.setTextSizeFromString(snapGridTagRightText, size);
                        } else {
                            NdnUtils.setTextSizeFromString(snapGridTagLeftText, size);
                        }
                    } else
                    NdnUtils.setTextSizeFromString(snapGridTagLeftText, size);

                }

                String lineSpacing = tag_text_obj.getJSONObject("lineSpacing").optString("app");
                if(regularLayout.getVisibility() == View.VISIBLE){
                    if("timer".equalsIgnoreCase(tag_type)){
                        if("left".equalsIgnoreCase(timerAlignment)){
                            NdnUtils.setLineSpacingFromString(regularTagRightText, lineSpacing);
                        } else {
                            NdnUtils.setLineSpacingFromString(regularTagLeftText, lineSpacing);
                        }
                    } else
                    NdnUtils.setLineSpacingFromString(regularTagLeftText, lineSpacing);
                } else if(snapGridFullLayout.getVisibility() == View.VISIBLE){
                    if("timer".equalsIgnoreCase(tag_type)){
                        if("left".equalsIgnoreCase(timerAlignment)){
                            NdnUtils.setLineSpacingFromString(fullTagRightText, lineSpacing);
                        } else {
                            NdnUtils.setLineSpacingFromString(fullTagLeftText, lineSpacing);
                        }
                    } else
                    NdnUtils.setLineSpacingFromString(fullTagLeftText, lineSpacing);
                } else if(leftListLayout.getVisibility() == View.VISIBLE){
                    if("timer".equalsIgnoreCase(tag_type)){
                        if("left".equalsIgnoreCase(timerAlignment)){
                            NdnUtils.setLineSpacingFromString(leftTagRightText, lineSpacing);
                        } else {
                            NdnUtils.setLineSpacingFromString(leftTagLeftText, lineSpacing);
                        }
                    } else
                    NdnUtils.setLineSpacingFromString(leftTagLeftText, lineSpacing);
                } else if(rightListLayout.getVisibility() == View.VISIBLE){
                    if("timer".equalsIgnoreCase(tag_type)){
                        if("left".equalsIgnoreCase(timerAlignment)){
                            NdnUtils.setLineSpacingFromString(rightTagRightText, lineSpacing);
                        } else {
                            NdnUtils.setLineSpacingFromString(rightTagLeftText, lineSpacing);
                        }
                    } else
                    NdnUtils.setLineSpacingFromString(rightTagLeftText, lineSpacing);
                } else if(snapGridListLayout.getVisibility() == View.VISIBLE){
                    if("timer".equalsIgnoreCase(tag_type)){
                        if("left".equalsIgnoreCase(timerAlignment)){
                            NdnUtils.setLineSpacingFromString(snapGridTagRightText, lineSpacing);
                        } else {
                            NdnUtils.setLineSpacingFromString(snapGridTagLeftText, lineSpacing);
                        }
                    } else
                    NdnUtils.setLineSpacingFromString(snapGridTagLeftText, lineSpacing);
                }

                // The label's letter spacing is set with the label size passed alongside it.
                String letterSpacing = tag_text_obj.getJSONObject("letterSpacing").optString("app");
                if(regularLayout.getVisibility() == View.VISIBLE){
                    if("timer".equalsIgnoreCase(tag_type)){
                        if("left".equalsIgnoreCase(timerAlignment)){
                            NdnUtils.setLetterSpacingFromString(regularTagRightText, letterSpacing, size);
                        } else {
                            NdnUtils.setLetterSpacingFromString(regularTagLeftText, letterSpacing, size);
                        }
                    } else
                    NdnUtils.setLetterSpacingFromString(regularTagLeftText, letterSpacing, size);

                } else if(snapGridFullLayout.getVisibility() == View.VISIBLE){
                    if("timer".equalsIgnoreCase(tag_type)){
                        if("left".equalsIgnoreCase(timerAlignment)){
                            NdnUtils.setLetterSpacingFromString(fullTagRightText, letterSpacing, size);
                        } else {
                            NdnUtils.setLetterSpacingFromString(fullTagLeftText, letterSpacing, size);
                        }
                    } else
                    NdnUtils.setLetterSpacingFromString(fullTagLeftText, letterSpacing, size);
                } else if(leftListLayout.getVisibility() == View.VISIBLE){
                    if("timer".equalsIgnoreCase(tag_type)){
                        if("left".equalsIgnoreCase(timerAlignment)){
                            NdnUtils.setLetterSpacingFromString(leftTagRightText, letterSpacing, size);
                        } else {
                            NdnUtils.setLetterSpacingFromString(leftTagLeftText, letterSpacing, size);
                        }
                    } else
                    NdnUtils.setLetterSpacingFromString(leftTagLeftText, letterSpacing, size);
                } else if(rightListLayout.getVisibility() == View.VISIBLE){
                    if("timer".equalsIgnoreCase(tag_type)){
                        if("left".equalsIgnoreCase(timerAlignment)){
                            NdnUtils.setLetterSpacingFromString(rightTagRightText, letterSpacing, size);
                        } else {
                            NdnUtils.setLetterSpacingFromString(rightTagLeftText, letterSpacing, size);
                        }
                    } else
                    NdnUtils.setLetterSpacingFromString(rightTagLeftText, letterSpacing, size);
                } else if(snapGridListLayout.getVisibility() == View.VISIBLE){
                    if("timer".equalsIgnoreCase(tag_type)){
                        if("left".equalsIgnoreCase(timerAlignment)){
                            NdnUtils.setLetterSpacingFromString(snapGridTagRightText, letterSpacing, size);
                        } else {
                            NdnUtils.setLetterSpacingFromString(snapGridTagLeftText, letterSpacing, size);
                        }
                    } else
                    NdnUtils.setLetterSpacingFromString(snapGridTagLeftText, letterSpacing, size);
                }

                // maxLines is the last label property; after it the optional timer style is
                // applied.
                String maxLines = tag_text_obj.getJSONObject("maxLines").optString("app");
                if(regularLayout.getVisibility() == View.VISIBLE){
                    if("timer".equalsIgnoreCase(tag_type)){
                        if("left".equalsIgnoreCase(timerAlignment)){
                            NdnUtils.setMaxLinesFromString(regularTagRightText, maxLines);
                        } else {
                            NdnUtils.setMaxLinesFromString(regularTagLeftText, maxLines);
                        }
                    } else
                    NdnUtils.setMaxLinesFromString(regularTagLeftText, maxLines);
                } else if(snapGridFullLayout.getVisibility() == View.VISIBLE){
                    if("timer".equalsIgnoreCase(tag_type)){
                        if("left".equalsIgnoreCase(timerAlignment)){
                            NdnUtils.setMaxLinesFromString(fullTagRightText, maxLines);
                        } else {
                            NdnUtils.setMaxLinesFromString(fullTagLeftText, maxLines);
                        }
                    } else
                    NdnUtils.setMaxLinesFromString(fullTagLeftText, maxLines);
                } else if(leftListLayout.getVisibility() == View.VISIBLE){
                    if("timer".equalsIgnoreCase(tag_type)){
                        if("left".equalsIgnoreCase(timerAlignment)){
                            NdnUtils.setMaxLinesFromString(leftTagRightText, maxLines);
                        } else {
                            NdnUtils.setMaxLinesFromString(leftTagLeftText, maxLines);
                        }
                    } else
                    NdnUtils.setMaxLinesFromString(leftTagLeftText, maxLines);
                }else if(rightListLayout.getVisibility() == View.VISIBLE){
                    if("timer".equalsIgnoreCase(tag_type)){
                        if("left".equalsIgnoreCase(timerAlignment)){
                            NdnUtils.setMaxLinesFromString(rightTagRightText, maxLines);
                        } else {
                            NdnUtils.setMaxLinesFromString(rightTagLeftText, maxLines);
                        }
                    } else
                    NdnUtils.setMaxLinesFromString(rightTagLeftText, maxLines);
                }else if(snapGridListLayout.getVisibility() == View.VISIBLE){
                    if("timer".equalsIgnoreCase(tag_type)){
                        if("left".equalsIgnoreCase(timerAlignment)){
                            NdnUtils.setMaxLinesFromString(snapGridTagRightText, maxLines);
                        } else {
                            NdnUtils.setMaxLinesFromString(snapGridTagLeftText, maxLines);
                        }
                    } else
                    NdnUtils.setMaxLinesFromString(snapGridTagLeftText, maxLines);
                }

            }

            // "textTimer" styles the countdown side, the view named by timerAlignment, and applies
            // only to timer tags.
            JSONObject timerStyle = tagStyle.optJSONObject("textTimer");
            if("timer".equalsIgnoreCase(tag_type) && timerStyle != null) {
                String alignment = timerStyle.optString("alignment");
                if(regularLayout.getVisibility() == View.VISIBLE){
                    // The timer style goes to the left text when timerAlignment is "left",
                    // otherwise to the right text, which is the view opposite the label.
                    NdnUtils.setTextGravity("left".equalsIgnoreCase(timerAlignment) ? regularTagLeftText : regularTagRightText, alignment);
                } else if(snapGridFullLayout.getVisibility() == View.VISIBLE){
                    NdnUtils.setTextGravity("left".equalsIgnoreCase(timerAlignment) ? fullTagLeftText : fullTagRightText, alignment);
                } else if(leftListLayout.getVisibility() == View.VISIBLE){
                    NdnUtils.setTextGravity("left".equalsIgnoreCase(timerAlignment) ? leftTagLeftText : leftTagRightText, alignment);
                } else if(rightListLayout.getVisibility() == View.VISIBLE){
                    NdnUtils.setTextGravity("left".equalsIgnoreCase(timerAlignment) ? rightTagLeftText : rightTagRightText, alignment);
                } else if(snapGridListLayout.getVisibility() == View.VISIBLE){
                    NdnUtils.setTextGravity("left".equalsIgnoreCase(timerAlignment) ? snapGridTagLeftText : snapGridTagRightText, alignment);
                }

                String color = timerStyle.optString("color");
                if(regularLayout.getVisibility() == View.VISIBLE){
                    NdnUtils.setTextColorFromHex("left".equalsIgnoreCase(timerAlignment) ? regularTagLeftText : regularTagRightText, color);
                } else if(snapGridFullLayout.getVisibility() == View.VISIBLE){
                    NdnUtils.setTextColorFromHex("left".equalsIgnoreCase(timerAlignment) ? fullTagLeftText : fullTagRightText, color);

                } else if(leftListLayout.getVisibility() == View.VISIBLE){
                    NdnUtils.setTextColorFromHex("left".equalsIgnoreCase(timerAlignment) ? leftTagLeftText : leftTagRightText, color);
                } else if(rightListLayout.getVisibility() == View.VISIBLE){
                    NdnUtils.setTextColorFromHex("left".equalsIgnoreCase(timerAlignment) ? rightTagLeftText : rightTagRightText, color);
                } else if(snapGridListLayout.getVisibility() == View.VISIBLE){
                    NdnUtils.setTextColorFromHex("left".equalsIgnoreCase(timerAlignment) ? snapGridTagLeftText : snapGridTagRightText, color);
                }

                String fontWeight = null;
                if(timerStyle.has("fontWeight"))
                    fontWeight = timerStyle.optString("fontWeight");

                String fontFamily = timerStyle.optString("fontFamily");
                if(regularLayout.getVisibility() == View.VISIBLE){
                    NdnUtils.applyFont(NdnUtils.parseIntSafe(fontWeight), context, "left".equalsIgnoreCase(timerAlignment) ? regularTagLeftText : regularTagRightText, fontFamily);
                } else if(snapGridFullLayout.getVisibility() == View.VISIBLE){
                    NdnUtils.applyFont(NdnUtils.parseIntSafe(fontWeight), context, "left".equalsIgnoreCase(timerAlignment) ? fullTagLeftText : fullTagRightText, fontFamily);

                } else if(leftListLayout.getVisibility() == View.VISIBLE){
                    NdnUtils.applyFont(NdnUtils.parseIntSafe(fontWeight), context, "left".equalsIgnoreCase(timerAlignment) ? leftTagLeftText : leftTagRightText, fontFamily);
                } else if(rightListLayout.getVisibility() == View.VISIBLE){
                    NdnUtils.applyFont(NdnUtils.parseIntSafe(fontWeight), context, "left".equalsIgnoreCase(timerAlignment) ? rightTagLeftText : rightTagRightText, fontFamily);
                } else if(snapGridListLayout.getVisibility() == View.VISIBLE){
                    NdnUtils.applyFont(NdnUtils.parseIntSafe(fontWeight), context, "left".equalsIgnoreCase(timerAlignment) ? snapGridTagLeftText : snapGridTagRightText, fontFamily);
                }

                // size is required in the timer style, as are lineSpacing, letterSpacing and
                // maxLines.
                String size = timerStyle.getJSONObject("size").optString("app");
                if(regularLayout.getVisibility() == View.VISIBLE){
                    NdnUtils.setTextSizeFromString("left".equalsIgnoreCase(timerAlignment) ? regularTagLeftText : regularTagRightText, size);
                } else if(snapGridFullLayout.getVisibility() == View.VISIBLE){
                    NdnUtils.setTextSizeFromString("left".equalsIgnoreCase(timerAlignment) ? fullTagLeftText : fullTagRightText, size);

                } else if(leftListLayout.getVisibility() == View.VISIBLE){
                    NdnUtils.setTextSizeFromString("left".equalsIgnoreCase(timerAlignment) ? leftTagLeftText : leftTagRightText, size);
                } else if(rightListLayout.getVisibility() == View.VISIBLE){
                    NdnUtils.setTextSizeFromString("left".equalsIgnoreCase(timerAlignment) ? rightTagLeftText : rightTagRightText, size);
                } else if(snapGridListLayout.getVisibility() == View.VISIBLE){
                    NdnUtils.setTextSizeFromString("left".equalsIgnoreCase(timerAlignment) ? snapGridTagLeftText : snapGridTagRightText, size);
                }

                String lineSpacing = timerStyle.getJSONObject("lineSpacing").optString("app");
                if(regularLayout.getVisibility() == View.VISIBLE){
                    NdnUtils.setLineSpacingFromString("left".equalsIgnoreCase(timerAlignment) ? regularTagLeftText : regularTagRightText, lineSpacing);
                } else if(snapGridFullLayout.getVisibility() == View.VISIBLE){
                    NdnUtils.setLineSpacingFromString("left".equalsIgnoreCase(timerAlignment) ? fullTagLeftText : fullTagRightText, lineSpacing);

                } else if(leftListLayout.getVisibility() == View.VISIBLE){
                    NdnUtils.setLineSpacingFromString("left".equalsIgnoreCase(timerAlignment) ? leftTagLeftText : leftTagRightText, lineSpacing);
                } else if(rightListLayout.getVisibility() == View.VISIBLE){
                    NdnUtils.setLineSpacingFromString("left".equalsIgnoreCase(timerAlignment) ? rightTagLeftText : rightTagRightText, lineSpacing);
                } else if(snapGridListLayout.getVisibility() == View.VISIBLE){
                    NdnUtils.setLineSpacingFromString("left".equalsIgnoreCase(timerAlignment) ? snapGridTagLeftText : snapGridTagRightText, lineSpacing);
                }

                String letterSpacing = timerStyle.getJSONObject("letterSpacing").optString("app");
                if(regularLayout.getVisibility() == View.VISIBLE){
                    NdnUtils.setLetterSpacingFromString("left".equalsIgnoreCase(timerAlignment) ? regularTagLeftText : regularTagRightText,letterSpacing, size);
                } else if(snapGridFullLayout.getVisibility() == View.VISIBLE){
                    NdnUtils.setLetterSpacingFromString("left".equalsIgnoreCase(timerAlignment) ? fullTagLeftText : fullTagRightText,letterSpacing, size);

                } else if(leftListLayout.getVisibility() == View.VISIBLE){
                    NdnUtils.setLetterSpacingFromString("left".equalsIgnoreCase(timerAlignment) ? leftTagLeftText : leftTagRightText,letterSpacing, size);
                } else if(rightListLayout.getVisibility() == View.VISIBLE){
                    NdnUtils.setLetterSpacingFromString("left".equalsIgnoreCase(timerAlignment) ? rightTagLeftText : rightTagRightText,letterSpacing, size);
                } else if(snapGridListLayout.getVisibility() == View.VISIBLE){
                    NdnUtils.setLetterSpacingFromString("left".equalsIgnoreCase(timerAlignment) ? snapGridTagLeftText : snapGridTagRightText,letterSpacing, size);
                }

                String maxLines = timerStyle.getJSONObject("maxLines").optString("app");
                if(regularLayout.getVisibility() == View.VISIBLE){
                    NdnUtils.setMaxLinesFromString("left".equalsIgnoreCase(timerAlignment) ? regularTagLeftText : regularTagRightText, maxLines);
                } else if(snapGridFullLayout.getVisibility() == View.VISIBLE){
                    NdnUtils.setMaxLinesFromString("left".equalsIgnoreCase(timerAlignment) ? fullTagLeftText : fullTagRightText, maxLines);

                } else if(leftListLayout.getVisibility() == View.VISIBLE){
                    NdnUtils.setMaxLinesFromString("left".equalsIgnoreCase(timerAlignment) ? leftTagLeftText : leftTagRightText, maxLines);
                } else if(rightListLayout.getVisibility() == View.VISIBLE){
                    NdnUtils.setMaxLinesFromString("left".equalsIgnoreCase(timerAlignment) ? rightTagLeftText : rightTagRightText, maxLines);
                } else if(snapGridListLayout.getVisibility() == View.VISIBLE){
                    NdnUtils.setMaxLinesFromString("left".equalsIgnoreCase(timerAlignment) ? snapGridTagLeftText : snapGridTagRightText, maxLines);
                }
            }

            // Tag margins come from dp values on all four sides and are applied through
            // RelativeLayout params, so the tag card must sit in a RelativeLayout.
            if (tagStyle.has("margin")) {
                JSONObject margin = tagStyle.optJSONObject("margin");
                if(margin != null) {
                    int left = NdnUtils.dpToPx(NdnUtils.parseIntSafe(margin.getJSONObject("left").optString("app")));
                    int right = NdnUtils.dpToPx(NdnUtils.parseIntSafe(margin.getJSONObject("right").optString("app")));
                    int top = NdnUtils.dpToPx(NdnUtils.parseIntSafe(margin.getJSONObject("top").optString("app")));
                    int bottom = NdnUtils.dpToPx(NdnUtils.parseIntSafe(margin.getJSONObject("bottom").optString("app")));
                    if(regularLayout.getVisibility() == View.VISIBLE){
                        // The changed params are reassigned so the new margins take effect.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) regularTagLayout.getLayoutParams();
                        layoutParams.setMargins(left, top, right, bottom);
                        regularTagLayout.setLayoutParams(layoutParams);
                    } else  if(snapGridFullLayout.getVisibility() == View.VISIBLE){
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fullTagLayout.getLayoutParams();
                        layoutParams.setMargins(left, top, right, bottom);
                        fullTagLayout.setLayoutParams(layoutParams);
                    } else  if(leftListLayout.getVisibility() == View.VISIBLE){
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) leftTagLayout.getLayoutParams();
                        layoutParams.setMargins(left, top, right, bottom);
                        leftTagLayout.setLayoutParams(layoutParams);
                    } else  if(rightListLayout.getVisibility() == View.VISIBLE){
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rightTagLayout.getLayoutParams();
                        layoutParams.setMargins(left, top, right, bottom);
                        rightTagLayout.setLayoutParams(layoutParams);
                    } else  if(snapGridListLayout.getVisibility() == View.VISIBLE){
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) snapGridTagLayout.getLayoutParams();
                        layoutParams.setMargins(left, top, right, bottom);
                        snapGridTagLayout.setLayoutParams(layoutParams);
                    }
                }
            }

            // Padding is optional: a missing key or a non-object value passes null, which leaves
            // the text padding untouched.
            JSONObject padding = tagStyle.has("padding") ? tagStyle.optJSONObject("padding") : null;
            setTagPaddingOnly(maxWidth, bannerData, padding);

        } catch (JSONException e) {
            // On a JSON error the tag is still filled and shown through setTagPaddingOnly, just
            // without padding.
            setTagPaddingOnly(maxWidth, bannerData, null);
            e.printStackTrace();
            if(errorLogger != null)
                errorLogger.onError(e);
        }
    }

    /**
     * Sets the tag's text and visibility for the visible sub-layout from the tag type. "html" text
     * is rendered with Html.fromHtml, "timer" starts a countdown or shows the end text, and any
     * other type shows plain text. Each path applies the padding to the view that carries the
     * text. Blank content hides the tag card.
     */
    public final void setTagPaddingOnly(int maxWidth, WidgetParameters bannerData, JSONObject padding) {

        // With no banner data there is nothing to show, so the visible tag card is hidden and no
        // padding is stored.
        if (bannerData == null){
            if(regularLayout.getVisibility() == View.VISIBLE)
                regularTagLayout.setVisibility(View.GONE);
            else if(snapGridFullLayout.getVisibility() == View.VISIBLE)
                fullTagLayout.setVisibility(View.GONE);
            else if(leftListLayout.getVisibility() == View.VISIBLE)
                leftTagLayout.setVisibility(View.GONE);
            else if(rightListLayout.getVisibility() == View.VISIBLE)
                rightTagLayout.setVisibility(View.GONE);
            else if(snapGridListLayout.getVisibility() == View.VISIBLE)
                snapGridTagLayout.setVisibility(View.GONE);
            return;
        }

        // The tag type is compared case-insensitively below; null or unknown types take the plain
        // text path.
        String tagType = bannerData.getTagType();
        // Saved so start and onAttachedToWindow can reuse the same padding when they resume or end
        // the countdown.
        lastStyle = padding;
        // A one-element array holding the tag text; the same array object is later handed to the
        // countdown timer.
        String[] tag_data_arr = {bannerData.getTagText()};

        // HTML tags use the left text view at full width and hide the right view with INVISIBLE,
        // so the right view keeps its space in the layout.
        if ("html".equalsIgnoreCase(tagType)) {

            if (!TextUtils.isEmpty(tag_data_arr[0]) && !"".equalsIgnoreCase(tag_data_arr[0].trim())) {
                if(regularLayout.getVisibility() == View.VISIBLE){
                    // Full width is given because only one view carries text in this mode.
                    regularTagLeftText.setMaxWidth(maxWidth);
                    applyTagPadding(padding, regularTagLeftText, regularTagRightText, "leftOnly");
                    regularTagLayout.setVisibility(View.VISIBLE);
                    regularTagLeftText.setText(Html.fromHtml(tag_data_arr[0]));
                    regularTagRightText.setVisibility(View.INVISIBLE);
                } else if(snapGridFullLayout.getVisibility() == View.VISIBLE){
                    fullTagLeftText.setMaxWidth(maxWidth);
                    applyTagPadding(padding, fullTagLeftText, fullTagRightText, "leftOnly");
                    fullTagLayout.setVisibility(View.VISIBLE);
                    fullTagLeftText.setText(Html.fromHtml(tag_data_arr[0]));
                    fullTagRightText.setVisibility(View.INVISIBLE);
                } else if(leftListLayout.getVisibility() == View.VISIBLE){
                    leftTagLeftText.setMaxWidth(maxWidth);
                    applyTagPadding(padding, leftTagLeftText, leftTagRightText, "leftOnly");
                    leftTagLayout.setVisibility(View.VISIBLE);
                    leftTagLeftText.setText(Html.fromHtml(tag_data_arr[0]));
                    leftTagRightText.setVisibility(View.INVISIBLE);
                }else if(rightListLayout.getVisibility() == View.VISIBLE){
                    rightTagLeftText.setMaxWidth(maxWidth);
                    applyTagPadding(padding, rightTagLeftText, rightTagRightText, "leftOnly");
                    rightTagLayout.setVisibility(View.VISIBLE);
                    rightTagLeftText.setText(Html.fromHtml(tag_data_arr[0]));
                    rightTagRightText.setVisibility(View.INVISIBLE);
                }else if(snapGridListLayout.getVisibility() == View.VISIBLE){
                    snapGridTagLeftText.setMaxWidth(maxWidth);
                    applyTagPadding(padding, snapGridTagLeftText, snapGridTagRightText, "leftOnly");
                    snapGridTagLayout.setVisibility(View.VISIBLE);
                    snapGridTagLeftText.setText(Html.fromHtml(tag_data_arr[0]));
                    snapGridTagRightText.setVisibility(View.INVISIBLE);
                }
            } else {
                // Blank HTML text hides the tag card of the visible sub-layout.
                if(regularLayout.getVisibility() == View.VISIBLE) {
                    regularTagLayout.setVisibility(View.GONE);
                }else if(snapGridFullLayout.getVisibility() == View.VISIBLE) {
                    fullTagLayout.setVisibility(View.GONE);
                }else if(leftListLayout.getVisibility() == View.VISIBLE) {
                    leftTagLayout.setVisibility(View.GONE);
                }else if(rightListLayout.getVisibility() == View.VISIBLE) {
                    rightTagLayout.setVisibility(View.GONE);
                }else if(snapGridListLayout.getVisibility() == View.VISIBLE) {
                    snapGridTagLayout.setVisibility(View.GONE);
                }
            }

        } else if("timer".equalsIgnoreCase(tagType)){
            // Any failure in the timer path, such as parsing, is printed and leaves the tag as it
            // was.
            try {
                // The end value is in seconds. Multiplying by the long literal 1000L makes the
                // product long; an int product would overflow for any value above 2147483 seconds,
                // while for example 2000000000 seconds safely becomes 2000000000000 ms.
                timerEndDate = new Date(NdnUtils.parseIntSafe(bannerData.getTagTimerEnd()) * 1000L);
                // The remaining time is measured against the device clock now.
                long remainingTimeInMillis = timerEndDate.getTime() - System.currentTimeMillis();
                if (remainingTimeInMillis > 0) {
                    if(regularLayout.getVisibility() ==  View.VISIBLE){
                        // The right text view is made visible because a timer tag may use both
                        // views: a label on one side and the countdown on the other.
                        regularTagRightText.setVisibility(View.VISIBLE);
                        if(!TextUtils.isEmpty(tag_data_arr[0]) && !"".equalsIgnoreCase(tag_data_arr[0].trim())){
                            // With a label, each side is capped at half the width; maxWidth 1000
                            // gives 500 pixels each.
                            int width = maxWidth/2;
                            regularTagLeftText.setMaxWidth(width);
                            regularTagRightText.setMaxWidth(width);
                        }else {
                            // Without a label, the countdown side alone gets the full width: the
                            // left view when timerAlignment is "left", otherwise the right view.
                            if("left".equalsIgnoreCase(timerAlignment))
                                regularTagLeftText.setMaxWidth(maxWidth);
                            else
                                regularTagRightText.setMaxWidth(maxWidth);
                        }

                    } else if(snapGridFullLayout.getVisibility() ==  View.VISIBLE){
                        fullTagRightText.setVisibility(View.VISIBLE);
                        if(!TextUtils.isEmpty(tag_data_arr[0]) && !"".equalsIgnoreCase(tag_data_arr[0].trim())){
                            int width = maxWidth/2;
                            fullTagLeftText.setMaxWidth(width);
                            fullTagRightText.setMaxWidth(width);
                        }else {
                            if("left".equalsIgnoreCase(timerAlignment))
                                fullTagLeftText.setMaxWidth(maxWidth);
                            else
                                fullTagRightText.setMaxWidth(maxWidth);
                        }

                    } else if(leftListLayout.getVisibility() ==  View.VISIBLE){
                        leftTagRightText.setVisibility(View.VISIBLE);

                        if(!TextUtils.isEmpty(tag_data_arr[0]) && !"".equalsIgnoreCase(tag_data_arr[0].trim())){
                            int width = maxWidth/2;
                            leftTagLeftText.setMaxWidth(width);
                            leftTagRightText.setMaxWidth(width);
                        }else {
                            if("left".equalsIgnoreCase(timerAlignment))
                                leftTagLeftText.setMaxWidth(maxWidth);
                            else
                                leftTagRightText.setMaxWidth(maxWidth);
                        }
                    }
                    else if(rightListLayout.getVisibility() ==  View.VISIBLE){
                        rightTagRightText.setVisibility(View.VISIBLE);

                        if(!TextUtils.isEmpty(tag_data_arr[0]) && !"".equalsIgnoreCase(tag_data_arr[0].trim())){
                            int width = maxWidth/2;
                            rightTagLeftText.setMaxWidth(width);
                            rightTagRightText.setMaxWidth(width);
                        }else {
                            if("left".equalsIgnoreCase(timerAlignment))
                                rightTagLeftText.setMaxWidth(maxWidth);
                            else
                                rightTagRightText.setMaxWidth(maxWidth);
                        }
                    }
                    else if(snapGridListLayout.getVisibility() ==  View.VISIBLE){
                        snapGridTagRightText.setVisibility(View.VISIBLE);

                        if(!TextUtils.isEmpty(tag_data_arr[0]) && !"".equalsIgnoreCase(tag_data_arr[0].trim())){
                            int width = maxWidth/2;
                            snapGridTagLeftText.setMaxWidth(width);
                            snapGridTagRightText.setMaxWidth(width);
                        }else {
                            if("left".equalsIgnoreCase(timerAlignment))
                                snapGridTagLeftText.setMaxWidth(maxWidth);
                            else
                                snapGridTagRightText.setMaxWidth(maxWidth);
                        }
                    }
                    // Starts the countdown with the padding JSON, which is also stored in
                    // lastStyle for later resumes.
                    startCountdown(remainingTimeInMillis, bannerData, padding);

                } else {
                    // The end has already passed at bind time, so the configured end text is shown
                    // instead of a countdown.
                    String value = bannerData.getTimerEndText() ;

                    if (!TextUtils.isEmpty(value) && !"".equalsIgnoreCase(value.trim())) {
                        String timerEndText = NdnUtils.replaceEscapedNewlines(value);
                        if(regularLayout.getVisibility() ==  View.VISIBLE){
                            regularTagLayout.setVisibility(View.VISIBLE);
                            // With the timer on the left, the end text takes the right view at
                            // full width with "rightOnly" padding, and the left view is emptied.
                            if("left".equalsIgnoreCase(timerAlignment)){
                                regularTagRightText.setMaxWidth(maxWidth);
                                applyTagPadding(padding, regularTagLeftText, regularTagRightText, "rightOnly");

                                regularTagLeftText.setText("");
                                // The right view may have been set INVISIBLE or GONE by an earlier
                                // HTML or text binding, so it is shown again before the text goes
                                // in.
                                if(regularTagRightText.getVisibility()==View.INVISIBLE || regularTagRightText.getVisibility()==View.GONE)
                                    regularTagRightText.setVisibility(View.VISIBLE);
                                regularTagRightText.setText(timerEndText);
                            } else{
                                // For any other alignment, the end text takes the left view at
                                // full width with "leftOnly" padding.
                                regularTagLeftText.setMaxWidth(maxWidth);
                                applyTagPadding(padding, regularTagLeftText, regularTagRightText, "leftOnly");

                                regularTagRightText.setText("");
                                regularTagLeftText.setText(timerEndText);
                            }
                        }else if(snapGridFullLayout.getVisibility() ==  View.VISIBLE){
                            fullTagLayout.setVisibility(View.VISIBLE);

                            if("left".equalsIgnoreCase(timerAlignment)){
                                fullTagRightText.setMaxWidth(maxWidth);
                                applyTagPadding(padding, fullTagLeftText, fullTagRightText, "rightOnly");
                                fullTagLeftText.setText("");
                                if(fullTagRightText.getVisibility()==View.INVISIBLE || fullTagRightText.getVisibility()==View.GONE)
                                    fullTagRightText.setVisibility(View.VISIBLE);
                                fullTagRightText.setText(timerEndText);
                            } else {
                                fullTagLeftText.setMaxWidth(maxWidth);
                                applyTagPadding(padding, fullTagLeftText, fullTagRightText, "leftOnly");
                                fullTagRightText.setText("");
                                fullTagLeftText.setText(timerEndText);
                            }
                        }
                        else if(leftListLayout.getVisibility() ==  View.VISIBLE){
                            leftTagLayout.setVisibility(View.VISIBLE);
                            if("left".equalsIgnoreCase(timerAlignment)){
                                leftTagRightText.setMaxWidth(maxWidth);
                                applyTagPadding(padding, leftTagLeftText, leftTagRightText, "rightOnly");
                                leftTagLeftText.setText("");

                                if(leftTagRightText.getVisibility()==View.INVISIBLE || leftTagRightText.getVisibility()==View.GONE)
                                    leftTagRightText.setVisibility(View.VISIBLE);
                                leftTagRightText.setText(timerEndText);
                            } else {
                                leftTagLeftText.setMaxWidth(maxWidth);
                                applyTagPadding(padding, leftTagLeftText, leftTagRightText, "leftOnly");

                                leftTagRightText.setText("");
                                leftTagLeftText.setText(timerEndText);
                            }
                        }
                        else if(rightListLayout.getVisibility() ==  View.VISIBLE){
                            rightTagLayout.setVisibility(View.VISIBLE);
                            if("left".equalsIgnoreCase(timerAlignment)){
                                rightTagRightText.setMaxWidth(maxWidth);
                                applyTagPadding(padding, rightTagLeftText, rightTagRightText, "rightOnly");

                                rightTagLeftText.setText("");
                                if(rightTagRightText.getVisibility()==View.INVISIBLE || rightTagRightText.getVisibility()==View.GONE)
                                    rightTagRightText.setVisibility(View.VISIBLE);
                                rightTagRightText.setText(timerEndText);
                            } else {
                                rightTagLeftText.setMaxWidth(maxWidth);
                                applyTagPadding(padding, rightTagLeftText, rightTagRightText, "leftOnly");
                                rightTagRightText.setText("");
                                rightTagLeftText.setText(timerEndText);
                            }
                        }
                        else if(snapGridListLayout.getVisibility() ==  View.VISIBLE){
                            snapGridTagLayout.setVisibility(View.VISIBLE);

                            if("left".equalsIgnoreCase(timerAlignment)){
                                snapGridTagRightText.setMaxWidth(maxWidth);
                                applyTagPadding(padding, snapGridTagLeftText, snapGridTagRightText, "rightOnly");

                                snapGridTagLeftText.setText("");
                                if(snapGridTagRightText.getVisibility()==View.INVISIBLE || snapGridTagRightText.getVisibility()==View.GONE)
                                    snapGridTagRightText.setVisibility(View.VISIBLE);
                                snapGridTagRightText.setText(timerEndText);
                            } else {
                                snapGridTagLeftText.setMaxWidth(maxWidth);
                                applyTagPadding(padding, snapGridTagLeftText, snapGridTagRightText, "leftOnly");
                                snapGridTagRightText.setText("");
                                snapGridTagLeftText.setText(timerEndText);
                            }

                        }
                    } else {
                        // No end text means the expired tag is hidden.
                        if(regularLayout.getVisibility() ==  View.VISIBLE)
                            regularTagLayout.setVisibility(View.GONE);
                        else if(snapGridFullLayout.getVisibility() ==  View.VISIBLE)
                            fullTagLayout.setVisibility(View.GONE);
                        else if(leftListLayout.getVisibility() ==  View.VISIBLE)
                            leftTagLayout.setVisibility(View.GONE);
                        else if(rightListLayout.getVisibility() ==  View.VISIBLE)
                            rightTagLayout.setVisibility(View.GONE);
                        else if(snapGridListLayout.getVisibility() ==  View.VISIBLE)
                            snapGridTagLayout.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e){
                // The error is printed but not sent to errorLogger.
                e.printStackTrace();

            }
        } else {
            // Plain text tags use the left text view at full width, with escaped newlines replaced
            // and the right view hidden with INVISIBLE.
            if(!TextUtils.isEmpty(tag_data_arr[0]) && !"".equalsIgnoreCase(tag_data_arr[0].trim())) {
                tag_data_arr[0] = NdnUtils.replaceEscapedNewlines(tag_data_arr[0]);
                if(regularLayout.getVisibility() ==  View.VISIBLE){
                    regularTagLeftText.setMaxWidth(maxWidth);
                    applyTagPadding(padding, regularTagLeftText, regularTagRightText, "leftOnly");
                    regularTagLayout.setVisibility(View.VISIBLE);
                    regularTagLeftText.setText(tag_data_arr[0]);
                    regularTagRightText.setVisibility(View.INVISIBLE);
                } else if(snapGridFullLayout.getVisibility() ==  View.VISIBLE){
                    fullTagLeftText.setMaxWidth(maxWidth);
                    applyTagPadding(padding, fullTagLeftText, fullTagRightText, "leftOnly");
                    fullTagLayout.setVisibility(View.VISIBLE);
                    // Here the right view is hidden before the text is set; the result is the same
                    // as in the other branches.
                    fullTagRightText.setVisibility(View.INVISIBLE);
                    fullTagLeftText.setText(tag_data_arr[0]);
                }
                else if(leftListLayout.getVisibility() ==  View.VISIBLE){
                    leftTagLeftText.setMaxWidth(maxWidth);
                    applyTagPadding(padding, leftTagLeftText, leftTagRightText, "leftOnly");
                    leftTagLayout.setVisibility(View.VISIBLE);
                    leftTagLeftText.setText(tag_data_arr[0]);
                    leftTagRightText.setVisibility(View.INVISIBLE);
                }
                else if(rightListLayout.getVisibility() ==  View.VISIBLE){
                    rightTagLeftText.setMaxWidth(maxWidth);
                    applyTagPadding(padding, rightTagLeftText, rightTagRightText, "leftOnly");
                    rightTagLayout.setVisibility(View.VISIBLE);
                    rightTagLeftText.setText(tag_data_arr[0]);
                    rightTagRightText.setVisibility(View.INVISIBLE);
                }
                else if(snapGridListLayout.getVisibility() ==  View.VISIBLE) {
                    snapGridTagLeftText.setMaxWidth(maxWidth);
                    applyTagPadding(padding, snapGridTagLeftText, snapGridTagRightText, "leftOnly");
                    snapGridTagLayout.setVisibility(View.VISIBLE);
                    snapGridTagLeftText.setText(tag_data_arr[0]);
                    snapGridTagRightText.setVisibility(View.INVISIBLE);
                }
            } else {
                // Blank text hides the tag card of the visible sub-layout.
                if(regularLayout.getVisibility() ==  View.VISIBLE)
                    regularTagLayout.setVisibility(View.GONE);
                else if(snapGridFullLayout.getVisibility() ==  View.VISIBLE)
                    fullTagLayout.setVisibility(View.GONE);
                else if(leftListLayout.getVisibility() ==  View.VISIBLE)
                    leftTagLayout.setVisibility(View.GONE);
                else if(rightListLayout.getVisibility() ==  View.VISIBLE)
                    rightTagLayout.setVisibility(View.GONE);
                else if(snapGridListLayout.getVisibility() ==  View.VISIBLE)
                    snapGridTagLayout.setVisibility(View.GONE);

            }

        }

    }

    /**
     * Starts a BannerCountdownTimer for the given remaining time. Before that it cancels any
     * running timer and writes the tag label into the label-side text view. Called from
     * setTagPaddingOnly on bind and from start and onAttachedToWindow on resume. bannerData must
     * be non-null.
     */
    public final void startCountdown(long millisecond, WidgetParameters bannerData, JSONObject jsonObject) {
        // Cancelling first ensures an old timer stops updating this view before the new one
        // starts.
        if(countDownTimer != null){
            countDownTimer.cancel();
        }

        // The label is read again from bannerData, and escaped newlines are replaced before
        // display.
        String[] tag_data_arr = {bannerData.getTagText()};
        tag_data_arr[0] = NdnUtils.replaceEscapedNewlines(tag_data_arr[0]);
        // The label goes opposite the countdown: the right view when timerAlignment is "left",
        // otherwise the left view.
        if("left".equalsIgnoreCase(timerAlignment)){
            if(regularLayout.getVisibility() ==  View.VISIBLE){
                regularTagRightText.setText(tag_data_arr[0]);
            } else if(snapGridFullLayout.getVisibility() ==  View.VISIBLE){
                fullTagRightText.setText(tag_data_arr[0]);
            } else if(leftListLayout.getVisibility() ==  View.VISIBLE){
                leftTagRightText.setText(tag_data_arr[0]);
            } else if(rightListLayout.getVisibility() ==  View.VISIBLE){
                rightTagRightText.setText(tag_data_arr[0]);
            } else if(snapGridListLayout.getVisibility() ==  View.VISIBLE){
                snapGridTagRightText.setText(tag_data_arr[0]);
            }
        } else {
            if(regularLayout.getVisibility() ==  View.VISIBLE){
                regularTagLeftText.setText(tag_data_arr[0]);
            } else if(snapGridFullLayout.getVisibility() ==  View.VISIBLE){
                fullTagLeftText.setText(tag_data_arr[0]);
            } else if(leftListLayout.getVisibility() ==  View.VISIBLE){
                leftTagLeftText.setText(tag_data_arr[0]);
            } else if(rightListLayout.getVisibility() ==  View.VISIBLE){
                rightTagLeftText.setText(tag_data_arr[0]);
            } else if(snapGridListLayout.getVisibility() ==  View.VISIBLE){
                snapGridTagLeftText.setText(tag_data_arr[0]);
            }
        }

        // The timer receives this view, the remaining time, the label array, the padding JSON and
        // the banner data. The array is the same object as tag_data_arr, so both refer to the same
        // element.
        countDownTimer = new BannerCountdownTimer(this, millisecond, tag_data_arr, jsonObject, bannerData);
        countDownTimer.start();
    }

    /**
     * Repeats the resume logic of start when the view is attached to a window, so a countdown
     * cancelled on detach restarts with the time recomputed, or switches to its end text if the
     * end has passed.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        snapGridListLayout.getVisibility();
        snapGridFullLayout.getVisibility();
        // The same four conditions as in start: a timer that was started, the flag still set, an
        // end date, and banner data to re-read the label and end text from.
        if (countDownTimer != null && timerRunning && timerEndDate != null && bannerData != null) {
            long remainingTimeInMillis = timerEndDate.getTime() - System.currentTimeMillis();
            if (remainingTimeInMillis > 0) {

                // Restarting with lastStyle keeps the padding from the original binding.
                startCountdown(remainingTimeInMillis, bannerData, lastStyle);
            } else {
                // The end passed while the view was detached, so the end text replaces the
                // countdown as in start.
                String value = bannerData.getTimerEndText();
                if (!TextUtils.isEmpty(value) && !"".equalsIgnoreCase(value.trim())) {
                    value = NdnUtils.replaceEscapedNewlines(value);
                    // With the timer on the left, the end text goes into the right view with
                    // "rightOnly" padding; otherwise into the left view with "leftOnly".
                    if ("left".equalsIgnoreCase(timerAlignment)) {
                        if (regularLayout.getVisibility() == View.VISIBLE) {
                            applyTagPadding(lastStyle, regularTagLeftText, regularTagRightText, "rightOnly");
                            if (regularTagLayout.getVisibility() == View.GONE)
                                regularTagLayout.setVisibility(View.VISIBLE);
                            regularTagLeftText.setText("");
                            regularTagRightText.setText(value);

                        } else if (leftListLayout.getVisibility() == View.VISIBLE) {
                            applyTagPadding(lastStyle, leftTagLeftText, leftTagRightText, "rightOnly");
                            if (leftTagLayout.getVisibility() == View.GONE)
                                leftTagLayout.setVisibility(View.VISIBLE);
                            leftTagLeftText.setText("");
                            leftTagRightText.setText(value);
                        } else if (rightListLayout.getVisibility() == View.VISIBLE) {
                            applyTagPadding(lastStyle, rightTagLeftText, rightTagRightText, "rightOnly");
                            if (rightTagLayout.getVisibility() == View.GONE)
                                rightTagLayout.setVisibility(View.VISIBLE);
                            rightTagLeftText.setText("");
                            rightTagRightText.setText(value);
                        } else if (snapGridListLayout.getVisibility() == View.VISIBLE) {
                            applyTagPadding(lastStyle, snapGridTagLeftText, snapGridTagRightText, "rightOnly");
                            if (snapGridTagLayout.getVisibility() == View.GONE)
                                snapGridTagLayout.setVisibility(View.VISIBLE);
                            snapGridTagLeftText.setText("");
                            snapGridTagRightText.setText(value);
                        } else if (snapGridFullLayout.getVisibility() == View.VISIBLE) {
                            applyTagPadding(lastStyle, fullTagLeftText, fullTagRightText, "rightOnly");
                            if (fullTagLayout.getVisibility() == View.GONE)
                                fullTagLayout.setVisibility(View.VISIBLE);
                            fullTagLeftText.setText("");
                            fullTagRightText.setText(value);
                        }
                    } else {
                        if (regularLayout.getVisibility() == View.VISIBLE) {
                            applyTagPadding(lastStyle, regularTagLeftText, regularTagRightText, "leftOnly");
                            if (regularTagLayout.getVisibility() == View.GONE)
                                regularTagLayout.setVisibility(View.VISIBLE);
                            regularTagRightText.setText("");
                            regularTagLeftText.setText(value);

                        } else if (snapGridFullLayout.getVisibility() == View.VISIBLE) {
                            applyTagPadding(lastStyle, fullTagLeftText, fullTagRightText, "leftOnly");
                            if (fullTagLayout.getVisibility() == View.GONE)
                                fullTagLayout.setVisibility(View.VISIBLE);
                            fullTagRightText.setText("");
                            fullTagLeftText.setText(value);

                        } else if (leftListLayout.getVisibility() == View.VISIBLE) {
                            applyTagPadding(lastStyle, leftTagLeftText, leftTagRightText, "leftOnly");
                            if (leftTagLayout.getVisibility() == View.GONE)
                                leftTagLayout.setVisibility(View.VISIBLE);
                            leftTagRightText.setText("");
                            leftTagLeftText.setText(value);
                        } else if (rightListLayout.getVisibility() == View.VISIBLE) {
                            applyTagPadding(lastStyle, rightTagLeftText, rightTagRightText, "leftOnly");
                            if (rightTagLayout.getVisibility() == View.GONE)
                                rightTagLayout.setVisibility(View.VISIBLE);
                            rightTagRightText.setText("");
                            rightTagLeftText.setText(value);
                        } else if (snapGridListLayout.getVisibility() == View.VISIBLE) {
                            applyTagPadding(lastStyle, snapGridTagLeftText, snapGridTagRightText, "leftOnly");
                            if (snapGridTagLayout.getVisibility() == View.GONE)
                                snapGridTagLayout.setVisibility(View.VISIBLE);
                            snapGridTagRightText.setText("");
                            snapGridTagLeftText.setText(value);
                        }
                    }
                } else {
                    // Without end text, the visible tag card is hidden.
                    if (regularLayout.getVisibility() == View.VISIBLE)
                        regularTagLayout.setVisibility(View.GONE);
                    else if (leftListLayout.getVisibility() == View.VISIBLE)
                        leftTagLayout.setVisibility(View.GONE);
                    else if (rightListLayout.getVisibility() == View.VISIBLE)
                        rightTagLayout.setVisibility(View.GONE);
                    else if (snapGridListLayout.getVisibility() == View.VISIBLE)
                        snapGridTagLayout.setVisibility(View.GONE);
                    else if (snapGridFullLayout.getVisibility() == View.VISIBLE)
                        fullTagLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Cancels the countdown when the view leaves the window, keeping timerEndDate and timerRunning
     * so that reattaching can resume it.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        snapGridListLayout.getVisibility();
        snapGridFullLayout.getVisibility();
        if (countDownTimer != null && timerRunning)
            countDownTimer.cancel();
    }

    /**
     * Keeps the owner and registers this view as an observer of its lifecycle. The owner must be
     * non-null, since its lifecycle is fetched right away.
     */
    public void setLifeCycle(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner  = lifecycleOwner;
        lifecycleOwner.getLifecycle().addObserver(this);

    }
}
