package com.fsn.nds.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding for a confirmation dialog: title, message and two buttons. The subclass passes the views in.
 */
public abstract class ConfirmationDialogBinding extends ViewDataBinding {
    public final Button btnNegative;
    public final Button btnPositive;
    public final TextView txtMessage;
    public final TextView txtTitle;

    public ConfirmationDialogBinding(Object bindingComponent, View root, Button btnNegative, Button btnPositive, TextView txtMessage, TextView txtTitle) {
        super(bindingComponent, root, 0);
        this.btnNegative = btnNegative;
        this.btnPositive = btnPositive;
        this.txtMessage = txtMessage;
        this.txtTitle = txtTitle;
    }
}
