/*
 * Binds a dialog with a close image, a label, a button and a RecyclerView whose adapter arrives
 * through variable id 39 or setAdapter. Both routes store the adapter, set dirty bit 0x1, notify
 * observers and request a rebind; invalidateAll sets bit 0x2 instead. executeBindings copies and
 * clears the flags under the lock and, if either bit was set, installs the current adapter on
 * recyclerView.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.google.android.material.textview.MaterialTextView;

public final class RateLaterDialogBinding extends AdapterButtonLayoutBinding  {

    /**
     * There is no slot 1 entry because the list is located by its tag, not an id; slot 0 is the
     * root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_close, 2);
        sViewsWithIds.put(R.id.label, 3);
        sViewsWithIds.put(R.id.btn_rate_later, 4);
    }
    public long mDirtyFlags = -1L;
    /**
     * Declared here and assigned from slot 1 in the constructor, since the base binding does not
     * receive it.
     */
    public final RecyclerView recyclerView;

    public RateLaterDialogBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private RateLaterDialogBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[4], (ImageView) bindings[2]);
        // Type-check the view that the base binding does not keep
        MaterialTextView label = (MaterialTextView) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Must be assigned before the next line clears its tag, and as a final field it is set
        // exactly once.
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Ids other than 39 return false and leave the adapter unchanged; a value that is not a
        // RecyclerView.Adapter fails the cast.
        if (39 == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = this.adapter;
        // After construction the flags are 0x2, and after setAdapter they include 0x1; 0x3 catches
        // either, so the adapter is pushed in both cases.
        if ((dirtyFlags & 0x3L) != 0) {
                this.recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.adapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
