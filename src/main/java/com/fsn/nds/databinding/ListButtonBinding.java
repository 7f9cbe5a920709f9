/*
 * Gives access to a button, a ConstraintLayout container and a RecyclerView, and carries an
 * adapter variable whose abstract setter a subclass must implement.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListButtonBinding extends ViewDataBinding {
    // views
    public final Button button;
    public final ConstraintLayout container;
    public final RecyclerView recycler;
    // variables
    public final static int BINDING_INDEX = 0;
    /**
     * The raw RecyclerView.Adapter type accepts any adapter; the field starts as null.
     */
    public RecyclerView.Adapter adapter;

    public  ListButtonBinding(Object _bindingComponent, View _root
        , Button button
        , ConstraintLayout container
        , RecyclerView recycler
        ) {
        super(_bindingComponent, _root, 0);
        this.button = button;
        this.container = container;
        this.recycler = recycler;
    }

    public abstract void setAdapter(RecyclerView.Adapter ADAPTER);
}
