/*
 * An abstract data-binding base for the fragment_opt_ins layout. It holds the button, list and
 * toolbar, and leaves the subclass to store the adapter variable and apply it.
 */
package com.fsn.nds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;

/**
 * Views of fragment_opt_ins and its adapter variable, which ShopListBindingImpl applies to the list.
 */
public abstract class AdapterListBinding extends ViewDataBinding {
    public final Button actionButton;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    /**
     * Written by the subclass's setAdapter; null until that setter is called.
     */
    protected RecyclerView.Adapter adapter;

    public AdapterListBinding(Object _bindingComponent, View _root, Button actionButton,
            RecyclerView recyclerView, Toolbar toolbar) {
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setAdapter(RecyclerView.Adapter adapter);

    public static AdapterListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil chooses the generated subclass for this layout and returns it typed as
        // this base.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_opt_ins, root, attachToRoot);
    }
}
