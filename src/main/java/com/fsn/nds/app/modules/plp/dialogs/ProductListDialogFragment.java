/*
 * Supplies a list-layout ProductListAdapter, built with a null third argument, to the RecyclerView
 * dialog base, and returns null for both the title and the action text.
 */
package com.fsn.nds.app.modules.plp.dialogs;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.app.modules.plp.adapter.ProductListAdapter;
import com.fsn.nds.app.utils.activities.dialogs.RecyclerViewBaseDialogFragment;

public class ProductListDialogFragment extends RecyclerViewBaseDialogFragment<ProductListAdapter> {
    @Override
    public final RecyclerView.Adapter createAdapter() {
        return new ProductListAdapter(getContext(), ProductListAdapter.LayoutType.LIST, null);
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getActionText() {
        return null;
    }
}
