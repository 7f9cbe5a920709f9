/*
 * Maps each Post.PostType ordinal to a small int: Video to 1, SlideShow to 2, and every other type
 * to 0.
 */
package com.evleno.explore.view.holder;

import com.evleno.explore.infrastructure.model.Post;

public abstract class PostTypeSwitchMap {

    public static final int[] $SwitchMap$com$nykaa$explore$infrastructure$model$Post$PostType;

    static {
        $SwitchMap$com$nykaa$explore$infrastructure$model$Post$PostType = new int[Post.PostType.values().length];
        try {
            // Each store is wrapped so that a NoSuchFieldError leaves that slot at 0 instead of
            // failing class initialisation.
            $SwitchMap$com$nykaa$explore$infrastructure$model$Post$PostType[Post.PostType.Video.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$nykaa$explore$infrastructure$model$Post$PostType[Post.PostType.SlideShow.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
