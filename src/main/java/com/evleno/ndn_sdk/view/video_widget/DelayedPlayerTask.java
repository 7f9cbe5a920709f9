/*
 * Runnable that asks the plugin to update its progress; the mode is stored, but every value takes
 * the one default branch.
 */
package com.evleno.ndn_sdk.view.video_widget;

public final class DelayedPlayerTask implements Runnable {
    public final NdnVideoWidgetPlugin plugin;
    public final int mode;

    public DelayedPlayerTask(NdnVideoWidgetPlugin plugin, int mode) {
        this.mode = mode;
        this.plugin = plugin;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default:
                this.plugin.updateProgress();
                return;
        }
    }
}
