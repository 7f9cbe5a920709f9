/*
 * Connects a ProductDescriptionFragment to the views of a layout that has already been inflated.
 * The constructor looks up each required view by resource id under the given root, casts it to the
 * field's type, and stores it on the fragment. On the views that need it, the constructor attaches
 * click listeners that forward taps to fragment methods, and it keeps those views in this binder's
 * own fields. unbind relies on those references to detach the listeners after it nulls the
 * fragment's view fields, and it can run only once per binder. The fragment may read its bound
 * fields only between construction and unbind.
 */
package com.fsn.nds.app.modules.pdp.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.imageloader.lottie.NykaaLottieAnimationLoader;
import com.fsn.nds.R;
import com.fsn.nds.app.modules.cart.v3.view.widget.NotificationMessageView;
import com.fsn.nds.app.modules.pdp.PDPFooterView;
import com.fsn.nds.app.modules.pdp.edd.view.widget.Edd;
import com.fsn.nds.app.widgets.ActionAwareButton;
import com.fsn.nds.app.widgets.DynamicHeightImageView;
import com.fsn.nds.app.widgets.InformationTextView;
import com.fsn.nds.app.widgets.NativeDisplay;
import com.fsn.nds.app.widgets.PDPMediaViewer;
import com.fsn.nds.app.widgets.PriceView;
import com.fsn.nds.app.widgets.timer.FomoTimer;
import com.fsn.nds.app.widgets.timer.FomoTimerV2;
import com.fsn.nds.app.widgets.widget.input.impl2.NFEdittext;
import com.fsn.nds.app.widgets.widget.price.PriceRevealPatch;
import com.fsn.rateandreview.ui.FashionReviewSectionView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Acts as the fragment's Unbinder. The non-null target field marks a live binding, and unbind uses
 * a null target to detect that clearing already happened. The View fields below keep the clickable
 * views reachable for listener removal, because the fragment's own references are nulled first.
 */
