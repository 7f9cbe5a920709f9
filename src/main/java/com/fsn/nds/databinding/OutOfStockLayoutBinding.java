/*
 * Abstract binding that stores seven views given by a subclass constructor: the root, a group, two
 * icons, a product recycler view and two text views. Fields are final and assigned only here, so
 * the views stay fixed for the binding's life; the zero passed to ViewDataBinding means no local
 * fields are observed.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class OutOfStockLayoutBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Group itemGroup;
    @NonNull
    public final AppCompatImageView dropdownIcon;
    @NonNull
    public final AppCompatImageView warningIcon;
    @NonNull
    public final RecyclerView oosProductList;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final TextView errorText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Parameter order must match the slot order a subclass passes; each argument goes straight to
     * the field of the same name.
     */
    public OutOfStockLayoutBinding(@NonNull Object _bindingComponent, @NonNull View _root, ConstraintLayout rootLayout, Group itemGroup, AppCompatImageView dropdownIcon, AppCompatImageView warningIcon, RecyclerView oosProductList, TextView actionText, TextView errorText) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.itemGroup = itemGroup;
        this.dropdownIcon = dropdownIcon;
        this.warningIcon = warningIcon;
        this.oosProductList = oosProductList;
        this.actionText = actionText;
        this.errorText = errorText;
    }
}
