/*
 * Abstract binding base for a label and value pair with a divider, storing the three views in
 * final fields set once by the constructor.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class BaseLabelBinding extends ViewDataBinding {

    public final View dividerView;

    public final MaterialTextView labelText;

    public final TextView valueText;


    /**
     * The trailing 0 is the number of observable local fields ViewDataBinding tracks, none here;
     * views are stored in divider, label, value order.
     */
    public BaseLabelBinding(Object _bindingComponent, View _root
         ,  View dividerView, MaterialTextView labelText, TextView valueText) {
        super( _bindingComponent, _root, 0);
        this.dividerView = dividerView;
        this.labelText = labelText;
        this.valueText = valueText;
    }
}
