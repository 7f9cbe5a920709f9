/*
 * Turns an inflated view into the generated binding for its layout, overriding the androidx
 * DataBinderMapper methods. The static initializer fills layoutIdMap with each layout id and an
 * index from 1 to 201. getDataBinder reads that index, groups it into blocks of 50, checks indices
 * 1–100 and 201 itself, and hands 101–150 and 151–200 to the two static createBinderFor helpers.
 * Every branch builds its binding only when the view's tag equals that index's "layout/<name>_0"
 * string, and otherwise throws IllegalArgumentException. Unmapped layout ids give null,
 * collectDependencies supplies six more mappers, and getLayoutId and convertBrIdToString answer
 * reverse lookups from separate tables.
 */
package com.fsn.nds;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.databinding.LogoutScreenBinding;
import com.fsn.nds.databinding.GridItemBinding;
import com.fsn.nds.databinding.HeaderBindingImpl;
import com.fsn.nds.databinding.PriveInfoBinding;
import com.fsn.nds.databinding.ProfileBinding;
import com.fsn.nds.databinding.NavHostBindingImpl;
import com.fsn.nds.databinding.ButtonBarBindingImpl;
import com.fsn.nds.databinding.CartSummaryBinding2;
import com.fsn.nds.databinding.SavingsBannerBinding;
import com.fsn.nds.databinding.FragmentContainerLayoutBinding;
import com.fsn.nds.databinding.OfferBannerBindingImpl;
import com.fsn.nds.databinding.GuidedStepBindingImpl;
import com.fsn.nds.databinding.LottieLogoBinding;
import com.fsn.nds.databinding.NotifyMeBinding;
import com.fsn.nds.databinding.NykTagBinding;
import com.fsn.nds.databinding.StatusDialogBindingImpl;
import com.fsn.nds.databinding.TextInputBinding;
import com.fsn.nds.databinding.EditTextSheetBinding;
import com.fsn.nds.databinding.CollapsingToolbarBindingImpl;
import com.fsn.nds.databinding.ActionRowBindingImpl;
import com.fsn.nds.databinding.DialogBinding;
import com.fsn.nds.databinding.CouponCodeBinding;
import com.fsn.nds.databinding.WishlistItemLayoutBinding;
import com.fsn.nds.databinding.LoginItemBindingImpl;
import com.fsn.nds.databinding.CouponBindingImpl;
import com.fsn.nds.databinding.MiniCartItemBinding;
import com.fsn.nds.databinding.CartItemSummaryBinding;
import com.fsn.nds.databinding.FreeGiftBinding;
import com.fsn.nds.databinding.CartItemDialogBindingImpl;
import com.fsn.nds.databinding.CartItemFreeGiftBinding;
import com.fsn.nds.databinding.CartItemGiftBinding;
import com.fsn.nds.databinding.TrustBadgesBindingImpl;
import com.fsn.nds.databinding.SingleContainerBindingImpl;
import com.fsn.nds.databinding.CheckBoxBinding;
import com.fsn.nds.databinding.PaymentBreakUpBinding;
import com.fsn.nds.databinding.CouponLayoutBinding;
import com.fsn.nds.databinding.CartCouponsBindingImpl;
import com.fsn.nds.databinding.CartItemBindingImpl3;
import com.fsn.nds.databinding.FreeGiftItemBinding;
import com.fsn.nds.databinding.PaymentBreakUpItemBinding2;
import com.fsn.nds.databinding.ProductCartItemBinding;
import com.fsn.nds.databinding.ProductCardBindingImpl;
import com.fsn.nds.databinding.ProductCardBinding4;
import com.fsn.nds.databinding.ProductCardContainerBinding;
import com.fsn.nds.databinding.ListHeaderBindingImpl;
import com.fsn.nds.databinding.EmptyBinding2Impl;
import com.fsn.nds.databinding.OutOfStockBinding2;
import com.fsn.nds.databinding.SingleTextBinding3;
import com.fsn.nds.databinding.IconTitleDescriptionBinding;
import com.fsn.nds.databinding.GiftItemBindingImpl;
import com.fsn.nds.databinding.LoginListBindingImpl;
import com.fsn.nds.databinding.CartV3CollapsableEddProductsSummaryViewBinding;
import com.fsn.nds.databinding.OptionPickerBinding;
import com.fsn.nds.databinding.ComposeHeaderBinding;
import com.fsn.nds.databinding.BottomSheetBindingImpl;
import com.fsn.nds.databinding.ProductItemBinding;
import com.fsn.nds.databinding.TwoButtonBinding2;
import com.fsn.nds.databinding.CartItemBindingImpl;
import com.fsn.nds.databinding.ItemSubtitleBinding;
import com.fsn.nds.databinding.RecyclerBinding2;
import com.fsn.nds.databinding.IconActionBinding;
import com.fsn.nds.databinding.ItemTextBinding;
import com.fsn.nds.databinding.CartItemBindingImpl2;
import com.fsn.nds.databinding.PincodeBinding;
import com.fsn.nds.databinding.DualActionBinding;
import com.fsn.nds.databinding.ConfirmOptionsBinding;
import com.fsn.nds.databinding.ProductSummaryBinding;
import com.fsn.nds.databinding.ProductTileBindingImpl;
import com.fsn.nds.databinding.CouponDialogBinding;
import com.fsn.nds.databinding.CouponDetailBinding2;
import com.fsn.nds.databinding.EddScreenBindingImpl;
import com.fsn.nds.databinding.AddressSelectionBindingImpl;
import com.fsn.nds.databinding.ListDialogBinding;
import com.fsn.nds.databinding.InputDialogBinding;
import com.fsn.nds.databinding.OfferHeaderBinding;
import com.fsn.nds.databinding.CartListNotchBinding;
import com.fsn.nds.databinding.SizeGuideBindingImpl;
import com.fsn.nds.databinding.PdpSizeGuideBinding;
import com.fsn.nds.databinding.NotifyMeEmailBinding;
import com.fsn.nds.databinding.LiveNotificationHeaderBinding;
import com.fsn.nds.databinding.CartFinalPriceBinding;
import com.fsn.nds.databinding.RecyclerAdapterBinding;
import com.fsn.nds.databinding.ConfirmDialogBinding2;
import com.fsn.nds.databinding.TextInputBindingImpl;
import com.fsn.nds.databinding.ActionCardBindingImpl;
import com.fsn.nds.databinding.AnchoredListBinding;
import com.fsn.nds.databinding.SearchListBinding2;
import com.fsn.nds.databinding.RecyclerListBinding2;
import com.fsn.nds.databinding.CoordinatorRecyclerBinding;
import com.fsn.nds.databinding.CheckoutBarBindingImpl;
import com.fsn.nds.databinding.CartBottomBarBinding;
import com.fsn.nds.databinding.CouponListBinding;
import com.fsn.nds.databinding.SetDefaultSheetBinding;
import com.fsn.nds.databinding.AccountsBindingImpl;
import com.fsn.nds.databinding.SearchBarListBinding;
import com.fsn.nds.databinding.InputFieldAdapterBinding;
import com.fsn.nds.databinding.ShopListBindingImpl;
import com.fsn.nds.databinding.EmptyStateViewBinding;
import com.fsn.nds.databinding.RateLaterDialogBinding;
import com.fsn.nds.databinding.ProductHighlightContainerBinding;
import com.fsn.nds.databinding.NameDobGenderBinding;
import com.fsn.nds.databinding.ResponsibleSheetBinding;
import com.fsn.nds.databinding.MessageDialogBindingImpl;
import com.fsn.nds.databinding.StoreSelectBinding;
import com.fsn.nds.databinding.LoginPromptBinding;
import com.fsn.nds.databinding.ProductCardBinding;
import com.fsn.nds.databinding.KidsFilterBindingImpl;
import com.fsn.nds.databinding.OutOfStockBinding;
import com.fsn.nds.databinding.BestPriceSheetBinding;
import com.fsn.nds.databinding.BestPriceBindingImpl;
import com.fsn.nds.databinding.FrameContainerBindingImpl;
import com.fsn.nds.databinding.BestPriceDisclaimerBinding;
import com.fsn.nds.databinding.VerticalLineAndBinding;
import com.fsn.nds.databinding.DragItemBinding;
import com.fsn.nds.databinding.NdnBannerBinding;
import com.fsn.nds.databinding.ComposeHostBinding2;
import com.fsn.nds.databinding.CartAdapterListBinding;
import com.fsn.nds.databinding.ComposeViewBinding2;
import com.fsn.nds.databinding.RecyclerCounterBinding;
import com.fsn.nds.databinding.FrameBindingImpl;
import com.fsn.nds.databinding.LayoutCoachMarkSingleLineBinding;
import com.fsn.nds.databinding.PointerTitleBinding;
import com.fsn.nds.databinding.CloseSheetBindingImpl;
import com.fsn.nds.databinding.PointerActionBindingImpl;
import com.fsn.nds.databinding.ColorOptionsBinding;
import com.fsn.nds.databinding.NudgeBinding;
import com.fsn.nds.databinding.CouponRowBinding;
import com.fsn.nds.databinding.ButtonIconBinding;
import com.fsn.nds.databinding.ProductTabsBinding;
import com.fsn.nds.databinding.DeliveryPincodeBinding;
import com.fsn.nds.databinding.PrimaryActionBinding;
import com.fsn.nds.databinding.PrimaryActionBinding2;
import com.fsn.nds.databinding.DialogActionsBindingImpl;
import com.fsn.nds.databinding.LayoutFilterValueOptionsPopupBinding;
import com.fsn.nds.databinding.TimerItemBinding;
import com.fsn.nds.databinding.TimerItemBindingImpl;
import com.fsn.nds.databinding.PriceDropBindingImpl;
import com.fsn.nds.databinding.KeyValueRowBinding;
import com.fsn.nds.databinding.KeyValueSubtextBinding;
import com.fsn.nds.databinding.ColorCircleBinding;
import com.fsn.nds.databinding.BannerPagerBinding;
import com.fsn.nds.databinding.PdpBinding;
import com.fsn.nds.databinding.PdpContentBinding2;
import com.fsn.nds.databinding.PdpCouponsOffersBinding;
import com.fsn.nds.databinding.PriceSwitcherBinding;
import com.fsn.nds.databinding.CloseTitleBindingImpl;
import com.fsn.nds.databinding.LayoutPriceRevealPatchBinding;
import com.fsn.nds.databinding.PriceSummaryBinding2;
import com.fsn.nds.databinding.HighlightsBindingImpl;
import com.fsn.nds.databinding.HighlightGridItemBinding2;
import com.fsn.nds.databinding.ProductReviewBinding;
import com.fsn.nds.databinding.PhotoActionsBinding;
import com.fsn.nds.databinding.SearchCardBinding2;
import com.fsn.nds.databinding.SearchBarBinding;
import com.fsn.nds.databinding.SearchBarBinding2;
import com.fsn.nds.databinding.TitleHeaderBinding;
import com.fsn.nds.databinding.TextSizeFlagBinding;
import com.fsn.nds.databinding.SizeOptionBinding;
import com.fsn.nds.databinding.WishlistToolbarBindingImpl;
import com.fsn.nds.databinding.LayoutShimmerCouponsPdpBinding;
import com.fsn.nds.databinding.ShimmerTitleBinding;
import com.fsn.nds.databinding.ShopTabsBindingImpl;
import com.fsn.nds.databinding.SizeSelectionBinding;
import com.fsn.nds.databinding.TitleValueRowBinding;
import com.fsn.nds.databinding.MeasurementsBinding;
import com.fsn.nds.databinding.BulletinBinding;
import com.fsn.nds.databinding.CouponBinding4;
import com.fsn.nds.databinding.BulletinBinding2;
import com.fsn.nds.databinding.CouponBinding5;
import com.fsn.nds.databinding.CouponBinding2;
import com.fsn.nds.databinding.InputFieldBinding;
import com.fsn.nds.databinding.TncBindingImpl;
import com.fsn.nds.databinding.ListItemCouponV2Binding;
import com.fsn.nds.databinding.StoreItemBinding;
import com.fsn.nds.databinding.PolicyBindingImpl;
import com.fsn.nds.databinding.PolicyInfoBinding;
import com.fsn.nds.databinding.NotificationItemBinding;
import com.fsn.nds.databinding.PaymentSummaryBinding;
import com.fsn.nds.databinding.CouponOfferCardBinding;
import com.fsn.nds.databinding.OfferBinding;
import com.fsn.nds.databinding.ProductReviewBinding2;
import com.fsn.nds.databinding.ConfirmationBinding;
import com.fsn.nds.databinding.StoreBinding;
import com.fsn.nds.databinding.SingleTextBinding;
import com.fsn.nds.databinding.BackgroundBindingImpl;
import com.fsn.nds.databinding.ListitemCouponHeaderBinding;
import com.fsn.nds.databinding.CollapsingProfileBinding;
import com.fsn.nds.databinding.RecyclerBindingImpl;
import com.fsn.nds.databinding.SingleButtonBinding;
import com.fsn.nds.databinding.InputFieldBinding2;
import com.fsn.nds.databinding.KeyValueDividerBinding;
import com.fsn.nds.databinding.KeyValueRowBinding2;
import com.fsn.nds.databinding.KeyValueBinding;
import com.fsn.nds.databinding.ImageValueBinding;
import com.fsn.nds.databinding.AttributeItemBinding;
import com.fsn.nds.databinding.ActionItemBinding2;
import com.fsn.nds.databinding.BrandInfoBindingImpl;
import com.fsn.nds.databinding.TagsBindingImpl;
import com.fsn.nds.databinding.PlpMultilevelFilterBottomsheetBinding;
import com.fsn.nds.databinding.ProductItemBinding2;
import com.fsn.nds.databinding.WebViewBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no instance fields, because layoutIdMap and InnerBrLookup.sKeys are static. Every instance
 * therefore reads the same tables, and the two createBinderFor helpers can be called without an
 * instance at all.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are the layout ids that callers pass to getDataBinder, and values are the indices 1 to
     * 201 that the switch statements use as case labels. SparseIntArray.get returns 0 for a key it
     * doesn't hold, so no layout gets index 0 and 0 serves as the not-found value. The capacity of
     * 201 equals the number of puts in the static block, so filling the map needs no regrowth. An
     * index with no matching case makes getDataBinder return null.
     */
    public static final SparseIntArray layoutIdMap = new SparseIntArray(201);

    /**
     * Builds the binding for indices 101 to 150, which is block 2 of getDataBinder. Here i is the
     * index from layoutIdMap, not a layout id, and obj is the view's tag. For i = 142, a tag of
     * "layout/layout_pdp_0" yields a PdpBinding, while "layout/layout_pdp_content_0" (the tag for
     * 143) throws. Because the method is public and static, a caller can reach it without
     * getDataBinder's null-tag check.
     */
    public static ViewDataBinding createBinderFor101To150(DataBindingComponent dataBindingComponent, View view, int i, Object obj) {
        switch (i) {
            // Index 101 lands here because getDataBinder computes (101 - 1) / 50 = 2 and forwards
            // block 2. Index 100 gives 99 / 50 = 1 and stays in getDataBinder's second inline
            // block.
            case 101:
                // Calling equals on the string literal rather than on obj means a null or
                // non-String obj compares as false instead of raising NullPointerException. A
                // direct caller that passes a null tag therefore reaches the throw below, with a
                // message ending in "Received: null".
                if ("layout/fragment_profile_onboarding_0".equals(obj)) {
                    return new NameDobGenderBinding(view, dataBindingComponent);
                }
                // The message names the layout without its "layout/" prefix and "_0" suffix, and
                // appends obj through string concatenation, which uses its toString. Nothing in
                // this mapper catches the exception, so it reaches whoever asked for the binding.
                throw new IllegalArgumentException("The tag for fragment_profile_onboarding is invalid. Received: " + obj);
            // Each later case repeats the pattern of case 101 with its own index, tag and class.
            // The only outcomes are a new binding or an IllegalArgumentException, so no case ever
            // falls through into the next one.
            case 102:
                if ("layout/fragment_responsible_tag_bottom_sheet_0".equals(obj)) {
                    return new ResponsibleSheetBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for fragment_responsible_tag_bottom_sheet is invalid. Received: " + obj);
            case 103:
                if ("layout/fragment_signup_success_0".equals(obj)) {
                    return new MessageDialogBindingImpl(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for fragment_signup_success is invalid. Received: " + obj);
            case 104:
                if ("layout/fragment_store_list_bottom_sheet_0".equals(obj)) {
                    return new StoreSelectBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for fragment_store_list_bottom_sheet is invalid. Received: " + obj);
            case 105:
                if ("layout/home_nudge_view_0".equals(obj)) {
                    return new LoginPromptBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for home_nudge_view is invalid. Received: " + obj);
            // horizontal_list_item gets ProductCardBinding, while index 42 uses
            // ProductCardBindingImpl and index 43 uses ProductCardBinding4. These similar class
            // names belong to different layouts, so when editing a case, match it by tag string
            // and index rather than by class name.
            case 106:
                if ("layout/horizontal_list_item_0".equals(obj)) {
                    return new ProductCardBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for horizontal_list_item is invalid. Received: " + obj);
            case 107:
                if ("layout/item_multilevel_filter_list_0".equals(obj)) {
                    return new KidsFilterBindingImpl(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for item_multilevel_filter_list is invalid. Received: " + obj);
            // OutOfStockBinding here is distinct from OutOfStockBinding2 at index 47, and each of
            // the two is returned for one tag only. The tag test is what keeps a view of one
            // layout from being wrapped in the other layout's binding.
            case 108:
                if ("layout/item_oos_view_0".equals(obj)) {
                    return new OutOfStockBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for item_oos_view is invalid. Received: " + obj);
            // Indices 109 to 114 hold the six layout_best_* layouts. Across the whole table,
            // indices follow the alphabetical order of layout names. The code itself relies only
            // on each index being the same in the static block's put and in its case label here.
            case 109:
                if ("layout/layout_best_offer_details_0".equals(obj)) {
                    return new BestPriceSheetBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_best_offer_details is invalid. Received: " + obj);
            case 110:
                if ("layout/layout_best_price_0".equals(obj)) {
                    return new BestPriceBindingImpl(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_best_price is invalid. Received: " + obj);
            // layout_best_price_bottomsheet maps to FrameContainerBindingImpl, a different class
            // from FrameBindingImpl at index 120. The case label, tag string and constructor must
            // stay together. Moving the index alone makes valid views throw, and swapping the
            // class alone hands them the other layout's binding.
            case 111:
                if ("layout/layout_best_price_bottomsheet_0".equals(obj)) {
                    return new FrameContainerBindingImpl(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_best_price_bottomsheet is invalid. Received: " + obj);
            case 112:
                if ("layout/layout_best_price_details_0".equals(obj)) {
                    return new BestPriceDisclaimerBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_best_price_details is invalid. Received: " + obj);
            case 113:
                if ("layout/layout_best_price_discount_decorator_0".equals(obj)) {
                    return new VerticalLineAndBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_best_price_discount_decorator is invalid. Received: " + obj);
            case 114:
                if ("layout/layout_best_price_offer_detail_0".equals(obj)) {
                    return new DragItemBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_best_price_offer_detail is invalid. Received: " + obj);
            case 115:
                if ("layout/layout_bottom_sheet_crosspoll_0".equals(obj)) {
                    return new NdnBannerBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_bottom_sheet_crosspoll is invalid. Received: " + obj);
            // layout_cart_coupon_gamification_item builds ComposeHostBinding2 and
            // layout_cart_dynamic_coupon_widget at 118 builds ComposeViewBinding2.
            // layout_cart_coupon_list sits at 117 between them, where the alphabetical index order
            // puts it.
            case 116:
                if ("layout/layout_cart_coupon_gamification_item_0".equals(obj)) {
                    return new ComposeHostBinding2(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_cart_coupon_gamification_item is invalid. Received: " + obj);
            case 117:
                if ("layout/layout_cart_coupon_list_0".equals(obj)) {
                    return new CartAdapterListBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_cart_coupon_list is invalid. Received: " + obj);
            case 118:
                if ("layout/layout_cart_dynamic_coupon_widget_0".equals(obj)) {
                    return new ComposeViewBinding2(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_cart_dynamic_coupon_widget is invalid. Received: " + obj);
            case 119:
                if ("layout/layout_cart_payment_offers_widget_0".equals(obj)) {
                    return new RecyclerCounterBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_cart_payment_offers_widget is invalid. Received: " + obj);
            case 120:
                if ("layout/layout_cart_widget_tiles_0".equals(obj)) {
                    return new FrameBindingImpl(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_cart_widget_tiles is invalid. Received: " + obj);
            // Indices 121 to 124 hold the layouts whose names start with layout_coach. Only 121
            // uses a binding class named after its layout; 122 to 124 use PointerTitleBinding,
            // CloseSheetBindingImpl and PointerActionBindingImpl, so the class name gives no way
            // to find the layout here.
            case 121:
                if ("layout/layout_coach_mark_single_line_0".equals(obj)) {
                    return new LayoutCoachMarkSingleLineBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_coach_mark_single_line is invalid. Received: " + obj);
            case 122:
                if ("layout/layout_coachmark_moveable_pointer_0".equals(obj)) {
                    return new PointerTitleBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_coachmark_moveable_pointer is invalid. Received: " + obj);
            case 123:
                if ("layout/layout_coachmark_v1_0".equals(obj)) {
                    return new CloseSheetBindingImpl(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_coachmark_v1 is invalid. Received: " + obj);
            case 124:
                if ("layout/layout_coachmark_with_cta_and_cross_0".equals(obj)) {
                    return new PointerActionBindingImpl(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_coachmark_with_cta_and_cross is invalid. Received: " + obj);
            case 125:
                if ("layout/layout_color_options_plp_0".equals(obj)) {
                    return new ColorOptionsBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_color_options_plp is invalid. Received: " + obj);
            case 126:
                if ("layout/layout_common_nudge_0".equals(obj)) {
                    return new NudgeBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_common_nudge is invalid. Received: " + obj);
            case 127:
                if ("layout/layout_coupon_view_0".equals(obj)) {
                    return new CouponRowBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_coupon_view is invalid. Received: " + obj);
            case 128:
                if ("layout/layout_custom_btn_v2_0".equals(obj)) {
                    return new ButtonIconBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_custom_btn_v2 is invalid. Received: " + obj);
            case 129:
                if ("layout/layout_dialog_create_look_0".equals(obj)) {
                    return new ProductTabsBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_dialog_create_look is invalid. Received: " + obj);
            case 130:
                if ("layout/layout_edd_widget_0".equals(obj)) {
                    return new DeliveryPincodeBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_edd_widget is invalid. Received: " + obj);
            case 131:
                if ("layout/layout_empty_state_v2_0".equals(obj)) {
                    return new PrimaryActionBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_empty_state_v2 is invalid. Received: " + obj);
            // layout_empty_state_v2 at 131 and layout_empty_view at 132 get PrimaryActionBinding
            // and PrimaryActionBinding2. The two classes are not interchangeable, because each
            // case builds only its own class, and only after its own tag check.
            case 132:
                if ("layout/layout_empty_view_0".equals(obj)) {
                    return new PrimaryActionBinding2(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_empty_view is invalid. Received: " + obj);
            case 133:
                if ("layout/layout_filter_confirmation_v3_0".equals(obj)) {
                    return new DialogActionsBindingImpl(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_filter_confirmation_v3 is invalid. Received: " + obj);
            case 134:
                if ("layout/layout_filter_value_options_popup_0".equals(obj)) {
                    return new LayoutFilterValueOptionsPopupBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_filter_value_options_popup is invalid. Received: " + obj);
            // layout_fomo_timer and its _v2 variant at 136 use TimerItemBinding and
            // TimerItemBindingImpl. A view inflated from one carries only that layout's tag, so
            // passing it with the other layout's id throws instead of mixing the two.
            case 135:
                if ("layout/layout_fomo_timer_0".equals(obj)) {
                    return new TimerItemBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_fomo_timer is invalid. Received: " + obj);
            case 136:
                if ("layout/layout_fomo_timer_v2_0".equals(obj)) {
                    return new TimerItemBindingImpl(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_fomo_timer_v2 is invalid. Received: " + obj);
            case 137:
                if ("layout/layout_footer_price_view_0".equals(obj)) {
                    return new PriceDropBindingImpl(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_footer_price_view is invalid. Received: " + obj);
            // Indices 138 and 139 bind layout_info_highlighted_item and layout_info_normal_item
            // with KeyValueRowBinding and KeyValueSubtextBinding. Each call constructs a fresh
            // binding object with new, so two calls for the same view return two distinct objects.
            case 138:
                if ("layout/layout_info_highlighted_item_0".equals(obj)) {
                    return new KeyValueRowBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_info_highlighted_item is invalid. Received: " + obj);
            case 139:
                if ("layout/layout_info_normal_item_0".equals(obj)) {
                    return new KeyValueSubtextBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_info_normal_item is invalid. Received: " + obj);
            case 140:
                if ("layout/layout_item_circle_color_0".equals(obj)) {
                    return new ColorCircleBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_item_circle_color is invalid. Received: " + obj);
            case 141:
                if ("layout/layout_pager_bannerview_0".equals(obj)) {
                    return new BannerPagerBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_pager_bannerview is invalid. Received: " + obj);
            // Only the root-view tag for index 142 is accepted here. Suppose a caller pairs a view
            // of layout_pdp_content with layout_pdp's id: the view fails this check and throws,
            // because no case ever consults a neighbouring index's tag.
            case 142:
                if ("layout/layout_pdp_0".equals(obj)) {
                    return new PdpBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_pdp is invalid. Received: " + obj);
            case 143:
                if ("layout/layout_pdp_content_0".equals(obj)) {
                    return new PdpContentBinding2(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_pdp_content is invalid. Received: " + obj);
            case 144:
                if ("layout/layout_pdp_offers_0".equals(obj)) {
                    return new PdpCouponsOffersBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_pdp_offers is invalid. Received: " + obj);
            case 145:
                if ("layout/layout_pdp_price_view_0".equals(obj)) {
                    return new PriceSwitcherBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_pdp_price_view is invalid. Received: " + obj);
            case 146:
                if ("layout/layout_pdp_wishlist_button_tooltip_0".equals(obj)) {
                    return new CloseTitleBindingImpl(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_pdp_wishlist_button_tooltip is invalid. Received: " + obj);
            case 147:
                if ("layout/layout_price_reveal_patch_0".equals(obj)) {
                    return new LayoutPriceRevealPatchBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_price_reveal_patch is invalid. Received: " + obj);
            case 148:
                if ("layout/layout_price_v2_0".equals(obj)) {
                    return new PriceSummaryBinding2(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_price_v2 is invalid. Received: " + obj);
            case 149:
                if ("layout/layout_product_highlight_0".equals(obj)) {
                    return new HighlightsBindingImpl(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_product_highlight is invalid. Received: " + obj);
            // Index 150 is the last in block 2, since (150 - 1) / 50 = 2. Index 151 gives 150 / 50
            // = 3 and goes to createBinderFor151To200 instead.
            case 150:
                if ("layout/layout_product_highlight_item_0".equals(obj)) {
                    return new HighlightGridItemBinding2(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_product_highlight_item is invalid. Received: " + obj);
            // Any index outside 101 to 150 returns null, the same answer getDataBinder gives for
            // an unmapped layout. A direct caller with a wrong index therefore gets no binding
            // rather than an exception.
            default:
                return null;
        }
    }

    /**
     * Does for indices 151 to 200, block 3 of getDataBinder, what createBinderFor101To150 does for
     * block 2. It takes the same parameters, applies the same exact tag test, and returns the same
     * null for an index it has no case for.
     */
    public static ViewDataBinding createBinderFor151To200(DataBindingComponent dataBindingComponent, View view, int i, Object obj) {
        switch (i) {
            // Index 151 reaches this method through getDataBinder's block 3, since (151 - 1) / 50
            // = 3. Index 200 also lands here, because 199 / 50 = 3.
            case 151:
                // As in every case, the tag must match exactly, including the "_0" ending. A tag
                // for the same layout with any other ending fails equals and throws below.
                if ("layout/layout_product_quick_view_dialog_0".equals(obj)) {
                    return new ProductReviewBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_product_quick_view_dialog is invalid. Received: " + obj);
            case 152:
                if ("layout/layout_profile_media_options_0".equals(obj)) {
                    return new PhotoActionsBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_profile_media_options is invalid. Received: " + obj);
            case 153:
                if ("layout/layout_recent_searches_0".equals(obj)) {
                    return new SearchCardBinding2(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_recent_searches is invalid. Received: " + obj);
            // layout_search_view and layout_search_view_v2 at 155 use SearchBarBinding and
            // SearchBarBinding2. Both exist side by side, and each keeps its own tag string and
            // its own index in layoutIdMap.
            case 154:
                if ("layout/layout_search_view_0".equals(obj)) {
                    return new SearchBarBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_search_view is invalid. Received: " + obj);
            case 155:
                if ("layout/layout_search_view_v2_0".equals(obj)) {
                    return new SearchBarBinding2(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_search_view_v2 is invalid. Received: " + obj);
            case 156:
                if ("layout/layout_section_header_small_0".equals(obj)) {
                    return new TitleHeaderBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_section_header_small is invalid. Received: " + obj);
            case 157:
                if ("layout/layout_select_size_option_item_0".equals(obj)) {
                    return new TextSizeFlagBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_select_size_option_item is invalid. Received: " + obj);
            // layout_select_size_option_item at 157 and its revamp version here build
            // TextSizeFlagBinding and SizeOptionBinding. dialog_select_size and
            // dialog_select_size_revamp at 77 and 78 form a similar pair in block 1, each with its
            // own class.
            case 158:
                if ("layout/layout_select_size_option_revamp_item_0".equals(obj)) {
                    return new SizeOptionBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_select_size_option_revamp_item is invalid. Received: " + obj);
            case 159:
                if ("layout/layout_share_wishlist_0".equals(obj)) {
                    return new WishlistToolbarBindingImpl(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_share_wishlist is invalid. Received: " + obj);
            case 160:
                if ("layout/layout_shimmer_coupons_pdp_0".equals(obj)) {
                    return new LayoutShimmerCouponsPdpBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_shimmer_coupons_pdp is invalid. Received: " + obj);
            case 161:
                if ("layout/layout_shimmer_offer_pdp_0".equals(obj)) {
                    return new ShimmerTitleBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_shimmer_offer_pdp is invalid. Received: " + obj);
            case 162:
                if ("layout/layout_shop_v4_0".equals(obj)) {
                    return new ShopTabsBindingImpl(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_shop_v4 is invalid. Received: " + obj);
            case 163:
                if ("layout/layout_size_0".equals(obj)) {
                    return new SizeSelectionBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_size is invalid. Received: " + obj);
            case 164:
                if ("layout/layout_size_measurement_item_0".equals(obj)) {
                    return new TitleValueRowBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_size_measurement_item is invalid. Received: " + obj);
            case 165:
                if ("layout/layout_size_measurements_box_0".equals(obj)) {
                    return new MeasurementsBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_size_measurements_box is invalid. Received: " + obj);
            // list_item_best_price at 166 and list_item_best_price_sp at 168 use BulletinBinding
            // and BulletinBinding2, with 167 between them building CouponBinding4. The indices
            // follow layout name order, not class name order.
            case 166:
                if ("layout/list_item_best_price_0".equals(obj)) {
                    return new BulletinBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for list_item_best_price is invalid. Received: " + obj);
            case 167:
                if ("layout/list_item_best_price_header_0".equals(obj)) {
                    return new CouponBinding4(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for list_item_best_price_header is invalid. Received: " + obj);
            case 168:
                if ("layout/list_item_best_price_sp_0".equals(obj)) {
                    return new BulletinBinding2(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for list_item_best_price_sp is invalid. Received: " + obj);
            // CouponBinding5 here, CouponBinding2 at 170, CouponBinding4 at 167 and
            // CouponBindingImpl at 25 are four separate classes, each tied to one layout's tag.
            // Searching by class name alone will not tell you which coupon layout a binding
            // belongs to.
            case 169:
                if ("layout/list_item_coupon_cart_0".equals(obj)) {
                    return new CouponBinding5(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for list_item_coupon_cart is invalid. Received: " + obj);
            case 170:
                if ("layout/list_item_coupon_dialog_header_0".equals(obj)) {
                    return new CouponBinding2(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for list_item_coupon_dialog_header is invalid. Received: " + obj);
            case 171:
                if ("layout/list_item_coupon_input_0".equals(obj)) {
                    return new InputFieldBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for list_item_coupon_input is invalid. Received: " + obj);
            case 172:
                if ("layout/list_item_coupon_tnc_0".equals(obj)) {
                    return new TncBindingImpl(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for list_item_coupon_tnc is invalid. Received: " + obj);
            case 173:
                if ("layout/list_item_coupon_v2_0".equals(obj)) {
                    return new ListItemCouponV2Binding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for list_item_coupon_v2 is invalid. Received: " + obj);
            case 174:
                if ("layout/list_item_default_store_0".equals(obj)) {
                    return new StoreItemBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for list_item_default_store is invalid. Received: " + obj);
            // list_item_ecomm_policy_v3 and _v4 at 176 map to PolicyBindingImpl and
            // PolicyInfoBinding. A view of either layout gets its own binding, and neither tag is
            // accepted by the other layout's case.
            case 175:
                if ("layout/list_item_ecomm_policy_v3_0".equals(obj)) {
                    return new PolicyBindingImpl(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for list_item_ecomm_policy_v3 is invalid. Received: " + obj);
            case 176:
                if ("layout/list_item_ecomm_policy_v4_0".equals(obj)) {
                    return new PolicyInfoBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for list_item_ecomm_policy_v4 is invalid. Received: " + obj);
            case 177:
                if ("layout/list_item_notification_0".equals(obj)) {
                    return new NotificationItemBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for list_item_notification is invalid. Received: " + obj);
            case 178:
                if ("layout/list_item_order_payment_methods_0".equals(obj)) {
                    return new PaymentSummaryBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for list_item_order_payment_methods is invalid. Received: " + obj);
            case 179:
                if ("layout/list_item_pdp_offer_v2_0".equals(obj)) {
                    return new CouponOfferCardBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for list_item_pdp_offer_v2 is invalid. Received: " + obj);
            case 180:
                if ("layout/list_item_product_offers_0".equals(obj)) {
                    return new OfferBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for list_item_product_offers is invalid. Received: " + obj);
            // ProductReviewBinding2 for list_item_rate_review is a separate class from
            // ProductReviewBinding at index 151, which binds layout_product_quick_view_dialog. The
            // shared stem in the class names says nothing about which layouts they bind.
            case 181:
                if ("layout/list_item_rate_review_0".equals(obj)) {
                    return new ProductReviewBinding2(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for list_item_rate_review is invalid. Received: " + obj);
            case 182:
                if ("layout/list_item_rate_review_header_0".equals(obj)) {
                    return new ConfirmationBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for list_item_rate_review_header is invalid. Received: " + obj);
            case 183:
                if ("layout/list_item_search_store_0".equals(obj)) {
                    return new StoreBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for list_item_search_store is invalid. Received: " + obj);
            case 184:
                if ("layout/list_item_tnc_cta_0".equals(obj)) {
                    return new SingleTextBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for list_item_tnc_cta is invalid. Received: " + obj);
            case 185:
                if ("layout/list_item_view_more_coupons_0".equals(obj)) {
                    return new BackgroundBindingImpl(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for list_item_view_more_coupons is invalid. Received: " + obj);
            case 186:
                if ("layout/listitem_coupon_header_0".equals(obj)) {
                    return new ListitemCouponHeaderBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for listitem_coupon_header is invalid. Received: " + obj);
            case 187:
                if ("layout/my_profile_fragment_0".equals(obj)) {
                    return new CollapsingProfileBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for my_profile_fragment is invalid. Received: " + obj);
            // RecyclerBindingImpl here differs from RecyclerBinding2 at index 60. A base name with
            // or without a suffix recurs across the table, and only the tag string decides which
            // class is built.
            case 188:
                if ("layout/my_profile_fragment_content_0".equals(obj)) {
                    return new RecyclerBindingImpl(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for my_profile_fragment_content is invalid. Received: " + obj);
            case 189:
                if ("layout/my_profile_layout_action_item_0".equals(obj)) {
                    return new SingleButtonBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for my_profile_layout_action_item is invalid. Received: " + obj);
            // InputFieldBinding2 binds my_profile_layout_input_field_item. InputFieldBinding at
            // 171 binds list_item_coupon_input, and InputFieldAdapterBinding at 96 binds
            // fragment_onboarding_profile_navigation.
            case 190:
                if ("layout/my_profile_layout_input_field_item_0".equals(obj)) {
                    return new InputFieldBinding2(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for my_profile_layout_input_field_item is invalid. Received: " + obj);
            case 191:
                if ("layout/pdp_section_child_attribute_item_0".equals(obj)) {
                    return new KeyValueDividerBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for pdp_section_child_attribute_item is invalid. Received: " + obj);
            // KeyValueRowBinding2 here, KeyValueRowBinding at 138, KeyValueDividerBinding at 191
            // and KeyValueBinding at 193 bind four different layouts. Each is constructed from the
            // view and the component in the same argument order as every other case.
            case 192:
                if ("layout/pdp_section_child_compact_attribute_item_0".equals(obj)) {
                    return new KeyValueRowBinding2(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for pdp_section_child_compact_attribute_item is invalid. Received: " + obj);
            case 193:
                if ("layout/pdp_section_child_single_col_attribute_item_0".equals(obj)) {
                    return new KeyValueBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for pdp_section_child_single_col_attribute_item is invalid. Received: " + obj);
            case 194:
                if ("layout/pdp_section_child_tag_item_0".equals(obj)) {
                    return new ImageValueBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for pdp_section_child_tag_item is invalid. Received: " + obj);
            case 195:
                if ("layout/pdp_section_parent_exp_item_0".equals(obj)) {
                    return new AttributeItemBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for pdp_section_parent_exp_item is invalid. Received: " + obj);
            case 196:
                if ("layout/pdp_section_parent_image_attribute_item_0".equals(obj)) {
                    return new ActionItemBinding2(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for pdp_section_parent_image_attribute_item is invalid. Received: " + obj);
            case 197:
                if ("layout/pdp_section_parent_image_item_0".equals(obj)) {
                    return new BrandInfoBindingImpl(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for pdp_section_parent_image_item is invalid. Received: " + obj);
            case 198:
                if ("layout/pdp_section_parent_tag_holder_item_0".equals(obj)) {
                    return new TagsBindingImpl(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for pdp_section_parent_tag_holder_item is invalid. Received: " + obj);
            // plp_multilevel_filter_bottomsheet keeps a binding named after its layout.
            // item_multilevel_filter_list at 107, by contrast, builds KidsFilterBindingImpl.
            case 199:
                if ("layout/plp_multilevel_filter_bottomsheet_0".equals(obj)) {
                    return new PlpMultilevelFilterBottomsheetBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for plp_multilevel_filter_bottomsheet is invalid. Received: " + obj);
            // Index 200 is the highest index either helper handles. The next and last index, 201,
            // is handled inline in getDataBinder's block 4.
            case 200:
                if ("layout/swipeable_grid_item_plp_0".equals(obj)) {
                    return new ProductItemBinding2(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for swipeable_grid_item_plp is invalid. Received: " + obj);
            // Indices outside 151 to 200, including 201, return null here. getDataBinder never
            // forwards 201 to this method, because 200 / 50 = 4 puts it in block 4.
            default:
                return null;
        }
    }

    /**
     * Builds the binding for one inflated view in four steps. It translates layout id i into an
     * index through layoutIdMap, requires the view to carry a tag, picks the block of 50 the index
     * falls in, and runs that block's tag check. It returns null for an unknown layout id, throws
     * RuntimeException for an untagged view of a known layout, and throws IllegalArgumentException
     * when the tag names another layout. For example, the id stored with index 8 and a view tagged
     * "layout/activity_cart_0" yield a CartSummaryBinding2.
     */
    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        // A layout id absent from the map yields 0 here, because SparseIntArray.get defaults to 0
        // and no layout is given index 0.
        int i2 = layoutIdMap.get(i);
        // Returning null before the tag is read means a view of a layout this mapper doesn't hold
        // never triggers the tag exception, even when it has no tag.
        if (i2 <= 0) {
            return null;
        }
        // The tag is read once and reused by every comparison and by the helpers, so all checks in
        // this call see the same value.
        Object tag = view.getTag();
        // A known layout whose root view has no tag can't be matched against any tag string. It
        // fails here with RuntimeException instead of reaching a case and throwing
        // IllegalArgumentException.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Layouts are dispatched in blocks of 50 ids
        switch ((i2 - 1) / 50) {
            // Block 0 holds indices 1 to 50: (1 - 1) / 50 = 0 and (50 - 1) / 50 = 0, while 51
            // gives 50 / 50 = 1. Without the subtraction, 50 / 50 = 1 would group index 50 with 51
            // to 99 and send 100 to block 2.
            case 0:
                switch (i2) {
                    // Index 1 is the smallest value layoutIdMap holds. Index 0 never reaches this
                    // switch, because the check above returns null for it.
                    case 1:
                        // Any tag object that isn't this exact string, including an object of
                        // another type, makes equals return false and falls through to the throw.
                        if ("layout/account_footer_layout_v2_0".equals(tag)) {
                            return new LogoutScreenBinding(view, dataBindingComponent);
                        }
                        // Thrown when the layout id is known but the tag names another layout or
                        // carries another suffix. The message includes the received tag, so the
                        // mismatched layout can be identified.
                        throw new IllegalArgumentException("The tag for account_footer_layout_v2 is invalid. Received: " + tag);
                    case 2:
                        if ("layout/account_grid_item_layout_0".equals(tag)) {
                            return new GridItemBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for account_grid_item_layout is invalid. Received: " + tag);
                    case 3:
                        if ("layout/account_item_header_v2_0".equals(tag)) {
                            return new HeaderBindingImpl(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for account_item_header_v2 is invalid. Received: " + tag);
                    case 4:
                        if ("layout/account_item_v2_0".equals(tag)) {
                            return new PriveInfoBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for account_item_v2 is invalid. Received: " + tag);
                    case 5:
                        if ("layout/account_user_detail_header_v2_0".equals(tag)) {
                            return new ProfileBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for account_user_detail_header_v2 is invalid. Received: " + tag);
                    // activity_abstract_nav_host gets NavHostBindingImpl. Like every case in the
                    // two inline blocks it returns directly, so after a match no later case and no
                    // trailing return is reached.
                    case 6:
                        if ("layout/activity_abstract_nav_host_0".equals(tag)) {
                            return new NavHostBindingImpl(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for activity_abstract_nav_host is invalid. Received: " + tag);
                    case 7:
                        if ("layout/activity_appupdate_prompt_screen_0".equals(tag)) {
                            return new ButtonBarBindingImpl(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for activity_appupdate_prompt_screen is invalid. Received: " + tag);
                    // activity_cart at 8 and activity_cart_v3 at 9 are separate layouts with
                    // separate bindings, CartSummaryBinding2 and SavingsBannerBinding. The
                    // caller's layout id selects the case and the tag must then agree with it, so
                    // a view of activity_cart_v3 passed with activity_cart's id throws.
                    case 8:
                        if ("layout/activity_cart_0".equals(tag)) {
                            return new CartSummaryBinding2(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for activity_cart is invalid. Received: " + tag);
                    case 9:
                        if ("layout/activity_cart_v3_0".equals(tag)) {
                            return new SavingsBannerBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for activity_cart_v3 is invalid. Received: " + tag);
                    case 10:
                        if ("layout/activity_image_search_0".equals(tag)) {
                            return new FragmentContainerLayoutBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for activity_image_search is invalid. Received: " + tag);
                    case 11:
                        if ("layout/activity_onboarding_0".equals(tag)) {
                            return new OfferBannerBindingImpl(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
                    case 12:
                        if ("layout/activity_onboarding_profile_0".equals(tag)) {
                            return new GuidedStepBindingImpl(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for activity_onboarding_profile is invalid. Received: " + tag);
                    case 13:
                        if ("layout/activity_splash_screen_0".equals(tag)) {
                            return new LottieLogoBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for activity_splash_screen is invalid. Received: " + tag);
                    case 14:
                        if ("layout/add_to_bag_footer_layout_0".equals(tag)) {
                            return new NotifyMeBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for add_to_bag_footer_layout is invalid. Received: " + tag);
                    case 15:
                        if ("layout/animation_tag_view_0".equals(tag)) {
                            return new NykTagBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for animation_tag_view is invalid. Received: " + tag);
                    case 16:
                        if ("layout/app_fragment_redirection_0".equals(tag)) {
                            return new StatusDialogBindingImpl(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for app_fragment_redirection is invalid. Received: " + tag);
                    // app_widget_edittext builds TextInputBinding, while
                    // fragment_address_widget_edittext at index 84 builds TextInputBindingImpl.
                    // Despite the similar names, the two cases are unrelated and each checks only
                    // its own tag.
                    case 17:
                        if ("layout/app_widget_edittext_0".equals(tag)) {
                            return new TextInputBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for app_widget_edittext is invalid. Received: " + tag);
                    // app_widget_edittext_2 is a separate layout from app_widget_edittext, with
                    // its own tag ending in "_2_0". Every tag here ends in "_0", so the "_2"
                    // belongs to the layout name.
                    case 18:
                        if ("layout/app_widget_edittext_2_0".equals(tag)) {
                            return new EditTextSheetBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for app_widget_edittext_2 is invalid. Received: " + tag);
                    case 19:
                        if ("layout/auth_fragment_login_container_0".equals(tag)) {
                            return new CollapsingToolbarBindingImpl(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for auth_fragment_login_container is invalid. Received: " + tag);
                    case 20:
                        if ("layout/base_rounded_bottomsheet_dialog_fragment_0".equals(tag)) {
                            return new ActionRowBindingImpl(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for base_rounded_bottomsheet_dialog_fragment is invalid. Received: " + tag);
                    case 21:
                        if ("layout/bottomsheet_empty_wishlist_0".equals(tag)) {
                            return new DialogBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for bottomsheet_empty_wishlist is invalid. Received: " + tag);
                    case 22:
                        if ("layout/bottomsheet_gamify_coupon_locked_0".equals(tag)) {
                            return new CouponCodeBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for bottomsheet_gamify_coupon_locked is invalid. Received: " + tag);
                    case 23:
                        if ("layout/bottomsheet_remove_wishlist_0".equals(tag)) {
                            return new WishlistItemLayoutBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for bottomsheet_remove_wishlist is invalid. Received: " + tag);
                    // cart_bottom_login_item_layout at 24 and cart_top_login_item_layout at 51
                    // fall in different blocks. (24 - 1) / 50 = 0 puts the first in block 0, and
                    // (51 - 1) / 50 = 1 puts the second in block 1.
                    case 24:
                        if ("layout/cart_bottom_login_item_layout_0".equals(tag)) {
                            return new LoginItemBindingImpl(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for cart_bottom_login_item_layout is invalid. Received: " + tag);
                    case 25:
                        if ("layout/cart_fragment_coupon_0".equals(tag)) {
                            return new CouponBindingImpl(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for cart_fragment_coupon is invalid. Received: " + tag);
                    case 26:
                        if ("layout/cart_fragment_edit_product_item_0".equals(tag)) {
                            return new MiniCartItemBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for cart_fragment_edit_product_item is invalid. Received: " + tag);
                    case 27:
                        if ("layout/cart_fragment_free_gift_details_0".equals(tag)) {
                            return new CartItemSummaryBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for cart_fragment_free_gift_details is invalid. Received: " + tag);
                    case 28:
                        if ("layout/cart_fragment_free_gift_details_v3_0".equals(tag)) {
                            return new FreeGiftBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for cart_fragment_free_gift_details_v3 is invalid. Received: " + tag);
                    case 29:
                        if ("layout/cart_fragment_remove_cart_item_0".equals(tag)) {
                            return new CartItemDialogBindingImpl(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for cart_fragment_remove_cart_item is invalid. Received: " + tag);
                    // cart_gift_item_layout and its _v2 at 31 build CartItemFreeGiftBinding and
                    // CartItemGiftBinding. Indices 27 and 28 hold the free-gift detail layouts
                    // with CartItemSummaryBinding and FreeGiftBinding, so several similarly named
                    // classes share this stretch of indices.
                    case 30:
                        if ("layout/cart_gift_item_layout_0".equals(tag)) {
                            return new CartItemFreeGiftBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for cart_gift_item_layout is invalid. Received: " + tag);
                    case 31:
                        if ("layout/cart_gift_item_layout_v2_0".equals(tag)) {
                            return new CartItemGiftBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for cart_gift_item_layout_v2 is invalid. Received: " + tag);
                    case 32:
                        if ("layout/cart_item_list_bottom_strip_0".equals(tag)) {
                            return new TrustBadgesBindingImpl(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for cart_item_list_bottom_strip is invalid. Received: " + tag);
                    case 33:
                        if ("layout/cart_list_item_actionable_message_0".equals(tag)) {
                            return new SingleContainerBindingImpl(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for cart_list_item_actionable_message is invalid. Received: " + tag);
                    case 34:
                        if ("layout/cart_list_item_apply_reward_v3_0".equals(tag)) {
                            return new CheckBoxBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for cart_list_item_apply_reward_v3 is invalid. Received: " + tag);
                    case 35:
                        if ("layout/cart_list_item_collapsiblepayment_summary_v3_0".equals(tag)) {
                            return new PaymentBreakUpBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for cart_list_item_collapsiblepayment_summary_v3 is invalid. Received: " + tag);
                    case 36:
                        if ("layout/cart_list_item_coupon_0".equals(tag)) {
                            return new CouponLayoutBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for cart_list_item_coupon is invalid. Received: " + tag);
                    case 37:
                        if ("layout/cart_list_item_coupon_v3_0".equals(tag)) {
                            return new CartCouponsBindingImpl(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for cart_list_item_coupon_v3 is invalid. Received: " + tag);
                    // CartItemBindingImpl3 here, CartItemBindingImpl at 58 and
                    // CartItemBindingImpl2 at 63 are three classes for three layouts. Their
                    // numeric suffixes do not follow the index order.
                    case 38:
                        if ("layout/cart_list_item_free_product_0".equals(tag)) {
                            return new CartItemBindingImpl3(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for cart_list_item_free_product is invalid. Received: " + tag);
                    case 39:
                        if ("layout/cart_list_item_free_product_v3_0".equals(tag)) {
                            return new FreeGiftItemBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for cart_list_item_free_product_v3 is invalid. Received: " + tag);
                    case 40:
                        if ("layout/cart_list_item_payment_summary_v3_0".equals(tag)) {
                            return new PaymentBreakUpItemBinding2(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for cart_list_item_payment_summary_v3 is invalid. Received: " + tag);
                    case 41:
                        if ("layout/cart_list_item_product_0".equals(tag)) {
                            return new ProductCartItemBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for cart_list_item_product is invalid. Received: " + tag);
                    case 42:
                        if ("layout/cart_list_item_product_revamp_0".equals(tag)) {
                            return new ProductCardBindingImpl(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for cart_list_item_product_revamp is invalid. Received: " + tag);
                    case 43:
                        if ("layout/cart_list_item_product_v3_0".equals(tag)) {
                            return new ProductCardBinding4(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for cart_list_item_product_v3 is invalid. Received: " + tag);
                    case 44:
                        if ("layout/cart_list_item_product_v3_variant2_0".equals(tag)) {
                            return new ProductCardContainerBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for cart_list_item_product_v3_variant2 is invalid. Received: " + tag);
                    case 45:
                        if ("layout/cart_list_item_product_widget_0".equals(tag)) {
                            return new ListHeaderBindingImpl(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for cart_list_item_product_widget is invalid. Received: " + tag);
                    case 46:
                        if ("layout/cart_list_item_simple_message_0".equals(tag)) {
                            return new EmptyBinding2Impl(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for cart_list_item_simple_message is invalid. Received: " + tag);
                    case 47:
                        if ("layout/cart_list_item_stock_error_widget_0".equals(tag)) {
                            return new OutOfStockBinding2(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for cart_list_item_stock_error_widget is invalid. Received: " + tag);
                    case 48:
                        if ("layout/cart_login_animation_text_item_0".equals(tag)) {
                            return new SingleTextBinding3(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for cart_login_animation_text_item is invalid. Received: " + tag);
                    case 49:
                        if ("layout/cart_payment_offers_list_item_0".equals(tag)) {
                            return new IconTitleDescriptionBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for cart_payment_offers_list_item is invalid. Received: " + tag);
                    // Index 50 is the last case of block 0, since (50 - 1) / 50 = 0. The next
                    // index, 51, starts block 1.
                    case 50:
                        if ("layout/cart_pick_free_sample_item_layout_0".equals(tag)) {
                            return new GiftItemBindingImpl(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for cart_pick_free_sample_item_layout is invalid. Received: " + tag);
                }
                return null;
            // Block 1 holds indices 51 to 100, since (51 - 1) / 50 = 1 and (100 - 1) / 50 = 1.
            // Like block 0, it is checked inline rather than through a helper.
            case 1:
                switch (i2) {
                    // This is the first index of block 1, and it must stay in this inner switch.
                    // The outer switch routes 51 only here, so a case for it in block 0's switch
                    // would never be reached.
                    case 51:
                        if ("layout/cart_top_login_item_layout_0".equals(tag)) {
                            return new LoginListBindingImpl(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for cart_top_login_item_layout is invalid. Received: " + tag);
                    case 52:
                        if ("layout/cart_v3_collapsable_edd_products_summary_view_0".equals(tag)) {
                            return new CartV3CollapsableEddProductsSummaryViewBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for cart_v3_collapsable_edd_products_summary_view is invalid. Received: " + tag);
                    case 53:
                        if ("layout/cart_v3_fragment_edit_product_item_0".equals(tag)) {
                            return new OptionPickerBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for cart_v3_fragment_edit_product_item is invalid. Received: " + tag);
                    case 54:
                        if ("layout/cart_v3_fragment_payment_offer_details_0".equals(tag)) {
                            return new ComposeHeaderBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for cart_v3_fragment_payment_offer_details is invalid. Received: " + tag);
                    case 55:
                        if ("layout/cart_v3_fragment_remove_cart_item_0".equals(tag)) {
                            return new BottomSheetBindingImpl(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for cart_v3_fragment_remove_cart_item is invalid. Received: " + tag);
                    case 56:
                        if ("layout/cart_v3_free_gift_view_0".equals(tag)) {
                            return new ProductItemBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for cart_v3_free_gift_view is invalid. Received: " + tag);
                    // cart_v3_layout_dual_action_button builds TwoButtonBinding2, while
                    // cart_v3_loader_view at 65 builds DualActionBinding. The binding class for a
                    // layout is fixed by its case alone, whatever the class names suggest.
                    case 57:
                        if ("layout/cart_v3_layout_dual_action_button_0".equals(tag)) {
                            return new TwoButtonBinding2(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for cart_v3_layout_dual_action_button is invalid. Received: " + tag);
                    case 58:
                        if ("layout/cart_v3_layout_horiz_product_card_0".equals(tag)) {
                            return new CartItemBindingImpl(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for cart_v3_layout_horiz_product_card is invalid. Received: " + tag);
                    case 59:
                        if ("layout/cart_v3_layout_image_item_0".equals(tag)) {
                            return new ItemSubtitleBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for cart_v3_layout_image_item is invalid. Received: " + tag);
                    case 60:
                        if ("layout/cart_v3_layout_multi_action_button_0".equals(tag)) {
                            return new RecyclerBinding2(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for cart_v3_layout_multi_action_button is invalid. Received: " + tag);
                    case 61:
                        if ("layout/cart_v3_layout_multi_action_item_0".equals(tag)) {
                            return new IconActionBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for cart_v3_layout_multi_action_item is invalid. Received: " + tag);
                    case 62:
                        if ("layout/cart_v3_layout_option_picker_item_0".equals(tag)) {
                            return new ItemTextBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for cart_v3_layout_option_picker_item is invalid. Received: " + tag);
                    case 63:
                        if ("layout/cart_v3_layout_simple_horiz_product_card_0".equals(tag)) {
                            return new CartItemBindingImpl2(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for cart_v3_layout_simple_horiz_product_card is invalid. Received: " + tag);
                    case 64:
                        if ("layout/cart_v3_list_item_edd_pincode_widget_0".equals(tag)) {
                            return new PincodeBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for cart_v3_list_item_edd_pincode_widget is invalid. Received: " + tag);
                    case 65:
                        if ("layout/cart_v3_loader_view_0".equals(tag)) {
                            return new DualActionBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for cart_v3_loader_view is invalid. Received: " + tag);
                    case 66:
                        if ("layout/cart_v3_option_picker_view_0".equals(tag)) {
                            return new ConfirmOptionsBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for cart_v3_option_picker_view is invalid. Received: " + tag);
                    case 67:
                        if ("layout/cart_v3_product_summary_item_view_0".equals(tag)) {
                            return new ProductSummaryBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for cart_v3_product_summary_item_view is invalid. Received: " + tag);
                    // The only cart_v4 layout sits between the cart_v3 entries ending at 67 and
                    // the dialog_ entries starting at 69, following the alphabetical order of the
                    // indices.
                    case 68:
                        if ("layout/cart_v4_layout_simple_horiz_product_card_0".equals(tag)) {
                            return new ProductTileBindingImpl(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for cart_v4_layout_simple_horiz_product_card is invalid. Received: " + tag);
                    case 69:
                        if ("layout/dialog_coupon_acknowledgement_0".equals(tag)) {
                            return new CouponDialogBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for dialog_coupon_acknowledgement is invalid. Received: " + tag);
                    case 70:
                        if ("layout/dialog_coupon_details_0".equals(tag)) {
                            return new CouponDetailBinding2(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for dialog_coupon_details is invalid. Received: " + tag);
                    case 71:
                        if ("layout/dialog_edd_0".equals(tag)) {
                            return new EddScreenBindingImpl(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for dialog_edd is invalid. Received: " + tag);
                    case 72:
                        if ("layout/dialog_edd_address_list_item_0".equals(tag)) {
                            return new AddressSelectionBindingImpl(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for dialog_edd_address_list_item is invalid. Received: " + tag);
                    case 73:
                        if ("layout/dialog_information_text_0".equals(tag)) {
                            return new ListDialogBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for dialog_information_text is invalid. Received: " + tag);
                    case 74:
                        if ("layout/dialog_notify_me_0".equals(tag)) {
                            return new InputDialogBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for dialog_notify_me is invalid. Received: " + tag);
                    case 75:
                        if ("layout/dialog_offer_details_0".equals(tag)) {
                            return new OfferHeaderBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for dialog_offer_details is invalid. Received: " + tag);
                    case 76:
                        if ("layout/dialog_product_offers_0".equals(tag)) {
                            return new CartListNotchBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for dialog_product_offers is invalid. Received: " + tag);
                    case 77:
                        if ("layout/dialog_select_size_0".equals(tag)) {
                            return new SizeGuideBindingImpl(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for dialog_select_size is invalid. Received: " + tag);
                    case 78:
                        if ("layout/dialog_select_size_revamp_0".equals(tag)) {
                            return new PdpSizeGuideBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for dialog_select_size_revamp is invalid. Received: " + tag);
                    case 79:
                        if ("layout/email_footer_notify_layout_0".equals(tag)) {
                            return new NotifyMeEmailBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for email_footer_notify_layout is invalid. Received: " + tag);
                    case 80:
                        if ("layout/explore_notification_bottom_sheet_0".equals(tag)) {
                            return new LiveNotificationHeaderBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for explore_notification_bottom_sheet is invalid. Received: " + tag);
                    case 81:
                        if ("layout/final_price_breakup_item_layout_0".equals(tag)) {
                            return new CartFinalPriceBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for final_price_breakup_item_layout is invalid. Received: " + tag);
                    case 82:
                        if ("layout/final_price_bttomsheet_content_layout_0".equals(tag)) {
                            return new RecyclerAdapterBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for final_price_bttomsheet_content_layout is invalid. Received: " + tag);
                    case 83:
                        if ("layout/fragment_address_auto_fill_confirmation_0".equals(tag)) {
                            return new ConfirmDialogBinding2(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for fragment_address_auto_fill_confirmation is invalid. Received: " + tag);
                    case 84:
                        if ("layout/fragment_address_widget_edittext_0".equals(tag)) {
                            return new TextInputBindingImpl(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for fragment_address_widget_edittext is invalid. Received: " + tag);
                    // fragment_auth_401 is matched by its full tag string, digits included.
                    // ActionCardBindingImpl is built only when that exact string is present.
                    case 85:
                        if ("layout/fragment_auth_401_0".equals(tag)) {
                            return new ActionCardBindingImpl(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for fragment_auth_401 is invalid. Received: " + tag);
                    case 86:
                        if ("layout/fragment_auth_support_options_0".equals(tag)) {
                            return new AnchoredListBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for fragment_auth_support_options is invalid. Received: " + tag);
                    case 87:
                        if ("layout/fragment_base_categories_0".equals(tag)) {
                            return new SearchListBinding2(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for fragment_base_categories is invalid. Received: " + tag);
                    case 88:
                        if ("layout/fragment_cart_address_v2_0".equals(tag)) {
                            return new RecyclerListBinding2(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for fragment_cart_address_v2 is invalid. Received: " + tag);
                    // fragment_cart_address_v2 and _v3 at 88 and 89 build RecyclerListBinding2 and
                    // CoordinatorRecyclerBinding. As elsewhere, the versioned layouts are distinct
                    // entries with distinct tags.
                    case 89:
                        if ("layout/fragment_cart_address_v3_0".equals(tag)) {
                            return new CoordinatorRecyclerBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for fragment_cart_address_v3 is invalid. Received: " + tag);
                    case 90:
                        if ("layout/fragment_cart_v2_0".equals(tag)) {
                            return new CheckoutBarBindingImpl(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for fragment_cart_v2 is invalid. Received: " + tag);
                    case 91:
                        if ("layout/fragment_cart_v3_0".equals(tag)) {
                            return new CartBottomBarBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for fragment_cart_v3 is invalid. Received: " + tag);
                    case 92:
                        if ("layout/fragment_coupon_v2_0".equals(tag)) {
                            return new CouponListBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for fragment_coupon_v2 is invalid. Received: " + tag);
                    case 93:
                        if ("layout/fragment_default_store_home_0".equals(tag)) {
                            return new SetDefaultSheetBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for fragment_default_store_home is invalid. Received: " + tag);
                    // fragment_my_account_v2 builds AccountsBindingImpl and sits in block 1, since
                    // (94 - 1) / 50 = 1. The account_ layouts at indices 1 to 5 sit in block 0.
                    case 94:
                        if ("layout/fragment_my_account_v2_0".equals(tag)) {
                            return new AccountsBindingImpl(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for fragment_my_account_v2 is invalid. Received: " + tag);
                    case 95:
                        if ("layout/fragment_onboarding_profile_content_0".equals(tag)) {
                            return new SearchBarListBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for fragment_onboarding_profile_content is invalid. Received: " + tag);
                    case 96:
                        if ("layout/fragment_onboarding_profile_navigation_0".equals(tag)) {
                            return new InputFieldAdapterBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for fragment_onboarding_profile_navigation is invalid. Received: " + tag);
                    case 97:
                        if ("layout/fragment_opt_ins_0".equals(tag)) {
                            return new ShopListBindingImpl(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for fragment_opt_ins is invalid. Received: " + tag);
                    case 98:
                        if ("layout/fragment_pending_rate_review_0".equals(tag)) {
                            return new EmptyStateViewBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for fragment_pending_rate_review is invalid. Received: " + tag);
                    case 99:
                        if ("layout/fragment_pending_review_0".equals(tag)) {
                            return new RateLaterDialogBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for fragment_pending_review is invalid. Received: " + tag);
                    // Index 100 closes block 1, since (100 - 1) / 50 = 1. Index 101 gives 100 / 50
                    // = 2 and goes to createBinderFor101To150.
                    case 100:
                        if ("layout/fragment_product_highlight_0".equals(tag)) {
                            return new ProductHighlightContainerBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for fragment_product_highlight is invalid. Received: " + tag);
                }
                return null;
            // Block 2, indices 101 to 150, goes to createBinderFor101To150 with the index and the
            // tag read above. The null-tag check has already run, and the helper's binding or
            // IllegalArgumentException passes back unchanged.
            case 2:
                return createBinderFor101To150(dataBindingComponent, view, i2, tag);
            // Block 3, indices 151 to 200, goes to createBinderFor151To200 in the same way. Every
            // index from 151 to 200 has a case there, so that helper's null return for unknown
            // indices doesn't arise from this call.
            case 3:
                return createBinderFor151To200(dataBindingComponent, view, i2, tag);
            // Block 4 spans 201 to 250 by the division, but the static block assigns only 201, the
            // final layout in the table.
            case 4:
                // Any other value in block 4 returns null. An index above 201 added to layoutIdMap
                // would therefore get no binding unless this block also gets a case for it.
                if (i2 != 201) {
                    return null;
                }
                // web_view_bottomsheet_fragment is the one layout handled in block 4, with the
                // same exact-tag test as every other index.
                if ("layout/web_view_bottomsheet_fragment_0".equals(tag)) {
                    return new WebViewBindingImpl(view, dataBindingComponent);
                }
                // A wrong tag on this layout throws like any other case. Index 201 is never handed
                // to either helper.
                throw new IllegalArgumentException("The tag for web_view_bottomsheet_fragment is invalid. Received: " + tag);
            // Reached only for an index of 251 or more, which the static block never stores. The
            // i2 <= 0 check above has already returned for zero and negative indices.
            default:
                return null;
        }
    }

    /**
     * Handles a binding made from several root views. It returns null when viewArr is null or
     * empty, when i is not in layoutIdMap, or when viewArr[0] has a tag. It throws
     * RuntimeException only when the layout is known and viewArr[0] is untagged. No path here
     * constructs a binding, and only the first view's tag is examined.
     */
    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        // The null test runs before the length test, and the length test before viewArr[0], so a
        // null or empty array returns null without an exception. The layoutIdMap check uses the
        // same rule as the single-view method: 0 means absent.
        if (viewArr == null || viewArr.length == 0 || layoutIdMap.get(i) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        // Reached for a known layout whose first view has no tag, the same condition and message
        // as in the single-view getDataBinder.
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Maps a layout path string to its layout id by looking the path up in
     * LayoutIdMap.layoutIdByPath. A null or unknown path gives 0, the same value that marks a
     * missing key in layoutIdMap.
     */
    @Override // androidx.databinding.DataBinderMapper
    public final int getLayoutId(String str) {
        Integer num;
        // Testing str for null first keeps the lookup from ever receiving null. The assignment
        // inside the condition then lets a missing entry and a null path share the single return
        // of 0.
        if (str == null || (num = (Integer) LayoutIdMap.layoutIdByPath.get(str)) == null) {
            return 0;
        }
        // A found entry is unboxed from Integer to int and returned as stored, without being
        // checked against layoutIdMap.
        return num.intValue();
    }

    static {
        // Runs once during class initialization, before any static method or instance can read
        // layoutIdMap, so getDataBinder always sees the full table. The field initializer above
        // runs first, because static initializers run in source order, so this alias points at the
        // created map. Each put pairs a layout id with the index used as its case label. Changing
        // one side alone makes that layout's views throw on the tag check, or get null if the new
        // index has no case.
        SparseIntArray sparseIntArray = layoutIdMap;
        // Index 1 is the first value used. Index 0 is left unassigned because SparseIntArray.get
        // returns 0 for absent keys, and getDataBinder reads 0 or less as an unknown layout.
        sparseIntArray.put(R.layout.account_footer_layout_v2, 1);
        sparseIntArray.put(R.layout.account_grid_item_layout, 2);
        sparseIntArray.put(R.layout.account_item_header_v2, 3);
        sparseIntArray.put(R.layout.account_item_v2, 4);
        sparseIntArray.put(R.layout.account_user_detail_header_v2, 5);
        sparseIntArray.put(R.layout.activity_abstract_nav_host, 6);
        sparseIntArray.put(R.layout.activity_appupdate_prompt_screen, 7);
        sparseIntArray.put(R.layout.activity_cart, 8);
        sparseIntArray.put(R.layout.activity_cart_v3, 9);
        sparseIntArray.put(R.layout.activity_image_search, 10);
        sparseIntArray.put(R.layout.activity_onboarding, 11);
        sparseIntArray.put(R.layout.activity_onboarding_profile, 12);
        sparseIntArray.put(R.layout.activity_splash_screen, 13);
        sparseIntArray.put(R.layout.add_to_bag_footer_layout, 14);
        sparseIntArray.put(R.layout.animation_tag_view, 15);
        sparseIntArray.put(R.layout.app_fragment_redirection, 16);
        sparseIntArray.put(R.layout.app_widget_edittext, 17);
        sparseIntArray.put(R.layout.app_widget_edittext_2, 18);
        sparseIntArray.put(R.layout.auth_fragment_login_container, 19);
        sparseIntArray.put(R.layout.base_rounded_bottomsheet_dialog_fragment, 20);
        sparseIntArray.put(R.layout.bottomsheet_empty_wishlist, 21);
        sparseIntArray.put(R.layout.bottomsheet_gamify_coupon_locked, 22);
        sparseIntArray.put(R.layout.bottomsheet_remove_wishlist, 23);
        sparseIntArray.put(R.layout.cart_bottom_login_item_layout, 24);
        sparseIntArray.put(R.layout.cart_fragment_coupon, 25);
        sparseIntArray.put(R.layout.cart_fragment_edit_product_item, 26);
        sparseIntArray.put(R.layout.cart_fragment_free_gift_details, 27);
        sparseIntArray.put(R.layout.cart_fragment_free_gift_details_v3, 28);
        sparseIntArray.put(R.layout.cart_fragment_remove_cart_item, 29);
        sparseIntArray.put(R.layout.cart_gift_item_layout, 30);
        sparseIntArray.put(R.layout.cart_gift_item_layout_v2, 31);
        sparseIntArray.put(R.layout.cart_item_list_bottom_strip, 32);
        sparseIntArray.put(R.layout.cart_list_item_actionable_message, 33);
        sparseIntArray.put(R.layout.cart_list_item_apply_reward_v3, 34);
        sparseIntArray.put(R.layout.cart_list_item_collapsiblepayment_summary_v3, 35);
        sparseIntArray.put(R.layout.cart_list_item_coupon, 36);
        sparseIntArray.put(R.layout.cart_list_item_coupon_v3, 37);
        sparseIntArray.put(R.layout.cart_list_item_free_product, 38);
        sparseIntArray.put(R.layout.cart_list_item_free_product_v3, 39);
        sparseIntArray.put(R.layout.cart_list_item_payment_summary_v3, 40);
        sparseIntArray.put(R.layout.cart_list_item_product, 41);
        sparseIntArray.put(R.layout.cart_list_item_product_revamp, 42);
        sparseIntArray.put(R.layout.cart_list_item_product_v3, 43);
        sparseIntArray.put(R.layout.cart_list_item_product_v3_variant2, 44);
        sparseIntArray.put(R.layout.cart_list_item_product_widget, 45);
        sparseIntArray.put(R.layout.cart_list_item_simple_message, 46);
        sparseIntArray.put(R.layout.cart_list_item_stock_error_widget, 47);
        sparseIntArray.put(R.layout.cart_login_animation_text_item, 48);
        sparseIntArray.put(R.layout.cart_payment_offers_list_item, 49);
        // Index 50 is the last of block 0. Under the (i2 - 1) / 50 grouping, indices 1 to 50 are
        // handled by getDataBinder's first inner switch.
        sparseIntArray.put(R.layout.cart_pick_free_sample_item_layout, 50);
        // Index 51 starts block 1, which is still handled inline in getDataBinder.
        sparseIntArray.put(R.layout.cart_top_login_item_layout, 51);
        sparseIntArray.put(R.layout.cart_v3_collapsable_edd_products_summary_view, 52);
        sparseIntArray.put(R.layout.cart_v3_fragment_edit_product_item, 53);
        sparseIntArray.put(R.layout.cart_v3_fragment_payment_offer_details, 54);
        sparseIntArray.put(R.layout.cart_v3_fragment_remove_cart_item, 55);
        sparseIntArray.put(R.layout.cart_v3_free_gift_view, 56);
        sparseIntArray.put(R.layout.cart_v3_layout_dual_action_button, 57);
        sparseIntArray.put(R.layout.cart_v3_layout_horiz_product_card, 58);
        sparseIntArray.put(R.layout.cart_v3_layout_image_item, 59);
        sparseIntArray.put(R.layout.cart_v3_layout_multi_action_button, 60);
        sparseIntArray.put(R.layout.cart_v3_layout_multi_action_item, 61);
        sparseIntArray.put(R.layout.cart_v3_layout_option_picker_item, 62);
        sparseIntArray.put(R.layout.cart_v3_layout_simple_horiz_product_card, 63);
        sparseIntArray.put(R.layout.cart_v3_list_item_edd_pincode_widget, 64);
        sparseIntArray.put(R.layout.cart_v3_loader_view, 65);
        sparseIntArray.put(R.layout.cart_v3_option_picker_view, 66);
        sparseIntArray.put(R.layout.cart_v3_product_summary_item_view, 67);
        sparseIntArray.put(R.layout.cart_v4_layout_simple_horiz_product_card, 68);
        sparseIntArray.put(R.layout.dialog_coupon_acknowledgement, 69);
        sparseIntArray.put(R.layout.dialog_coupon_details, 70);
        sparseIntArray.put(R.layout.dialog_edd, 71);
        sparseIntArray.put(R.layout.dialog_edd_address_list_item, 72);
        sparseIntArray.put(R.layout.dialog_information_text, 73);
        sparseIntArray.put(R.layout.dialog_notify_me, 74);
        sparseIntArray.put(R.layout.dialog_offer_details, 75);
        sparseIntArray.put(R.layout.dialog_product_offers, 76);
        sparseIntArray.put(R.layout.dialog_select_size, 77);
        sparseIntArray.put(R.layout.dialog_select_size_revamp, 78);
        sparseIntArray.put(R.layout.email_footer_notify_layout, 79);
        sparseIntArray.put(R.layout.explore_notification_bottom_sheet, 80);
        sparseIntArray.put(R.layout.final_price_breakup_item_layout, 81);
        sparseIntArray.put(R.layout.final_price_bttomsheet_content_layout, 82);
        sparseIntArray.put(R.layout.fragment_address_auto_fill_confirmation, 83);
        sparseIntArray.put(R.layout.fragment_address_widget_edittext, 84);
        sparseIntArray.put(R.layout.fragment_auth_401, 85);
        sparseIntArray.put(R.layout.fragment_auth_support_options, 86);
        sparseIntArray.put(R.layout.fragment_base_categories, 87);
        sparseIntArray.put(R.layout.fragment_cart_address_v2, 88);
        sparseIntArray.put(R.layout.fragment_cart_address_v3, 89);
        sparseIntArray.put(R.layout.fragment_cart_v2, 90);
        sparseIntArray.put(R.layout.fragment_cart_v3, 91);
        sparseIntArray.put(R.layout.fragment_coupon_v2, 92);
        sparseIntArray.put(R.layout.fragment_default_store_home, 93);
        sparseIntArray.put(R.layout.fragment_my_account_v2, 94);
        sparseIntArray.put(R.layout.fragment_onboarding_profile_content, 95);
        sparseIntArray.put(R.layout.fragment_onboarding_profile_navigation, 96);
        sparseIntArray.put(R.layout.fragment_opt_ins, 97);
        sparseIntArray.put(R.layout.fragment_pending_rate_review, 98);
        sparseIntArray.put(R.layout.fragment_pending_review, 99);
        // Index 100 ends block 1, since (100 - 1) / 50 = 1.
        sparseIntArray.put(R.layout.fragment_product_highlight, 100);
        // Index 101 is the first index handed to createBinderFor101To150.
        sparseIntArray.put(R.layout.fragment_profile_onboarding, 101);
        sparseIntArray.put(R.layout.fragment_responsible_tag_bottom_sheet, 102);
        sparseIntArray.put(R.layout.fragment_signup_success, 103);
        sparseIntArray.put(R.layout.fragment_store_list_bottom_sheet, 104);
        sparseIntArray.put(R.layout.home_nudge_view, 105);
        sparseIntArray.put(R.layout.horizontal_list_item, 106);
        sparseIntArray.put(R.layout.item_multilevel_filter_list, 107);
        sparseIntArray.put(R.layout.item_oos_view, 108);
        sparseIntArray.put(R.layout.layout_best_offer_details, 109);
        sparseIntArray.put(R.layout.layout_best_price, 110);
        sparseIntArray.put(R.layout.layout_best_price_bottomsheet, 111);
        sparseIntArray.put(R.layout.layout_best_price_details, 112);
        sparseIntArray.put(R.layout.layout_best_price_discount_decorator, 113);
        sparseIntArray.put(R.layout.layout_best_price_offer_detail, 114);
        sparseIntArray.put(R.layout.layout_bottom_sheet_crosspoll, 115);
        sparseIntArray.put(R.layout.layout_cart_coupon_gamification_item, 116);
        sparseIntArray.put(R.layout.layout_cart_coupon_list, 117);
        sparseIntArray.put(R.layout.layout_cart_dynamic_coupon_widget, 118);
        sparseIntArray.put(R.layout.layout_cart_payment_offers_widget, 119);
        sparseIntArray.put(R.layout.layout_cart_widget_tiles, 120);
        sparseIntArray.put(R.layout.layout_coach_mark_single_line, 121);
        sparseIntArray.put(R.layout.layout_coachmark_moveable_pointer, 122);
        sparseIntArray.put(R.layout.layout_coachmark_v1, 123);
        sparseIntArray.put(R.layout.layout_coachmark_with_cta_and_cross, 124);
        sparseIntArray.put(R.layout.layout_color_options_plp, 125);
        sparseIntArray.put(R.layout.layout_common_nudge, 126);
        sparseIntArray.put(R.layout.layout_coupon_view, 127);
        sparseIntArray.put(R.layout.layout_custom_btn_v2, 128);
        sparseIntArray.put(R.layout.layout_dialog_create_look, 129);
        sparseIntArray.put(R.layout.layout_edd_widget, 130);
        sparseIntArray.put(R.layout.layout_empty_state_v2, 131);
        sparseIntArray.put(R.layout.layout_empty_view, 132);
        sparseIntArray.put(R.layout.layout_filter_confirmation_v3, 133);
        sparseIntArray.put(R.layout.layout_filter_value_options_popup, 134);
        sparseIntArray.put(R.layout.layout_fomo_timer, 135);
        sparseIntArray.put(R.layout.layout_fomo_timer_v2, 136);
        sparseIntArray.put(R.layout.layout_footer_price_view, 137);
        sparseIntArray.put(R.layout.layout_info_highlighted_item, 138);
        sparseIntArray.put(R.layout.layout_info_normal_item, 139);
        sparseIntArray.put(R.layout.layout_item_circle_color, 140);
        sparseIntArray.put(R.layout.layout_pager_bannerview, 141);
        sparseIntArray.put(R.layout.layout_pdp, 142);
        sparseIntArray.put(R.layout.layout_pdp_content, 143);
        sparseIntArray.put(R.layout.layout_pdp_offers, 144);
        sparseIntArray.put(R.layout.layout_pdp_price_view, 145);
        sparseIntArray.put(R.layout.layout_pdp_wishlist_button_tooltip, 146);
        sparseIntArray.put(R.layout.layout_price_reveal_patch, 147);
        sparseIntArray.put(R.layout.layout_price_v2, 148);
        sparseIntArray.put(R.layout.layout_product_highlight, 149);
        // Index 150 is the last one createBinderFor101To150 handles. From 151 onward, indices go
        // to createBinderFor151To200.
        sparseIntArray.put(R.layout.layout_product_highlight_item, 150);
        // Index 151 opens block 3, since (151 - 1) / 50 = 3.
        sparseIntArray.put(R.layout.layout_product_quick_view_dialog, 151);
        sparseIntArray.put(R.layout.layout_profile_media_options, 152);
        sparseIntArray.put(R.layout.layout_recent_searches, 153);
        sparseIntArray.put(R.layout.layout_search_view, 154);
        sparseIntArray.put(R.layout.layout_search_view_v2, 155);
        sparseIntArray.put(R.layout.layout_section_header_small, 156);
        sparseIntArray.put(R.layout.layout_select_size_option_item, 157);
        sparseIntArray.put(R.layout.layout_select_size_option_revamp_item, 158);
        sparseIntArray.put(R.layout.layout_share_wishlist, 159);
        sparseIntArray.put(R.layout.layout_shimmer_coupons_pdp, 160);
        sparseIntArray.put(R.layout.layout_shimmer_offer_pdp, 161);
        sparseIntArray.put(R.layout.layout_shop_v4, 162);
        sparseIntArray.put(R.layout.layout_size, 163);
        sparseIntArray.put(R.layout.layout_size_measurement_item, 164);
        sparseIntArray.put(R.layout.layout_size_measurements_box, 165);
        sparseIntArray.put(R.layout.list_item_best_price, 166);
        sparseIntArray.put(R.layout.list_item_best_price_header, 167);
        sparseIntArray.put(R.layout.list_item_best_price_sp, 168);
        sparseIntArray.put(R.layout.list_item_coupon_cart, 169);
        sparseIntArray.put(R.layout.list_item_coupon_dialog_header, 170);
        sparseIntArray.put(R.layout.list_item_coupon_input, 171);
        sparseIntArray.put(R.layout.list_item_coupon_tnc, 172);
        sparseIntArray.put(R.layout.list_item_coupon_v2, 173);
        sparseIntArray.put(R.layout.list_item_default_store, 174);
        sparseIntArray.put(R.layout.list_item_ecomm_policy_v3, 175);
        sparseIntArray.put(R.layout.list_item_ecomm_policy_v4, 176);
        sparseIntArray.put(R.layout.list_item_notification, 177);
        sparseIntArray.put(R.layout.list_item_order_payment_methods, 178);
        sparseIntArray.put(R.layout.list_item_pdp_offer_v2, 179);
        sparseIntArray.put(R.layout.list_item_product_offers, 180);
        sparseIntArray.put(R.layout.list_item_rate_review, 181);
        sparseIntArray.put(R.layout.list_item_rate_review_header, 182);
        sparseIntArray.put(R.layout.list_item_search_store, 183);
        sparseIntArray.put(R.layout.list_item_tnc_cta, 184);
        sparseIntArray.put(R.layout.list_item_view_more_coupons, 185);
        sparseIntArray.put(R.layout.listitem_coupon_header, 186);
        sparseIntArray.put(R.layout.my_profile_fragment, 187);
        sparseIntArray.put(R.layout.my_profile_fragment_content, 188);
        sparseIntArray.put(R.layout.my_profile_layout_action_item, 189);
        sparseIntArray.put(R.layout.my_profile_layout_input_field_item, 190);
        sparseIntArray.put(R.layout.pdp_section_child_attribute_item, 191);
        sparseIntArray.put(R.layout.pdp_section_child_compact_attribute_item, 192);
        sparseIntArray.put(R.layout.pdp_section_child_single_col_attribute_item, 193);
        sparseIntArray.put(R.layout.pdp_section_child_tag_item, 194);
        sparseIntArray.put(R.layout.pdp_section_parent_exp_item, 195);
        sparseIntArray.put(R.layout.pdp_section_parent_image_attribute_item, 196);
        sparseIntArray.put(R.layout.pdp_section_parent_image_item, 197);
        sparseIntArray.put(R.layout.pdp_section_parent_tag_holder_item, 198);
        sparseIntArray.put(R.layout.plp_multilevel_filter_bottomsheet, 199);
        // Index 200 is the last of block 3 and of createBinderFor151To200.
        sparseIntArray.put(R.layout.swipeable_grid_item_plp, 200);
        // Index 201 is the largest index and the only one in block 4, matched by the i2 != 201
        // test in getDataBinder. After this put, the map holds 201 entries, equal to the capacity
        // it was created with.
        sparseIntArray.put(R.layout.web_view_bottomsheet_fragment, 201);
    }

    /**
     * Returns the name stored for binding-variable id i in InnerBrLookup.sKeys. Id 0 gives "_all",
     * and any other id gives null, because SparseArray.get returns null for an absent key.
     */
    @Override // androidx.databinding.DataBinderMapper
    public final String convertBrIdToString(int i) {
        // This access is what first initializes the nested InnerBrLookup class and runs its static
        // block, so sKeys is filled before the first read.
        return InnerBrLookup.sKeys.get(i);
    }

    /**
     * Returns the mappers this one lists as dependencies: one from the androidx base adapters
     * library and five from other packages. Every call creates a new list holding new mapper
     * instances, so callers never share or alter a common list.
     */
    @Override // androidx.databinding.DataBinderMapper
    public final List<DataBinderMapper> collectDependencies() {
        // The initial capacity of 6 equals the number of adds below, so the list never grows while
        // it is being filled.
        ArrayList arrayList = new ArrayList(6);
        // The androidx base adapters mapper comes first, and the returned list keeps insertion
        // order, as ArrayList does.
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.fsn.nykaa.swatch.DataBinderMapperImpl());
        arrayList.add(new com.fsn.payments.DataBinderMapperImpl());
        arrayList.add(new com.evleno.explore.DataBinderMapperImpl());
        arrayList.add(new com.evleno.ndn_sdk.DataBinderMapperImpl());
        arrayList.add(new in.pellalor.pgwrapper.DataBinderMapperImpl());
        return arrayList;
    }

    /** Binding-variable names by id: id 0 ("_all") is the only one the sources name the same in every binding. */
    private static final class InnerBrLookup {
        /**
         * Starts empty and is filled only by the static block below. That block runs when
         * InnerBrLookup is first used, not when DataBinderMapperImpl is loaded.
         */
        static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<>();

        static {
            sKeys.put(0, "_all");
        }
    }
}
