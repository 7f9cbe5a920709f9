package com.fsn.nds.databinding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.fsn.imageloader.lottie.NykaaLottieAnimationLoader;
import com.fsn.nds.app.widgets.timer.TimerTextView;

/**
 * Base of the binding for a timer banner: the timer text over its animation. The subclass passes the views in.
 */
public abstract class TimerItemBaseBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final TimerTextView txtTimer;
    public final NykaaLottieAnimationLoader viewForeground;

    public TimerItemBaseBinding(Object bindingComponent, View root, ConstraintLayout rootLayout, TimerTextView txtTimer, NykaaLottieAnimationLoader viewForeground) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.txtTimer = txtTimer;
        this.viewForeground = viewForeground;
    }
}
