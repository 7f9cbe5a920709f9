/*
 * Abstract binding that holds three views a subclass has already found: a DualActionButton, an
 * icon and a label. It observes no fields.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.app.modules.cart.v3.view.widget.button.view.DualActionButton;

public abstract class DualActionButtonBinding extends ViewDataBinding {

    @NonNull
    public final DualActionButton actionButton;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView labelView;

    /**
     * Only stores the views it is given and does no lookup, so a subclass must pass them in this
     * parameter order.
     */
    public DualActionButtonBinding(
            Object _bindingComponent, View _root,
            DualActionButton actionButton, ImageView iconView,
            TextView labelView) {
        // Zero local field slots, so nothing here is observed for changes.
        super(_bindingComponent, _root, 0);

        this.actionButton = actionButton;
        this.iconView = iconView;
        this.labelView = labelView;
    }

    public static final int layoutId = 0;
}
