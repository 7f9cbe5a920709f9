package com.fsn.imageloader.svg;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.caverock.androidsvg.j3;
import com.caverock.androidsvg.n1;
import com.caverock.androidsvg.o0;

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
            SVG svg = new j3().h(source);
            // Integer.MIN_VALUE means the original size was requested
            if (width != Integer.MIN_VALUE) {
                float widthValue = width;
                n1 root = svg.a;
                // A null root throws IllegalArgumentException, which the catch below does not turn
                // into IOException, so it reaches the caller unchanged.
                if (root == null) {
                    throw new IllegalArgumentException("SVG document is empty");
                }
                root.s = new o0(widthValue);
            }
            if (height != Integer.MIN_VALUE) {
                float heightValue = height;
                n1 root = svg.a;
                if (root == null) {
                    throw new IllegalArgumentException("SVG document is empty");
                }
                root.t = new o0(heightValue);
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
