package com.fsn.nds.databinding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding for a coupon list header, with its title and subtitle variables. The subclass passes the views in.
 */
public abstract class CouponHeaderBindingBase extends ViewDataBinding {
    public String subtitle;
    public String title;

    public CouponHeaderBindingBase(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setTitle(@Nullable String title);
}
