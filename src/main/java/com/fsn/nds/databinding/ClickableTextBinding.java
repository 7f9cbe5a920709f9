/*
 * Abstract binding for a layout with a text view and an action button. It holds two click
 * listeners that subclasses apply through the abstract setters. inflate builds the concrete
 * binding with the default binding component, and the constructor only stores the two views a
 * subclass passes in.
 */
package com.fsn.nds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;

import com.google.android.material.textview.MaterialTextView;

public abstract class ClickableTextBinding extends ViewDataBinding {
    // Variables
    public static final int sVersion = 0;
    public View.OnClickListener primaryClickListener;
    public View.OnClickListener secondaryClickListener;
    // views
    public final MaterialTextView textView;
    public final Button actionButton;

    // Constructors
    public ClickableTextBinding(Object component, View rootView, MaterialTextView textView, Button actionButton) {
        // The third argument of the ViewDataBinding constructor is the number of observable fields
        // the binding tracks; zero means none.
        super(component, rootView, sVersion);
        this.textView = textView;
        this.actionButton = actionButton;
    }

    /**
     * Inflates fragment_signup_success, whose binding is this layout's.
     */
    public static ClickableTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal returns a generic type. If the layout's binding is not a
        // ClickableTextBinding, the implicit cast at this return throws ClassCastException.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_signup_success, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    // Setters
    public abstract void setPrimaryClickListener(View.OnClickListener listener);
    public abstract void setSecondaryClickListener(View.OnClickListener listener);
}
