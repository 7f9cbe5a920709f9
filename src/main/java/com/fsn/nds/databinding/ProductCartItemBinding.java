/*
 * Binds the cart product item layout. It exposes no views, because ProductCartBindingBase has no
 * view fields. mapBindings fills a 17-slot array: two tagged LinearLayouts sit at slots 0 and 1,
 * and fifteen mapped ids fill slots 2 to 16. The constructor casts each slot and then drops it, so
 * a wrong view type surfaces as a ClassCastException at construction. Callers reach the views only
 * by looking them up on the root. Invalidation and executeBindings only raise and clear the dirty
 * flag.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;
import com.fsn.nds.app.widgets.PriceView;

public final class ProductCartItemBinding extends ProductCartBindingBase {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Numbering starts at 2 because slots 0 and 1 belong to the two tagged LinearLayouts,
        // which mapBindings finds by tag, not by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider_color, 2);
        sViewsWithIds.put(R.id.view_divider, 3);
        sViewsWithIds.put(R.id.layout_product, 4);
        sViewsWithIds.put(R.id.img_product, 5);
        sViewsWithIds.put(R.id.txt_product_title, 6);
        sViewsWithIds.put(R.id.img_delete, 7);
        sViewsWithIds.put(R.id.price_view, 8);
        sViewsWithIds.put(R.id.txt_stock_warning, 9);
        sViewsWithIds.put(R.id.txt_size, 10);
        sViewsWithIds.put(R.id.txt_color, 11);
        sViewsWithIds.put(R.id.txt_qty, 12);
        sViewsWithIds.put(R.id.txt_cart_status, 13);
        sViewsWithIds.put(R.id.txt_highlighted_status, 14);
        sViewsWithIds.put(R.id.layout_oos, 15);
        sViewsWithIds.put(R.id.txt_oos, 16);
    }

    /**
     * Pending from creation (-1), set to 1 by the constructor's invalidateAll, and 0 after
     * executeBindings.
     */
    public long mDirtyFlags = -1;

    public ProductCartItemBinding(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // 17 = 2 tagged layouts + 15 mapped ids; a new id would need both a table entry and a
        // larger count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private ProductCartItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes only the component and root; none of the cast views below is kept.
        super(bindingComponent, root
                );
        // Views without a field of their own, only type-checked
        final View divider = (View) bindings[2];
        // Each cast exists only for its type check: a layout change that alters one of these view
        // types fails construction here.
        final ImageView imgDelete = (ImageView) bindings[7];
        final ImageView productImage = (ImageView) bindings[5];
        final FrameLayout layoutOos = (FrameLayout) bindings[15];
        final LinearLayout layoutProduct = (LinearLayout) bindings[4];
        final PriceView priceView = (PriceView) bindings[8];
        final TextView txtCartStatus = (TextView) bindings[13];
        final TextView txtColor = (TextView) bindings[11];
        final TextView txtHighlightedStatus = (TextView) bindings[14];
        final TextView txtOos = (TextView) bindings[16];
        final TextView txtProductTitle = (TextView) bindings[6];
        final TextView txtQty = (TextView) bindings[12];
        final TextView txtSize = (TextView) bindings[10];
        final TextView txtStockWarning = (TextView) bindings[9];
        final View viewDivider = (View) bindings[3];
        final LinearLayout bindingParent = (LinearLayout) bindings[0];
        // Slot 1 is the second tagged LinearLayout, nested inside the tree rather than the root.
        final LinearLayout bindingParent2 = (LinearLayout) bindings[1];
        bindingParent.setTag(null);
        // Both tagged layouts have their binding tags cleared; only the root then receives this
        // binding through setRootTag.
        bindingParent2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Any variable id is reported as set, yet nothing is kept.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never request a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
