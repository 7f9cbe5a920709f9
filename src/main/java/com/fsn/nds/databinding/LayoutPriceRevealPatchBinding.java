/*
 * Concrete binding for a twelve-view layout: a banner image, selling price, discount and subtext,
 * an action area with a wishlist icon and label, a Lottie loader and two guidelines. The
 * constructor casts each slot that mapBindings fills and passes ten of them to the base class in
 * that class's parameter order, not in slot order; the guidelines are only cast. No variables are
 * bound, so the dirty flag only marks a pending rebind, which executeBindings clears.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.imageloader.lottie.NykaaLottieAnimationLoader;
import com.fsn.nds.R;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutPriceRevealPatchBinding extends PriceRevealPatchBinding {

    /**
     * Each id's number is the index its view gets in the bindings array. For example, txt_sp maps
     * to 4, so bindings[4] is cast to MaterialTextView and passed as the ninth view argument.
     * Renumbering an id here means changing that cast too.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_start, 1);
        sViewsWithIds.put(R.id.guideline_end, 2);
        sViewsWithIds.put(R.id.img_banner, 3);
        sViewsWithIds.put(R.id.txt_sp, 4);
        sViewsWithIds.put(R.id.txt_discount, 5);
        sViewsWithIds.put(R.id.txt_subtext, 6);
        sViewsWithIds.put(R.id.btn_action, 7);
        sViewsWithIds.put(R.id.pr_action_layout, 8);
        sViewsWithIds.put(R.id.img_wishlist, 9);
        sViewsWithIds.put(R.id.txt_action, 10);
        sViewsWithIds.put(R.id.loader, 11);
    }

    public long mDirtyFlags = -1L;

    public LayoutPriceRevealPatchBinding(View root, DataBindingComponent bindingComponent) {
        // Twelve slots: index 0 for the root plus the eleven ids above.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private LayoutPriceRevealPatchBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // btn_action is cast to FrameLayout, so the layout element with that id must be a
        // FrameLayout or a subclass, or this constructor throws ClassCastException.
        super(bindingComponent, root
                , (FrameLayout) bindings[7]
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[3]
                , (ImageView) bindings[9]
                , (NykaaLottieAnimationLoader) bindings[11]
                , (LinearLayout) bindings[8]
                , (MaterialTextView) bindings[10]
                , (MaterialTextView) bindings[5]
                , (MaterialTextView) bindings[4]
                , (MaterialTextView) bindings[6]
                );
        // Views without a binding field are still type-checked
        Guideline guidelineEnd = (Guideline) bindings[2];
        Guideline guidelineStart = (Guideline) bindings[1];

        // container was filled from slot 0, so this clears the root view's tag.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
