/*
 * Binds ProductMediaFragment's image view, zoomable image and video widget from the inflated page;
 * binding fails if any id is missing, and no clicks are wired here. unbind nulls all three fields
 * once, and a second call throws because target is cleared first.
 */
package com.fsn.nds.app.modules.pdp.fragments;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;
import com.fsn.nds.app.widgets.DynamicHeightImageView;
import com.github.chrisbanes.photoview.PhotoView;
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidgetPlugin;

public class ProductMediaFragment_ViewBinding implements Unbinder {
    public ProductMediaFragment target;

    @UiThread
    public ProductMediaFragment_ViewBinding(ProductMediaFragment target, View source) {
        this.target = target;

        target.imageView = Utils.castView(Utils.findRequiredView(source, R.id.image_view, "field 'imageView'"), R.id.image_view, "field 'imageView'", DynamicHeightImageView.class);
        target.imgZoomable = Utils.castView(Utils.findRequiredView(source, R.id.img_zoomable, "field 'imgZoomable'"), R.id.img_zoomable, "field 'imgZoomable'", PhotoView.class);
        target.videoView = Utils.castView(Utils.findRequiredView(source, R.id.video_view, "field 'videoView'"), R.id.video_view, "field 'videoView'", NdnVideoWidgetPlugin.class);
    }

    @Override
    public final void unbind() {
        ProductMediaFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imageView = null;
        target.imgZoomable = null;
        // With videoView null, setVideoPlaying does nothing and the null-checked video steps in
        // onDestroyView are skipped.
        target.videoView = null;
    }
}
