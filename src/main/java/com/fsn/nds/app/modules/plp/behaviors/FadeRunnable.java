/*
 * Animates the held view toward the stored alpha when run, and does nothing while no view has been
 * set.
 */
package com.fsn.nds.app.modules.plp.behaviors;

import android.view.View;

public final class FadeRunnable implements Runnable {

    public View view;
    public float alpha = 1;

    @Override
    public final void run() {
        if (view != null) {
            view.animate().alpha(alpha);
        }
    }
}
