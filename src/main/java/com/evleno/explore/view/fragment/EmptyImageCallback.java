/*
 * Image-load callback that ignores both the success and the failure of a load.
 */
package com.evleno.explore.view.fragment;

import com.evleno.explore.infrastructure.imageloader.ImageLoader;

public final class EmptyImageCallback implements ImageLoader.LoadCallback {

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(Exception e) {

    }
}
