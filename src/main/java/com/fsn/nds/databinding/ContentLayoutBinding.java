/*
 * Binding base holding one LinearLayout, contentLayout, given by a subclass at construction. The 0
 * passed up means no observable fields are tracked.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ContentLayoutBinding extends ViewDataBinding {

    public final LinearLayout contentLayout;

    public ContentLayoutBinding(Object _bindingComponent, View _root,
        LinearLayout contentLayout) {
        super(_bindingComponent, _root, 0);
        this.contentLayout = contentLayout;
    }

}
