/*
 * A view binding for the splash screen. inflate creates the layout, and bind looks up the image,
 * Lottie and fallback views once, so callers read the fields instead of calling findViewById
 * again.
 */
package com.fsn.nds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fsn.imageloader.lottie.NykaaLottieAnimationLoader;
import com.fsn.nds.R;
import com.fsn.nds.app.widgets.FallbackView;

/**
 * Views of activity_splash_screen, found by id once when bound.
 */
public final class ActivitySplashScreenBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView imageView;
    public final NykaaLottieAnimationLoader lottieView;
    public final FallbackView fallbackView;

    private ActivitySplashScreenBinding(ConstraintLayout rootLayout, ImageView imageView,
                                        NykaaLottieAnimationLoader lottieView, FallbackView fallbackView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.lottieView = lottieView;
        this.fallbackView = fallbackView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static ActivitySplashScreenBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attach, the XML root's layout params are not applied; the
        // caller must add getRoot(), for example as the content view.
        return bind(inflater.inflate(R.layout.activity_splash_screen, null, false));
    }

    public static ActivitySplashScreenBinding bind(View root) {
        // The root must be a ConstraintLayout or the cast throws; findViewById returns null for a
        // missing id, and that null is stored as is.
        return new ActivitySplashScreenBinding((ConstraintLayout) root, root.findViewById(R.id.image_view),
                root.findViewById(R.id.lottie_view), root.findViewById(R.id.fallback_view));
    }
}
