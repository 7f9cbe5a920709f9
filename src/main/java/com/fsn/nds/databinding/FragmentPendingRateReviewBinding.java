/*
 * Declares the typed views and the adapter variable for the pending-review layout; a concrete
 * subclass implements setAdapter and the rebind. inflate creates the layout through the data
 * binding runtime with the default component. getAdapter returns whatever setAdapter last stored.
 */
package com.fsn.nds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;

/**
 * Views of fragment_pending_rate_review: the list of products to rate and the empty state with its
 * button. The adapter variable is pushed into the list on the next rebind.
 */
public abstract class FragmentPendingRateReviewBinding extends ViewDataBinding {
    // views
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final Button button;
    // variables
    protected RecyclerView.Adapter mAdapter;

    public FragmentPendingRateReviewBinding(Object _bindingComponent, View _root
        , LinearLayout container
        , RecyclerView recycler
        , Button button
        ) {
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.recycler = recycler;
        this.button = button;
    }

    public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

    /**
     * Returns the stored variable, which is null before any adapter is set. It reads the field and
     * does not query the RecyclerView.
     */
    @Nullable
    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    @NonNull
    public static FragmentPendingRateReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal with the default component builds the binding class the runtime maps to
        // this layout. With attachToRoot false, root only supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_pending_rate_review, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
