/*
 * Ignores both outcomes of an image load, including any error, for callers that need no follow-up.
 */
package com.evleno.explore.view.holder;

import com.evleno.explore.infrastructure.imageloader.ImageLoader;

public final class NoOpImageLoadCallback implements ImageLoader.LoadCallback {

    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onError(Exception e) {
    }
}
