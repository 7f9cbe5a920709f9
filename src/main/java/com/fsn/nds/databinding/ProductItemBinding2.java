/*
 * Binds a large product card layout rooted at a ConstraintLayout to the view fields of
 * ProductDetailBinding, and has no variables or expressions. The public constructor walks the tree
 * once with mapBindings into a 50-slot array: one slot for each mapped id plus one for the root.
 * The private constructor casts 18 of those slots into fields, in the superclass parameter order
 * rather than slot order. After construction only the single dirty bit changes: invalidateAll sets
 * it and schedules a pass, executeBindings clears it without touching any view, and
 * hasPendingBindings reports it.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fsn.nds.R;
import com.fsn.nds.app.widgets.DynamicHeightImageView;
import com.fsn.nds.app.widgets.coloroptionsplp.ColorOptionsView;
import com.google.android.material.textview.MaterialTextView;

public final class ProductItemBinding2 extends ProductDetailBinding {

    /**
     * Slots run from 1 to 49 with no gaps. Adding an id means giving it the next free slot and
     * raising the count passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_layout, 1);
        sViewsWithIds.put(R.id.layout_product_container, 2);
        sViewsWithIds.put(R.id.layout_token_wrapper, 3);
        sViewsWithIds.put(R.id.img_token_icon, 4);
        sViewsWithIds.put(R.id.txt_token, 5);
        sViewsWithIds.put(R.id.layout_image_container, 6);
        sViewsWithIds.put(R.id.layout_product_images, 7);
        sViewsWithIds.put(R.id.productsPager, 8);
        sViewsWithIds.put(R.id.page_indicator, 9);
        sViewsWithIds.put(R.id.itemOverlay, 10);
        sViewsWithIds.put(R.id.layoutGestureContainer, 11);
        sViewsWithIds.put(R.id.imgGesture, 12);
        sViewsWithIds.put(R.id.txtGestureLabel, 13);
        sViewsWithIds.put(R.id.gestureView, 14);
        sViewsWithIds.put(R.id.img_product, 15);
        sViewsWithIds.put(R.id.ivBadge, 16);
        sViewsWithIds.put(R.id.img_wishlist_toggle, 17);
        sViewsWithIds.put(R.id.img_similar_products, 18);
        sViewsWithIds.put(R.id.img_zoom, 19);
        sViewsWithIds.put(R.id.txt_stock_status, 20);
        sViewsWithIds.put(R.id.txt_badge, 21);
        sViewsWithIds.put(R.id.txt_stamps, 22);
        sViewsWithIds.put(R.id.layout_tag, 23);
        sViewsWithIds.put(R.id.txt_tag, 24);
        sViewsWithIds.put(R.id.animationTag, 25);
        sViewsWithIds.put(R.id.ll_product_desc_container, 26);
        sViewsWithIds.put(R.id.txt_designer_name, 27);
        sViewsWithIds.put(R.id.txt_product_title, 28);
        sViewsWithIds.put(R.id.price_view, 29);
        sViewsWithIds.put(R.id.txt_urgency_tag, 30);
        sViewsWithIds.put(R.id.shimmer_loader, 31);
        sViewsWithIds.put(R.id.layout_price_reveal, 32);
        sViewsWithIds.put(R.id.txt_pr_title, 33);
        sViewsWithIds.put(R.id.txt_pr_price, 34);
        sViewsWithIds.put(R.id.txt_pr_discount, 35);
        sViewsWithIds.put(R.id.pr_indicator, 36);
        sViewsWithIds.put(R.id.txt_stock_status_wishlist, 37);
        sViewsWithIds.put(R.id.txt_size, 38);
        sViewsWithIds.put(R.id.txt_additional_desc, 39);
        sViewsWithIds.put(R.id.color_option_view, 40);
        sViewsWithIds.put(R.id.txt_edd_days, 41);
        sViewsWithIds.put(R.id.layout_price_drop, 42);
        sViewsWithIds.put(R.id.tv_price_drop_label, 43);
        sViewsWithIds.put(R.id.txt_drop_price, 44);
        sViewsWithIds.put(R.id.img_price_drop, 45);
        sViewsWithIds.put(R.id.img_tip_tile, 46);
        sViewsWithIds.put(R.id.btn_add_to_bag, 47);
        sViewsWithIds.put(R.id.buffer_space, 48);
        sViewsWithIds.put(R.id.border_view, 49);
    }

    public long dirtyFlags = -1L;

    public ProductItemBinding2(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        // If this count were less than the highest slot plus one, mapBindings would write past the
        // end of the array for the last ids.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 50, null, sViewsWithIds));
    }

    // The mapped views are handed to the superclass constructor
    private ProductItemBinding2(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Arguments follow the superclass constructor order, not slot order: slot 48 comes first,
        // and the root, slot 0, is ninth. If the layout's slots are renumbered, these casts must
        // be rewritten. A wrong view type at any slot throws ClassCastException.
        super(bindingComponent, root, (View) bindings[48], (ColorOptionsView) bindings[40],
                (ImageView) bindings[18], (DynamicHeightImageView) bindings[46], (ImageView) bindings[19],
                (ConstraintLayout) bindings[32], (LinearLayout) bindings[3], (LinearLayout) bindings[26],
                (ConstraintLayout) bindings[0], (View) bindings[36], (ShimmerFrameLayout) bindings[31],
                (MaterialTextView) bindings[39], (MaterialTextView) bindings[41], (MaterialTextView) bindings[35],
                (MaterialTextView) bindings[34], (MaterialTextView) bindings[33], (MaterialTextView) bindings[22],
                (MaterialTextView) bindings[30]);
        // Clears rootLayout's tag before setRootTag registers this binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        // Always sets the flag to exactly 0x1, which replaces the all-ones start value from the
        // field initializer.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so no observed change ever schedules a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No view depends on a variable, so the pass only clears the flag. hasPendingBindings
            // then returns false until the next invalidateAll.
            this.dirtyFlags = 0;
        }
    }
}
