/*
 * Implements the bar's content animation callbacks with empty bodies, so these callbacks animate
 * nothing on enter or exit.
 */
package com.fsn.nds.app.utils;

import com.google.android.material.snackbar.ContentViewCallback;

public final class NoOpSnackbarCallback implements ContentViewCallback {
    @Override public void animateContentIn(int delay, int duration) {

    }

    @Override public void animateContentOut(int delay, int duration) {

    }
}
