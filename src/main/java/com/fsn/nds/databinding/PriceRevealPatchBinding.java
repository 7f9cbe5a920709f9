/*
 * Keeps typed, final handles to the price reveal patch's views for the code that fills them. The
 * class is abstract and has no factory of its own, so it exists only through a subclass
 * constructor. That constructor must pass every view in field order.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fsn.imageloader.lottie.NykaaLottieAnimationLoader;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base of the price reveal patch binding (layout_price_reveal_patch): banner, prices, subtext and
 * the action with its icon, title and loader. The subclass passes the views in.
 */
public abstract class PriceRevealPatchBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout action;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView banner;
    @NonNull
    public final ImageView image;
    @NonNull
    public final NykaaLottieAnimationLoader loader;
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final MaterialTextView title;
    @NonNull
    public final MaterialTextView discountText;
    /**
     * title, discountText, spText and subtext are four MaterialTextViews in a row, and banner and
     * image are two ImageViews. A mix-up in argument order therefore compiles and quietly stores
     * the wrong view.
     */
    @NonNull
    public final MaterialTextView spText;
    @NonNull
    public final MaterialTextView subtext;

    public PriceRevealPatchBinding(Object bindingComponent, View root, FrameLayout action, ConstraintLayout container,
                                   ImageView banner, ImageView image, NykaaLottieAnimationLoader loader,
                                   LinearLayout actionLayout, MaterialTextView title, MaterialTextView discountText,
                                   MaterialTextView spText, MaterialTextView subtext) {
        // A count of 0 observable local fields means this binding tracks no data objects for
        // change callbacks.
        super(bindingComponent, root, 0);
        this.action = action;
        this.container = container;
        this.banner = banner;
        this.image = image;
        this.loader = loader;
        this.actionLayout = actionLayout;
        this.title = title;
        this.discountText = discountText;
        this.spText = spText;
        this.subtext = subtext;
    }
}
