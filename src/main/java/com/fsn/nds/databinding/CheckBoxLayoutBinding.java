/*
 * Abstract binding that keeps the check box given by a subclass constructor in a final field; the
 * super call passes zero observed local fields.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CheckBoxLayoutBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    // views
    @NonNull
    public final CheckBox checkBox;

    static {
        DEFAULT_VALUE = 0;
    }

    public CheckBoxLayoutBinding(@NonNull Object _bindingComponent, @NonNull View _root, CheckBox checkBox) {
        super(_bindingComponent, _root, 0);
        this.checkBox = checkBox;
    }
}
