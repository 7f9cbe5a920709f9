/*
 * Gives size selection dialog code typed handles to its views, among them a size list, a price
 * view and an NFEdittext field. DataBindingUtil inflates the layout and produces the concrete
 * binding, which passes the views to the constructor; each view is then stored once in a final
 * field.
 */
package com.fsn.nds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.widgets.PriceView;
import com.fsn.nds.app.widgets.widget.input.impl2.NFEdittext;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of dialog_select_size, in the order SizeGuideBindingImpl hands them over.
 */
public abstract class DialogSelectSizeBinding extends ViewDataBinding {
    public final Button actionButton;
    public final ImageView closeButton;
    public final TextView sizeGuideView;
    public final NFEdittext edEmailAddress;
    public final PriceView priceView;
    public final RecyclerView sizeRecycler;
    public final MaterialTextView titleView;
    public final MaterialTextView notifyMeView;
    public final MaterialTextView subTitleView;

    /**
     * The order is fixed by the subclass call. The three MaterialTextView arguments are adjacent,
     * so swapping any two compiles but puts text in the wrong view.
     */
    public DialogSelectSizeBinding(Object _bindingComponent, View _root, Button actionButton,
            ImageView closeButton, TextView sizeGuideView, NFEdittext edEmailAddress,
            PriceView priceView, RecyclerView sizeRecycler, MaterialTextView titleView,
            MaterialTextView notifyMeView, MaterialTextView subTitleView) {
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton;
        this.closeButton = closeButton;
        this.sizeGuideView = sizeGuideView;
        this.edEmailAddress = edEmailAddress;
        this.priceView = priceView;
        this.sizeRecycler = sizeRecycler;
        this.titleView = titleView;
        this.notifyMeView = notifyMeView;
        this.subTitleView = subTitleView;
    }

    public static DialogSelectSizeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The parent only supplies layout parameters unless attachToRoot is true. The result is
        // whatever binding the layout maps to, cast by inference to this type.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_select_size, root, attachToRoot);
    }
}
