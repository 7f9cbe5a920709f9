/*
 * Binding for a layout with a RelativeLayout root holding a coordinator, a collapsing app bar and
 * toolbar, a navigation host, a bottom bar with savings and actions, a toast, a foreground
 * overlay, a coupon slot and a progress bar. The constructor gathers the id-matched views and the
 * root into an array and passes them to CartActivityBinding in its parameter order. No variables
 * are bound; the dirty flag only records that the first rebind is still pending, and
 * executeBindings clears it.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.fsn.imageloader.lottie.NykaaLottieAnimationLoader;
import com.fsn.nds.R;
import com.fsn.nds.app.widgets.MultiTargetCoordinatorLayout;
import com.fsn.nds.app.widgets.ShimmerTextView;
import com.fsn.nds.app.widgets.timer.TimerTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textview.MaterialTextView;

public final class SavingsBannerBinding extends CartActivityBinding {

    /**
     * Each id owns a fixed slot from 1 to 27; slot 0 is reserved for the root, which mapBindings
     * fills without an entry here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.coordinator, 1);
        sViewsWithIds.put(R.id.app_bar_layout, 2);
        sViewsWithIds.put(R.id.collapsing_toolbar, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.txt_collapsed_title, 5);
        sViewsWithIds.put(R.id.nav_host, 6);
        sViewsWithIds.put(R.id.layout_bottom_bar, 7);
        sViewsWithIds.put(R.id.text_saved, 8);
        sViewsWithIds.put(R.id.ll_saved_amount, 9);
        sViewsWithIds.put(R.id.txt_section, 10);
        sViewsWithIds.put(R.id.fomo_container, 11);
        sViewsWithIds.put(R.id.ripple_lottie, 12);
        sViewsWithIds.put(R.id.txt_expiry, 13);
        sViewsWithIds.put(R.id.iv_clock, 14);
        sViewsWithIds.put(R.id.layout_bottom_actions, 15);
        sViewsWithIds.put(R.id.btn_view_details, 16);
        sViewsWithIds.put(R.id.txt_total_value, 17);
        sViewsWithIds.put(R.id.btn_gratification, 18);
        sViewsWithIds.put(R.id.tv_total_value, 19);
        sViewsWithIds.put(R.id.tv_gratification_savings, 20);
        sViewsWithIds.put(R.id.btn_proceed, 21);
        sViewsWithIds.put(R.id.focusable_toast, 22);
        sViewsWithIds.put(R.id.txt_toast_message, 23);
        sViewsWithIds.put(R.id.txt_toast_action, 24);
        sViewsWithIds.put(R.id.foreground, 25);
        sViewsWithIds.put(R.id.coupon_layout, 26);
        sViewsWithIds.put(R.id.progress_bar, 27);
    }

    public SavingsBannerBinding(View root, DataBindingComponent bindingComponent) {
        // 28 is the highest slot in sViewsWithIds (27) plus one. A new ID needs the next slot and
        // this count raised to match.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 28, null, sViewsWithIds));
    }
    private SavingsBannerBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Casts pick slots in the superclass's parameter order, not slot order. For example, the
        // first argument is slot 2 (app_bar_layout) as an AppBarLayout, and the second is slot 18
        // (btn_gratification) as a LinearLayout. If a view in the layout has a different class
        // than its cast, construction fails with ClassCastException.
        super(bindingComponent, root
            , (AppBarLayout) bindings[2]
            , (LinearLayout) bindings[18]
            , (Button) bindings[21]
            , (LinearLayout) bindings[16]
            , (CollapsingToolbarLayout) bindings[3]
            , (MultiTargetCoordinatorLayout) bindings[1]
            , (FrameLayout) bindings[26]
            , (ConstraintLayout) bindings[22]
            , (ConstraintLayout) bindings[11]
            , (CoordinatorLayout) bindings[25]
            , (AppCompatImageView) bindings[14]
            , (LinearLayout) bindings[15]
            , (FrameLayout) bindings[7]
            , (LinearLayout) bindings[9]
            , (ProgressBar) bindings[27]
            , (RelativeLayout) bindings[0]
            , (NykaaLottieAnimationLoader) bindings[12]
            , (MaterialTextView) bindings[8]
            , (Toolbar) bindings[4]
            , (TextView) bindings[20]
            , (TextView) bindings[19]
            , (TextView) bindings[5]
            , (TimerTextView) bindings[13]
            , (ShimmerTextView) bindings[10]
            , (TextView) bindings[24]
            , (TextView) bindings[23]
            , (TextView) bindings[17]
            );
        // The tag on errorView is cleared before setRootTag records this binding on the root view.
        this.errorView.setTag(null);
        setRootTag(root);
        // This runs after field initializers, so the all-ones default becomes 0x1 and a first
        // rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // No variables are declared, so every id is accepted without storing anything.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is written to views; resetting the flag makes hasPendingBindings return
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
