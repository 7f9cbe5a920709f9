package com.fsn.nds.infrastructure.imageloader.provider.glide;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.caverock.androidsvg.SVG;

import java.io.File;

/**
 * SvgFileEncoder is a resource encoder for SVG that writes nothing to the file.
 */
public final class SvgFileEncoder implements ResourceEncoder<SVG> {

  @Override
  public final EncodeStrategy getEncodeStrategy(Options options) {
    // SOURCE is reported even though encode never writes to the file.
    return EncodeStrategy.SOURCE;
  }

  /**
   * false tells the caller that nothing was written.
   */
  @Override
  public final boolean encode(Resource<SVG> data, File file,
      Options options) {
    return false;
  }

}
