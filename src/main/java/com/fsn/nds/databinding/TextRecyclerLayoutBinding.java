/*
 * Abstract binding holding a container, a recycler view and a label text passed by a subclass
 * constructor, with a static inflate method for the layout_color_options_plp layout. Inflation
 * goes through inflateInternal with the default binding component, so the concrete binding
 * returned is whichever the library maps to that layout id.
 */
package com.fsn.nds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;

public abstract class TextRecyclerLayoutBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    // views
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatTextView labelText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Each argument is stored as is in the final field of the same name, and the zero tells
     * ViewDataBinding that no local fields are observed.
     */
    public TextRecyclerLayoutBinding(@NonNull Object _bindingComponent, @NonNull View _root, LinearLayout containerLayout, RecyclerView recyclerView, AppCompatTextView labelText) {
        super(_bindingComponent, _root, 0);
        this.containerLayout = containerLayout;
        this.recyclerView = recyclerView;
        this.labelText = labelText;
    }

    /**
     * Inflates layout_color_options_plp, whose binding is this layout's.
     */
    @NonNull
    public static TextRecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_color_options_plp, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
