package com.fsn.nds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fsn.nds.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of layout_pdp_price_view: the selling price, the discount label and struck MRP, the
 * inclusive-taxes line, and the rotating price text with its arrow.
 */
public final class LayoutPdpPriceViewBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final MaterialTextView price;
    public final MaterialTextView mrpLabelTv;
    public final MaterialTextView mrpTv;
    public final MaterialTextView inclusiveTaxesTv;
    public final TextSwitcher priceTextSwitcher;
    public final ImageView flowCollectionZip;

    private LayoutPdpPriceViewBinding(ConstraintLayout rootLayout, MaterialTextView price, MaterialTextView mrpLabelTv,
                                      MaterialTextView mrpTv, MaterialTextView inclusiveTaxesTv,
                                      TextSwitcher priceTextSwitcher, ImageView flowCollectionZip) {
        this.rootLayout = rootLayout;
        this.price = price;
        this.mrpLabelTv = mrpLabelTv;
        this.mrpTv = mrpTv;
        this.inclusiveTaxesTv = inclusiveTaxesTv;
        this.priceTextSwitcher = priceTextSwitcher;
        this.flowCollectionZip = flowCollectionZip;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static LayoutPdpPriceViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_pdp_price_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutPdpPriceViewBinding bind(View root) {
        return new LayoutPdpPriceViewBinding((ConstraintLayout) root, root.findViewById(R.id.txt_sp),
                root.findViewById(R.id.txt_discount), root.findViewById(R.id.txt_mrp),
                root.findViewById(R.id.txt_inc_taxes), root.findViewById(R.id.txt_switcher),
                root.findViewById(R.id.img_down));
    }
}
