package com.fsn.nds.app.utils;

import android.view.View;

/**
 * Click listener that ignores further clicks for a short time after one has been handled.
 */
public abstract class SingleClickListener implements View.OnClickListener {

    /**
     * Milliseconds, as passed to postDelayed.
     */
    private static final int ENABLE_CLICK_WAIT_TIME = 400;

    /**
     * Static, so a click on any SingleClickListener blocks all of them for the wait time.
     */
    public static boolean clickEnabled = true;

    /** Posted after each accepted click; turns clicks back on. */
    public static final Runnable reenableClicks = () -> clickEnabled = true;


    @Override
    public final void onClick(final View v) {

        if (clickEnabled) {

            // Cleared before onSingleClick, so a click triggered from inside the handler is also
            // ignored.
            clickEnabled = false;
            //delaying re-enabling clicks
            v.postDelayed(reenableClicks, ENABLE_CLICK_WAIT_TIME);

            onSingleClick(v);
        }
    }

    public abstract void onSingleClick(View v);
}
