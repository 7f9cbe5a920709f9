package com.fsn.nds.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a layout holding one icon.
 */
public abstract class IconOnlyBinding extends ViewDataBinding
{
    public static final int LAYOUT_VERSION;
    public final AppCompatImageView icon;

    public IconOnlyBinding(final Object bindingComponent, final View view, final AppCompatImageView icon) {
        // Zero local fields are tracked.
        super(bindingComponent, view, 0);
        this.icon = icon;
    }

    static {
        LAYOUT_VERSION = 0;
    }
}
