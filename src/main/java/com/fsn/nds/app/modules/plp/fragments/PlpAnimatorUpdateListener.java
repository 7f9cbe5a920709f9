/*
 * Acts as one ValueAnimator update listener whose kind picks what it drives. Kind 0 sets the
 * fragment's browse-all button width to the animated value, and kind 1 redraws a shimmer drawable.
 * Kind 2 copies the animated float into a rating bar's alpha and redraws it. Any other kind moves
 * a progress indicator's bar to the animated value. The target must match the kind, or the cast
 * throws.
 */
package com.fsn.nds.app.modules.plp.fragments;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.fsn.nds.app.utils.ShimmerDrawable;
import com.fsn.nds.app.widgets.RatingBar;
import com.evleno.ndn_sdk.view.widgets.NdnProgressIndicatorV2;

public final class PlpAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Also fixes the expected type of the animated value: Integer for kind 0 and the default,
     * Float for kind 2. Kind 1 does not read the value.
     */
    public final int kind;
    public final Object target;

    public PlpAnimatorUpdateListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                ProductListFragment productListFragment = (ProductListFragment) obj;
                View view = productListFragment.btnBrowseAll;
                // A null button skips the frame instead of failing.
                if (view != null) {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    layoutParams.width = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                    // The params are set back on the view so the new width triggers a layout pass.
                    // Changing the field alone does not request one.
                    productListFragment.btnBrowseAll.setLayoutParams(layoutParams);
                    return;
                }
                return;
            case 1:
                ShimmerDrawable shimmerDrawable = (ShimmerDrawable) obj;
                shimmerDrawable.invalidateSelf();
                return;
            case 2:
                RatingBar ratingBar = (RatingBar) obj;
                ratingBar.getClass();
                ratingBar.alpha = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                ratingBar.invalidate();
                return;
            default:
                NdnProgressIndicatorV2 ndnProgressIndicatorV2 = (NdnProgressIndicatorV2) obj;
                // Progress is set only when the int value changed. For example, a long animation
                // from 0 to 100 repeats the same int over several frames, and those frames skip
                // the call.
                if (ndnProgressIndicatorV2.progressBar.getProgress() != ((Integer) valueAnimator.getAnimatedValue()).intValue()) {
                    ndnProgressIndicatorV2.progressBar.setProgress(((Integer) valueAnimator.getAnimatedValue()).intValue());
                    return;
                }
                return;
        }
    }
}
