/*
 * Holds the size picker's views: two lists, the stock and label texts, and the nested binding of
 * the measurements box. A subclass passes them all in once. Unlike the flat bindings, this one
 * asks ViewDataBinding for an observable slot.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

/**
 * Views of layout_size; the measurements box is an included layout with its own binding.
 */
public abstract class SizeSelectionBindingBase extends ViewDataBinding {
    public final LinearLayout rootLayout;
    /**
     * This is a binding, not a View; reach the box's views through the binding's own fields.
     */
    public final BaseScrollCouponBinding sizeMeasurementsBox;
    public final RecyclerView rMeasurements;
    /**
     * rMeasurements and rSizeList are both RecyclerViews passed back to back, so swapping those
     * two arguments compiles and stores each list in the other field.
     */
    public final RecyclerView rSizeList;
    public final TextView tvStockMsg;
    public final MaterialTextView txtReferSizeGuide;
    public final MaterialTextView txtSelectSizeLabel;

    public SizeSelectionBindingBase(Object _bindingComponent, View _root
        , LinearLayout rootLayout
        , BaseScrollCouponBinding sizeMeasurementsBox
        , RecyclerView rMeasurements
        , RecyclerView rSizeList
        , TextView tvStockMsg
        , MaterialTextView txtReferSizeGuide
        , MaterialTextView txtSelectSizeLabel) {
        // One observable local field: the included measurements box.
        super(_bindingComponent, _root, 1);
        this.rootLayout = rootLayout;
        this.sizeMeasurementsBox = sizeMeasurementsBox;
        this.rMeasurements = rMeasurements;
        this.rSizeList = rSizeList;
        this.tvStockMsg = tvStockMsg;
        this.txtReferSizeGuide = txtReferSizeGuide;
        this.txtSelectSizeLabel = txtSelectSizeLabel;
    }
}
