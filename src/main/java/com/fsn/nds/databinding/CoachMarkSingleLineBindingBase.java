package com.fsn.nds.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding for a one-line coach mark with its close icon. The subclass passes the views in.
 */
public abstract class CoachMarkSingleLineBindingBase extends ViewDataBinding {
    public final ImageView imgCoachMarkClose;

    public CoachMarkSingleLineBindingBase(Object bindingComponent, View root, ImageView imgCoachMarkClose) {
        super(bindingComponent, root, 0);
        this.imgCoachMarkClose = imgCoachMarkClose;
    }
}
