/*
 * Stand-in for Firebase Performance's FirstDrawDoneListener (firebase-perf, not served): a draw
 * listener that runs its callback once, on the first draw.
 */
package com.google.firebase.perf.util;

import android.view.ViewTreeObserver;

public class FirstDrawDoneListener implements ViewTreeObserver.OnDrawListener {
    private Runnable callback;

    public FirstDrawDoneListener(Runnable callback) {
        this.callback = callback;
    }

    @Override
    public void onDraw() {
        Runnable run = callback;
        callback = null;
        if (run != null) run.run();
    }
}
