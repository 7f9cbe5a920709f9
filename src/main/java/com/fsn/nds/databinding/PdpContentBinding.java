/*
 * Data binding base for the product page content block. A subclass passes in the root and
 * thirty-four arguments, including the bindings of the two offer includes and the size include.
 * The constructor registers three observed fields with ViewDataBinding and stores every passed
 * argument. It then looks up three more views by id on the root. Those lookups see whatever tree
 * the root holds at that point, and an id that is not found leaves its field null.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fsn.imageloader.lottie.NykaaLottieAnimationLoader;
import com.fsn.nds.app.modules.pdp.edd.view.widget.Edd;
import com.fsn.nds.app.widgets.widget.PdpPriceView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of layout_pdp_content; the two offer blocks and the size block are included layouts with
 * their own bindings.
 */
public abstract class PdpContentBinding extends ViewDataBinding {
    public final ComposeView brandbookViewPlaceholder;
    public final ConstraintLayout bestPriceTag;
    public final ConstraintLayout clProductTitleInfo;
    public final Edd edd;
    /**
     * grpBestPrice is a constraint Group, so toggling its visibility affects every view it
     * references together.
     */
    public final Group grpBestPrice;
    public final View imgOfferTopDivider;
    public final NykaaLottieAnimationLoader ivBestPrice;
    public final AppCompatImageView ivIcon;
    /**
     * Both offer blocks use the same DualListBinding type, so swapping the two arguments compiles
     * but binds the blocks the wrong way round.
     */
    public final DualListBinding offersAboveDetails;
    public final DualListBinding offersBelowDetails;
    public final LinearLayout salePriceLayout;
    /**
     * Binding of the size include, not a view; reach its own views through its fields.
     */
    public final SizeSelectionBindingBase sizeChartSection;
    public final LinearLayout llTagContainer;
    public final LinearLayout priceContainer;
    public final View pipeView;
    /**
     * priceView2 is a PdpPriceView widget, distinct from the LinearLayout priceContainer field
     * above it.
     */
    public final PdpPriceView priceView2;
    public final ShimmerFrameLayout offersLoader;
    public final MaterialTextView tvBestBuyAction;
    public final TextView tvFewRating;
    public final TextView tvStockMsg;
    public final MaterialTextView txtBestPrice;
    public final MaterialTextView txtSaleText;
    public final View viewSeparatorRatings;
    public final View viewSeperatorProdInfo;
    public final ImageView bestPriceArrow;
    /**
     * priceRevealAnimation, discountAnimationView and ivBestPrice are all Lottie loader views, so
     * their three arguments are interchangeable at compile time.
     */
    public final NykaaLottieAnimationLoader priceRevealAnimation;
    public final NykaaLottieAnimationLoader discountAnimationView;
    public final ImageView priceInfoView;
    public final View popupAnchor;
    public final FrameLayout productListContainer;
    public final FrameLayout productListContainerRevamp;
    public final LinearLayout offersContent;
    public final LinearLayout ratingContainer;
    public final TextView ratingsHiddenView;
    /** Views the product page reaches by id (not bound by slot): the WhatsApp call button, the price tag and the price block's offer strip. */
    public final ImageView whatsAppButton;
    public final TextView priceTag;
    public final FrameLayout offerStrip;

    /**
     * The thirty-four arguments must follow this order. Many share the View, TextView,
     * LinearLayout or FrameLayout types, so a misordered subclass compiles yet fills the wrong
     * fields.
     */
    public PdpContentBinding(Object _bindingComponent, View _root
        , ComposeView brandbookViewPlaceholder
        , ConstraintLayout bestPriceTag
        , ConstraintLayout clProductTitleInfo
        , Edd edd
        , Group grpBestPrice
        , View imgOfferTopDivider
        , NykaaLottieAnimationLoader ivBestPrice
        , AppCompatImageView ivIcon
        , DualListBinding offersAboveDetails
        , DualListBinding offersBelowDetails
        , LinearLayout salePriceLayout
        , SizeSelectionBindingBase sizeChartSection
        , LinearLayout llTagContainer
        , LinearLayout priceContainer
        , View pipeView
        , PdpPriceView priceView2
        , ShimmerFrameLayout offersLoader
        , MaterialTextView tvBestBuyAction
        , TextView tvFewRating
        , TextView tvStockMsg
        , MaterialTextView txtBestPrice
        , MaterialTextView txtSaleText
        , View viewSeparatorRatings
        , View viewSeperatorProdInfo
        , ImageView bestPriceArrow
        , NykaaLottieAnimationLoader priceRevealAnimation
        , NykaaLottieAnimationLoader discountAnimationView
        , ImageView priceInfoView
        , View popupAnchor
        , FrameLayout productListContainer
        , FrameLayout productListContainerRevamp
        , LinearLayout offersContent
        , LinearLayout ratingContainer
        , TextView ratingsHiddenView) {
        // Three observable local fields: the size include and the two offer includes.
        super(_bindingComponent, _root, 3);
        this.brandbookViewPlaceholder = brandbookViewPlaceholder;
        this.bestPriceTag = bestPriceTag;
        this.clProductTitleInfo = clProductTitleInfo;
        this.edd = edd;
        this.grpBestPrice = grpBestPrice;
        this.imgOfferTopDivider = imgOfferTopDivider;
        this.ivBestPrice = ivBestPrice;
        this.ivIcon = ivIcon;
        this.offersAboveDetails = offersAboveDetails;
        this.offersBelowDetails = offersBelowDetails;
        this.salePriceLayout = salePriceLayout;
        this.sizeChartSection = sizeChartSection;
        this.llTagContainer = llTagContainer;
        this.priceContainer = priceContainer;
        this.pipeView = pipeView;
        this.priceView2 = priceView2;
        this.offersLoader = offersLoader;
        this.tvBestBuyAction = tvBestBuyAction;
        this.tvFewRating = tvFewRating;
        this.tvStockMsg = tvStockMsg;
        this.txtBestPrice = txtBestPrice;
        this.txtSaleText = txtSaleText;
        this.viewSeparatorRatings = viewSeparatorRatings;
        this.viewSeperatorProdInfo = viewSeperatorProdInfo;
        this.bestPriceArrow = bestPriceArrow;
        this.priceRevealAnimation = priceRevealAnimation;
        this.discountAnimationView = discountAnimationView;
        this.priceInfoView = priceInfoView;
        this.popupAnchor = popupAnchor;
        this.productListContainer = productListContainer;
        this.productListContainerRevamp = productListContainerRevamp;
        this.offersContent = offersContent;
        this.ratingContainer = ratingContainer;
        this.ratingsHiddenView = ratingsHiddenView;
        // findViewById searches the whole tree under _root, including the views of included
        // layouts. It returns null rather than throwing when no view has the id, and that null is
        // stored here.
        this.whatsAppButton = _root.findViewById(com.fsn.nds.R.id.whats_app_button);
        this.priceTag = _root.findViewById(com.fsn.nds.R.id.price_tag);
        this.offerStrip = _root.findViewById(com.fsn.nds.R.id.price_offer_strip);
    }
}
