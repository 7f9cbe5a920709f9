/*
 * Base binding exposing a submit Button, a clear ImageView and an NFEdittext input as final fields
 * filled by the constructor.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class InputActionBinding extends ViewDataBinding {
    public static final int ZERO;
    @NonNull
    public final android.widget.Button submitButton;
    @NonNull
    public final android.widget.ImageView clearIcon;
    @NonNull
    public final com.fsn.nds.app.widgets.widget.input.view.NFEdittext inputField;

    static {
        ZERO = 0;
    }

    public InputActionBinding(@Nullable Object _bindingComponent, @NonNull View _root, @NonNull android.widget.Button submitButton, @NonNull android.widget.ImageView clearIcon, @NonNull com.fsn.nds.app.widgets.widget.input.view.NFEdittext inputField
        ) {
        // Passes zero observed local fields; the three view arguments are stored as given and,
        // being final, cannot be replaced afterwards.
        super(_bindingComponent, _root, 0);
        this.submitButton = submitButton;
        this.clearIcon = clearIcon;
        this.inputField = inputField;
    }

}
