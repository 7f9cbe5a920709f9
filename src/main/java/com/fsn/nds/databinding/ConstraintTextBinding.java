/*
 * Abstract base that holds a ConstraintLayout and an AppCompatTextView, which subclasses map from
 * a layout and pass in.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintTextBinding extends ViewDataBinding {

    // Views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView;

    public ConstraintTextBinding(@Nullable Object bindingComponent, @NonNull View root
            , androidx.constraintlayout.widget.ConstraintLayout Layout
            , androidx.appcompat.widget.AppCompatTextView TextView
    ) {
        // The 0 tells ViewDataBinding there are no observable local fields to track, so no field
        // listeners are set up.
        super(bindingComponent, root, 0);
        this.layout = Layout;
        this.textView = TextView;
    }
}
