/*
 * When an animation ends, shows a bag-count tooltip on the home activity, placed from the screen
 * width and the action bar height. It then posts delayed HomeActionTask runs on the activity's
 * handlers: code 3 after 10 s when the tooltip is shown, and code 2 after 3 s. The tooltip view,
 * flags, handlers and tasks all live on the activity and are shared. Handlers and tasks are
 * created on first need and reused after that.
 */
package com.fsn.nds.app.modules.home;

import android.content.res.TypedArray;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.fsn.nds.AppUtils;
import com.fsn.nds.R;

public final class CartTooltipAnimationListener implements Animation.AnimationListener {
    public final HomeActivity activity;
    public final int tooltipCount;

    @Override
    public final void onAnimationEnd(Animation animation) {
        TextView textView = this.activity.txtToolTip;
        if (textView != null) {
            int count = this.tooltipCount;
            // A zero or negative count, or an open category selector, hides the tooltip and
            // schedules nothing.
            if (count <= 0 || this.activity.isCategorySelectorShown) {
                textView.setVisibility(View.GONE);
                return;
            }
            // The plural form is picked by count, and count is also the format argument.
            textView.setText(this.activity.getResources().getQuantityString(R.plurals.tooltip_bag_count, count, Integer.valueOf(count)));
            // The left edge sits 146 dp from the right side of the screen.
            int tooltipX = AppUtils.screenWidth - AppUtils.dpToPx(146);
            int[] attrs = {R.attr.actionBarSize};
            TypedArray typedArray = this.activity.obtainStyledAttributes(attrs);
            // This is the action bar height in pixels, or -1 if the theme does not resolve it. The
            // TypedArray must be recycled once it has been read.
            int dimensionPixelSize = typedArray.getDimensionPixelSize(0, -1);
            typedArray.recycle();
            // Y is 15 dp above the bottom of the action bar. If the height came back -1, Y is
            // negative and the check below never makes the tooltip visible.
            int tooltipY = dimensionPixelSize - AppUtils.dpToPx(15);
            this.activity.txtToolTip.setX(tooltipX);
            this.activity.txtToolTip.setY(tooltipY);
            // Only positive coordinates make the tooltip visible, mark the coachmark as shown and
            // post the 10 000 ms task.
            if (tooltipX > 0 && tooltipY > 0) {
                this.activity.txtToolTip.setVisibility(View.VISIBLE);
                if (!this.activity.isFinishing()) {
                    if (this.activity.coachmarkHandler == null) {
                        this.activity.coachmarkHandler = new Handler();
                    }
                    if (this.activity.coachmarkTask == null) {
                        this.activity.coachmarkTask = new HomeActionTask(this.activity, 3);
                    }
                    this.activity.getPriceRevealViewModel().setCoachmarkShown(true);
                    this.activity.coachmarkHandler.postDelayed(this.activity.coachmarkTask, 10000L);
                }
            }
            // Runs whether or not the tooltip was made visible, as long as the activity is not
            // finishing.
            if (!this.activity.isFinishing() && this.activity.txtToolTip != null) {
                if (this.activity.stopHandler == null) {
                    this.activity.stopHandler = new Handler();
                }
                if (this.activity.stopTask == null) {
                    this.activity.stopTask = new HomeActionTask(this.activity, 2);
                }
                this.activity.stopHandler.postDelayed(this.activity.stopTask, 3000L);
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    public CartTooltipAnimationListener(HomeActivity homeActivity, int tooltipCount) {
        this.activity = homeActivity;
        this.tooltipCount = tooltipCount;
    }
}
