package com.fsn.nds.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fsn.imageloader.lottie.NykaaLottieAnimationLoader;
import com.google.android.material.textview.MaterialTextView;

/**
 * Abstract base. Subclasses decide how setStatus shows on these views.
 */
public abstract class LottieStatusBinding2 extends ViewDataBinding {

    // 1) Variables
    public static final int sVersion = 0;
    /**
     * A boxed Boolean, so null is a third state besides true and false. It starts as null.
     */
    public Boolean status;

    // 2) UI Component Variables (Google's Data Binding)
    @NonNull
    public final Button button;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView;
    @NonNull
    public final NykaaLottieAnimationLoader lottieLoader;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView primaryText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView secondaryText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView actionText;

    // 4) Constructor

    /**
     * Designated Constructor
     *
     * @param bindingComponent the binding component
     * @param view             the root view of the layout
     * @param button           the button instance
     * @param container        the container layout
     * @param imageView        the image view instance
     * @param lottieLoader     the lottie animation view
     * @param primaryText      the primary text view
     * @param secondaryText    the secondary text view
     * @param actionText       the action text view
     */
    public LottieStatusBinding2(
            Object bindingComponent,
            View view,
            Button button,
            ConstraintLayout container,
            AppCompatImageView imageView,
            NykaaLottieAnimationLoader lottieLoader,
            MaterialTextView primaryText,
            MaterialTextView secondaryText,
            MaterialTextView actionText
    ) {
        // sVersion is passed as the observable field count; 0 means none.
        super(bindingComponent, view, sVersion);
        this.button = button;
        this.container = container;
        this.imageView = imageView;
        this.lottieLoader = lottieLoader;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.actionText = actionText;
    }

    // Setters
    public abstract void setStatus(Boolean status);
}
