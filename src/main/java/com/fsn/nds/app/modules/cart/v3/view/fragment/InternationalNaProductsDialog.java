/*
 * Product list dialog that shows cart items not eligible for international delivery, titled from a
 * string resource and with a remove-and-proceed action label. The items arrive as a JSON string in
 * the fragment arguments. They are parsed with Gson, mapped to products and put into the inherited
 * list adapter. The action button then gets a click listener of kind 1.
 */
package com.fsn.nds.app.modules.cart.v3.view.fragment;

import android.os.Bundle;
import android.view.View;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.cart.v3.model.mapper.CartItemToProductMapper;
import com.fsn.nds.app.modules.plp.adapter.ProductListAdapter;
import com.fsn.nds.app.modules.plp.dialogs.ProductListDialogFragment;
import com.fsn.nds.infrastructure.api.GsonHelper;

import java.util.ArrayList;
import java.util.List;

public class InternationalNaProductsDialog extends ProductListDialogFragment {

    public static final int REQUEST_CODE = 0;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            // Gson reads the element type from InternationalNAProductsListDialogFragment$1's
            // getType(); missing arguments or a null parse result leave the adapter untouched.
            List naProducts = (List) GsonHelper.getInstance().gson.fromJson(getArguments().getString("InternationalNAProductsListDialogFragment.products", ""), new InternationalNAProductsListDialogFragment$1().getType());
            if (naProducts != null) {
                // The inherited adapter is cast to ProductListAdapter, so the base class must
                // supply one.
                ProductListAdapter productListAdapter = (ProductListAdapter) adapter;
                CartItemToProductMapper mapper = new CartItemToProductMapper();
                ArrayList products = new ArrayList<>();
                for (Object naProduct : naProducts) {
                    products.add(mapper.map(naProduct));
                }
                productListAdapter.setItems(products);
            }
        }

        btnAction.setOnClickListener(new ViewClickListener(this, 1));
    }

    @Override
    public final String getActionText() {
        return getString(R.string.actoin_remove_n_proceed);
    }

    @Override
    public final String getTitle() {
        return getString(R.string.few_cart_items_not_not_eligible_for_international);
    }
}
