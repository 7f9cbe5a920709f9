/*
 * Binds a timer item layout rooted at a ConstraintLayout to FomoTimerBinding, and passes up the
 * root, a TimerTextView and an animation view. Views are mapped into a 3-slot array once, in the
 * constructor. After that the binding only sets, reports and clears its one dirty bit, and
 * executeBindings does no view work.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.fsn.imageloader.lottie.NykaaLottieAnimationLoader;
import com.fsn.nds.R;
import com.fsn.nds.app.widgets.timer.TimerTextView;

public final class TimerItemBinding extends FomoTimerBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_foreground, 1);
        sViewsWithIds.put(R.id.txt_timer, 2);
    }

    public long dirtyFlags = -1L;

    public TimerItemBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // The mapped views are handed to the superclass constructor
    private TimerItemBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The timer text at slot 2 is passed before the animation view at slot 1, following the
        // superclass parameter order.
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (TimerTextView) bindings[2],
                (NykaaLottieAnimationLoader) bindings[1]);
        // container receives slot 0, so this clears the root's tag just before setRootTag stores
        // the binding there.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so no field change triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
