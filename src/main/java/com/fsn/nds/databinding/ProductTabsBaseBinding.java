/*
 * Holds the create-look dialog's views, including a nested ImageBinding, plus one adapter slot.
 * Subclasses implement setAdapter. getAdapter only reads mAdapter, so it returns null until a
 * subclass writes that field. The static inflate returns the layout's generated binding.
 */
package com.fsn.nds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.plp.adapter.ProductListAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of layout_dialog_create_look and its adapter variable, which ProductTabsBinding applies
 * to the list.
 */
public abstract class ProductTabsBaseBinding extends ViewDataBinding {
    /**
     * includedLayout is a binding, not a View; reach the included layout's views through its own
     * fields.
     */
    public final ImageBinding includedLayout;
    public final Group moreTabsIndicator;
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    public final TabLayout tabLayout;
    public final MaterialTextView labelText;

    protected ProductListAdapter mAdapter;

    public ProductTabsBaseBinding(Object _bindingComponent, View _root, ImageBinding includedLayout,
            Group moreTabsIndicator, ImageView imageView, RecyclerView recyclerView,
            TabLayout tabLayout, MaterialTextView labelText) {
        // Unlike the 0 in most bindings here, this reserves one observable local field for change
        // tracking.
        super(_bindingComponent, _root, 1);
        this.includedLayout = includedLayout;
        this.moreTabsIndicator = moreTabsIndicator;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.labelText = labelText;
    }

    public abstract void setAdapter(ProductListAdapter adapter);

    public ProductListAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * There are no nullness annotations here. As with LayoutInflater, a null root leaves the
     * inflated view unattached. A generated binding that is not a ProductTabsBaseBinding fails the
     * cast with ClassCastException.
     */
    public static ProductTabsBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_dialog_create_look, root, attachToRoot);
    }
}
