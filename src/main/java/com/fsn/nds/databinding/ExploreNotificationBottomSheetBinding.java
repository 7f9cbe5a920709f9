/*
 * Gives the explore notification sheet typed access to its views without data binding: inflate
 * creates the layout, bind finds each view by id, and the private constructor stores the views.
 * getRoot returns the top LinearLayoutCompat.
 */
package com.fsn.nds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.fsn.nds.R;

/**
 * Views of explore_notification_bottom_sheet, found by id once when bound.
 */
public final class ExploreNotificationBottomSheetBinding implements ViewBinding {
    public final LinearLayoutCompat rootLayout;
    public final View progressBar;
    public final RelativeLayout liveNotificationContainer;
    public final SwitchCompat toggleSwitch;

    private ExploreNotificationBottomSheetBinding(LinearLayoutCompat rootLayout, View progressBar,
                                                  RelativeLayout liveNotificationContainer, SwitchCompat toggleSwitch) {
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.liveNotificationContainer = liveNotificationContainer;
        this.toggleSwitch = toggleSwitch;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootLayout;
    }

    public static ExploreNotificationBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                                boolean attachToParent) {
        // Inflates unattached so the parent only lends layout parameters, then adds the view by
        // hand. Parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.explore_notification_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ExploreNotificationBottomSheetBinding bind(View root) {
        // The root cast fails unless the layout's top view is a LinearLayoutCompat. Any id missing
        // under root leaves its field null, while a view of another type fails the inferred cast.
        return new ExploreNotificationBottomSheetBinding((LinearLayoutCompat) root, root.findViewById(R.id.progress_bar),
                root.findViewById(R.id.live_notification_container),
                root.findViewById(R.id.toggle_live_notification_button));
    }
}
