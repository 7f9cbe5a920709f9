package com.fsn.nds.infrastructure.imageloader.provider.glide;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.load.engine.q0;
import com.caverock.androidsvg.m2;

/**
 * SvgDrawableTranscoder provides a Glide transcoder to convert SVG into
 * Drawable object(PictureDrawable) so we can simply show SVG into ImageView.
 */
public final class SvgDrawableTranscoder implements com.bumptech.glide.load.resource.transcode.e<m2, PictureDrawable> {

  @Override
  public final q0 a(q0 toTranscode,
      com.bumptech.glide.load.j options) {
    // The cast assumes an m2 resource, as the type parameters declare. Each call wraps the Picture
    // in a new PictureDrawable.
    m2 svg = (m2) toTranscode.get();
    Picture picture = svg.e(null);
    PictureDrawable drawable = new PictureDrawable(picture);
    return new com.bumptech.glide.load.resource.e<>(drawable);
  }

}
