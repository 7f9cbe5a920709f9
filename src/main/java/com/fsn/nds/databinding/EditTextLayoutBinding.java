/*
 * Abstract binding holding one input field view of the NFEdittext type, supplied by a subclass
 * constructor; the zero given to ViewDataBinding means no local fields are observed.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.app.widgets.widget.input.view.NFEdittext;

public abstract class EditTextLayoutBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    // views
    @NonNull
    public final NFEdittext inputField;

    static {
        DEFAULT_VALUE = 0;
    }

    public EditTextLayoutBinding(@NonNull Object _bindingComponent, @NonNull View _root, NFEdittext inputField) {
        super(_bindingComponent, _root, 0);
        this.inputField = inputField;
    }
}
