package com.evleno.explore.view.widget;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class EmptySnackbarCallback implements BaseTransientBottomBar.d {
    @Override
    public final void a() {
    }

    @Override
    public final void b() {
    }
}
