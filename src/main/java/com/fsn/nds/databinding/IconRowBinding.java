/*
 * Base binding holding an icon ImageView, a container LinearLayout and a title TextView; the
 * fields are final, so they are set once in the constructor and never swapped.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class IconRowBinding extends ViewDataBinding {
    public static final int ZERO;
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.widget.TextView titleView;

    static {
        ZERO = 0;
    }

    public IconRowBinding(@Nullable Object _bindingComponent, @NonNull View _root, @NonNull android.widget.ImageView iconView, @NonNull android.widget.LinearLayout container, @NonNull android.widget.TextView titleView
        ) {
        // Zero observed local fields are reserved; subclasses supply the three views, which are
        // annotated non-null.
        super(_bindingComponent, _root, 0);
        this.iconView = iconView;
        this.container = container;
        this.titleView = titleView;
    }

}
