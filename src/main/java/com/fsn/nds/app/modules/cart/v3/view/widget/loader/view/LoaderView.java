/*
 * Cart loading indicator that inflates its layout through data binding into itself. init runs once
 * from each constructor and builds the binding and an endlessly spinning rotation. showLoading and
 * setAction then work only through that binding. showLoading shows a spinning icon, an "Updating
 * cart..." label and hides the action button. setAction labels that button "Try Again" and
 * attaches the caller's click handler. getView returns the layout itself for the widget interface.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.loader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.cart.v3.view.widget.loader.CartLoader;
import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.databinding.DualActionButtonBinding;

public class LoaderView extends LinearLayout implements CartLoader<ApiError> {

    /**
     * Set in init, so every other method relies on a constructor having run first.
     */
    public DualActionButtonBinding binding;
    public RotateAnimation spinner;

    public final void init(AttributeSet attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.cart_v3_loader_view, this, true,
                DataBindingUtil.getDefaultComponent());
        // Turns 0 to 360 degrees around the view's own centre, since a pivot of 0.5 relative to
        // self on both axes is the midpoint.
        spinner = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, .5F, Animation.RELATIVE_TO_SELF, .5F);
        spinner.setInterpolator(new LinearInterpolator());
        // With a linear interpolator, infinite repeats and 700 ms per turn, the icon spins at a
        // steady 360 degrees every 0.7 seconds until the animation is cleared.
        spinner.setRepeatCount(Animation.INFINITE);
        spinner.setDuration(700);
    }

    public final void showLoading() {
        binding.iconView.setImageResource(R.drawable.ic_cart_v3_loader);
        binding.iconView.startAnimation(spinner);
        binding.labelView.setText("Updating cart...");
        binding.actionButton.setVisibility(GONE);
    }

    public LoaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public LoaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    public void setAction(@Nullable View.OnClickListener onActionClickListener) {
        binding.actionButton.binding.btnPrimary.setText("Try Again");
        // Passing null clears any click handler already on the primary button.
        binding.actionButton.binding.btnPrimary.setOnClickListener(onActionClickListener);
    }
}
