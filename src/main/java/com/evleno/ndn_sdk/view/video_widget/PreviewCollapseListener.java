/*
 * Handles taps on the full-screen dialog's close and collapse buttons by moving the player back to
 * the inline widget and tearing the dialog down. WidgetClickListener creates one per button,
 * sharing the dialog's time bar and the stats subscription that keeps the dialog's timer and
 * progress bar current. Both action values run the same steps.
 */
package com.evleno.ndn_sdk.view.video_widget;

import android.view.View;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

import io.reactivex.disposables.Disposable;

public final class PreviewCollapseListener implements View.OnClickListener {

    /**
     * Action 0 and every other value perform the same teardown; the value only tells the close
     * button from the collapse button.
     */
    public final int action;
    public final NdnVideoWidget widget;
    public final DefaultTimeBar timeBar;
    public final Disposable subscription;
    public PreviewCollapseListener(NdnVideoWidget widget, DefaultTimeBar timeBar, io.reactivex.internal.subscribers.LambdaSubscriber subscription, int action) {
        this.action = action;
        this.widget = widget;
        this.timeBar = timeBar;
        this.subscription = subscription;
    }

    @Override
    public final void onClick(View view) {
        switch(this.action) {
            case 0 : {
                int defInt = NdnVideoWidget.DEFAULT_INDEX;
                // Detaches the player view from the dialog container, then reattaches it inline
                // only when surfaceAttached reads false after the detach.
                widget.detachPlayerView();
                if(!widget.surfaceAttached) {
                    widget.attachPlayerView();
                }
                this.timeBar.removeListener(widget);
                widget.trackVideoEvent("preview_video_collapse",widget.currentPosition);
                if(!widget.isPaused) {
                    widget.trackAdStart(widget.currentPosition, "thumbnail",widget.isManualPlay() ? "manual_play" : "autoplay");
                }

                // Disposing before dismissal stops the stats subscription from writing to the
                // dialog's timer text and time bar.
                this.subscription.dispose();
                widget.fullScreenDialog.dismiss();

                return;
            }
            default : {
                int defInt = NdnVideoWidget.DEFAULT_INDEX;
                widget.detachPlayerView();
                if(!widget.surfaceAttached) {
                    widget.attachPlayerView();
                }
                this.timeBar.removeListener(widget);
                widget.trackVideoEvent("preview_video_collapse",widget.currentPosition);
                if(!widget.isPaused) {
                    widget.trackAdStart(widget.currentPosition, "thumbnail", !widget.isManualPlay() ? "autoplay" : "manual_play");
                }
                this.subscription.dispose();
                widget.fullScreenDialog.dismiss();
            }
        }
    }
}
