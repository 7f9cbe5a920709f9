package com.evleno.explore.view.widget;

import android.view.View;

/**
 * One class serves several overlay buttons, chosen by action: 0 (cancel button) cancels, 1
 * (continue button) continues, and any other value (dismiss button) also cancels. Each case does
 * nothing while the overlay has no listener.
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
                    autoPlayListener2.onCancel();
                    return;
                }
                return;
            case 1:
                AutoPlayOverlayView.AutoPlayListener autoPlayListener3 = this.overlay.listener;
                if (autoPlayListener3 != null) {
                    autoPlayListener3.onContinue();
                    return;
                }
                return;
            default:
                AutoPlayOverlayView.AutoPlayListener autoPlayListener = this.overlay.listener;
                if (autoPlayListener != null) {
                    autoPlayListener.onCancel();
                    return;
                }
                return;
        }
    }
}
