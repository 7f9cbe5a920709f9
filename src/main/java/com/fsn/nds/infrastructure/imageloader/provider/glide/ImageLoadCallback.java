package com.fsn.nds.infrastructure.imageloader.provider.glide;

import android.graphics.drawable.Drawable;

/** 
 * ImageLoadCallback allows to listen the success or failure of an
 * image load request dispatched to the target.
 */    

public interface ImageLoadCallback {

    /**
     * Invoked when the image load has succeeded.
     * @param resource the loaded image
     */
    void onTargetImageLoadSuccess(Drawable resource);

    /**
     * Invoked when the image load has failed.
     */

    void onTargetImageLoadFailed(Drawable errorDrawable);

}
