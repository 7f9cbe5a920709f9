/*
 * Click handler that hides the video item's controller, tells the plugin's event listener if one
 * is set, then calls setPlaying with the plugin's current paused flag.
 */
package com.evleno.ndn_sdk.view.video_widget;

import android.view.View;

public final class CollapseClickListener implements View.OnClickListener {
    public final NdnVideoWidgetPlugin plugin;

    public CollapseClickListener(NdnVideoWidgetPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public final void onClick(View view) {
        NdnVideoWidgetPlugin widgetPlugin = this.plugin;
        widgetPlugin.videoItem.hideController();
        if (widgetPlugin.eventListener != null) {
            widgetPlugin.eventListener.onPlayStarted();
        }
        widgetPlugin.setPlaying(widgetPlugin.paused);
    }
}
