/*
 * Click handler for leaving the full-screen player dialog. It detaches the player view and calls
 * showPlayerView when the plugin is not marked attached. It then unregisters the plugin from the
 * dialog's time bar, disposes the remaining-time subscription, dismisses the dialog and notifies
 * the event listener. Both action values run the same steps.
 */
package com.evleno.ndn_sdk.view.video_widget;

import android.view.View;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

import io.reactivex.disposables.Disposable;

public final class FullScreenCloseListener implements View.OnClickListener {
    public final int action;
    public final NdnVideoWidgetPlugin plugin;
    public final DefaultTimeBar timeBar;
    public final Disposable disposable;

    /**
     * The subscriber is the one that feeds the dialog's remaining-time text and time bar; it is
     * kept as a Disposable so onClick can end it.
     */
    public FullScreenCloseListener(NdnVideoWidgetPlugin plugin, DefaultTimeBar timeBar, io.reactivex.internal.subscribers.LambdaSubscriber disposable, int action) {
        this.action = action;
        this.plugin = plugin;
        this.timeBar = timeBar;
        this.disposable = disposable;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.plugin.detachPlayerView();
                if (!this.plugin.playerAttached) {
                    this.plugin.showPlayerView();
                }
                // Unregistering and disposing happen before dismiss, so no tracker update or scrub
                // event reaches the views of a dialog that is being closed.
                this.timeBar.removeListener(this.plugin);
                this.disposable.dispose();
                this.plugin.fullScreenDialog.dismiss();
                if (this.plugin.eventListener != null) {
                    this.plugin.eventListener.onPlayStarted();
                }
                return;
            default:
                this.plugin.detachPlayerView();
                if (!this.plugin.playerAttached) {
                    this.plugin.showPlayerView();
                }
                this.timeBar.removeListener(this.plugin);
                this.disposable.dispose();
                this.plugin.fullScreenDialog.dismiss();
                if (this.plugin.eventListener != null) {
                    this.plugin.eventListener.onPlayStarted();
                }
                return;
        }
    }
}
