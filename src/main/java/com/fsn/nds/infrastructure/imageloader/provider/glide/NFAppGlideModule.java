/*
 * Configures Glide for the app in two parts. It adds an SVG path, so requests for PictureDrawable
 * can decode SVG streams. It also routes network fetches through an OkHttp client that adds a
 * user-agent interceptor.
 */
package com.fsn.nds.infrastructure.imageloader.provider.glide;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.caverock.androidsvg.SVG;
import com.fsn.nds.infrastructure.imageloader.provider.glide.network.okhttp.InstrumentedOkHttpLoader;
import com.fsn.nds.infrastructure.imageloader.provider.glide.network.okhttp.UserAgentInterceptor;

import java.io.InputStream;

import okhttp3.OkHttpClient;

@GlideModule
public class NFAppGlideModule extends AppGlideModule {

    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        // Lets Glide turn a decoded SVG into a PictureDrawable, the class loadSvg asks for.
        registry.register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder());
        SvgFileEncoder encoder = new SvgFileEncoder();
        // Prepending places the SVG encoder entry ahead of the entries already registered.
        registry.prepend(SVG.class, encoder);
        // Appended, so this decoder is tried after the existing InputStream decoders.
        registry.append(InputStream.class, SVG.class, new SvgStreamDecoder());

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new UserAgentInterceptor());
        OkHttpClient client = builder.build();
        // replace swaps out Glide's default GlideUrl loader, so URL fetches go through this
        // client.
        registry.replace(GlideUrl.class, InputStream.class, new InstrumentedOkHttpLoader.Factory(client));
    }
}
