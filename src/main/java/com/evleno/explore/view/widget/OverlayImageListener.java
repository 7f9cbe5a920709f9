/*
 * Image-load callback for the auto-play overlay: success makes the overlay's overlayView visible;
 * an error changes nothing.
 */
package com.evleno.explore.view.widget;

import android.view.View;

import com.evleno.explore.infrastructure.imageloader.ImageLoader;

public final class OverlayImageListener implements ImageLoader.LoadCallback {
    public final AutoPlayOverlayView overlay;

    public OverlayImageListener(AutoPlayOverlayView autoPlayOverlayView) {
        this.overlay = autoPlayOverlayView;
    }

    @Override
    public final void onError(Exception exc) {
    }

    @Override
    public final void onSuccess() {
        AutoPlayOverlayView autoPlayOverlayView = this.overlay;
        autoPlayOverlayView.overlayView.setVisibility(View.VISIBLE);
    }
}
