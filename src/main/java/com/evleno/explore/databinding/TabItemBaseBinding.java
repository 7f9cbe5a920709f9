/*
 * Holds typed references to a tab's text view and its LinearLayout container, each assigned once
 * by the constructor; the 0 passed up tells ViewDataBinding that no observable fields are tracked.
 */
package com.evleno.explore.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.evleno.explore.view.widget.ExploreTextView;

public abstract class TabItemBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    @NonNull
    public final ExploreTextView tabText;
    @NonNull
    public final LinearLayout tabContainer;

    public TabItemBaseBinding(Object _bindingComponent, View _root, ExploreTextView tabText, LinearLayout tabContainer) {
        super(_bindingComponent, _root, 0);
        this.tabText = tabText;
        this.tabContainer = tabContainer;
    }
}
