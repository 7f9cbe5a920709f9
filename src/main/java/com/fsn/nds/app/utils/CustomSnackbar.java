/*
 * Defines a transient bottom bar that shows a caller-supplied content view inside a parent
 * ViewGroup, taking its Context from that parent and its animation hooks from a
 * NoOpSnackbarCallback.
 */
package com.fsn.nds.app.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class CustomSnackbar extends BaseTransientBottomBar<CustomSnackbar> {
    public static final int DEFAULT_FLAGS = 0;

    public CustomSnackbar(@NonNull final ViewGroup parent, @NonNull final View content, @NonNull final NoOpSnackbarCallback contentViewCallback) {
        super(parent.getContext(), parent, content, contentViewCallback);
    }
}
