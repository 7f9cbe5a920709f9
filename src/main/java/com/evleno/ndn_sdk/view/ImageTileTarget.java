/*
 * Glide target that sets a loaded bitmap as the background of a fragment's layout, tiling it when
 * asked. Type 0 paints the LandingFragment's rootLayout and any other type paints the
 * NdnPageFragment's parentLayout, so the fragment passed in must match the type or the cast
 * throws. onResourceReady passes every resource to applyBackground.
 */
package com.evleno.ndn_sdk.view;

import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

public final class ImageTileTarget extends com.bumptech.glide.request.target.SimpleTarget<Drawable> {
    public final int targetType;
    public final Fragment fragment;
    /**
     * Below 100 the bitmap repeats horizontally, for example 50 tiles it side by side. At 100 or
     * more the X tile mode is left unset.
     */
    public final int widthPercent;
    /**
     * Only a case-insensitive "true" turns on vertical repeat; null or any other value leaves it
     * off.
     */
    public final String repeatY;

    public ImageTileTarget(int widthPercent, Fragment fragment, String repeatY, int targetType) {
        this.targetType = targetType;
        this.fragment = fragment;
        this.widthPercent = widthPercent;
        this.repeatY = repeatY;
    }

    public final void applyBackground(Drawable drawable) {
        switch (this.targetType) {
            case 0:
                // The resource must be a BitmapDrawable, because other Drawable subclasses throw
                // here.
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                if (this.widthPercent < 100) {
                    bitmapDrawable.setTileModeX(Shader.TileMode.REPEAT);
                }
                if ("true".equalsIgnoreCase(this.repeatY)) {
                    bitmapDrawable.setTileModeY(Shader.TileMode.REPEAT);
                }
                ((LandingFragment) this.fragment).rootLayout.setBackground(bitmapDrawable);
                return;
            default:
                BitmapDrawable bitmapDrawable2 = (BitmapDrawable) drawable;
                if (this.widthPercent < 100) {
                    bitmapDrawable2.setTileModeX(Shader.TileMode.REPEAT);
                }
                if ("true".equalsIgnoreCase(this.repeatY)) {
                    bitmapDrawable2.setTileModeY(Shader.TileMode.REPEAT);
                }
                ((NdnPageFragment) this.fragment).parentLayout.setBackground(bitmapDrawable2);
                return;
        }
    }

    @Override
    public final void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
        // Both branches delegate; the split by type happens inside applyBackground.
        switch (this.targetType) {
            case 0:
                applyBackground(resource);
                return;
            default:
                applyBackground(resource);
                return;
        }
    }
}
