/*
 * Wires a text-entry sheet layout into the parent's fields. The sheet has background and
 * foreground views, an input layout with its edit text, two buttons, message, description and
 * counter texts, and a loader. The root ConstraintLayout becomes the container field. The layout
 * has no bound variables, so the binding lifecycle only sets and clears one dirty bit.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.imageloader.lottie.NykaaLottieAnimationLoader;
import com.fsn.nds.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class EditTextSheetBinding extends EditTextSheetBindingBase {

    /**
     * Maps the thirteen layout ids to slots 1–13 of the array that mapBindings fills; slot 0 is
     * the root.
     */
    public static final SparseIntArray viewIds;

    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.guideline_start, 1);
        viewIds.put(R.id.guideline_end, 2);
        viewIds.put(R.id.guideline_top, 3);
        viewIds.put(R.id.background, 4);
        viewIds.put(R.id.text_input_layout, 5);
        viewIds.put(R.id.edittext, 6);
        viewIds.put(R.id.btn_right, 7);
        viewIds.put(R.id.txt_message, 8);
        viewIds.put(R.id.txt_description, 9);
        viewIds.put(R.id.txt_counter, 10);
        viewIds.put(R.id.btn_clear, 11);
        viewIds.put(R.id.loader, 12);
        viewIds.put(R.id.foreground, 13);
    }

    public EditTextSheetBinding(View root, DataBindingComponent bindingComponent) {
        // 14 slots: the root plus the thirteen ids in viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, viewIds));
    }

    // Views are mapped once and handed over here.
    private EditTextSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the parent constructor's parameter order. The guideline slots 1–3
        // are located but not passed on.
        super(bindingComponent, root, (View) bindings[4], (TextView) bindings[11], (TextView) bindings[7], (TextInputEditText) bindings[6], (View) bindings[13], (ConstraintLayout) bindings[0], (NykaaLottieAnimationLoader) bindings[12], (TextInputLayout) bindings[5], (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[8]);
        this.dirtyFlags = -1;
        // Clears the root container's tag once mapping has located it.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit marks a pending pass; executeBindings resets it to 0.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns true for any id; nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No view depends on data, so binding only clears the pending flag.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
