/*
 * Gives the size sheet typed access to its views, including a nested binding for an included
 * layout and a footer view. Inflation goes through DataBindingUtil, which builds the concrete
 * subclass; that subclass passes the views and the nested binding to the constructor.
 */
package com.fsn.nds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.pdp.PDPFooterView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the size selection sheet's views (dialog_select_size_revamp) as final fields, set once in
 * constructor argument order.
 */
public abstract class DialogSelectSizeRevampBinding extends ViewDataBinding {
    // views
    public final ImageView imageView;
    /**
     * This is a binding object rather than a view; the included layout's own views are reached
     * through it.
     */
    public final BaseScrollCouponBinding layoutSizeMeasurementsRevamp;
    public final PDPFooterView footerView;
    public final RecyclerView recyclerView;
    public final MaterialTextView subtitleView;
    public final TextView titleView;
    public final View viewAtbDivider;

    public DialogSelectSizeRevampBinding(Object _bindingComponent, View _root
        , ImageView imageView
        , BaseScrollCouponBinding layoutSizeMeasurementsRevamp
        , PDPFooterView footerView
        , RecyclerView recyclerView
        , MaterialTextView subtitleView
        , TextView titleView
        , View viewAtbDivider
        ) {
        // Passes one observed local field where every other binding here passes zero, so the base
        // class reserves one slot for an object it can watch.
        super(_bindingComponent, _root, 1);
        this.imageView = imageView;
        this.layoutSizeMeasurementsRevamp = layoutSizeMeasurementsRevamp;
        this.footerView = footerView;
        this.recyclerView = recyclerView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.viewAtbDivider = viewAtbDivider;
    }

    @NonNull
    public static DialogSelectSizeRevampBinding inflate(@NonNull LayoutInflater inflater) {
        // Always inflates without a parent and unattached, so the root gets no parent layout
        // parameters and the caller must attach it.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_select_size_revamp, null, false);
    }
}
