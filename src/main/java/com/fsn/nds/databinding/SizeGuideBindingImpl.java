/*
 * Binds a layout that has no variables. mapBindings fills a 14-slot array with the tagged
 * ConstraintLayout root at 0 and thirteen views found by id, and nine of those go to the base
 * class in its parameter order. The only work a bind pass does is clear the dirty flag.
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
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.widgets.PriceView;
import com.fsn.nds.app.widgets.widget.input.impl2.NFEdittext;
import com.google.android.material.textview.MaterialTextView;

public final class SizeGuideBindingImpl extends DialogSelectSizeBinding {

    /**
     * Each id maps to one slot from 1 to 13; with the root at 0, the array needs 14 slots.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        viewIndexMap.put(R.id.toolbar, 1);
        viewIndexMap.put(R.id.btn_close, 2);
        viewIndexMap.put(R.id.guideline_start, 3);
        viewIndexMap.put(R.id.guideline_end, 4);
        viewIndexMap.put(R.id.txt_title, 5);
        viewIndexMap.put(R.id.btn_size_guide, 6);
        viewIndexMap.put(R.id.txt_designer_name, 7);
        viewIndexMap.put(R.id.txt_product_title, 8);
        viewIndexMap.put(R.id.price_view, 9);
        viewIndexMap.put(R.id.recycler_view, 10);
        viewIndexMap.put(R.id.txt_oos_label, 11);
        viewIndexMap.put(R.id.ed_email_address, 12);
        viewIndexMap.put(R.id.btn_action_primary, 13);
    }
    public long dirtyFlags = -1L;

    public SizeGuideBindingImpl(@Nullable View bindingComponent, @NonNull DataBindingComponent _bindingComponent) {
        this(_bindingComponent, bindingComponent, ViewDataBinding.mapBindings(_bindingComponent, bindingComponent, 14, null, viewIndexMap));
    }

    private SizeGuideBindingImpl(DataBindingComponent _bindingComponent, View bindingComponent, Object[] bindings) {
        // Arguments follow the base constructor's parameter order: slot 13 (btn_action_primary)
        // comes first, then slots 2, 6, 12, 9, 10, 7, 11 and 8. The views at slots 1, 3, 4 and 5
        // (toolbar, both guidelines, txt_title) are not passed on.
        super(_bindingComponent, bindingComponent, (Button) bindings[13]
                , (ImageView) bindings[2]
                , (TextView) bindings[6]
                , (NFEdittext) bindings[12]
                , (PriceView) bindings[9]
                , (RecyclerView) bindings[10]
                , (MaterialTextView) bindings[7]
                , (MaterialTextView) bindings[11]
                , (MaterialTextView) bindings[8]
                );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Replaces the root's cleared layout tag with this binding.
        setRootTag(bindingComponent);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses; any nonzero value makes
                // hasPendingBindings true.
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
        // Returns true for every id while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }



    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, so the pass only resets the flag under the lock.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
