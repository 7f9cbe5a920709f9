/*
 * Binds a ConstraintLayout that holds a background image, an image and a value text, with no
 * variables. The constructor maps four slots, passes the image and text views to
 * ImageTextBinding2, clears the root tag and requests a first rebind. After that, executeBindings
 * only resets the dirty flags.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;
import com.google.android.material.textview.MaterialTextView;

public final class ImageValueBinding extends ImageTextBinding2 {
    /**
     * Ids for slots 1 to 3. Slot 1 (image_view_bg) is mapped but never passed to the superclass.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_view_bg, 1);
        sViewsWithIds.put(R.id.image_view, 2);
        sViewsWithIds.put(R.id.txt_value, 3);
    }

    /**
     * Starts with every bit set. invalidateAll makes it 0x1 and executeBindings makes it 0.
     */
    public long mDirtyFlags = -1L;

    public ImageValueBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        // The private constructor takes the component before the root, matching the order
        // ImageTextBinding2 expects.
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ImageValueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 must hold an ImageView and slot 3 a MaterialTextView, or the casts throw
        // ClassCastException at runtime.
        super(bindingComponent, root,
                (ImageView) bindings[2],
                (MaterialTextView) bindings[3]
        );

        ((ConstraintLayout) bindings[0]).setTag(null);

        // Runs after the root's mapping tag is cleared and records this binding on the root view.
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
            // True from construction until the scheduled executeBindings clears the flags.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and stores nothing, so every call returns true.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No fields are observed, so every change notification is ignored.
        return false;
    }


}
