/*
 * Wires a cart item row layout of thirty views to the fields of CartItemBinding3 without binding
 * any data. sViewsWithIds gives each view id a slot, mapBindings fills a thirty-entry array from
 * the inflated tree, and the private constructor casts each slot to the type the parent
 * constructor expects. With no variables and no observed fields, the dirty-flag methods only track
 * whether the first pass is still due.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;

import com.fsn.imageloader.lottie.NykaaLottieAnimationLoader;
import com.fsn.nds.R;
import com.fsn.nds.app.widgets.PriceView;
import com.fsn.nds.app.widgets.timer.TimerTextView;
import com.google.android.material.textview.MaterialTextView;

public final class CartItemBindingImpl2 extends CartItemBinding3 {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must stay unique and below the thirty passed to mapBindings; slot 0 is not
        // in this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_view, 1);
        sViewsWithIds.put(R.id.btn_quick_view, 2);
        sViewsWithIds.put(R.id.ll_product_info, 3);
        sViewsWithIds.put(R.id.layout_price_drop, 4);
        sViewsWithIds.put(R.id.txt_drop_price, 5);
        sViewsWithIds.put(R.id.img_price_drop, 6);
        sViewsWithIds.put(R.id.txt_title, 7);
        sViewsWithIds.put(R.id.txt_subtitle, 8);
        sViewsWithIds.put(R.id.txt_qty_size_combined, 9);
        sViewsWithIds.put(R.id.txt_item_error, 10);
        sViewsWithIds.put(R.id.price_view, 11);
        sViewsWithIds.put(R.id.txt_delivery_status, 12);
        sViewsWithIds.put(R.id.txt_ecom_policy, 13);
        sViewsWithIds.put(R.id.final_price_layout, 14);
        sViewsWithIds.put(R.id.final_price_text, 15);
        sViewsWithIds.put(R.id.txt_exclusion_msg, 16);
        sViewsWithIds.put(R.id.btn_top_right_action, 17);
        sViewsWithIds.put(R.id.bg_offer_view, 18);
        sViewsWithIds.put(R.id.img_offer_status, 19);
        sViewsWithIds.put(R.id.txt_offer, 20);
        sViewsWithIds.put(R.id.btn_view_offer, 21);
        sViewsWithIds.put(R.id.txt_offer_expiry, 22);
        sViewsWithIds.put(R.id.group_offers, 23);
        sViewsWithIds.put(R.id.btn_remove, 24);
        sViewsWithIds.put(R.id.btn_add_wishlist, 25);
        sViewsWithIds.put(R.id.iv_view_similar, 26);
        sViewsWithIds.put(R.id.txt_highlighted_status, 27);
        sViewsWithIds.put(R.id.iv_icon, 28);
        sViewsWithIds.put(R.id.txt_message, 29);
    }

    public CartItemBindingImpl2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Thirty slots cover slot 0 plus ids mapped up to 29; null means the layout has no
        // includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, null, sViewsWithIds));
    }
    private CartItemBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: bg_offer_view from slot
        // 18 goes first as a plain View, and txt_title from slot 7 is cast to TextView as the last
        // argument.
        super(bindingComponent, root
            , (View) bindings[18]
            , (AppCompatButton) bindings[25]
            , (FrameLayout) bindings[2]
            , (Button) bindings[24]
            , (ImageView) bindings[17]
            , (Button) bindings[21]
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[14]
            , (TextView) bindings[15]
            , (Group) bindings[23]
            , (ImageView) bindings[1]
            , (ImageView) bindings[19]
            , (NykaaLottieAnimationLoader) bindings[6]
            , (AppCompatImageView) bindings[26]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[3]
            , (PriceView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[5]
            , (TextView) bindings[13]
            , (TextView) bindings[16]
            , (LinearLayout) bindings[27]
            , (TextView) bindings[10]
            , (MaterialTextView) bindings[20]
            , (TimerTextView) bindings[22]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            );
        // Clears the mapping tag on rootLayout, then setRootTag stores this binding on the root
        // view so it can be found from that view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks a full rebind so the first pass runs after construction.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and means a full rebind.
                mDirtyFlags = 0x1L;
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so the result is always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is written to views; clearing the flags is what makes hasPendingBindings
            // return false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
