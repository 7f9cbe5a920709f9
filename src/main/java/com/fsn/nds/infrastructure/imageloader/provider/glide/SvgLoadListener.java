package com.fsn.nds.infrastructure.imageloader.provider.glide;

import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

/**
 * SvgLoadListener is an implementation of RequestListener.
 */
public final class SvgLoadListener implements RequestListener<PictureDrawable> {

  @Override
  public final boolean onLoadFailed(GlideException e, Object model, Target<PictureDrawable> target,
      boolean isFirstResource) {
    // This works only with view targets whose view is an ImageView. Any other target throws
    // ClassCastException.
    ViewTarget<?, ?> tar = (ViewTarget<?, ?>) target;
    ImageView view = (ImageView) tar.getView();
    view.setLayerType(View.LAYER_TYPE_NONE, null);
    // false lets the target show the error drawable as usual.
    return false;
  }

  @Override
  public final boolean onResourceReady(PictureDrawable resource, Object model,
      Target<PictureDrawable> target, DataSource dataSource, boolean isFirstResource) {
    ViewTarget<?, ?> tar = (ViewTarget<?, ?>) target;
    ImageView view = (ImageView) tar.getView();
    // A software layer is used while a PictureDrawable is shown. On failure the layer goes back to
    // none.
    view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    return false;
  }

}
