/*
 * Static slot for the GlideLoader shared by GlideImageLoader, filled on first use.
 */
package com.evleno.ndn_sdk.imageloader.client;

public final class LoaderHolder {

    public static GlideLoader loader;

}
