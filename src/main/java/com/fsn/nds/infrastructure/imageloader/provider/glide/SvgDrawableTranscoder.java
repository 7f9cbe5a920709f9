package com.fsn.nds.infrastructure.imageloader.provider.glide;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;

/**
 * SvgDrawableTranscoder provides a Glide transcoder to convert SVG into
 * Drawable object(PictureDrawable) so we can simply show SVG into ImageView.
 */
public final class SvgDrawableTranscoder implements ResourceTranscoder<SVG, PictureDrawable> {

  @Override
  public final Resource<PictureDrawable> transcode(Resource<SVG> toTranscode,
      Options options) {
    // Each call wraps the Picture
    // in a new PictureDrawable.
    SVG svg = toTranscode.get();
    Picture picture = svg.renderToPicture();
    PictureDrawable drawable = new PictureDrawable(picture);
    return new SimpleResource<>(drawable);
  }

}
