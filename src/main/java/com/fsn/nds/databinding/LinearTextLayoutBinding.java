/*
 * Abstract binding that holds a linear container passed by a subclass constructor, which also
 * receives two text views; the zero given to ViewDataBinding registers no observed local fields.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LinearTextLayoutBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    // views
    @NonNull
    public final LinearLayout container;

    static {
        DEFAULT_VALUE = 0;
    }

    public LinearTextLayoutBinding(@NonNull Object _bindingComponent, @NonNull View _root, LinearLayout container, TextView txtMrp, TextView txtMrpValue) {
        super(_bindingComponent, _root, 0);
        this.container = container;
    }
}
