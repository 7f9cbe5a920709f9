package com.fsn.nds.infrastructure.imageloader.provider.glide;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.request.target.Target;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

/**
 * SvgStreamDecoder is an implementation to converter for InputStream into SVG object.
 */
public final class SvgStreamDecoder implements ResourceDecoder<InputStream, SVG> {

  /**
   * Every stream is accepted here. A stream that does not parse fails later in decode with IOException.
   */
  @Override
  public final boolean handles(InputStream source, Options options) {
    return true;
  }

  @Override
  public final Resource<SVG> decode(
      InputStream source, int width, int height, Options options)
      throws IOException {
    try {
      SVG svg = SVG.getFromInputStream(source);
      // Target.SIZE_ORIGINAL (Integer.MIN_VALUE) keeps the document's own dimension. A document
      // with no root element throws IllegalArgumentException here, not IOException.
      if (width != Target.SIZE_ORIGINAL) {
        svg.setDocumentWidth((float) width);
      }
      if (height != Target.SIZE_ORIGINAL) {
        svg.setDocumentHeight((float) height);
      }
      return new SimpleResource<>(svg);
    } catch (SVGParseException ex) {
      // The SVGParseException is wrapped so the failure fits the declared IOException.
      throw new IOException("Cannot load SVG from stream", ex);
    }
  }
}
