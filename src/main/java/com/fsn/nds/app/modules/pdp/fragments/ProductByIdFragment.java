/*
 * Variant of the product detail fragment that loads a product by its id. handleBundle reads the id
 * from the arguments, which newArguments builds under the matching "product_id" key.
 * loadProductBySku and onRetryAction both request the product through productViewModel. An empty
 * or missing id shows an error and records a log message instead of making a request.
 */
package com.fsn.nds.app.modules.pdp.fragments;

import android.os.Bundle;
import android.text.TextUtils;

import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.infrastructure.CrashlyticsLog;

public class ProductByIdFragment extends ProductDescriptionFragment {
    public String productId;

    public ProductByIdFragment() {
    }

    /**
     * Of these keys, only "product_id" is read in this class; the rest are stored for readers
     * elsewhere.
     */
    public static Bundle newArguments(String productId, String widgetName, String tag, int position, String clickInteraction, int widgetType, String campaign) {
        Bundle bundle = new Bundle();
        bundle.putString("product_id", productId);
        bundle.putString("widget_name", widgetName);
        bundle.putString("tag", tag);

        bundle.putInt("position-in-list", position);
        bundle.putString("click-interaction", clickInteraction);
        bundle.putString("campaign", campaign);
        bundle.putInt("widget_type", widgetType);
        return bundle;
    }

    @Override
    public final void loadProductBySku() {
        if (TextUtils.isEmpty(productId)) {
            showError(new ApiError());
            // The previous page name is logged when there is one, otherwise an empty string; the
            // cast expects getPreviousPage to return an EventTracker.PageType.
            CrashlyticsLog.recordMessage("PDP By Id", "Empty Product id", "", false, getPreviousPage() != null ? ((EventTracker.PageType) getPreviousPage()).getPageName() : "");
            return;
        }
        String pid = productId;
        productViewModel.getProductById(pid, buildTrackingParams(), true);
    }

    @Override
    public final void handleBundle() {
        super.handleBundle();
        if (getArguments() != null) {
            // A missing key gives an empty string, which loadProductBySku then treats as no id.
            productId = getArguments().getString("product_id", "");
        }
    }

    @Override
    public final void onRetryAction() {
        loadProductBySku();
    }
}
