package com.evleno.explore.view.widget;

import android.view.View;

/**
 * One class serves several overlay buttons, chosen by action: 0 is play, 1 is cancel, and any
 * other value is also play. Each case does nothing while the overlay has no listener.
 */
public final class AutoPlayOverlayClickListener implements View.OnClickListener {
    public final int action;
    public final AutoPlayOverlayView overlay;

    public AutoPlayOverlayClickListener(AutoPlayOverlayView autoPlayOverlayView, int action) {
        this.action = action;
        this.overlay = autoPlayOverlayView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                AutoPlayOverlayView overlayView = this.overlay;
                AutoPlayOverlayView.AutoPlayListener autoPlayListener2 = overlayView.listener;
                if (autoPlayListener2 != null) {
                    autoPlayListener2.onPlayClicked();
                    return;
                }
                return;
            case 1:
                AutoPlayOverlayView.AutoPlayListener autoPlayListener3 = this.overlay.listener;
                if (autoPlayListener3 != null) {
                    autoPlayListener3.onCancelClicked();
                    return;
                }
                return;
            default:
                AutoPlayOverlayView.AutoPlayListener autoPlayListener = this.overlay.listener;
                if (autoPlayListener != null) {
                    autoPlayListener.onPlayClicked();
                    return;
                }
                return;
        }
    }
}
