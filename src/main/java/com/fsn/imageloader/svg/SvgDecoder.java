package com.fsn.imageloader.svg;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Glide decoder from a raw stream to an SVG resource. Each requested size that is not
 * Integer.MIN_VALUE is written onto the document root as a float, so 300 becomes 300.0f.
 */
public final class SvgDecoder implements ResourceDecoder<InputStream, SVG> {

    @Override
    public final Resource<SVG> decode(InputStream source, int width, int height, Options options) throws IOException {
        try {
            SVG svg = SVG.getFromInputStream(source);
            // Integer.MIN_VALUE means the original size was requested. An empty document throws
            // IllegalArgumentException, which the catch below does not turn into IOException, so
            // it reaches the caller unchanged.
            if (width != Integer.MIN_VALUE) {
                svg.setDocumentWidth(width);
            }
            if (height != Integer.MIN_VALUE) {
                svg.setDocumentHeight(height);
            }
            return new SimpleResource<>(svg);
        } catch (SVGParseException exception) {
            throw new IOException("Cannot load SVG from stream", exception);
        }
    }

    @Override
    public final boolean handles(InputStream source, Options options) {
        return true;
    }
}
