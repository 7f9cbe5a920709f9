/*
 * Binds the footer price layout. inflate creates it under an optional parent, and bind casts the
 * root to LinearLayout. bind then finds the price, discount and MRP text views, the text switcher
 * and the price-drop icon by id, and passes all six views to a private constructor that keeps them
 * in final fields.
 */
package com.fsn.nds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

import androidx.viewbinding.ViewBinding;

import com.fsn.nds.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of layout_footer_price_view: price, discount, MRP line, and the rotating price text with
 * its price-drop icon.
 */
public final class LayoutFooterPriceViewBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final MaterialTextView txtPrice;
    public final MaterialTextView txtDiscount;
    public final MaterialTextView txtMrp;
    /**
     * A TextSwitcher shows one of its two child text views at a time and animates between them
     * when setText is called.
     */
    public final TextSwitcher txtSwitcher;
    public final ImageView ivPriceDrop;

    private LayoutFooterPriceViewBinding(LinearLayout rootLayout, MaterialTextView txtPrice, MaterialTextView txtDiscount,
                                         MaterialTextView txtMrp, TextSwitcher txtSwitcher, ImageView ivPriceDrop) {
        this.rootLayout = rootLayout;
        this.txtPrice = txtPrice;
        this.txtDiscount = txtDiscount;
        this.txtMrp = txtMrp;
        this.txtSwitcher = txtSwitcher;
        this.ivPriceDrop = ivPriceDrop;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * A true attachToParent adds the view to parent, so parent must then be non-null.
     */
    public static LayoutFooterPriceViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_footer_price_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a LinearLayout or the cast throws.
     */
    public static LayoutFooterPriceViewBinding bind(View root) {
        return new LayoutFooterPriceViewBinding((LinearLayout) root, root.findViewById(R.id.txt_price),
                root.findViewById(R.id.txt_discount), root.findViewById(R.id.txt_mrp),
                root.findViewById(R.id.txt_switcher), root.findViewById(R.id.iv_price_drop));
    }
}
