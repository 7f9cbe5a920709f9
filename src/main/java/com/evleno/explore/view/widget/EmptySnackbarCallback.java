/*
 * Snackbar content callback whose enter and exit animation hooks do nothing at all.
 */
package com.evleno.explore.view.widget;

import com.google.android.material.snackbar.ContentViewCallback;

public final class EmptySnackbarCallback implements ContentViewCallback {
    @Override
    public final void animateContentIn(int delay, int duration) {
    }

    @Override
    public final void animateContentOut(int delay, int duration) {
    }
}
