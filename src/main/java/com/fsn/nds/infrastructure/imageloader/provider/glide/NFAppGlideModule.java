package com.fsn.nds.infrastructure.imageloader.provider.glide;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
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
        // PictureDrawable requests, such as those built in GlideImageLoader.loadSvg, rely on this
        // SVG-to-PictureDrawable transcoder.
        registry.register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder());
        SvgFileEncoder encoder = new SvgFileEncoder();
        com.bumptech.glide.provider.i lock = registry.d;
        // The lock is held while inserting at index 0, so the SVG encoder entry is placed ahead of
        // the entries already in the list.
        synchronized (lock) {
            lock.a.add(0, new com.bumptech.glide.provider.h(SVG.class, encoder));
        }
        registry.a(new SvgStreamDecoder(), InputStream.class, SVG.class, "legacy_append");

        // Every image fetched through this client passes through UserAgentInterceptor.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.a(new UserAgentInterceptor());
        OkHttpClient client = new OkHttpClient(builder);
        registry.h(new InstrumentedOkHttpLoader.Factory(client));
    }
}
