/*
 * Wraps the delivery widget's root LinearLayout, its title text, its expand/collapse arrow image
 * and its item RecyclerView. Only the static bind method can build one, because the constructor is
 * private.
 */
package com.fsn.payments.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fsn.payments.R;

/** View binding of app_edd_widget.xml: the delivery title row with its arrow and the item list. */
public final class AppEddWidgetBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView deliveryTitle;
    @NonNull
    public final AppCompatImageView imageViewExpandCollapse;
    @NonNull
    public final RecyclerView eddRv;

    private AppEddWidgetBinding(@NonNull LinearLayout rootView, @NonNull TextView deliveryTitle,
            @NonNull AppCompatImageView imageViewExpandCollapse, @NonNull RecyclerView eddRv) {
        this.rootView = rootView;
        this.deliveryTitle = deliveryTitle;
        this.imageViewExpandCollapse = imageViewExpandCollapse;
        this.eddRv = eddRv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Each view comes from a plain findViewById and is passed on unchecked, so an id absent from
     * the layout leaves that field null instead of throwing as the other bind methods here do.
     * Each generic lookup takes its type from the matching constructor parameter, and rootView
     * must be a LinearLayout or the cast fails.
     */
    @NonNull
    public static AppEddWidgetBinding bind(@NonNull View rootView) {
        return new AppEddWidgetBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.deliveryTitle),
                rootView.findViewById(R.id.imageViewExpandCollapse),
                rootView.findViewById(R.id.eddRv));
    }
}
