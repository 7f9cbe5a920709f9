/*
 * Binding base holding a primary and a secondary Button, passed in that order by the subclass
 * constructor and fixed afterwards. The 0 given to ViewDataBinding means no observable fields are
 * tracked.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class TwoButtonBinding extends ViewDataBinding {

    public static final int NO_ID;

    static {
        NO_ID = 0;
    }

    public final Button primaryButton;
    public final Button secondaryButton;

    public TwoButtonBinding(Object _bindingComponent, View _root,
        Button primaryButton, Button secondaryButton) {
        super(_bindingComponent, _root, 0);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

}
