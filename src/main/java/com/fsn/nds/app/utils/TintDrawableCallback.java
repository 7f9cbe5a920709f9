/*
 * Applies a color state list from a BottomNavigationSource as the tint of an animated state
 * drawable once it has loaded.
 */
package com.fsn.nds.app.utils;

import android.graphics.drawable.AnimatedStateListDrawable;

import androidx.core.graphics.drawable.DrawableCompat;

import com.fsn.nds.infrastructure.imageloader.target.IconLoadCallbacks;

public final class TintDrawableCallback implements IconLoadCallbacks.DrawableLoadCallback {

    public final int index;
    public final BottomNavigationSource tintSource;

    public TintDrawableCallback(BottomNavigationSource tintSource, int index) {
        this.index = index;
        this.tintSource = tintSource;
    }

    @Override
    public void onDrawableLoaded(AnimatedStateListDrawable animatedDrawable) {
        // Both branches apply the same tint list, so index does not change the result.
        switch (index) {
            case 0: {
                DrawableCompat.setTintList(animatedDrawable, tintSource.getColorStateList());
                break;
            }
            default:
                DrawableCompat.setTintList(animatedDrawable, tintSource.getColorStateList());
        }

    }
}
