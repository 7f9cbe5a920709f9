/*
 * Links this payments module's layouts to their data-binding classes. getDataBinder turns a layout
 * id into a local index 1–16 through layoutIds. It then checks the root view's tag against the
 * fixed "layout/<name>_0" string for that layout and builds the matching binding. getLayoutId goes
 * the other way, from such a tag string to a layout id through LayoutIdLookup, and
 * convertBrIdToString names a property id through DataBindingBrIds. layoutIds, LayoutIdLookup and
 * the switch cases must stay in step.
 */
package com.fsn.payments;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.payments.databinding.ExpressAddressBindingImpl;
import com.fsn.payments.databinding.ExpressErrorBinding;
import com.fsn.payments.databinding.FrameBinding;
import com.fsn.payments.databinding.NavHostBindingImpl;
import com.fsn.payments.databinding.OfferInfoBinding;
import com.fsn.payments.databinding.OfferInfoTabularItemBinding;
import com.fsn.payments.databinding.PayableSummaryBinding;
import com.fsn.payments.databinding.PaymentCodChargesBottomSheetBinding;
import com.fsn.payments.databinding.PaymentMethodBindingImpl;
import com.fsn.payments.databinding.PaymentModeLottieBinding;
import com.fsn.payments.databinding.PaymentRetryBindingImpl;
import com.fsn.payments.databinding.PaymentRetryBottomSheetBinding2;
import com.fsn.payments.databinding.QuickPayOtpBinding;
import com.fsn.payments.databinding.RelinkBindingImpl;
import com.fsn.payments.databinding.SimplWebViewLayoutBinding;
import com.fsn.payments.databinding.SwipeButtonBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps each R.layout id this module handles to a local index 1–16, which is the switch key in
     * getDataBinder. SparseIntArray.get returns 0 for an id not in the table, and 0 marks a layout
     * this mapper does not handle.
     */
    public static final SparseIntArray layoutIds;

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Lists the three mappers from other modules so their layouts and ids are looked up as
        // well. A new list with new instances is built on every call.
        ArrayList arrayList = new ArrayList(3);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.fsn.nykaa.swatch.DataBinderMapperImpl());
        arrayList.add(new in.pellalor.pgwrapper.DataBinderMapperImpl());
        return arrayList;
    }

    static {

        // Sized for the sixteen entries below. Each index must be positive and unique, because
        // getDataBinder treats 0 or less as unknown and each index selects exactly one switch
        // case.
        SparseIntArray sparseIntArray = new SparseIntArray(16);
        layoutIds = sparseIntArray;

        sparseIntArray.put(R.layout.bottom_sheet_express_checkout, 1);

        sparseIntArray.put(R.layout.fragment_enter_cvv, 2);

        sparseIntArray.put(R.layout.fragment_enter_otp, 3);

        sparseIntArray.put(R.layout.fragment_error_express_checkout, 4);

        sparseIntArray.put(R.layout.fragment_express_checkout_delay, 5);

        sparseIntArray.put(R.layout.fragment_payment_cod_charges, 6);

        sparseIntArray.put(R.layout.fragment_quick_pay, 7);

        sparseIntArray.put(R.layout.fragment_retry_payment, 8);

        sparseIntArray.put(R.layout.item_cred_pay_widget, 9);

        sparseIntArray.put(R.layout.item_payment_retry_mode, 10);

        sparseIntArray.put(R.layout.layout_relinkin_bottom_sheet, 11);

        sparseIntArray.put(R.layout.payment_offers_bottom_sheet_info_details_list_item_layout, 12);

        sparseIntArray.put(R.layout.payment_offers_bottom_sheet_info_layout_v2, 13);

        sparseIntArray.put(R.layout.payment_offers_bottom_sheet_main_fragment_layout, 14);

        sparseIntArray.put(R.layout.simpl_otp_verification_layout, 15);

        sparseIntArray.put(R.layout.view_swipe_to_pay, 16);
    }

    /**
     * Builds the binding for a single-root layout, or returns null when layoutId is not in
     * layoutIds. The root view must carry the tag LayoutIdLookup uses for that layout. A missing
     * tag raises RuntimeException, and any other tag raises IllegalArgumentException naming the
     * layout.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        // Checked before the switch, so a view with no tag always gets this generic message
        // instead of a layout-specific one.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Example: layoutId = R.layout.fragment_quick_pay maps to 7. With tag
        // "layout/fragment_quick_pay_0" this returns an ExpressAddressBindingImpl, and with any
        // other tag it throws. The binding constructors take the view and the component in
        // different orders per class, so keep each call as written.
        switch (localizedLayoutId) {

            case 1:
                if ("layout/bottom_sheet_express_checkout_0".equals(tag)) {

                    return new NavHostBindingImpl(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_express_checkout is invalid. Received: " + tag);
            case 2:
                if ("layout/fragment_enter_cvv_0".equals(tag)) {

                    return new QuickPayOtpBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_enter_cvv is invalid. Received: " + tag);
            case 3:
                if ("layout/fragment_enter_otp_0".equals(tag)) {

                    return new PayableSummaryBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_enter_otp is invalid. Received: " + tag);
            case 4:
                if ("layout/fragment_error_express_checkout_0".equals(tag)) {

                    return new ExpressErrorBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_error_express_checkout is invalid. Received: " + tag);
            case 5:
                if ("layout/fragment_express_checkout_delay_0".equals(tag)) {

                    return new PaymentModeLottieBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_express_checkout_delay is invalid. Received: " + tag);
            case 6:
                if ("layout/fragment_payment_cod_charges_0".equals(tag)) {

                    return new PaymentCodChargesBottomSheetBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for fragment_payment_cod_charges is invalid. Received: " + tag);
            case 7:
                if ("layout/fragment_quick_pay_0".equals(tag)) {

                    return new ExpressAddressBindingImpl(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for fragment_quick_pay is invalid. Received: " + tag);
            case 8:
                if ("layout/fragment_retry_payment_0".equals(tag)) {

                    return new PaymentRetryBottomSheetBinding2(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for fragment_retry_payment is invalid. Received: " + tag);
            case 9:
                if ("layout/item_cred_pay_widget_0".equals(tag)) {

                    return new PaymentMethodBindingImpl(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for item_cred_pay_widget is invalid. Received: " + tag);
            case 10:
                if ("layout/item_payment_retry_mode_0".equals(tag)) {

                    return new PaymentRetryBindingImpl(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for item_payment_retry_mode is invalid. Received: " + tag);
            case 11:
                if ("layout/layout_relinkin_bottom_sheet_0".equals(tag)) {

                    return new RelinkBindingImpl(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_relinkin_bottom_sheet is invalid. Received: " + tag);
            case 12:
                if ("layout/payment_offers_bottom_sheet_info_details_list_item_layout_0".equals(tag)) {

                    return new OfferInfoTabularItemBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for payment_offers_bottom_sheet_info_details_list_item_layout is invalid. Received: " + tag);
            case 13:
                if ("layout/payment_offers_bottom_sheet_info_layout_v2_0".equals(tag)) {

                    return new OfferInfoBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for payment_offers_bottom_sheet_info_layout_v2 is invalid. Received: " + tag);
            case 14:
                if ("layout/payment_offers_bottom_sheet_main_fragment_layout_0".equals(tag)) {

                    return new FrameBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for payment_offers_bottom_sheet_main_fragment_layout is invalid. Received: " + tag);
            case 15:
                if ("layout/simpl_otp_verification_layout_0".equals(tag)) {

                    return new SimplWebViewLayoutBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for simpl_otp_verification_layout is invalid. Received: " + tag);
            case 16:
                if ("layout/view_swipe_to_pay_0".equals(tag)) {

                    return new SwipeButtonBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for view_swipe_to_pay is invalid. Received: " + tag);
            // Reached only if layoutIds holds an index with no case here, which then returns null.
            default:
                break;
        }
        return null;
    }

    /**
     * Multi-root variant. It returns null for a null or empty array, for an unknown layout, or
     * when the first view has a tag, so it never builds a binding. Only a known layout whose first
     * view has no tag reaches the throw.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int layoutId) {
        if (viewArr == null || viewArr.length == 0 || layoutIds.get(layoutId) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Returns the layout id for a tag string such as "layout/view_swipe_to_pay_0". It returns 0
     * when the key is null or not in LayoutIdLookup.sKeys.
     */
    @Override
    public final int getLayoutId(String key) {
        Integer num;
        if (key != null && (num = LayoutIdLookup.sKeys.get(key)) != null) {
            return num.intValue();
        }
        return 0;
    }

    /**
     * Returns the property name for a binding id; for example, 7 gives "model" and 0 gives "_all".
     * Ids outside 0–10 return null from SparseArray.get.
     */
    @Override
    public final String convertBrIdToString(int localizedId) {
        return DataBindingBrIds.sKeys.get(localizedId);
    }
}
