/*
 * Builds one static lookup table from data binding layout tag strings to the integer layout
 * resource ids in R.layout. The table lives in a single public static field, is filled by a static
 * initializer when the class is first initialized, and is afterwards only read by key. Each key is
 * "layout/" followed by a resource name and the suffix "_0", and each value is the matching
 * R.layout constant boxed to an Integer. The class is abstract and declares no methods, so it is
 * used only through that field.
 */
package com.fsn.nds;

import java.util.HashMap;

/**
 * Abstract with no abstract members, so it cannot be instantiated. The static field is its only
 * use, and the first access to that field triggers class initialization, which runs the static
 * block below once per class loader.
 */
public abstract class LayoutIdMap {
    // Data binding layout tag -> layout resource id
    public static final HashMap layoutIdByPath = new HashMap(201);

    static {
        // Runs during class initialization, so code that reads the field after initialization sees
        // every entry. Worked example of the key format: resource name account_footer_layout_v2
        // becomes "layout/" + "account_footer_layout_v2" + "_0", that is
        // "layout/account_footer_layout_v2_0", mapped to R.layout.account_footer_layout_v2.
        layoutIdByPath.put("layout/account_footer_layout_v2_0", R.layout.account_footer_layout_v2);
        layoutIdByPath.put("layout/account_grid_item_layout_0", R.layout.account_grid_item_layout);
        layoutIdByPath.put("layout/account_item_header_v2_0", R.layout.account_item_header_v2);
        // Lookups are exact, case-sensitive matches through String.hashCode and equals. A tag not
        // put in this block makes get return null, never a nearby or similar id, so callers must
        // handle null.
        layoutIdByPath.put("layout/account_item_v2_0", R.layout.account_item_v2);
        layoutIdByPath.put("layout/account_user_detail_header_v2_0", R.layout.account_user_detail_header_v2);
        // Insertion order here has no effect on lookups, because HashMap does not keep it; a new
        // entry can be added anywhere in the block.
        layoutIdByPath.put("layout/activity_abstract_nav_host_0", R.layout.activity_abstract_nav_host);
        layoutIdByPath.put("layout/activity_appupdate_prompt_screen_0", R.layout.activity_appupdate_prompt_screen);
        layoutIdByPath.put("layout/activity_cart_0", R.layout.activity_cart);
        // activity_cart on the line above and activity_cart_v3 here are separate keys with
        // separate resource ids. A versioned name never falls back to the unversioned one, or the
        // other way round.
        layoutIdByPath.put("layout/activity_cart_v3_0", R.layout.activity_cart_v3);
        layoutIdByPath.put("layout/activity_image_search_0", R.layout.activity_image_search);
        layoutIdByPath.put("layout/activity_onboarding_0", R.layout.activity_onboarding);
        // activity_onboarding_profile is its own key, not a prefix match on
        // "layout/activity_onboarding_0"; a lookup needs the whole string, suffix included.
        layoutIdByPath.put("layout/activity_onboarding_profile_0", R.layout.activity_onboarding_profile);
        layoutIdByPath.put("layout/activity_splash_screen_0", R.layout.activity_splash_screen);
        layoutIdByPath.put("layout/add_to_bag_footer_layout_0", R.layout.add_to_bag_footer_layout);
        layoutIdByPath.put("layout/animation_tag_view_0", R.layout.animation_tag_view);
        layoutIdByPath.put("layout/app_fragment_redirection_0", R.layout.app_fragment_redirection);
        layoutIdByPath.put("layout/app_widget_edittext_0", R.layout.app_widget_edittext);
        // Only the trailing "_0" is the suffix. In "layout/app_widget_edittext_2_0" the "_2"
        // belongs to the resource name app_widget_edittext_2, so this entry is distinct from
        // app_widget_edittext on the line above.
        layoutIdByPath.put("layout/app_widget_edittext_2_0", R.layout.app_widget_edittext_2);
        layoutIdByPath.put("layout/auth_fragment_login_container_0", R.layout.auth_fragment_login_container);
        // Long names need no special handling: the key is still just "layout/" +
        // base_rounded_bottomsheet_dialog_fragment + "_0".
        layoutIdByPath.put("layout/base_rounded_bottomsheet_dialog_fragment_0", R.layout.base_rounded_bottomsheet_dialog_fragment);
        layoutIdByPath.put("layout/bottomsheet_empty_wishlist_0", R.layout.bottomsheet_empty_wishlist);
        layoutIdByPath.put("layout/bottomsheet_gamify_coupon_locked_0", R.layout.bottomsheet_gamify_coupon_locked);
        layoutIdByPath.put("layout/bottomsheet_remove_wishlist_0", R.layout.bottomsheet_remove_wishlist);
        layoutIdByPath.put("layout/cart_bottom_login_item_layout_0", R.layout.cart_bottom_login_item_layout);
        layoutIdByPath.put("layout/cart_fragment_coupon_0", R.layout.cart_fragment_coupon);
        layoutIdByPath.put("layout/cart_fragment_edit_product_item_0", R.layout.cart_fragment_edit_product_item);
        layoutIdByPath.put("layout/cart_fragment_free_gift_details_0", R.layout.cart_fragment_free_gift_details);
        // The v3 free gift details layout resolves to its own id; a tag built from the unversioned
        // name resolves to R.layout.cart_fragment_free_gift_details instead.
        layoutIdByPath.put("layout/cart_fragment_free_gift_details_v3_0", R.layout.cart_fragment_free_gift_details_v3);
        layoutIdByPath.put("layout/cart_fragment_remove_cart_item_0", R.layout.cart_fragment_remove_cart_item);
        layoutIdByPath.put("layout/cart_gift_item_layout_0", R.layout.cart_gift_item_layout);
        // Same pairing as above: cart_gift_item_layout and cart_gift_item_layout_v2 each need
        // their own put, since nothing maps one version to another.
        layoutIdByPath.put("layout/cart_gift_item_layout_v2_0", R.layout.cart_gift_item_layout_v2);
        layoutIdByPath.put("layout/cart_item_list_bottom_strip_0", R.layout.cart_item_list_bottom_strip);
        layoutIdByPath.put("layout/cart_list_item_actionable_message_0", R.layout.cart_list_item_actionable_message);
        layoutIdByPath.put("layout/cart_list_item_apply_reward_v3_0", R.layout.cart_list_item_apply_reward_v3);
        // The resource name spells collapsiblepayment as one word. The key text and the R.layout
        // field name must keep the same spelling, since this tag resolves to
        // R.layout.cart_list_item_collapsiblepayment_summary_v3.
        layoutIdByPath.put("layout/cart_list_item_collapsiblepayment_summary_v3_0", R.layout.cart_list_item_collapsiblepayment_summary_v3);
        layoutIdByPath.put("layout/cart_list_item_coupon_0", R.layout.cart_list_item_coupon);
        layoutIdByPath.put("layout/cart_list_item_coupon_v3_0", R.layout.cart_list_item_coupon_v3);
        layoutIdByPath.put("layout/cart_list_item_free_product_0", R.layout.cart_list_item_free_product);
        layoutIdByPath.put("layout/cart_list_item_free_product_v3_0", R.layout.cart_list_item_free_product_v3);
        layoutIdByPath.put("layout/cart_list_item_payment_summary_v3_0", R.layout.cart_list_item_payment_summary_v3);
        layoutIdByPath.put("layout/cart_list_item_product_0", R.layout.cart_list_item_product);
        // cart_list_item_product, _revamp, _v3, _v3_variant2 and _widget are five distinct keys on
        // consecutive lines, each tied to its own resource.
        layoutIdByPath.put("layout/cart_list_item_product_revamp_0", R.layout.cart_list_item_product_revamp);
        layoutIdByPath.put("layout/cart_list_item_product_v3_0", R.layout.cart_list_item_product_v3);
        // The resource name here is cart_list_item_product_v3_variant2, so the key ends in
        // "_variant2_0"; it does not collide with "layout/cart_list_item_product_v3_0" on the line
        // above.
        layoutIdByPath.put("layout/cart_list_item_product_v3_variant2_0", R.layout.cart_list_item_product_v3_variant2);
        layoutIdByPath.put("layout/cart_list_item_product_widget_0", R.layout.cart_list_item_product_widget);
        layoutIdByPath.put("layout/cart_list_item_simple_message_0", R.layout.cart_list_item_simple_message);
        layoutIdByPath.put("layout/cart_list_item_stock_error_widget_0", R.layout.cart_list_item_stock_error_widget);
        layoutIdByPath.put("layout/cart_login_animation_text_item_0", R.layout.cart_login_animation_text_item);
        layoutIdByPath.put("layout/cart_payment_offers_list_item_0", R.layout.cart_payment_offers_list_item);
        layoutIdByPath.put("layout/cart_pick_free_sample_item_layout_0", R.layout.cart_pick_free_sample_item_layout);
        layoutIdByPath.put("layout/cart_top_login_item_layout_0", R.layout.cart_top_login_item_layout);
        // Key text follows the resource name exactly, including the spelling collapsable here,
        // which differs from collapsible used a few lines above.
        layoutIdByPath.put("layout/cart_v3_collapsable_edd_products_summary_view_0", R.layout.cart_v3_collapsable_edd_products_summary_view);
        layoutIdByPath.put("layout/cart_v3_fragment_edit_product_item_0", R.layout.cart_v3_fragment_edit_product_item);
        layoutIdByPath.put("layout/cart_v3_fragment_payment_offer_details_0", R.layout.cart_v3_fragment_payment_offer_details);
        layoutIdByPath.put("layout/cart_v3_fragment_remove_cart_item_0", R.layout.cart_v3_fragment_remove_cart_item);
        layoutIdByPath.put("layout/cart_v3_free_gift_view_0", R.layout.cart_v3_free_gift_view);
        layoutIdByPath.put("layout/cart_v3_layout_dual_action_button_0", R.layout.cart_v3_layout_dual_action_button);
        layoutIdByPath.put("layout/cart_v3_layout_horiz_product_card_0", R.layout.cart_v3_layout_horiz_product_card);
        layoutIdByPath.put("layout/cart_v3_layout_image_item_0", R.layout.cart_v3_layout_image_item);
        layoutIdByPath.put("layout/cart_v3_layout_multi_action_button_0", R.layout.cart_v3_layout_multi_action_button);
        layoutIdByPath.put("layout/cart_v3_layout_multi_action_item_0", R.layout.cart_v3_layout_multi_action_item);
        layoutIdByPath.put("layout/cart_v3_layout_option_picker_item_0", R.layout.cart_v3_layout_option_picker_item);
        layoutIdByPath.put("layout/cart_v3_layout_simple_horiz_product_card_0", R.layout.cart_v3_layout_simple_horiz_product_card);
        // edd_pincode_widget belongs to the cart_v3 group of names; the key carries the full
        // prefix "layout/cart_v3_list_item_" and would not match a tag without it.
        layoutIdByPath.put("layout/cart_v3_list_item_edd_pincode_widget_0", R.layout.cart_v3_list_item_edd_pincode_widget);
        layoutIdByPath.put("layout/cart_v3_loader_view_0", R.layout.cart_v3_loader_view);
        layoutIdByPath.put("layout/cart_v3_option_picker_view_0", R.layout.cart_v3_option_picker_view);
        layoutIdByPath.put("layout/cart_v3_product_summary_item_view_0", R.layout.cart_v3_product_summary_item_view);
        // cart_v4_layout_simple_horiz_product_card sits beside the v3 card but is its own key and
        // id. Adding a new version of a layout needs a new put here.
        layoutIdByPath.put("layout/cart_v4_layout_simple_horiz_product_card_0", R.layout.cart_v4_layout_simple_horiz_product_card);
        layoutIdByPath.put("layout/dialog_coupon_acknowledgement_0", R.layout.dialog_coupon_acknowledgement);
        layoutIdByPath.put("layout/dialog_coupon_details_0", R.layout.dialog_coupon_details);
        layoutIdByPath.put("layout/dialog_edd_0", R.layout.dialog_edd);
        // dialog_edd and dialog_edd_address_list_item are separate entries; the shorter name is
        // not treated as a parent of the longer one.
        layoutIdByPath.put("layout/dialog_edd_address_list_item_0", R.layout.dialog_edd_address_list_item);
        layoutIdByPath.put("layout/dialog_information_text_0", R.layout.dialog_information_text);
        layoutIdByPath.put("layout/dialog_notify_me_0", R.layout.dialog_notify_me);
        layoutIdByPath.put("layout/dialog_offer_details_0", R.layout.dialog_offer_details);
        layoutIdByPath.put("layout/dialog_product_offers_0", R.layout.dialog_product_offers);
        layoutIdByPath.put("layout/dialog_select_size_0", R.layout.dialog_select_size);
        // dialog_select_size and dialog_select_size_revamp map to different ids, so picking
        // between them depends on which tag string the caller looks up.
        layoutIdByPath.put("layout/dialog_select_size_revamp_0", R.layout.dialog_select_size_revamp);
        layoutIdByPath.put("layout/email_footer_notify_layout_0", R.layout.email_footer_notify_layout);
        layoutIdByPath.put("layout/explore_notification_bottom_sheet_0", R.layout.explore_notification_bottom_sheet);
        layoutIdByPath.put("layout/final_price_breakup_item_layout_0", R.layout.final_price_breakup_item_layout);
        // bttomsheet is the resource name as it stands. Renaming the layout means changing both
        // the key text and the R.layout reference on this line: the reference stops compiling if
        // left stale, the key text does not.
        layoutIdByPath.put("layout/final_price_bttomsheet_content_layout_0", R.layout.final_price_bttomsheet_content_layout);
        layoutIdByPath.put("layout/fragment_address_auto_fill_confirmation_0", R.layout.fragment_address_auto_fill_confirmation);
        layoutIdByPath.put("layout/fragment_address_widget_edittext_0", R.layout.fragment_address_widget_edittext);
        // Digits inside a name are kept as they are, so the key is "layout/fragment_auth_401_0";
        // only the final "_0" is the added suffix.
        layoutIdByPath.put("layout/fragment_auth_401_0", R.layout.fragment_auth_401);
        layoutIdByPath.put("layout/fragment_auth_support_options_0", R.layout.fragment_auth_support_options);
        layoutIdByPath.put("layout/fragment_base_categories_0", R.layout.fragment_base_categories);
        layoutIdByPath.put("layout/fragment_cart_address_v2_0", R.layout.fragment_cart_address_v2);
        layoutIdByPath.put("layout/fragment_cart_address_v3_0", R.layout.fragment_cart_address_v3);
        layoutIdByPath.put("layout/fragment_cart_v2_0", R.layout.fragment_cart_v2);
        // fragment_cart_v2 and fragment_cart_v3 each resolve to their own layout id.
        layoutIdByPath.put("layout/fragment_cart_v3_0", R.layout.fragment_cart_v3);
        layoutIdByPath.put("layout/fragment_coupon_v2_0", R.layout.fragment_coupon_v2);
        layoutIdByPath.put("layout/fragment_default_store_home_0", R.layout.fragment_default_store_home);
        layoutIdByPath.put("layout/fragment_my_account_v2_0", R.layout.fragment_my_account_v2);
        layoutIdByPath.put("layout/fragment_onboarding_profile_content_0", R.layout.fragment_onboarding_profile_content);
        layoutIdByPath.put("layout/fragment_onboarding_profile_navigation_0", R.layout.fragment_onboarding_profile_navigation);
        // A short name such as fragment_opt_ins follows the same pattern as the longer ones:
        // "layout/fragment_opt_ins_0".
        layoutIdByPath.put("layout/fragment_opt_ins_0", R.layout.fragment_opt_ins);
        layoutIdByPath.put("layout/fragment_pending_rate_review_0", R.layout.fragment_pending_rate_review);
        layoutIdByPath.put("layout/fragment_pending_review_0", R.layout.fragment_pending_review);
        layoutIdByPath.put("layout/fragment_product_highlight_0", R.layout.fragment_product_highlight);
        layoutIdByPath.put("layout/fragment_profile_onboarding_0", R.layout.fragment_profile_onboarding);
        layoutIdByPath.put("layout/fragment_responsible_tag_bottom_sheet_0", R.layout.fragment_responsible_tag_bottom_sheet);
        layoutIdByPath.put("layout/fragment_signup_success_0", R.layout.fragment_signup_success);
        layoutIdByPath.put("layout/fragment_store_list_bottom_sheet_0", R.layout.fragment_store_list_bottom_sheet);
        layoutIdByPath.put("layout/home_nudge_view_0", R.layout.home_nudge_view);
        layoutIdByPath.put("layout/horizontal_list_item_0", R.layout.horizontal_list_item);
        layoutIdByPath.put("layout/item_multilevel_filter_list_0", R.layout.item_multilevel_filter_list);
        layoutIdByPath.put("layout/item_oos_view_0", R.layout.item_oos_view);
        layoutIdByPath.put("layout/layout_best_offer_details_0", R.layout.layout_best_offer_details);
        layoutIdByPath.put("layout/layout_best_price_0", R.layout.layout_best_price);
        // layout_best_price and its bottomsheet, details, discount_decorator and offer_detail
        // variants are six separate keys on consecutive lines.
        layoutIdByPath.put("layout/layout_best_price_bottomsheet_0", R.layout.layout_best_price_bottomsheet);
        layoutIdByPath.put("layout/layout_best_price_details_0", R.layout.layout_best_price_details);
        layoutIdByPath.put("layout/layout_best_price_discount_decorator_0", R.layout.layout_best_price_discount_decorator);
        layoutIdByPath.put("layout/layout_best_price_offer_detail_0", R.layout.layout_best_price_offer_detail);
        layoutIdByPath.put("layout/layout_bottom_sheet_crosspoll_0", R.layout.layout_bottom_sheet_crosspoll);
        layoutIdByPath.put("layout/layout_cart_coupon_gamification_item_0", R.layout.layout_cart_coupon_gamification_item);
        layoutIdByPath.put("layout/layout_cart_coupon_list_0", R.layout.layout_cart_coupon_list);
        layoutIdByPath.put("layout/layout_cart_dynamic_coupon_widget_0", R.layout.layout_cart_dynamic_coupon_widget);
        layoutIdByPath.put("layout/layout_cart_payment_offers_widget_0", R.layout.layout_cart_payment_offers_widget);
        layoutIdByPath.put("layout/layout_cart_widget_tiles_0", R.layout.layout_cart_widget_tiles);
        // layout_coach_mark_single_line and layout_coachmark_moveable_pointer on the next line
        // differ by one underscore, so they are different strings with different hash codes and
        // separate entries.
        layoutIdByPath.put("layout/layout_coach_mark_single_line_0", R.layout.layout_coach_mark_single_line);
        layoutIdByPath.put("layout/layout_coachmark_moveable_pointer_0", R.layout.layout_coachmark_moveable_pointer);
        // The "_v1" is part of the resource name layout_coachmark_v1; the key ends "_v1_0".
        layoutIdByPath.put("layout/layout_coachmark_v1_0", R.layout.layout_coachmark_v1);
        layoutIdByPath.put("layout/layout_coachmark_with_cta_and_cross_0", R.layout.layout_coachmark_with_cta_and_cross);
        layoutIdByPath.put("layout/layout_color_options_plp_0", R.layout.layout_color_options_plp);
        layoutIdByPath.put("layout/layout_common_nudge_0", R.layout.layout_common_nudge);
        layoutIdByPath.put("layout/layout_coupon_view_0", R.layout.layout_coupon_view);
        layoutIdByPath.put("layout/layout_custom_btn_v2_0", R.layout.layout_custom_btn_v2);
        layoutIdByPath.put("layout/layout_dialog_create_look_0", R.layout.layout_dialog_create_look);
        layoutIdByPath.put("layout/layout_edd_widget_0", R.layout.layout_edd_widget);
        layoutIdByPath.put("layout/layout_empty_state_v2_0", R.layout.layout_empty_state_v2);
        layoutIdByPath.put("layout/layout_empty_view_0", R.layout.layout_empty_view);
        layoutIdByPath.put("layout/layout_filter_confirmation_v3_0", R.layout.layout_filter_confirmation_v3);
        layoutIdByPath.put("layout/layout_filter_value_options_popup_0", R.layout.layout_filter_value_options_popup);
        layoutIdByPath.put("layout/layout_fomo_timer_0", R.layout.layout_fomo_timer);
        // layout_fomo_timer and layout_fomo_timer_v2 are separate entries with separate ids.
        layoutIdByPath.put("layout/layout_fomo_timer_v2_0", R.layout.layout_fomo_timer_v2);
        layoutIdByPath.put("layout/layout_footer_price_view_0", R.layout.layout_footer_price_view);
        layoutIdByPath.put("layout/layout_info_highlighted_item_0", R.layout.layout_info_highlighted_item);
        layoutIdByPath.put("layout/layout_info_normal_item_0", R.layout.layout_info_normal_item);
        layoutIdByPath.put("layout/layout_item_circle_color_0", R.layout.layout_item_circle_color);
        layoutIdByPath.put("layout/layout_pager_bannerview_0", R.layout.layout_pager_bannerview);
        // The "layout/" prefix is separate from the resource name layout_pdp, which itself begins
        // with "layout_", so the key reads "layout/layout_pdp_0". The same doubled wording applies
        // to every layout_ entry here.
        layoutIdByPath.put("layout/layout_pdp_0", R.layout.layout_pdp);
        layoutIdByPath.put("layout/layout_pdp_content_0", R.layout.layout_pdp_content);
        layoutIdByPath.put("layout/layout_pdp_offers_0", R.layout.layout_pdp_offers);
        layoutIdByPath.put("layout/layout_pdp_price_view_0", R.layout.layout_pdp_price_view);
        layoutIdByPath.put("layout/layout_pdp_wishlist_button_tooltip_0", R.layout.layout_pdp_wishlist_button_tooltip);
        layoutIdByPath.put("layout/layout_price_reveal_patch_0", R.layout.layout_price_reveal_patch);
        layoutIdByPath.put("layout/layout_price_v2_0", R.layout.layout_price_v2);
        layoutIdByPath.put("layout/layout_product_highlight_0", R.layout.layout_product_highlight);
        layoutIdByPath.put("layout/layout_product_highlight_item_0", R.layout.layout_product_highlight_item);
        layoutIdByPath.put("layout/layout_product_quick_view_dialog_0", R.layout.layout_product_quick_view_dialog);
        layoutIdByPath.put("layout/layout_profile_media_options_0", R.layout.layout_profile_media_options);
        layoutIdByPath.put("layout/layout_recent_searches_0", R.layout.layout_recent_searches);
        layoutIdByPath.put("layout/layout_search_view_0", R.layout.layout_search_view);
        // layout_search_view and layout_search_view_v2 each need their own tag; the v2 tag does
        // not resolve to the first view's id.
        layoutIdByPath.put("layout/layout_search_view_v2_0", R.layout.layout_search_view_v2);
        layoutIdByPath.put("layout/layout_section_header_small_0", R.layout.layout_section_header_small);
        layoutIdByPath.put("layout/layout_select_size_option_item_0", R.layout.layout_select_size_option_item);
        layoutIdByPath.put("layout/layout_select_size_option_revamp_item_0", R.layout.layout_select_size_option_revamp_item);
        layoutIdByPath.put("layout/layout_share_wishlist_0", R.layout.layout_share_wishlist);
        layoutIdByPath.put("layout/layout_shimmer_coupons_pdp_0", R.layout.layout_shimmer_coupons_pdp);
        layoutIdByPath.put("layout/layout_shimmer_offer_pdp_0", R.layout.layout_shimmer_offer_pdp);
        layoutIdByPath.put("layout/layout_shop_v4_0", R.layout.layout_shop_v4);
        // layout_size is a distinct key from layout_size_measurement_item and
        // layout_size_measurements_box below, which differ from each other by a single s.
        layoutIdByPath.put("layout/layout_size_0", R.layout.layout_size);
        layoutIdByPath.put("layout/layout_size_measurement_item_0", R.layout.layout_size_measurement_item);
        layoutIdByPath.put("layout/layout_size_measurements_box_0", R.layout.layout_size_measurements_box);
        layoutIdByPath.put("layout/list_item_best_price_0", R.layout.list_item_best_price);
        layoutIdByPath.put("layout/list_item_best_price_header_0", R.layout.list_item_best_price_header);
        // The "_sp" belongs to the resource name list_item_best_price_sp, so the key is
        // "layout/list_item_best_price_sp_0".
        layoutIdByPath.put("layout/list_item_best_price_sp_0", R.layout.list_item_best_price_sp);
        layoutIdByPath.put("layout/list_item_coupon_cart_0", R.layout.list_item_coupon_cart);
        layoutIdByPath.put("layout/list_item_coupon_dialog_header_0", R.layout.list_item_coupon_dialog_header);
        layoutIdByPath.put("layout/list_item_coupon_input_0", R.layout.list_item_coupon_input);
        layoutIdByPath.put("layout/list_item_coupon_tnc_0", R.layout.list_item_coupon_tnc);
        layoutIdByPath.put("layout/list_item_coupon_v2_0", R.layout.list_item_coupon_v2);
        layoutIdByPath.put("layout/list_item_default_store_0", R.layout.list_item_default_store);
        layoutIdByPath.put("layout/list_item_ecomm_policy_v3_0", R.layout.list_item_ecomm_policy_v3);
        // Policy layouts v3 and v4 each keep their own entry.
        layoutIdByPath.put("layout/list_item_ecomm_policy_v4_0", R.layout.list_item_ecomm_policy_v4);
        layoutIdByPath.put("layout/list_item_notification_0", R.layout.list_item_notification);
        layoutIdByPath.put("layout/list_item_order_payment_methods_0", R.layout.list_item_order_payment_methods);
        layoutIdByPath.put("layout/list_item_pdp_offer_v2_0", R.layout.list_item_pdp_offer_v2);
        layoutIdByPath.put("layout/list_item_product_offers_0", R.layout.list_item_product_offers);
        layoutIdByPath.put("layout/list_item_rate_review_0", R.layout.list_item_rate_review);
        // list_item_rate_review and list_item_rate_review_header resolve to different ids.
        layoutIdByPath.put("layout/list_item_rate_review_header_0", R.layout.list_item_rate_review_header);
        layoutIdByPath.put("layout/list_item_search_store_0", R.layout.list_item_search_store);
        layoutIdByPath.put("layout/list_item_tnc_cta_0", R.layout.list_item_tnc_cta);
        layoutIdByPath.put("layout/list_item_view_more_coupons_0", R.layout.list_item_view_more_coupons);
        // listitem_coupon_header has no underscore between list and item, so its key differs from
        // the list_item_ entries around it and only matches a tag with that spelling.
        layoutIdByPath.put("layout/listitem_coupon_header_0", R.layout.listitem_coupon_header);
        layoutIdByPath.put("layout/my_profile_fragment_0", R.layout.my_profile_fragment);
        // my_profile_fragment and my_profile_fragment_content are separate keys; the content
        // layout is not found through the shorter tag.
        layoutIdByPath.put("layout/my_profile_fragment_content_0", R.layout.my_profile_fragment_content);
        layoutIdByPath.put("layout/my_profile_layout_action_item_0", R.layout.my_profile_layout_action_item);
        layoutIdByPath.put("layout/my_profile_layout_input_field_item_0", R.layout.my_profile_layout_input_field_item);
        layoutIdByPath.put("layout/pdp_section_child_attribute_item_0", R.layout.pdp_section_child_attribute_item);
        layoutIdByPath.put("layout/pdp_section_child_compact_attribute_item_0", R.layout.pdp_section_child_compact_attribute_item);
        // compact, single_col and plain attribute items each get their own key under the
        // pdp_section_child_ prefix.
        layoutIdByPath.put("layout/pdp_section_child_single_col_attribute_item_0", R.layout.pdp_section_child_single_col_attribute_item);
        layoutIdByPath.put("layout/pdp_section_child_tag_item_0", R.layout.pdp_section_child_tag_item);
        layoutIdByPath.put("layout/pdp_section_parent_exp_item_0", R.layout.pdp_section_parent_exp_item);
        // Parent image and parent image attribute layouts map to two different ids.
        layoutIdByPath.put("layout/pdp_section_parent_image_attribute_item_0", R.layout.pdp_section_parent_image_attribute_item);
        layoutIdByPath.put("layout/pdp_section_parent_image_item_0", R.layout.pdp_section_parent_image_item);
        layoutIdByPath.put("layout/pdp_section_parent_tag_holder_item_0", R.layout.pdp_section_parent_tag_holder_item);
        // The key uses the full resource name plp_multilevel_filter_bottomsheet, distinct from
        // item_multilevel_filter_list above.
        layoutIdByPath.put("layout/plp_multilevel_filter_bottomsheet_0", R.layout.plp_multilevel_filter_bottomsheet);
        layoutIdByPath.put("layout/swipeable_grid_item_plp_0", R.layout.swipeable_grid_item_plp);
        // Last of the 201 puts. A put with a key already present would replace the earlier id
        // rather than add an entry, leaving the map with fewer entries than put calls.
        layoutIdByPath.put("layout/web_view_bottomsheet_fragment_0", R.layout.web_view_bottomsheet_fragment);
    }
}
