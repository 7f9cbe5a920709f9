/*
 * Binds a layout that has no variables. mapBindings fills a 14-slot array with the tagged
 * ConstraintLayout root at 0 and the thirteen ids from viewIndexMap, and eight of those views go
 * to the base class. Bind passes do nothing beyond clearing the dirty flag.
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

public final class GuidedStepBindingImpl extends GuidedStepBinding {

    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        viewIndexMap.put(R.id.startGuideLine, 1);
        viewIndexMap.put(R.id.endGuideLine, 2);
        viewIndexMap.put(R.id.imgBack, 3);
        viewIndexMap.put(R.id.imgCancel, 4);
        viewIndexMap.put(R.id.txtTitle, 5);
        viewIndexMap.put(R.id.txtCurrentStep, 6);
        viewIndexMap.put(R.id.txtStepsOutOf, 7);
        viewIndexMap.put(R.id.group_step, 8);
        viewIndexMap.put(R.id.txtSubTitle, 9);
        viewIndexMap.put(R.id.op_nav_host, 10);
        viewIndexMap.put(R.id.foreground, 11);
        viewIndexMap.put(R.id.layout_bottom, 12);
        viewIndexMap.put(R.id.btn_continue, 13);
    }
    public long dirtyFlags = -1L;

    public GuidedStepBindingImpl(@Nullable View bindingComponent, @NonNull DataBindingComponent _bindingComponent) {
        // Fourteen slots cover indices 0 to 13: one per entry in viewIndexMap plus the root.
        this(_bindingComponent, bindingComponent, ViewDataBinding.mapBindings(_bindingComponent, bindingComponent, 14, null, viewIndexMap));
    }

    private GuidedStepBindingImpl(DataBindingComponent _bindingComponent, View bindingComponent, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: the Button at
        // slot 13 (btn_continue) comes first and the TextView at slot 5 (txtTitle) last. The views
        // at slots 1, 2, 10, 11 and 12 are not passed on.
        super(_bindingComponent, bindingComponent, (Button) bindings[13]
                , (androidx.constraintlayout.widget.Group) bindings[8]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[9]
                , (TextView) bindings[5]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding as the root's tag, in place of the layout tag cleared just above.
        setRootTag(bindingComponent);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are bound, so every id returns true without storing a value.
        boolean variableSet = true;
        return variableSet;
    }



    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resetting the flag is all the pass does, which makes hasPendingBindings false
            // afterwards.
            this.dirtyFlags = 0;
        }
    }
}
