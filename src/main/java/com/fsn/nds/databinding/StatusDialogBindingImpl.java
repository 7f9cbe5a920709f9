/*
 * Passes the status dialog's views to the base binding, root first. Seven ids take slots 1 to 7
 * and slot 0 is the root LinearLayout, so mapBindings is asked for 8 slots. No variables are
 * bound, and a single dirty flag only tracks whether a rebind is pending.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;
import com.google.android.material.textview.MaterialTextView;

public final class StatusDialogBindingImpl extends StatusDialogBinding {

    public long dialogDirtyFlags = -1L;

    public static final SparseIntArray dialogIndexMap = new SparseIntArray();

    static {
        dialogIndexMap.put(R.id.view_anchor, 1);
        dialogIndexMap.put(R.id.img_icon, 2);
        dialogIndexMap.put(R.id.txt_title, 3);
        dialogIndexMap.put(R.id.txt_message, 4);
        dialogIndexMap.put(R.id.progress_bar, 5);
        dialogIndexMap.put(R.id.txt_redirection_message, 6);
        dialogIndexMap.put(R.id.img_cancel, 7);
    }

    public StatusDialogBindingImpl(View view, DataBindingComponent bindingComponent) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, dialogIndexMap));
    }

    // Views are mapped once and handed to the base binding.
    private StatusDialogBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Argument order differs from slot order. Slot 7 (img_cancel) and slot 2 (img_icon) come
        // first, then slot 5 (progress_bar), then slots 4 and 6 for the message and redirection
        // texts, and slot 3 (txt_title) last.
        super(bindingComponent, view, (LinearLayout) bindings[0], (ImageView) bindings[7], (ImageView) bindings[2],
                (ProgressBar) bindings[5], (MaterialTextView) bindings[4], (MaterialTextView) bindings[6],
                (MaterialTextView) bindings[3]);
        // Clears the tag on the root layout in slot 0 before setRootTag stores this binding on the
        // root.
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dialogDirtyFlags = 0L;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dialogDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dialogDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
