/*
 * Gives typed access to the views of the dialog_edd layout without data binding: inflate creates
 * the layout, bind looks each view up by id, and the private constructor stores the views. The
 * lookups happen once, and getRoot returns the top LinearLayout.
 */
package com.fsn.nds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.pdp.edd.view.widget.Edd;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Views of dialog_edd, found by id once when bound.
 */
public final class DialogEddBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final CoordinatorLayout coordinator;
    public final AppBarLayout appBar;
    public final Toolbar toolbar;
    public final NestedScrollView scroll;
    public final ConstraintLayout state;
    public final Edd eddView;
    public final RecyclerView recycler;
    public final Group group;

    private DialogEddBinding(LinearLayout rootLayout, CoordinatorLayout coordinator, AppBarLayout appBar,
                             Toolbar toolbar, NestedScrollView scroll, ConstraintLayout state, Edd eddView,
                             RecyclerView recycler, Group group) {
        this.rootLayout = rootLayout;
        this.coordinator = coordinator;
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.scroll = scroll;
        this.state = state;
        this.eddView = eddView;
        this.recycler = recycler;
        this.group = group;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with attachment off, so the parent only supplies layout parameters, and then adds
     * the view itself. Parent must be non-null when attachToParent is true, because addView is
     * called on it.
     */
    public static DialogEddBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_edd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogEddBinding bind(View root) {
        // The root must be the layout's LinearLayout or the cast throws. findViewById returns null
        // for an id not under root, so a field can be null if the layout lacks that id. A view of
        // another type fails the inferred cast here.
        return new DialogEddBinding((LinearLayout) root, root.findViewById(R.id.coordinator),
                root.findViewById(R.id.appBar), root.findViewById(R.id.toolbar), root.findViewById(R.id.scroll),
                root.findViewById(R.id.state), root.findViewById(R.id.eddView), root.findViewById(R.id.recycler),
                root.findViewById(R.id.group));
    }
}
