/*
 * Looks up every sub-view a product card can show, from images and a video widget to price,
 * rating, wishlist and add-to-bag parts, and keeps them in public final fields for whatever binds
 * the card. Only the video widget receives anything at construction: the lifecycle owner, the
 * click callback and the impression callback. Every other field is a plain lookup result, so an id
 * missing from the inflated layout leaves that field null.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.LifecycleOwner;

import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.impression_tracking.ImpressionCallback;
import com.evleno.ndn_sdk.NdnSdk.WidgetCallback;
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidget;
import com.evleno.ndn_sdk.view.widgets.NdnDynamicHeightImageView;
import com.evleno.ndn_sdk.view.widgets.NdnWidgetTextLayout;

public final class ProductCardViewHolder extends BaseViewHolder {

    public final NdnDynamicHeightImageView imageView;
    /**
     * Three banner images looked up under the collectionBannerFirst, Second and Third ids.
     */
    public final ImageView firstBannerImage;
    public final ImageView secondBannerImage;
    public final ImageView thirdBannerImage;
    /**
     * A second trio of banner images under the separate collectionBannerOne, Two and Three ids;
     * these are distinct views from the first three.
     */
    public final ImageView oneBannerImage;
    public final ImageView twoBannerImage;
    public final ImageView threeBannerImage;
    public final NdnWidgetTextLayout textLayout;
    public final CardView tagTextCard;
    /**
     * Null when the layout has no videoWidget; the constructor checks for this before configuring
     * it.
     */
    public final NdnVideoWidget videoWidget;
    /**
     * Typed as a plain View, unlike addToBagButton and addToBagLayout.
     */
    public final View addToBagParent;
    public final View textContainer;
    public final TextView addToBagButton;
    public final TextView tagText;
    /**
     * A CardView found under image_card_view, separate from imageView.
     */
    public final CardView imageCardView;
    public final TextView optionName;
    public final TextView productName;
    public final TextView productPrice;
    public final TextView productQuantity;
    public final TextView discountPercent;
    public final TextView ratingCount;
    public final TextView outOfStockText;
    public final TextView addToWishlistText;
    public final LinearLayout optionShapeSizeLayout;
    public final LinearLayout optionDivider;
    public final LinearLayout priceDivider;
    public final LinearLayout productDiscountLayout;
    public final LinearLayout ratingLayout;
    public final LinearLayout addToWishlistLayout;
    public final LinearLayout addToBagLayout;
    public final ImageView shadeOptionImage;
    public final ImageView wishlistImage;
    public final ImageView addToWishlistImage;
    public final RelativeLayout wishlistLayout;
    public final RatingBar ratingBar;

    /**
     * lifecycleOwner, clickListener and impressionListener reach only the video widget; if the
     * layout has no video widget, none of them is kept.
     */
    public ProductCardViewHolder(final View view, final LifecycleOwner lifecycleOwner, final WidgetCallback clickListener, final ImpressionCallback impressionListener) {
        super(view);
        // Each lookup stands alone and none depends on another, so their order does not matter.
        textContainer = view.findViewById(NdnResources.ViewIds.textContainer);
        imageView = view.findViewById(NdnResources.ViewIds.imageView);
        firstBannerImage = view.findViewById(NdnResources.ViewIds.collectionBannerFirstImg);
        secondBannerImage = view.findViewById(NdnResources.ViewIds.collectionBannerSecondImg);
        thirdBannerImage = view.findViewById(NdnResources.ViewIds.collectionBannerThirdImg);
        oneBannerImage = view.findViewById(NdnResources.ViewIds.collectionBannerOneImg);
        twoBannerImage = view.findViewById(NdnResources.ViewIds.collectionBannerTwoImg);
        threeBannerImage = view.findViewById(NdnResources.ViewIds.collectionBannerThreeImg);
        textLayout = view.findViewById(NdnResources.ViewIds.textLayout);
        videoWidget = view.findViewById(NdnResources.ViewIds.videoWidget);
        // The check lets layouts without a video widget use this holder without a
        // NullPointerException.
        if (videoWidget != null) {
            videoWidget.setLifeCycle(lifecycleOwner);
            videoWidget.setWidgetClickListener(clickListener);
            videoWidget.setVisitorListener(impressionListener);
        }
        // addToBagParent, addToBagButton and addToBagLayout come from three different ids.
        addToBagParent = view.findViewById(NdnResources.ViewIds.add_to_bag_parent);
        addToBagButton = view.findViewById(NdnResources.ViewIds.add_to_bag);
        tagTextCard = view.findViewById(NdnResources.ViewIds.tagTextCard);
        tagText = view.findViewById(NdnResources.ViewIds.tag_text);
        imageCardView = view.findViewById(NdnResources.ViewIds.image_card_view);
        TextView productOffer = view.findViewById(NdnResources.ViewIds.tv_offer);
        shadeOptionImage = view.findViewById(NdnResources.ViewIds.shade_option_img);
        // wishlistImage and addToWishlistImage come from img_wishlist and img_add_to_wishlist and
        // are distinct views.
        wishlistImage = view.findViewById(NdnResources.ViewIds.img_wishlist);
        addToWishlistImage = view.findViewById(NdnResources.ViewIds.img_add_to_wishlist);
        outOfStockText = view.findViewById(NdnResources.ViewIds.tv_out_of_stock);
        productName = view.findViewById(NdnResources.ViewIds.product_name);
        productQuantity = view.findViewById(NdnResources.ViewIds.product_quantity);
        optionName = view.findViewById(NdnResources.ViewIds.tv_option_name);
        productPrice = view.findViewById(NdnResources.ViewIds.product_price);
        // discountPercent is the discount_per text; productDiscountLayout is a separate lookup
        // under product_discount_layout.
        discountPercent = view.findViewById(NdnResources.ViewIds.discount_per);
        ratingCount = view.findViewById(NdnResources.ViewIds.rating_count);
        addToWishlistText = view.findViewById(NdnResources.ViewIds.tv_add_to_wishlist);
        addToWishlistLayout = view.findViewById(NdnResources.ViewIds.ll_btn_add_to_wishlist);
        LinearLayout productConfigurationLayout = view.findViewById(NdnResources.ViewIds.ll_product_configuration);
        optionShapeSizeLayout = view.findViewById(NdnResources.ViewIds.option_shape_size_ll);
        productDiscountLayout = view.findViewById(NdnResources.ViewIds.product_discount_layout);
        ratingLayout = view.findViewById(NdnResources.ViewIds.ll_rating);
        addToBagLayout = view.findViewById(NdnResources.ViewIds.add_to_bag_layout);
        wishlistLayout = view.findViewById(NdnResources.ViewIds.rl_wishlist);
        // ratingBar, ratingCount and ratingLayout are separate lookups, and the constructor makes
        // no link between them.
        ratingBar = view.findViewById(NdnResources.ViewIds.rating_bar);
        FrameLayout offerLayout = view.findViewById(NdnResources.ViewIds.ll_offer);
        // Both dividers are LinearLayouts rather than plain Views, found under option_divider and
        // price_divider.
        optionDivider = view.findViewById(NdnResources.ViewIds.option_divider);
        priceDivider = view.findViewById(NdnResources.ViewIds.price_divider);
    }

}
