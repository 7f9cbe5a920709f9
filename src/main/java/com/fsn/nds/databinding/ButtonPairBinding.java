package com.fsn.nds.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding for a two-button row; only the primary button is kept. The subclass passes the views in.
 */
public abstract class ButtonPairBinding extends ViewDataBinding {
    public final TextView btnPrimary;

    public ButtonPairBinding(Object bindingComponent, View root, TextView btnPrimary) {
        super(bindingComponent, root, 0);
        this.btnPrimary = btnPrimary;
    }
}
