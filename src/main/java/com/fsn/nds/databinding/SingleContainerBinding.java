/*
 * Exposes one LinearLayout container, set once in the constructor; the parent is told there are no
 * observable fields.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SingleContainerBinding extends ViewDataBinding {
    // views
    public final LinearLayout container;

    public  SingleContainerBinding(Object _bindingComponent, View _root
        , LinearLayout container
        ) {
        super(_bindingComponent, _root, 0);
        this.container = container;
    }
}
