/*
 * Binds the product page price layout. inflate builds the tree under an optional parent and hands
 * it to bind. bind casts the root to ConstraintLayout and finds nine views by id: four text views,
 * a text switcher, an image, two LinearLayout containers and a progress bar. The private
 * constructor stores them in final fields.
 */
package com.fsn.nds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
    /**
     * price is the view found under txt_sp, and mrpLabelTv is the one found under txt_discount.
     * Field names and ids differ, so match them by position in bind.
     */
    public final MaterialTextView price;
    public final MaterialTextView mrpLabelTv;
    public final MaterialTextView mrpTv;
    public final MaterialTextView inclusiveTaxesTv;
    public final TextSwitcher priceTextSwitcher;
    /**
     * flowCollectionZip holds the image found under img_down.
     */
    public final ImageView flowCollectionZip;
    /** The price texts, the loader shown in their place while a new product loads, and the rotating text line. */
    public final LinearLayout priceContainer;
    public final ProgressBar priceLoader;
    public final LinearLayout offerContainer;

    private LayoutPdpPriceViewBinding(ConstraintLayout rootLayout, MaterialTextView price, MaterialTextView mrpLabelTv,
                                      MaterialTextView mrpTv, MaterialTextView inclusiveTaxesTv,
                                      TextSwitcher priceTextSwitcher, ImageView flowCollectionZip,
                                      LinearLayout priceContainer, ProgressBar priceLoader, LinearLayout offerContainer) {
        this.rootLayout = rootLayout;
        this.price = price;
        this.mrpLabelTv = mrpLabelTv;
        this.mrpTv = mrpTv;
        this.inclusiveTaxesTv = inclusiveTaxesTv;
        this.priceTextSwitcher = priceTextSwitcher;
        this.flowCollectionZip = flowCollectionZip;
        this.priceContainer = priceContainer;
        this.priceLoader = priceLoader;
        this.offerContainer = offerContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflated with attach false so the parent's layout params apply. attachToParent true adds the
     * view afterwards and needs a non-null parent.
     */
    public static LayoutPdpPriceViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_pdp_price_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Argument order here must match the constructor's parameter order. Several views share a
     * type, so a swap would compile but bind the wrong view. A root that is not a ConstraintLayout
     * throws on the cast.
     */
    public static LayoutPdpPriceViewBinding bind(View root) {
        return new LayoutPdpPriceViewBinding((ConstraintLayout) root, root.findViewById(R.id.txt_sp),
                root.findViewById(R.id.txt_discount), root.findViewById(R.id.txt_mrp),
                root.findViewById(R.id.txt_inc_taxes), root.findViewById(R.id.txt_switcher),
                root.findViewById(R.id.img_down), root.findViewById(R.id.price_container),
                root.findViewById(R.id.price_loader), root.findViewById(R.id.offer_container));
    }
}
