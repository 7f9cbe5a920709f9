/*
 * Holds a button and two Material text views from one layout as final fields. The static inflate
 * method builds the view tree through DataBindingUtil and returns the binding the library creates
 * for it.
 */
package com.fsn.nds.databinding;

import com.fsn.nds.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class ButtonTwoTextBinding extends ViewDataBinding
{
    public static final int LAYOUT_VERSION;
    public final Button button;
    public final MaterialTextView firstText;
    public final MaterialTextView secondText;

    public ButtonTwoTextBinding(final Object bindingComponent, final View view, final Button button, final MaterialTextView firstText, final MaterialTextView secondText) {
        super(bindingComponent, view, 0);
        this.button = button;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    static {
        LAYOUT_VERSION = 0;
    }

    public static ButtonTwoTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // If the library maps this layout to a binding class other than ButtonTwoTextBinding, the
        // implicit cast on return throws ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.layout_best_price_offer_detail, root, attachToRoot);
    }
}
