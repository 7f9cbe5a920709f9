/*
 * Maps the tag string each handled layout's root view carries, in the form "layout/<name>_0", to
 * its R.layout id for DataBinderMapperImpl.getLayoutId. Its sixteen keys are the same strings
 * getDataBinder compares against. Adding or renaming a layout therefore means updating this map,
 * layoutIds and the matching switch case together.
 */
package com.fsn.payments;

import java.util.HashMap;

public abstract class LayoutIdLookup {

    /**
     * Filled once when the class first loads. An unknown key returns null from get, which
     * getLayoutId turns into 0.
     */
    public static final HashMap<String, Integer> sKeys;

    static {

        HashMap<String, Integer> hashMap = new HashMap<>(16);
        sKeys = hashMap;

        // Example: "layout/bottom_sheet_express_checkout_0" yields
        // R.layout.bottom_sheet_express_checkout, which layoutIds maps to index 1 and so to
        // NavHostBindingImpl.
        hashMap.put("layout/bottom_sheet_express_checkout_0", Integer.valueOf(R.layout.bottom_sheet_express_checkout));

        hashMap.put("layout/fragment_enter_cvv_0", Integer.valueOf(R.layout.fragment_enter_cvv));

        hashMap.put("layout/fragment_enter_otp_0", Integer.valueOf(R.layout.fragment_enter_otp));

        hashMap.put("layout/fragment_error_express_checkout_0", Integer.valueOf(R.layout.fragment_error_express_checkout));

        hashMap.put("layout/fragment_express_checkout_delay_0", Integer.valueOf(R.layout.fragment_express_checkout_delay));

        hashMap.put("layout/fragment_payment_cod_charges_0", Integer.valueOf(R.layout.fragment_payment_cod_charges));

        hashMap.put("layout/fragment_quick_pay_0", Integer.valueOf(R.layout.fragment_quick_pay));

        hashMap.put("layout/fragment_retry_payment_0", Integer.valueOf(R.layout.fragment_retry_payment));

        hashMap.put("layout/item_cred_pay_widget_0", Integer.valueOf(R.layout.item_cred_pay_widget));

        hashMap.put("layout/item_payment_retry_mode_0", Integer.valueOf(R.layout.item_payment_retry_mode));

        hashMap.put("layout/layout_relinkin_bottom_sheet_0", Integer.valueOf(R.layout.layout_relinkin_bottom_sheet));

        hashMap.put("layout/payment_offers_bottom_sheet_info_details_list_item_layout_0",
                Integer.valueOf(R.layout.payment_offers_bottom_sheet_info_details_list_item_layout));

        hashMap.put("layout/payment_offers_bottom_sheet_info_layout_v2_0", Integer.valueOf(R.layout.payment_offers_bottom_sheet_info_layout_v2));

        hashMap.put("layout/payment_offers_bottom_sheet_main_fragment_layout_0",
                Integer.valueOf(R.layout.payment_offers_bottom_sheet_main_fragment_layout));

        hashMap.put("layout/simpl_otp_verification_layout_0", Integer.valueOf(R.layout.simpl_otp_verification_layout));

        hashMap.put("layout/view_swipe_to_pay_0", Integer.valueOf(R.layout.view_swipe_to_pay));
    }
}
