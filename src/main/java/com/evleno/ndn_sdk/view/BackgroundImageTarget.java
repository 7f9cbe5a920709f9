package com.evleno.ndn_sdk.view;

import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Puts the page's background image ("hpBkgImageUrl") behind the landing page. The image spans
 * percentage of the screen width, centred at the top; with repeat "true" it is tiled downwards.
 * flags is kept for the caller's NO_FLAGS and changes nothing.
 */
public final class BackgroundImageTarget extends CustomTarget<Drawable> {
    public final int percentage;
    public final LandingFragment fragment;
    public final String repeat;
    public final int flags;

    public BackgroundImageTarget(int percentage, LandingFragment fragment, String repeat, int flags) {
        this.percentage = percentage;
        this.fragment = fragment;
        this.repeat = repeat;
        this.flags = flags;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        // The fragment's view may be gone by the time the image arrives.
        if (fragment.rootLayout == null || fragment.getContext() == null) {
            return;
        }
        Drawable background = resource;
        if (resource instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
            int targetWidth = fragment.getResources().getDisplayMetrics().widthPixels * percentage / 100;
            if (targetWidth > 0 && bitmap.getWidth() > 0 && bitmap.getWidth() != targetWidth) {
                int targetHeight = Math.max(1, Math.round((float) bitmap.getHeight() * targetWidth / bitmap.getWidth()));
                bitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
                bitmap.setDensity(fragment.getResources().getDisplayMetrics().densityDpi);
            }
            BitmapDrawable drawable = new BitmapDrawable(fragment.getResources(), bitmap);
            drawable.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            if ("true".equalsIgnoreCase(repeat)) {
                drawable.setTileModeY(Shader.TileMode.REPEAT);
            }
            background = drawable;
        }
        fragment.rootLayout.setBackground(background);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        if (fragment.rootLayout != null) {
            fragment.rootLayout.setBackground(placeholder);
        }
    }
}
