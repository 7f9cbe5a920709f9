/*
 * Binds a ConstraintLayout-rooted timer banner to TimerBannerBinding's fields: the root, a
 * TimerTextView and an animation loader view. No variables exist, so construction sets one dirty
 * bit and the next rebind only clears it.
 */
package com.fsn.nds.databinding;

import android.view.View;

import com.fsn.nds.R;

public final class TimerItemBindingImpl extends TimerBannerBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_foreground, 1);
        sViewsWithIds.put(R.id.txt_timer, 2);
    }

    public TimerItemBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // Three slots: the root plus the foreground and timer ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private TimerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.fsn.nds.app.widgets.timer.TimerTextView) bindings[2]
            , (com.fsn.imageloader.lottie.NykaaLottieAnimationLoader) bindings[1]
            );
        // this.root is the field holding the ConstraintLayout from slot 0; the unqualified root on
        // the next line is the constructor's View parameter.
        this.root.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value so only bit 0x1 marks the pending first
                // rebind.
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing under the lock keeps hasPendingBindings consistent with other threads that
            // call invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
