package com.fsn.nds.infrastructure.imageloader.provider.glide;

import com.bumptech.glide.load.engine.q0;
import com.caverock.androidsvg.SVGParseException;
import com.caverock.androidsvg.j3;
import com.caverock.androidsvg.m2;
import com.caverock.androidsvg.n1;
import com.caverock.androidsvg.o0;

import java.io.IOException;
import java.io.InputStream;

/**
 * SvgStreamDecoder is an implementation to converter for InputStream into SVG object.
 */
public final class SvgStreamDecoder implements com.bumptech.glide.load.l<InputStream, m2> {

  /**
   * Every stream is accepted here. A stream that does not parse fails later in b with IOException.
   */
  @Override
  public final boolean a(InputStream source, com.bumptech.glide.load.j options) {
    return true;
  }

  @Override
  public final q0 b(
      InputStream source, int width, int height, com.bumptech.glide.load.j options)
      throws IOException {
    try {
      m2 svg = new j3().h(source);
      // Integer.MIN_VALUE is Glide's original-size value, so the document keeps its own dimension.
      // A 300-wide request sets root.s to new o0(300f).
      if (width != Integer.MIN_VALUE) {
        n1 root = svg.a;
        if (root == null) {
          // A document with no root element throws this unchecked exception, not IOException.
          throw new IllegalArgumentException("SVG document is empty");
        }
        root.s = new o0((float) width);
      }
      if (height != Integer.MIN_VALUE) {
        n1 root = svg.a;
        if (root == null) {
          throw new IllegalArgumentException("SVG document is empty");
        }
        root.t = new o0((float) height);
      }
      return new com.bumptech.glide.load.resource.e<>(svg);
    } catch (SVGParseException ex) {
      // The SVGParseException is wrapped so the failure fits the declared IOException.
      throw new IOException("Cannot load SVG from stream", ex);
    }
  }
}
