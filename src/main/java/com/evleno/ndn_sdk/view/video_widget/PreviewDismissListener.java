/*
 * Runs when a full-screen video dialog is cancelled, for example by the back key, and restores the
 * player to its inline layout. Action 0 treats the layout as an NdnVideoWidget and repeats the
 * collapse teardown with analytics. Any other action treats it as an NdnVideoWidgetPlugin, skips
 * analytics and notifies the plugin's event listener instead.
 */
package com.evleno.ndn_sdk.view.video_widget;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

import io.reactivex.disposables.Disposable;

public final class PreviewDismissListener implements DialogInterface.OnCancelListener {

    /**
     * Must match the layout's concrete type, 0 for NdnVideoWidget and anything else for
     * NdnVideoWidgetPlugin, or the cast throws ClassCastException.
     */
    public final int action;
    public final FrameLayout layout;
    public final DefaultTimeBar timeBar;
    public final Disposable subscription;
    public PreviewDismissListener(FrameLayout layout, DefaultTimeBar timeBar, io.reactivex.internal.subscribers.LambdaSubscriber subscription, int action){
        this.action = action;
        this.layout = layout;
        this.timeBar = timeBar;
        this.subscription = subscription;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch(this.action) {
            case 0 : {
                NdnVideoWidget widget = (NdnVideoWidget)this.layout;
                int defInt = NdnVideoWidget.DEFAULT_INDEX;
                widget.detachPlayerView();
                if(!widget.surfaceAttached) {
                    widget.attachPlayerView();
                }
                this.timeBar.removeListener(widget);
                widget.trackVideoEvent("preview_video_collapse",widget.currentPosition);
                if(!widget.isPaused) {
                    widget.trackAdStart(widget.currentPosition, "thumbnail",widget.isManualPlay() ? "manual_play" : "autoplay");
                }

                this.subscription.dispose();
                widget.fullScreenDialog.dismiss();
                return;
            }
            default : {
                NdnVideoWidgetPlugin widget = (NdnVideoWidgetPlugin)this.layout;
                int defInt = NdnVideoWidgetPlugin.DEFAULT_MODE;
                widget.detachPlayerView();
                // The plugin branch checks playerAttached and calls showPlayerView in place of the
                // widget's surfaceAttached and attachPlayerView.
                if(!widget.playerAttached) {
                    widget.showPlayerView();
                }
                this.timeBar.removeListener(widget);
                this.subscription.dispose();
                widget.fullScreenDialog.dismiss();
                // onPlayStarted fires after dismissal, and only when an event listener is set.
                if(null != widget.eventListener){
                    widget.eventListener.onPlayStarted();
                }

                return;
            }
        }
    }
}
