/*
 * Binds a primary action row of placeholder image, title, subtitle and button to the parent's
 * fields, with no variables. The constructor maps seven slots, passes four, clears the
 * ConstraintLayout's tag and calls invalidateAll. Later rebinds only clear the dirty flag, so this
 * class never updates the views.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;

public final class PrimaryActionBinding extends ActionItemBinding {

    /**
     * Slot 0 holds the ConstraintLayout; the two guidelines in slots 1 and 2 are mapped but not
     * passed on.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_start, 1);
        sViewsWithIds.put(R.id.guideline_end, 2);
        sViewsWithIds.put(R.id.img_placeholder, 3);
        sViewsWithIds.put(R.id.txt_title, 4);
        sViewsWithIds.put(R.id.txt_sub_title, 5);
        sViewsWithIds.put(R.id.btn_primary, 6);
    }

    public long mDirtyFlags = -1L;

    public PrimaryActionBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null,
                PrimaryActionBinding.sViewsWithIds));
    }

    private PrimaryActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the parent as button, image, subtitle, title: 6, 3, 5, 4.
        super(bindingComponent, root,
                (Button) bindings[6],
                (ImageView) bindings[3],
                (TextView) bindings[5],
                (TextView) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root view with this binding once the ConstraintLayout's tag has been cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // No views are written; clearing the flag is what makes hasPendingBindings return false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
