package com.fsn.nds.app.modules.pdp.adapter;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.plp.adapter.ProductListAdapter$ProductViewHolder_ViewBinding;

/**
 * Extends the product-list row binding with the add-to-bag button of a widget item row. The
 * constructor lets the parent bind the shared product views first, then binds the button into
 * btnAction. unbind clears the button, then hands the parent fields to the parent's unbind.
 */
public class ProductWidgetsAdapter$WidgetItemsAdapter$ViewHolder_ViewBinding extends ProductListAdapter$ProductViewHolder_ViewBinding {
    public ProductWidgetsAdapter.WidgetItemsAdapter.ViewHolder target;

    @UiThread
    public ProductWidgetsAdapter$WidgetItemsAdapter$ViewHolder_ViewBinding(ProductWidgetsAdapter.WidgetItemsAdapter.ViewHolder target, View source) {
        super(target, source);
        this.target = target;
        target.btnAction = (Button) Utils.castView(Utils.findRequiredView(source, R.id.btn_add_to_bag, "field 'btnAction'"), R.id.btn_add_to_bag, "field 'btnAction'", Button.class);
    }

    @Override
    public void unbind() {
        ProductWidgetsAdapter.WidgetItemsAdapter.ViewHolder boundTarget = this.target;
        if (boundTarget != null) {
            this.target = null;
            boundTarget.btnAction = null;
            // The parent's unbind clears its own fields and applies its own repeated-unbind check.
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