public class ProductDescriptionFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields are filled. It is non-null from construction until the first
   * unbind, which sets it to null and then rejects any later call.
   */
  public ProductDescriptionFragment target;

  /**
   * Holds the designer-name view uncast. unbind can then remove its listener after
   * target.btnDesignerName has already been set to null.
   */
  public View viewBtnDesignerName;

  public View viewImgDesigner;

  /**
   * This field and viewFlWishlist hold two different views whose listeners both call
   * toggleWishListClick. Both must be detached separately in unbind.
   */
  public View viewImgWishList;

  public View viewFlWishlist;

  public View viewLayoutViewSimilar;

  public View viewLayoutDeliveryLocation;

  public View viewLayoutCreateLook;

  public View viewImgShare;

  /**
   * The size-guide view has no field on the fragment. This reference is the only place in this
   * code where the view is kept, and unbind needs it to detach the listener.
   */
  public View viewTxtReferSizeGuide;

  /**
   * The wishlist CTA view also has no fragment field. It is kept here only so unbind can clear its
   * listener that calls toggleWishListClickV2.
   */
  public View viewCtaWishlist;

  /**
   * Binds every view in one pass, in order. Utils.findRequiredView throws if an id is absent under
   * source, and Utils.castView throws if the view's class does not match. A layout missing any one
   * of these ids fails the whole binding. Because fields are set one at a time, the fragment holds
   * the fields assigned before the failing line and none after it. The binder object is then never
   * returned, so unbind cannot be called to clear them.
   */
  @UiThread
  public ProductDescriptionFragment_ViewBinding(final ProductDescriptionFragment target,
      View source) {
    // Stored first so that unbind can reach the fragment. The anonymous listeners below capture
    // the final parameter rather than this field, so they keep working regardless of this field's
    // later value.
    this.target = target;

    // Reused scratch reference for each clickable view. It carries the found view from lookup
    // through the cast, the binder-field copy and listener attachment before the next lookup
    // overwrites it.
    View view;
    // The quoted description is only used to build the error message if the id is missing or the
    // cast fails. Editing it changes diagnostics, not behavior.
    target.rootLayout = Utils.castView(Utils.findRequiredView(source, R.id.layout_root, "field 'rootLayout'"), R.id.layout_root, "field 'rootLayout'", CoordinatorLayout.class);
    target.imageViewer = Utils.castView(Utils.findRequiredView(source, R.id.image_viewer, "field 'imageViewer'"), R.id.image_viewer, "field 'imageViewer'", PDPMediaViewer.class);
    // The description names both the field and the handler. A missing btn_designer_name therefore
    // reports that both the field and onDesignerClick could not be bound.
    view = Utils.findRequiredView(source, R.id.btn_designer_name, "field 'btnDesignerName' and method 'onDesignerClick'");
    target.btnDesignerName = Utils.castView(view, R.id.btn_designer_name, "field 'btnDesignerName'", TextView.class);
    // Saved before the listener is set. unbind dereferences this field without a null check, so
    // every clickable view must be recorded here.
    viewBtnDesignerName = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
    // A fast double tap on a handled view leads to one fragment call rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on. onDesignerClick receives the name button here and the
        // designer image from the second listener, and can tell the two apart by that argument.
        target.onDesignerClick(p0);
      }
    });
    target.txtProductTitle = Utils.castView(Utils.findRequiredView(source, R.id.txt_product_title, "field 'txtProductTitle'"), R.id.txt_product_title, "field 'txtProductTitle'", TextView.class);
    target.priceView = Utils.castView(Utils.findRequiredView(source, R.id.price_view, "field 'priceView'"), R.id.price_view, "field 'priceView'", PriceView.class);
    target.txtTaxInclusive = Utils.castView(Utils.findRequiredView(source, R.id.txt_tax_inclusive, "field 'txtTaxInclusive'"), R.id.txt_tax_inclusive, "field 'txtTaxInclusive'", TextView.class);
    // Assigned without castView, so the fragment field accepts a plain View and no class check
    // happens for this id. Only its presence in the layout is enforced.
    target.layoutConfigColor = Utils.findRequiredView(source, R.id.layout_config_color, "field 'layoutConfigColor'");
    target.txtSelectedColor = Utils.castView(Utils.findRequiredView(source, R.id.txt_selected_color, "field 'txtSelectedColor'"), R.id.txt_selected_color, "field 'txtSelectedColor'", TextView.class);
    target.rColorList = Utils.castView(Utils.findRequiredView(source, R.id.r_color_list, "field 'rColorList'"), R.id.r_color_list, "field 'rColorList'", RecyclerView.class);
    target.layoutAboutDesigner = Utils.findRequiredView(source, R.id.layout_about_designer, "field 'layoutAboutDesigner'");
    target.txtAboutDesignerName = Utils.castView(Utils.findRequiredView(source, R.id.txt_about_designer_name, "field 'txtAboutDesignerName'"), R.id.txt_about_designer_name, "field 'txtAboutDesignerName'", TextView.class);
    // The image is the second trigger for onDesignerClick. Removing either listener leaves the
    // other path to the same handler intact.
    view = Utils.findRequiredView(source, R.id.img_about_designer, "field 'imgDesigner' and method 'onDesignerClick'");
    target.imgDesigner = Utils.castView(view, R.id.img_about_designer, "field 'imgDesigner'", DynamicHeightImageView.class);
    viewImgDesigner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDesignerClick(p0);
      }
    });
    target.txtAboutDesignerDescription = Utils.castView(Utils.findRequiredView(source, R.id.txt_about_designer_description, "field 'txtAboutDesignerDescription'"), R.id.txt_about_designer_description, "field 'txtAboutDesignerDescription'", TextView.class);
    target.rRelatedProducts = Utils.castView(Utils.findRequiredView(source, R.id.r_related_products, "field 'rRelatedProducts'"), R.id.r_related_products, "field 'rRelatedProducts'", RecyclerView.class);
    target.txtOOSNote = Utils.castView(Utils.findRequiredView(source, R.id.txt_oos_note, "field 'txtOOSNote'"), R.id.txt_oos_note, "field 'txtOOSNote'", TextView.class);
    target.btnPrimaryAction = Utils.castView(Utils.findRequiredView(source, R.id.btn_primary_action, "field 'btnPrimaryAction'"), R.id.btn_primary_action, "field 'btnPrimaryAction'", ActionAwareButton.class);
    // The wishlist icon and the wishlist frame both call toggleWishListClick with no argument. The
    // fragment cannot learn which of the two was tapped.
    view = Utils.findRequiredView(source, R.id.img_wish_list, "field 'imgWishList' and method 'toggleWishListClick'");
    target.imgWishList = Utils.castView(view, R.id.img_wish_list, "field 'imgWishList'", ImageView.class);
    viewImgWishList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleWishListClick();
      }
    });
    // The revamp wishlist image is bound as a field only; no click listener is attached to it
    // here.
    target.imgWishListRevamp = Utils.castView(Utils.findRequiredView(source, R.id.img_wish_list_revamp, "field 'imgWishListRevamp'"), R.id.img_wish_list_revamp, "field 'imgWishListRevamp'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_wishlist, "field 'flWishlist' and method 'toggleWishListClick'");
    target.flWishlist = Utils.castView(view, R.id.fl_wishlist, "field 'flWishlist'", FrameLayout.class);
    viewFlWishlist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleWishListClick();
      }
    });
    target.scrollView = Utils.castView(Utils.findRequiredView(source, R.id.scroll_view, "field 'scrollView'"), R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtToolbarTitle = Utils.castView(Utils.findRequiredView(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'"), R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    // Bound as an untyped View like layoutConfigColor. Any view class at header_price_view
    // satisfies the binding.
    target.headerPriceView = Utils.findRequiredView(source, R.id.header_price_view, "field 'headerPriceView'");
    target.txtProductSp = Utils.castView(Utils.findRequiredView(source, R.id.txt_product_sp, "field 'txtProductSp'"), R.id.txt_product_sp, "field 'txtProductSp'", TextView.class);
    target.txtProductDiscount = Utils.castView(Utils.findRequiredView(source, R.id.txt_product_discount, "field 'txtProductDiscount'"), R.id.txt_product_discount, "field 'txtProductDiscount'", TextView.class);
    target.layoutToolbarDetails = Utils.findRequiredView(source, R.id.layout_toolbar_details, "field 'layoutToolbarDetails'");
    target.collapsingToolbarLayout = Utils.castView(Utils.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'"), R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.castView(Utils.findRequiredView(source, R.id.app_bar_layout, "field 'appBarLayout'"), R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.addToBagToolTip = Utils.findRequiredView(source, R.id.layout_add_to_bag_tooltip, "field 'addToBagToolTip'");
    // Cast to ViewGroup, so any layout subclass at layout_view_similar is accepted. A
    // non-container view there would make castView throw.
    view = Utils.findRequiredView(source, R.id.layout_view_similar, "field 'viewSimilar' and method 'onViewSimilarClick'");
    target.viewSimilar = Utils.castView(view, R.id.layout_view_similar, "field 'viewSimilar'", ViewGroup.class);
    viewLayoutViewSimilar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewSimilarClick();
      }
    });
    target.txtViewSimilar = Utils.castView(Utils.findRequiredView(source, R.id.txt_view_similar, "field 'txtViewSimilar'"), R.id.txt_view_similar, "field 'txtViewSimilar'", TextView.class);
    target.tvWishlist = Utils.castView(Utils.findRequiredView(source, R.id.txt_wishlist, "field 'tvWishlist'"), R.id.txt_wishlist, "field 'tvWishlist'", TextView.class);
    // The small progress indicator is typed as an ImageView, not a ProgressBar. Any replacement
    // view at progress_bar_small must still be an ImageView subclass.
    target.smallProgressBar = Utils.castView(Utils.findRequiredView(source, R.id.progress_bar_small, "field 'smallProgressBar'"), R.id.progress_bar_small, "field 'smallProgressBar'", ImageView.class);
    target.layoutActionButton = Utils.findRequiredView(source, R.id.layout_action_button, "field 'layoutActionButton'");
    target.layoutReturnable = Utils.findRequiredView(source, R.id.layout_returnable, "field 'layoutReturnable'");
    target.txtReturnable = Utils.castView(Utils.findRequiredView(source, R.id.txt_returnable, "field 'txtReturnable'"), R.id.txt_returnable, "field 'txtReturnable'", TextView.class);
    target.txtReturnInfo = Utils.castView(Utils.findRequiredView(source, R.id.txt_return_info, "field 'txtReturnInfo'"), R.id.txt_return_info, "field 'txtReturnInfo'", InformationTextView.class);
    target.layoutOffers = Utils.findRequiredView(source, R.id.layout_offer_list, "field 'layoutOffers'");
    target.rOfferList = Utils.castView(Utils.findRequiredView(source, R.id.r_offer_list, "field 'rOfferList'"), R.id.r_offer_list, "field 'rOfferList'", RecyclerView.class);
    target.nativeDisplay = Utils.castView(Utils.findRequiredView(source, R.id.native_display, "field 'nativeDisplay'"), R.id.native_display, "field 'nativeDisplay'", NativeDisplay.class);
    target.layoutWhatsApp = Utils.findRequiredView(source, R.id.layout_whats_app, "field 'layoutWhatsApp'");
    target.reviewSectionView = Utils.castView(Utils.findRequiredView(source, R.id.review_section, "field 'reviewSectionView'"), R.id.review_section, "field 'reviewSectionView'", FashionReviewSectionView.class);
    target.layoutReviewDetails = Utils.findRequiredView(source, R.id.layout_review_details, "field 'layoutReviewDetails'");
    target.txtRating = Utils.castView(Utils.findRequiredView(source, R.id.txt_rating, "field 'txtRating'"), R.id.txt_rating, "field 'txtRating'", TextView.class);
    target.txtTotalReviews = Utils.castView(Utils.findRequiredView(source, R.id.txt_total_reviews, "field 'txtTotalReviews'"), R.id.txt_total_reviews, "field 'txtTotalReviews'", TextView.class);
    target.ratingSeperator = Utils.findRequiredView(source, R.id.view_rating_seperator, "field 'ratingSeperator'");
    target.pdpNotificationView = Utils.castView(Utils.findRequiredView(source, R.id.pdp_notification_view, "field 'pdpNotificationView'"), R.id.pdp_notification_view, "field 'pdpNotificationView'", NotificationMessageView.class);
    target.rTagList = Utils.castView(Utils.findRequiredView(source, R.id.r_tag_list, "field 'rTagList'"), R.id.r_tag_list, "field 'rTagList'", RecyclerView.class);
    target.imgBadge = Utils.castView(Utils.findRequiredView(source, R.id.img_badge, "field 'imgBadge'"), R.id.img_badge, "field 'imgBadge'", ImageView.class);
    // This id and the next few use camelCase names in the layout, unlike the surrounding
    // snake_case ids. The fragment field names stay as shown.
    target.rEcomPolicy = Utils.castView(Utils.findRequiredView(source, R.id.rEcommPolicies, "field 'rEcomPolicy'"), R.id.rEcommPolicies, "field 'rEcomPolicy'", RecyclerView.class);
    target.txtDeliveryLoc = Utils.castView(Utils.findRequiredView(source, R.id.txtDeliveryLoc, "field 'txtDeliveryLoc'"), R.id.txtDeliveryLoc, "field 'txtDeliveryLoc'", TextView.class);
    target.txtAction = Utils.castView(Utils.findRequiredView(source, R.id.txtAction, "field 'txtAction'"), R.id.txtAction, "field 'txtAction'", TextView.class);
    // Tapping anywhere on the delivery-location row calls showPincodeDialog. The row itself, not
    // the text views inside it, carries the listener.
    view = Utils.findRequiredView(source, R.id.layoutDeliveryLocation, "field 'layoutDeliveryLocation' and method 'showPincodeDialog'");
    target.layoutDeliveryLocation = Utils.castView(view, R.id.layoutDeliveryLocation, "field 'layoutDeliveryLocation'", ConstraintLayout.class);
    viewLayoutDeliveryLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPincodeDialog();
      }
    });
    target.layoutEcommSection = Utils.castView(Utils.findRequiredView(source, R.id.layout_ecomm_section, "field 'layoutEcommSection'"), R.id.layout_ecomm_section, "field 'layoutEcommSection'", ConstraintLayout.class);
    target.eddView = Utils.castView(Utils.findRequiredView(source, R.id.edd_view, "field 'eddView'"), R.id.edd_view, "field 'eddView'", Edd.class);
    target.tvTitleEmi = Utils.castView(Utils.findRequiredView(source, R.id.tv_title_emi, "field 'tvTitleEmi'"), R.id.tv_title_emi, "field 'tvTitleEmi'", TextView.class);
    target.tvSubTitleEmi = Utils.castView(Utils.findRequiredView(source, R.id.tv_subtitle_emi, "field 'tvSubTitleEmi'"), R.id.tv_subtitle_emi, "field 'tvSubTitleEmi'", TextView.class);
    target.emiLayout = Utils.findRequiredView(source, R.id.emiLayout, "field 'emiLayout'");
    target.sizeSeparator = Utils.findRequiredView(source, R.id.size_separator, "field 'sizeSeparator'");
    target.emiBottomSeperator = Utils.findRequiredView(source, R.id.bottomSeparatorEmi, "field 'emiBottomSeperator'");
    target.txtInfoSectionTitle = Utils.castView(Utils.findRequiredView(source, R.id.txt_info_section_title, "field 'txtInfoSectionTitle'"), R.id.txt_info_section_title, "field 'txtInfoSectionTitle'", TextView.class);
    target.rInfoSections = Utils.castView(Utils.findRequiredView(source, R.id.recycler_view_sections, "field 'rInfoSections'"), R.id.recycler_view_sections, "field 'rInfoSections'", RecyclerView.class);
    target.layoutModelDetails = Utils.findRequiredView(source, R.id.model_details, "field 'layoutModelDetails'");
    target.txtModelDetailsTitle = Utils.castView(Utils.findRequiredView(source, R.id.txt_key_m, "field 'txtModelDetailsTitle'"), R.id.txt_key_m, "field 'txtModelDetailsTitle'", TextView.class);
    target.txtModelDetailsSubtitle = Utils.castView(Utils.findRequiredView(source, R.id.txt_value_m, "field 'txtModelDetailsSubtitle'"), R.id.txt_value_m, "field 'txtModelDetailsSubtitle'", TextView.class);
    // The field named txtModelDetailsImage holds a ShapeableImageView, so the cast requires that
    // type even though the name suggests text.
    target.txtModelDetailsImage = Utils.castView(Utils.findRequiredView(source, R.id.image_view_m, "field 'txtModelDetailsImage'"), R.id.image_view_m, "field 'txtModelDetailsImage'", ShapeableImageView.class);
    target.modelInfoView = Utils.castView(Utils.findRequiredView(source, R.id.cl_model_info, "field 'modelInfoView'"), R.id.cl_model_info, "field 'modelInfoView'", ConstraintLayout.class);
    target.modelDetailsTopDivider = Utils.findRequiredView(source, R.id.model_details_top_divider, "field 'modelDetailsTopDivider'");
    target.btnFollow = Utils.castView(Utils.findRequiredView(source, R.id.btn_follow, "field 'btnFollow'"), R.id.btn_follow, "field 'btnFollow'", TextView.class);
    // Lottie loaders are bound like ordinary views. This field, imgCtlAnimation and loaderAddToBag
    // all require NykaaLottieAnimationLoader at their ids.
    target.followLoader = Utils.castView(Utils.findRequiredView(source, R.id.loader_follow, "field 'followLoader'"), R.id.loader_follow, "field 'followLoader'", NykaaLottieAnimationLoader.class);
    // The create-look container is cast to ViewGroup and its whole area forwards taps to
    // onCreateLookClick, which takes no view argument.
    view = Utils.findRequiredView(source, R.id.layout_create_look, "field 'createLookView' and method 'onCreateLookClick'");
    target.createLookView = Utils.castView(view, R.id.layout_create_look, "field 'createLookView'", ViewGroup.class);
    viewLayoutCreateLook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateLookClick();
      }
    });
    target.imgLook = Utils.castView(Utils.findRequiredView(source, R.id.img_look, "field 'imgLook'"), R.id.img_look, "field 'imgLook'", ImageView.class);
    target.txtLookTitle = Utils.castView(Utils.findRequiredView(source, R.id.txt_title_look, "field 'txtLookTitle'"), R.id.txt_title_look, "field 'txtLookTitle'", TextView.class);
    target.imgCtlAnimation = Utils.castView(Utils.findRequiredView(source, R.id.img_lottie, "field 'imgCtlAnimation'"), R.id.img_lottie, "field 'imgCtlAnimation'", NykaaLottieAnimationLoader.class);
    target.containerTopWidget = Utils.castView(Utils.findRequiredView(source, R.id.layout_container_top_widget, "field 'containerTopWidget'"), R.id.layout_container_top_widget, "field 'containerTopWidget'", FrameLayout.class);
    target.imgPostOfferBanner = Utils.castView(Utils.findRequiredView(source, R.id.img_offer_banner, "field 'imgPostOfferBanner'"), R.id.img_offer_banner, "field 'imgPostOfferBanner'", DynamicHeightImageView.class);
    target.layoutDeliveryDetails = Utils.castView(Utils.findRequiredView(source, R.id.layout_delivery_details, "field 'layoutDeliveryDetails'"), R.id.layout_delivery_details, "field 'layoutDeliveryDetails'", ConstraintLayout.class);
    target.edPinCode = Utils.castView(Utils.findRequiredView(source, R.id.ed_pin_code_v2, "field 'edPinCode'"), R.id.ed_pin_code_v2, "field 'edPinCode'", NFEdittext.class);
    target.policyDivider = Utils.findRequiredView(source, R.id.policyDivider, "field 'policyDivider'");
    target.rEcomPolicyV2 = Utils.castView(Utils.findRequiredView(source, R.id.rEcommPoliciesV2, "field 'rEcomPolicyV2'"), R.id.rEcommPoliciesV2, "field 'rEcomPolicyV2'", RecyclerView.class);
    target.priceRevealPatch = Utils.castView(Utils.findRequiredView(source, R.id.price_reveal_patch, "field 'priceRevealPatch'"), R.id.price_reveal_patch, "field 'priceRevealPatch'", PriceRevealPatch.class);
    target.llOfferImgContainer = Utils.castView(Utils.findRequiredView(source, R.id.ll_offer_img_container, "field 'llOfferImgContainer'"), R.id.ll_offer_img_container, "field 'llOfferImgContainer'", LinearLayout.class);
    target.fomoTimer = Utils.castView(Utils.findRequiredView(source, R.id.fomo_timer, "field 'fomoTimer'"), R.id.fomo_timer, "field 'fomoTimer'", FomoTimer.class);
    target.fomoTimerV2 = Utils.castView(Utils.findRequiredView(source, R.id.fomo_timer_v2, "field 'fomoTimerV2'"), R.id.fomo_timer_v2, "field 'fomoTimerV2'", FomoTimerV2.class);
    target.rlWhatsApp = Utils.findRequiredView(source, R.id.rl_whats_app, "field 'rlWhatsApp'");
    target.loaderAddToBag = Utils.castView(Utils.findRequiredView(source, R.id.loader_add_to_bag, "field 'loaderAddToBag'"), R.id.loader_add_to_bag, "field 'loaderAddToBag'", NykaaLottieAnimationLoader.class);
    target.pdpFooterView = Utils.castView(Utils.findRequiredView(source, R.id.pdp_footer_view, "field 'pdpFooterView'"), R.id.pdp_footer_view, "field 'pdpFooterView'", PDPFooterView.class);
    target.viewAnchor = Utils.findRequiredView(source, R.id.view_anchor, "field 'viewAnchor'");
    target.viewAtbDivider1 = Utils.findRequiredView(source, R.id.view_atb_divider_1, "field 'viewAtbDivider1'");
    // The share icon's clicks go to onShareIconClicked; it is the last clickable view stored on
    // both the fragment and this binder.
    view = Utils.findRequiredView(source, R.id.img_share_icon, "field 'imgShare' and method 'onShareIconClicked'");
    target.imgShare = Utils.castView(view, R.id.img_share_icon, "field 'imgShare'", ImageView.class);
    viewImgShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareIconClicked();
      }
    });
    // Four ComposeView hosts follow. They are bound only as views and get no click handling in
    // this class.
    target.brandbookViewPlaceholder = Utils.castView(Utils.findRequiredView(source, R.id.brandbook_view_placeholder, "field 'brandbookViewPlaceholder'"), R.id.brandbook_view_placeholder, "field 'brandbookViewPlaceholder'", ComposeView.class);
    target.gamificationComposeContainerTop = Utils.castView(Utils.findRequiredView(source, R.id.gamification_compose_container_top, "field 'gamificationComposeContainerTop'"), R.id.gamification_compose_container_top, "field 'gamificationComposeContainerTop'", ComposeView.class);
    target.gamificationComposeContainerBottom = Utils.castView(Utils.findRequiredView(source, R.id.gamification_compose_container_bottom, "field 'gamificationComposeContainerBottom'"), R.id.gamification_compose_container_bottom, "field 'gamificationComposeContainerBottom'", ComposeView.class);
    target.alterationView = Utils.castView(Utils.findRequiredView(source, R.id.alteration_view, "field 'alterationView'"), R.id.alteration_view, "field 'alterationView'", ComposeView.class);
    // The description mentions only a method because no fragment field receives this view. It is
    // found, kept in the binder field and given a listener, nothing more.
    view = Utils.findRequiredView(source, R.id.txt_refer_size_guide, "method 'onReferSizeClick'");
    viewTxtReferSizeGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReferSizeClick();
      }
    });
    // The CTA wishlist view routes to toggleWishListClickV2, a separate handler from the one used
    // by the icon and frame above.
    view = Utils.findRequiredView(source, R.id.cta_wishlist, "method 'toggleWishListClickV2'");
    viewCtaWishlist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleWishListClickV2();
      }
    });
  }

  /**
   * Releases the binding: nulls the fragment's view fields, then detaches and forgets each
   * listener-bearing view. Call it only after a successful constructor, at most once.
   */
  @Override
  public final void unbind() {
    // Copied to a local so the fragment stays reachable for clearing after this.target is set to
    // null on the next lines.
    ProductDescriptionFragment target = this.target;
    // A second call finds target null and fails here before touching anything. Repeated unbind is
    // treated as a programming error, not ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marked cleared before the field work, so even if a later line throws, a retry still hits the
    // exception above rather than clearing again.
    this.target = null;

    // Nulling the fragment's fields drops its references into the view tree. Any fragment code
    // reading these fields after unbind sees null and must check for it.
    target.rootLayout = null;
    target.imageViewer = null;
    target.btnDesignerName = null;
    target.txtProductTitle = null;
    target.priceView = null;
    target.txtTaxInclusive = null;
    target.layoutConfigColor = null;
    target.txtSelectedColor = null;
    target.rColorList = null;
    target.layoutAboutDesigner = null;
    target.txtAboutDesignerName = null;
    target.imgDesigner = null;
    target.txtAboutDesignerDescription = null;
    target.rRelatedProducts = null;
    target.txtOOSNote = null;
    target.btnPrimaryAction = null;
    target.imgWishList = null;
    target.imgWishListRevamp = null;
    target.flWishlist = null;
    target.scrollView = null;
    target.toolbar = null;
    target.txtToolbarTitle = null;
    target.headerPriceView = null;
    target.txtProductSp = null;
    target.txtProductDiscount = null;
    target.layoutToolbarDetails = null;
    target.collapsingToolbarLayout = null;
    target.appBarLayout = null;
    target.addToBagToolTip = null;
    target.viewSimilar = null;
    target.txtViewSimilar = null;
    target.tvWishlist = null;
    target.smallProgressBar = null;
    target.layoutActionButton = null;
    target.layoutReturnable = null;
    target.txtReturnable = null;
    target.txtReturnInfo = null;
    target.layoutOffers = null;
    target.rOfferList = null;
    target.nativeDisplay = null;
    target.layoutWhatsApp = null;
    target.reviewSectionView = null;
    target.layoutReviewDetails = null;
    target.txtRating = null;
    target.txtTotalReviews = null;
    target.ratingSeperator = null;
    target.pdpNotificationView = null;
    target.rTagList = null;
    target.imgBadge = null;
    target.rEcomPolicy = null;
    target.txtDeliveryLoc = null;
    target.txtAction = null;
    target.layoutDeliveryLocation = null;
    target.layoutEcommSection = null;
    target.eddView = null;
    target.tvTitleEmi = null;
    target.tvSubTitleEmi = null;
    target.emiLayout = null;
    target.sizeSeparator = null;
    target.emiBottomSeperator = null;
    target.txtInfoSectionTitle = null;
    target.rInfoSections = null;
    target.layoutModelDetails = null;
    target.txtModelDetailsTitle = null;
    target.txtModelDetailsSubtitle = null;
    target.txtModelDetailsImage = null;
    target.modelInfoView = null;
    target.modelDetailsTopDivider = null;
    target.btnFollow = null;
    target.followLoader = null;
    target.createLookView = null;
    target.imgLook = null;
    target.txtLookTitle = null;
    target.imgCtlAnimation = null;
    target.containerTopWidget = null;
    target.imgPostOfferBanner = null;
    target.layoutDeliveryDetails = null;
    target.edPinCode = null;
    target.policyDivider = null;
    target.rEcomPolicyV2 = null;
    target.priceRevealPatch = null;
    target.llOfferImgContainer = null;
    target.fomoTimer = null;
    target.fomoTimerV2 = null;
    target.rlWhatsApp = null;
    target.loaderAddToBag = null;
    target.pdpFooterView = null;
    target.viewAnchor = null;
    target.viewAtbDivider1 = null;
    target.imgShare = null;
    target.brandbookViewPlaceholder = null;
    target.gamificationComposeContainerTop = null;
    target.gamificationComposeContainerBottom = null;
    target.alterationView = null;

    // Each anonymous listener captured the fragment as target. Clearing them breaks the link from
    // the views back to the fragment, and each field is then nulled so the binder keeps no views
    // either.
    viewBtnDesignerName.setOnClickListener(null);
    viewBtnDesignerName = null;
    viewImgDesigner.setOnClickListener(null);
    viewImgDesigner = null;
    viewImgWishList.setOnClickListener(null);
    viewImgWishList = null;
    viewFlWishlist.setOnClickListener(null);
    viewFlWishlist = null;
    viewLayoutViewSimilar.setOnClickListener(null);
    viewLayoutViewSimilar = null;
    // The delivery-location row is detached like the others. Its listener would otherwise keep
    // calling showPincodeDialog on a fragment whose fields are already null.
    viewLayoutDeliveryLocation.setOnClickListener(null);
    viewLayoutDeliveryLocation = null;
    viewLayoutCreateLook.setOnClickListener(null);
    viewLayoutCreateLook = null;
    viewImgShare.setOnClickListener(null);
    viewImgShare = null;
    // The size-guide and CTA views have no fragment fields, so these two binder fields are the
    // only handles for removing their listeners.
    viewTxtReferSizeGuide.setOnClickListener(null);
    viewTxtReferSizeGuide = null;
    // Last listener removed. After this line the binder holds no fragment or view references, and
    // only the exception on a repeat call remains meaningful.
    viewCtaWishlist.setOnClickListener(null);
    viewCtaWishlist = null;
  }
}
