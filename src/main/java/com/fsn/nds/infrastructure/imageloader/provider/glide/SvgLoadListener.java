package com.fsn.nds.infrastructure.imageloader.provider.glide;

import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.t;

/**
 * SvgLoadListener is an implementation of RequestListener.
 */
public final class SvgLoadListener implements com.bumptech.glide.request.g<PictureDrawable> {

  @Override
  public final void b(GlideException e, Object model, t target,
      boolean isFirstResource) {
    // This works only with targets of type m whose b is an ImageView. Any other target throws
    // ClassCastException.
    com.bumptech.glide.request.target.m tar = (com.bumptech.glide.request.target.m) target;
    ImageView view = (ImageView) tar.b;
    view.setLayerType(View.LAYER_TYPE_NONE, null);
  }

  @Override
  public final void c(PictureDrawable resource, Object model,
      t target, com.bumptech.glide.load.a dataSource, boolean isFirstResource) {
    com.bumptech.glide.request.target.m tar = (com.bumptech.glide.request.target.m) target;
    ImageView view = (ImageView) tar.b;
    // A software layer is used while a PictureDrawable is shown. On failure the layer goes back to
    // none.
    view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
  }

}
