/*
 * Final class in the image loader package that declares no members.
 */
package com.evleno.explore.infrastructure.imageloader;

public final class ImageLoaderDefaults {
}
