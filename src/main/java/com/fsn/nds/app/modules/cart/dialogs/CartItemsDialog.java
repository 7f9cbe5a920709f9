/*
 * Product list dialog whose rows come from the products argument. Its title and action label come
 * from string resources.
 */
package com.fsn.nds.app.modules.cart.dialogs;

import android.os.Bundle;
import android.view.View;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.plp.adapter.ProductListAdapter;
import com.fsn.nds.app.modules.plp.dialogs.ProductListDialogFragment;

public class CartItemsDialog extends ProductListDialogFragment {

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, no items are set. Otherwise the inherited adapter must be a
        // ProductListAdapter, and the caller must store the list under the key products as a
        // parcelable ArrayList.
        if (getArguments() != null) {
            ((ProductListAdapter) adapter).setItems(getArguments().getParcelableArrayList("products"));
        }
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
