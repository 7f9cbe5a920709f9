/*
 * Binds a dialog layout. The close icon, okay button, RecyclerView, message text and title text go
 * to the base binding, while two guidelines and a FrameLayout toolbar are only cast. The root
 * ConstraintLayout sits at slot 0 and the eight id-mapped views at slots 1 to 8, which is why
 * mapBindings gets a size of 9. The binding has no variables, so its dirty flag cycles from 0x1 to
 * zero without touching any view.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;

public final class ListDialogBinding extends InformationDialogBinding  {

    /**
     * Each id owns a distinct slot from 1 to 8; the constructor reads slots by these numbers, so
     * changing one entry means changing the matching cast.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_start, 1);
        sViewsWithIds.put(R.id.guideline_end, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.btn_close, 4);
        sViewsWithIds.put(R.id.txt_title, 5);
        sViewsWithIds.put(R.id.txt_message, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.btn_okay, 8);
    }
    public long mDirtyFlags = -1L;

    public ListDialogBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ListDialogBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The base argument order is close icon, okay button, list, message, title, which is not
        // slot order.
        super(bindingComponent, root, (ImageView) bindings[4], (Button) bindings[8], (RecyclerView) bindings[7],
                (TextView) bindings[6], (TextView) bindings[5]);
        // Type-check views that the base binding does not keep
        Guideline guidelineEnd = (Guideline) bindings[2];
        Guideline guidelineStart = (Guideline) bindings[1];
        FrameLayout toolbar = (FrameLayout) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // No variable is stored; the result is true for any id.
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
