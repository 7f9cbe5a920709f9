/*
 * Collects every view of a product tile from one id lookup and hands them, cast to their widget
 * types, to the base binding. The index map gives each id a slot, and the private constructor
 * picks slots in the order the base constructor expects, which is not slot order. After that only
 * a dirty flag changes, because no variables are bound and executeBindings just clears it.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.imageloader.lottie.NykaaLottieAnimationLoader;
import com.fsn.nds.R;
import com.fsn.nds.app.widgets.PriceViewV2;

public final class ProductTileBindingImpl extends ProductTileBinding {

    /**
     * A value of -1 reports pending work until the first executeBindings.
     */
    public long productTileDirtyFlags = -1L;

    /**
     * The ids fill slots 1 to 23, so mapBindings is asked for 24 slots; slot 0 is the root.
     */
    public static final SparseIntArray productTileIndexMap = new SparseIntArray();

    static {
        productTileIndexMap.put(R.id.ll_img_qucick_view, 1);
        productTileIndexMap.put(R.id.image_view, 2);
        productTileIndexMap.put(R.id.btn_quick_view, 3);
        productTileIndexMap.put(R.id.ll_product_info, 4);
        productTileIndexMap.put(R.id.layout_price_drop, 5);
        productTileIndexMap.put(R.id.txt_drop_price, 6);
        productTileIndexMap.put(R.id.img_price_drop, 7);
        productTileIndexMap.put(R.id.txt_title, 8);
        productTileIndexMap.put(R.id.txt_subtitle, 9);
        productTileIndexMap.put(R.id.txt_qty_size_combined, 10);
        productTileIndexMap.put(R.id.tv_stock_warning, 11);
        productTileIndexMap.put(R.id.txt_item_error, 12);
        productTileIndexMap.put(R.id.txt_delivery_status, 13);
        productTileIndexMap.put(R.id.txt_ecom_policy, 14);
        productTileIndexMap.put(R.id.txtExclusionMsg, 15);
        productTileIndexMap.put(R.id.btn_top_right_action, 16);
        productTileIndexMap.put(R.id.barrier, 17);
        productTileIndexMap.put(R.id.price_offer_divider, 18);
        productTileIndexMap.put(R.id.iv_offers, 19);
        productTileIndexMap.put(R.id.tv_product_offer_count, 20);
        productTileIndexMap.put(R.id.tv_product_offer_info, 21);
        productTileIndexMap.put(R.id.group_offers, 22);
        productTileIndexMap.put(R.id.price_view, 23);
    }

    public ProductTileBindingImpl(View view, DataBindingComponent bindingComponent) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 24, null, productTileIndexMap));
    }

    // Views are mapped once and handed to the base binding.
    private ProductTileBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Argument order is not slot order. The first three arguments are slot 3 (btn_quick_view,
        // a FrameLayout), slot 16 (btn_top_right_action, an ImageView) and slot 0 (the root
        // ConstraintLayout), and the text views run from slot 20 down to slot 8. Adding a view
        // needs a new map entry, a larger slot count and a new argument here, all kept in step. A
        // wrong cast fails with ClassCastException at construction.
        super(bindingComponent, view, (FrameLayout) bindings[3], (ImageView) bindings[16],
                (ConstraintLayout) bindings[0], (Group) bindings[22], (ImageView) bindings[2],
                (NykaaLottieAnimationLoader) bindings[7], (ImageView) bindings[19], (LinearLayout) bindings[5],
                (LinearLayout) bindings[1], (PriceViewV2) bindings[23], (TextView) bindings[20],
                (TextView) bindings[21], (TextView) bindings[11], (TextView) bindings[13], (TextView) bindings[6],
                (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[12], (TextView) bindings[10],
                (TextView) bindings[9], (TextView) bindings[8]);
        rootLayout.setTag(null);
        setRootTag(view);
        // Marks the binding dirty and asks for a rebind right after the views are set.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            productTileDirtyFlags = 0L;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return productTileDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            productTileDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every variable id is accepted and dropped.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
