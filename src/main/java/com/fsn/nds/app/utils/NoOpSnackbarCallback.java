package com.fsn.nds.app.utils;

import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * Both callbacks have empty bodies, so passing this adds no behaviour.
 */
public final class NoOpSnackbarCallback implements BaseTransientBottomBar.d {
    @Override public void a() {

    }

    @Override public void b() {

    }
}
