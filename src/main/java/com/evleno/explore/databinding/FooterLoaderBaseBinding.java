/*
 * Holds typed references to the views of a list footer: a loader row with a progress bar and text,
 * an error view and a top container. It also provides inflate, which builds the
 * explore_list_footer_loader layout and returns it wrapped in a FooterLoaderBinding. The
 * constructor assigns the fields once and keeps no other state.
 */
package com.evleno.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evleno.explore.R;
import com.evleno.explore.view.widget.ExploreErrorView;
import com.evleno.explore.view.widget.ExploreTextView;

public abstract class FooterLoaderBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    @NonNull
    public final ExploreErrorView errorView;
    @NonNull
    public final LinearLayout footerLoader;
    @NonNull
    public final ExploreTextView footerLoaderText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ConstraintLayout topContainer;

    public FooterLoaderBaseBinding(Object _bindingComponent, View _root, ExploreErrorView errorView, LinearLayout footerLoader, ExploreTextView footerLoaderText, ProgressBar progressBar, ConstraintLayout topContainer) {
        super(_bindingComponent, _root, 0);
        this.errorView = errorView;
        this.footerLoader = footerLoader;
        this.footerLoaderText = footerLoaderText;
        this.progressBar = progressBar;
        this.topContainer = topContainer;
    }

    @NonNull
    public static FooterLoaderBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Always inflates with attachToRoot false, so inflate returns the layout's own root, which
        // FooterLoaderBinding must receive. A non-null root still supplies the layout params.
        View view = inflater.inflate(R.layout.explore_list_footer_loader, root, false);
        // Attaches by hand only when asked and when a parent exists. With a null root the view is
        // returned detached.
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        // No DataBindingComponent is passed, so the binding is built with null.
        return new FooterLoaderBinding(view, null);
    }
}
