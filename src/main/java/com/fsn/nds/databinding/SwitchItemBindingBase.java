/*
 * Abstract binding base for a switch row that holds the root RelativeLayout, a LoaderImageView and
 * a SwitchCompat as final fields. It tracks no observable fields, so switch state is not bound by
 * data binding.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.app.widgets.LoaderImageView;

public abstract class SwitchItemBindingBase extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final RelativeLayout rootLayout;

    public final LoaderImageView loaderImageView;

    public final SwitchCompat toggleSwitch;

    static {
        DEFAULT_VALUE = 0;
    }

    public SwitchItemBindingBase(Object _bindingComponent, View _root, RelativeLayout rootLayout, LoaderImageView loaderImageView, SwitchCompat toggleSwitch) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.loaderImageView = loaderImageView;
        this.toggleSwitch = toggleSwitch;
    }
}
