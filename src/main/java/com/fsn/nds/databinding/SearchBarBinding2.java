/*
 * Binds a search bar ConstraintLayout that holds search and clear icons, the search field, an
 * animation container with hint text, a prefix text, a camera icon group and a divider. The
 * constructor maps ten slots but passes only slot 0, the root, to ConstraintLayoutBinding, and the
 * other views are found and dropped. With no variables or observed fields, executeBindings only
 * clears the flag set by invalidateAll.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;

public final class SearchBarBinding2 extends ConstraintLayoutBinding {
    /**
     * Nine ids for slots 1 to 9. None of these views is kept on this binding.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_search_icon, 1);
        sViewsWithIds.put(R.id.et_search, 2);
        sViewsWithIds.put(R.id.img_clear_text, 3);
        sViewsWithIds.put(R.id.search_animation_container, 4);
        sViewsWithIds.put(R.id.tv_search_prefix, 5);
        sViewsWithIds.put(R.id.text_hints_search, 6);
        sViewsWithIds.put(R.id.vertical_divider, 7);
        sViewsWithIds.put(R.id.img_camera_icon, 8);
        sViewsWithIds.put(R.id.camera_icon_group, 9);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public SearchBarBinding2(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        // mapBindings runs inside the super call because only slot 0 is needed, so no private
        // constructor holds the array.
        super(bindingComponent, root,
                (ConstraintLayout) ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds)[0]
        );

        // rootLayout is the superclass field set from slot 0. Its mapping tag is cleared before
        // the root is tagged with this binding.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }


    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }

        requestRebind();

    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first scheduled executeBindings.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as set, though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }


}
