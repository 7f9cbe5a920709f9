/*
 * Product description sheet whose add-to-bag button posts the shown product to the cart view model
 * and then locks the button. onViewCreated fetches the view model for the host activity, and
 * onAddToBagClick relies on it having been set.
 */
package com.fsn.nds.app.modules.cart.v3.view.fragment;

import android.os.Bundle;
import android.view.View;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.cart.v3.viewmodel.CartScreenViewModel;
import com.fsn.nds.app.modules.cart.v3.viewmodel.CartViewModels;
import com.fsn.nds.app.modules.pdp.fragments.ProductDescriptionBottomSheetDialogFragment;
import com.fsn.nds.app.objects.AddToBagPayload;
import com.fsn.nds.infrastructure.api.RequestObject.Cart.CartRequest;

public class AddToBagBottomSheetFragment extends ProductDescriptionBottomSheetDialogFragment {
    public CartScreenViewModel cartViewModel;

    @Override
    public final void onAddToBagClick() {
        // With no product loaded the tap does nothing.
        if (this.product != null) {
            // Quantity is fixed at 1, and the tracking param carries the page's navigation and
            // sub-navigation values from pageMeta.
            AddToBagPayload payload = new AddToBagPayload(this.product.getId(), 1,
                    new CartRequest.TrackingParam(pageMeta.getMeta().get("mx_site_nav"),
                            pageMeta.getMeta().get("mx_site_sub_nav")));

            cartViewModel.addToBag(payload, "addToBag");

            btnProceed.setLetterSpacing(0.14f);
            btnProceed.setText(R.string.text_added_to_bag);
            // Disabling the button after sending stops a second tap from posting the product
            // again.
            btnProceed.setEnabled(false);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cartViewModel = new CartViewModels().getCartViewModel(requireActivity());
    }
}
