/*
 * Runs the auto-play overlay's countdown, ticking every 10 ms and storing the remaining
 * milliseconds in the overlay's elapsedMillis. Each tick writes the seconds left into the
 * overlay's title. On finish it zeroes elapsedMillis and calls onDismiss on the overlay's
 * listener, if one is set.
 */
package com.evleno.explore.view.widget;

import com.evleno.explore.R;

import android.os.CountDownTimer;


public final class AutoPlayCountdownTimer extends CountDownTimer {
    public final AutoPlayOverlayView overlay;

    public AutoPlayCountdownTimer(AutoPlayOverlayView autoPlayOverlayView, long millisInFuture) {
        super(millisInFuture, 10L);
        this.overlay = autoPlayOverlayView;
    }

    @Override
    public final void onFinish() {
        AutoPlayOverlayView autoPlayOverlayView = this.overlay;
        autoPlayOverlayView.elapsedMillis = 0L;
        AutoPlayOverlayView.AutoPlayListener autoPlayListener = autoPlayOverlayView.listener;
        if (autoPlayListener != null) {
            autoPlayListener.onDismiss();
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        AutoPlayOverlayView autoPlayOverlayView = this.overlay;
        autoPlayOverlayView.elapsedMillis = millisUntilFinished;
        // Rounds up to whole seconds and caps at the full duration. Example: with 5000 ms
        // configured and 4990 ms left, 4990 / 1000 + 1 = 5 and min(5, 5) shows 5.
        long min = Math.min((millisUntilFinished / 1000) + 1, autoPlayOverlayView.autoPlayDuration / 1000);
        autoPlayOverlayView.titleView.setText(autoPlayOverlayView.getResources().getQuantityString(R.plurals.explore_countdown_timer, min == 1 ? 1 : 2, Long.valueOf(min)));
    }
}
