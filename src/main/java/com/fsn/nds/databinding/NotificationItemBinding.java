/*
 * Binds a notification row laid out in a ConstraintLayout. Nine views go to the base binding: an
 * image, a RecyclerView, a divider and six TextViews. The guidelines and an AppCompatImageView are
 * only cast. Thirteen slots hold the root at 0 and twelve id-mapped views at 1 to 12. No variable
 * is stored, so the only state is mDirtyFlags, set to 0x1 by invalidateAll and cleared by
 * executeBindings.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.widgets.DynamicHeightImageView;

public final class NotificationItemBinding extends NotificationItemBindingBase  {

    /**
     * Every id has its own slot from 1 to 12, and the constructor indexes bindings with these same
     * numbers.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_start, 1);
        sViewsWithIds.put(R.id.guideline_end, 2);
        sViewsWithIds.put(R.id.txt_date, 3);
        sViewsWithIds.put(R.id.img_icon, 4);
        sViewsWithIds.put(R.id.txt_title, 5);
        sViewsWithIds.put(R.id.txt_sub_title, 6);
        sViewsWithIds.put(R.id.txt_is_read, 7);
        sViewsWithIds.put(R.id.time_divider, 8);
        sViewsWithIds.put(R.id.txt_time, 9);
        sViewsWithIds.put(R.id.img_content, 10);
        sViewsWithIds.put(R.id.recycler_view, 11);
        sViewsWithIds.put(R.id.txt_action, 12);
    }
    public long mDirtyFlags = -1L;

    public NotificationItemBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private NotificationItemBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The six TextViews are passed in a fixed order (txt_action, txt_date, txt_is_read,
        // txt_sub_title, txt_time, txt_title) that differs from slot order. Since they share a
        // type, a mix-up compiles and runs but binds the wrong view.
        super(bindingComponent, root, (DynamicHeightImageView) bindings[10], (RecyclerView) bindings[11],
                (View) bindings[8], (TextView) bindings[12], (TextView) bindings[3], (TextView) bindings[7],
                (TextView) bindings[6], (TextView) bindings[9], (TextView) bindings[5]);
        // Type-check views that the base binding does not keep
        Guideline guidelineEnd = (Guideline) bindings[2];
        Guideline guidelineStart = (Guideline) bindings[1];
        AppCompatImageView imgIcon = (AppCompatImageView) bindings[4];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero flag keeps hasPendingBindings true until executeBindings zeroes it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
