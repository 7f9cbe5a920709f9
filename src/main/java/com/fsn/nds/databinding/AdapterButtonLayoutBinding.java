/*
 * Abstract binding that holds a button and an image view from one inflated layout, plus a public
 * adapter field and an abstract setAdapter that subclasses implement. The constructor only records
 * the views it is given, and the static inflate method builds an instance through the library's
 * default binding component.
 */
package com.fsn.nds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;

public abstract class AdapterButtonLayoutBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    // views
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ImageView imageView;
    // variables
    public RecyclerView.Adapter adapter;

    static {
        DEFAULT_VALUE = 0;
    }

    public AdapterButtonLayoutBinding(@NonNull Object _bindingComponent, @NonNull View _root, Button actionButton, ImageView imageView) {
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton;
        this.imageView = imageView;
    }

    /**
     * Inflates fragment_pending_review, whose binding is this layout's.
     */
    @NonNull
    public static AdapterButtonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout id decides which concrete binding the library builds here, and the generic
        // result is inferred as this class, so that layout must map to a subclass of it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_pending_review, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
        /**
         * Subclasses provide the body; this class declares the adapter field but never assigns it
         * itself.
         */
        public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);
}
