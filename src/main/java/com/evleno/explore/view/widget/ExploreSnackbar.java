/*
 * Builds a bottom snackbar around a custom strip layout instead of the stock snackbar content.
 * make() walks up from a view to find a host, inflates the themed strip into it, and removes the
 * stock background and padding. setMessage() then fills in the message and wires the action button
 * to a ClickDispatcher.
 */
package com.evleno.explore.view.widget;

import com.evleno.explore.R;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.fsn.payments.main.adapter.ClickDispatcher;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.evleno.explore.ExploreConfig;

public final class ExploreSnackbar extends BaseTransientBottomBar<Snackbar> {

    public static final int DEFAULT_FLAGS = 0;

    public ExploreSnackbar(ViewGroup parent, View content, EmptySnackbarCallback contentViewCallback) {
        super(parent.getContext(), parent, content, contentViewCallback);
    }

    /**
     * Walk up the view from top to get the parent view
     */
    public static ViewGroup findSuitableParent(View view) {
        // Returns the nearest of the view itself and its ancestors that is a CoordinatorLayout or
        // the window's content FrameLayout. Failing both, it returns the outermost other
        // FrameLayout seen, since each one overwrites fallback, or null if there is none.
        ViewGroup fallback = null;
        do {
            if (view instanceof CoordinatorLayout) {
                return (ViewGroup) view;
            } else if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    return (ViewGroup) view;
                } else {
                    fallback = (ViewGroup) view;
                }
            }

            if (view != null) {
                ViewParent parent = view.getParent();
                // Ends the walk at the view root, whose parent is not a View.
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);

        return fallback;
    }

    /**
     * Make a Snackbar to display a message.
     */
    public static ExploreSnackbar make(View view) {
        ViewGroup parent = findSuitableParent(view);
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }

        View content = ExploreConfig.instance.createThemedInflater(parent.getContext())
                .inflate(R.layout.explore_snack_bar_bottom_strip, parent, false);
        EmptySnackbarCallback callback = new EmptySnackbarCallback();
        ExploreSnackbar exploreSnackbar = new ExploreSnackbar(parent, content, callback);

        // A transparent bar with no padding leaves only the inflated strip visible.
        exploreSnackbar.getView().setBackgroundColor(Color.TRANSPARENT);
        ((Snackbar.SnackbarLayout) exploreSnackbar.getView()).setPadding(0, 0, 0, 0);
        // 4000 ms is passed as a custom duration rather than as one of the LENGTH constants.
        exploreSnackbar.setDuration(4000);

        return exploreSnackbar;
    }

    /**
     * Sets the message text and the action click listener.
     */
    public final void setMessage(String message) {
        ExploreTextView messageView = view.findViewById(R.id.snackBarMessage);
        ExploreTextView actionView = view.findViewById(R.id.snackBarActionCTA);

        // An empty or null message leaves the text the layout already holds.
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        if (!TextUtils.isEmpty(null)) {
            actionView.setText(null);
        }

        // Each call sets a fresh click listener, replacing any earlier one.
        actionView.setOnClickListener(new ClickDispatcher(11, this, null));
    }
}
