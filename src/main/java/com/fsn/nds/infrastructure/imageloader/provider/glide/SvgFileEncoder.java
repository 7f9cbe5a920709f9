package com.fsn.nds.infrastructure.imageloader.provider.glide;

import com.bumptech.glide.load.engine.q0;
import com.caverock.androidsvg.m2;

import java.io.File;

/**
 * SvgFileEncoder is a resource encoder for SVG that writes nothing to the file.
 */
public final class SvgFileEncoder implements com.bumptech.glide.load.m<m2> {

  @Override
  public final com.bumptech.glide.load.c b(com.bumptech.glide.load.j options) {
    // SOURCE is reported even though a never writes to the file.
    return com.bumptech.glide.load.c.SOURCE;
  }

  /**
   * false tells the caller that nothing was written.
   */
  @Override
  public final boolean a(q0 data, File file,
      com.bumptech.glide.load.j options) {
    return false;
  }

}
