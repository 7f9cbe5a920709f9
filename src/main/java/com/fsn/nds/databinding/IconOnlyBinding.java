/*
 * Binding base holding a single AppCompatImageView. A static inflate builds the matching layout
 * using the default binding component.
 */
package com.fsn.nds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;

public abstract class IconOnlyBinding extends ViewDataBinding
{
    public static final int LAYOUT_VERSION;
    public final AppCompatImageView icon;

    public IconOnlyBinding(final Object bindingComponent, final View view, final AppCompatImageView icon) {
        super(bindingComponent, view, 0);
        this.icon = icon;
    }

    static {
        LAYOUT_VERSION = 0;
    }

    /**
     * Inflates layout_item_circle_color, whose binding is this layout's.
     */
    public static IconOnlyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal takes the component explicitly, and passing getDefaultComponent()
        // matches DataBindingUtil.inflate without one. If the library maps this layout to a
        // binding of another class, the cast on return throws ClassCastException.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_item_circle_color, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
