/*
 * Abstract binding for a layout with a ViewStub, an image, a Lottie animation loader and a root
 * ConstraintLayout. A subclass supplies all of these views, and nothing is observed.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.fsn.imageloader.lottie.NykaaLottieAnimationLoader;

public abstract class LottieLoaderBinding extends ViewDataBinding {

    /**
     * ViewStubProxy wraps the stub so that the inflated view, and its binding if it has one, can
     * be reached once the stub is inflated. Before that, only the stub exists.
     */
    @NonNull
    public final ViewStubProxy viewStub;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final NykaaLottieAnimationLoader lottieLoader;

    @NonNull
    public final ConstraintLayout rootLayout;

    public LottieLoaderBinding(
            Object _bindingComponent, View _root,
            ViewStubProxy viewStub, ImageView imageView,
            NykaaLottieAnimationLoader lottieLoader,
            ConstraintLayout rootLayout) {
        // Zero local field slots, so no observable is tracked.
        super(_bindingComponent, _root, 0);

        this.viewStub = viewStub;
        this.imageView = imageView;
        this.lottieLoader = lottieLoader;
        this.rootLayout = rootLayout;
    }

    public static final int layoutId = 0;
}
