/*
 * Handles a successful add-to-bag response for the product bottom sheet. The proceed button is
 * relabelled as added and disabled, and the stored cart quantity is set from the response. Two
 * EventBus events are then posted, and the add-to-cart is tracked with a "cart" page info. Only
 * onSuccess is overridden here; the activity and title are handed to the LoadingCallback
 * constructor.
 */
package com.fsn.nds.app.modules.pdp.fragments;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.fsn.nds.R;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.analytics.pages.PageTrackingData;
import com.fsn.nds.app.analytics.tracker.retina.RetinaPageInfo;
import com.fsn.nds.app.events.CartAction;
import com.fsn.nds.app.events.ProductBatchEvent;
import com.fsn.nds.app.events.SearchEvent;
import com.fsn.nds.app.objects.Product;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.infrastructure.api.callbacks.LoadingCallback;
import com.fsn.nds.infrastructure.api.response.CartResponse;

public final class AddToBagCallback extends LoadingCallback {
    /**
     * The sheet whose button, product and page metadata are read and changed when the request
     * succeeds.
     */
    public final ProductDescriptionBottomSheetDialogFragment fragment;

    @Override
    public final void onSuccess(Object response) {
        // The response is cast without a check, so an object that is not a CartResponse throws
        // ClassCastException here.
        CartResponse cartResponse = (CartResponse) response;
        ProductDescriptionBottomSheetDialogFragment productDescriptionBottomSheetDialogFragment = this.fragment;
        Product product = productDescriptionBottomSheetDialogFragment.product;
        productDescriptionBottomSheetDialogFragment.btnProceed.setLetterSpacing(0.14f);
        productDescriptionBottomSheetDialogFragment.btnProceed.setText(R.string.text_added_to_bag);
        // Disabling the button after relabelling keeps it from being pressed again on this sheet.
        productDescriptionBottomSheetDialogFragment.btnProceed.setEnabled(false);
        // The cart count is taken from the server's item quantity rather than incremented locally.
        User.getInstance(productDescriptionBottomSheetDialogFragment.getContext()).setCartQuantity(productDescriptionBottomSheetDialogFragment.getContext(), cartResponse.getItemQuantity());
        org.greenrobot.eventbus.EventBus.getDefault().post(new SearchEvent());
        PageTrackingData.PageState pageState = productDescriptionBottomSheetDialogFragment.pageMeta;
        // Posted as sticky, so a subscriber that registers later still receives the latest
        // add-to-bag event. A null pageMeta sends a null page.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new ProductBatchEvent<>(product, pageState == null ? null : pageState.getPage(), CartAction.ADD_TO_BAG));
        RetinaPageInfo pageInfo = new RetinaPageInfo();
        pageInfo.setPageType("cart");
        pageInfo.setPageName("cart");
        Context context = productDescriptionBottomSheetDialogFragment.getContext();
        Product trackedProduct = productDescriptionBottomSheetDialogFragment.product;
        PageTrackingData.PageState currentPageState = productDescriptionBottomSheetDialogFragment.pageMeta;
        // Uses the same null guard as the event: without pageMeta the tracked page is null.
        EventTracker.PageType page = currentPageState != null ? currentPageState.getPage() : null;
        EventTracker.trackAddToCartRetina(context, trackedProduct, page, productDescriptionBottomSheetDialogFragment.previousPageMeta, pageInfo, null, null);
    }

    public AddToBagCallback(ProductDescriptionBottomSheetDialogFragment productDescriptionBottomSheetDialogFragment, FragmentActivity fragmentActivity, String title) {
        super(fragmentActivity, title);
        this.fragment = productDescriptionBottomSheetDialogFragment;
    }
}
