/*
 * Binds a store list row rooted at a ConstraintLayout to the image, radio button and title fields
 * of ListItemDefaultStoreBinding, and has no variables. The public constructor maps a 4-slot
 * array, and the private constructor casts slots 1 to 3 into the superclass in image, radio
 * button, title order. After construction only the single dirty bit changes: invalidateAll sets it
 * and executeBindings clears it.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.fsn.nds.R;
import com.fsn.nds.app.utils.CircularImageView;

public final class StoreItemBinding extends ListItemDefaultStoreBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is left for the root, so the three ids fill slots 1 to 3 and mapBindings is asked
        // for 4 slots.
        sViewsWithIds.put(R.id.ivStore, 1);
        sViewsWithIds.put(R.id.tvStoreTitle, 2);
        sViewsWithIds.put(R.id.rbStore, 3);
    }

    public long dirtyFlags = -1L;

    public StoreItemBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // The mapped views are handed to the superclass constructor
    private StoreItemBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The radio button at slot 3 goes in before the title at slot 2, matching the superclass
        // parameter order. Swapping the two would make the casts fail.
        super(bindingComponent, root, (CircularImageView) bindings[1], (AppCompatRadioButton) bindings[3],
                (AppCompatTextView) bindings[2]);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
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
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
