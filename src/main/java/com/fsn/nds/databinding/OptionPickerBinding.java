/*
 * Binds the option picker layout, a LinearLayout with a close icon, a title and an OptionsPicker,
 * to its parent's fields. The constructor maps all four slots, passes each to the parent, clears
 * the container's tag and schedules the first rebind. With no variables, that rebind just clears
 * the dirty flag.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.cart.v3.view.widget.optionpicker.view.OptionsPicker;

public final class OptionPickerBinding extends OptionsPickerBinding {

    /**
     * Slot 0 is the container; these ids place the close icon, title and picker in slots 1 to 3.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_close, 1);
        sViewsWithIds.put(R.id.txt_title, 2);
        sViewsWithIds.put(R.id.option_picker, 3);
    }

    public long mDirtyFlags = -1L;

    public OptionPickerBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null,
                OptionPickerBinding.sViewsWithIds));
    }

    private OptionPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent wants the picker before the title, so slots go in the order 0, 1, 3, 2.
        super(bindingComponent, root,
                (LinearLayout) bindings[0],
                (AppCompatImageView) bindings[1],
                (OptionsPicker) bindings[3],
                (TextView) bindings[2]);
        this.container.setTag(null);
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
            // Nonzero from construction until executeBindings clears it.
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
        // Always false, since nothing observable is tracked.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
