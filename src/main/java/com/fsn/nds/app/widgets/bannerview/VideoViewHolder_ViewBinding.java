/*
 * Binds the holder's videoView field to the R.id.videoView child of the given view, and clears it
 * again on unbind.
 */
package com.fsn.nds.app.widgets.bannerview;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.fsn.nds.R;
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidgetPlugin;

public class VideoViewHolder_ViewBinding implements Unbinder {

    public VideoViewHolder target;

    @UiThread
    public VideoViewHolder_ViewBinding(VideoViewHolder target, View source) {
        this.target = target;

        // findRequiredView and castView throw if the view is missing or of another type.
        target.videoView = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, R.id.videoView, "field 'videoView'"), R.id.videoView, "field 'videoView'", NdnVideoWidgetPlugin.class);
    }

    @Override
    public final void unbind() {
        VideoViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the field, so a second unbind throws instead of running
        // twice.
        this.target = null;

        target.videoView = null;
    }
}
