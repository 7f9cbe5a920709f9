/*
 * Abstract data-binding base for the offers info list item, with two text views and an inflate
 * helper that builds the binding from its layout.
 */
package com.fsn.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.payments.R;

public abstract class TextPairBinding extends ViewDataBinding {
    public static final int LAYOUT_ID;
    public final TextView firstText;
    public final TextView secondText;

    static {
        LAYOUT_ID = 0;
    }

    public TextPairBinding(Object bindingComponent, View root, TextView firstText, TextView secondText) {
        // 0 means this binding observes no fields.
        super(bindingComponent, root, 0);
        this.firstText = firstText;
        this.secondText = secondText;
    }

    /**
     * Inflates payment_offers_bottom_sheet_info_details_list_item_layout with the default
     * component; when attachToRoot is true the item is added to root, otherwise root only supplies
     * layout params.
     */
    public static TextPairBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.payment_offers_bottom_sheet_info_details_list_item_layout,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
