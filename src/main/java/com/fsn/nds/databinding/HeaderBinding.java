/*
 * Binding base for a header that keeps one MaterialTextView, headerText, set by the subclass
 * constructor. No observable fields are tracked.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class HeaderBinding extends ViewDataBinding {

    public final MaterialTextView headerText;

    public HeaderBinding(Object _bindingComponent, View _root, MaterialTextView headerText) {
        super(_bindingComponent, _root, 0);
        this.headerText = headerText;
    }

}
