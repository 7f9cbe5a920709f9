/*
 * Concrete RecyclerTextBinding for a screen with a logo, a version text, a grid list and a logout
 * text, built by mapping view ids to array slots. It has no variables: invalidateAll marks it
 * dirty and requests a rebind, and executeBindings only clears that mark.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.google.android.material.textview.MaterialTextView;

public final class LogoutScreenBinding extends RecyclerTextBinding  {

    /**
     * Gives each view id its slot, 1 to 4, in the array built by mapBindings; the code treats slot
     * 0 as the root ConstraintLayout.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.iv_nf_logo, 1);
        VIEW_ID_MAP.put(R.id.tv_version, 2);
        VIEW_ID_MAP.put(R.id.rv_grid_items, 3);
        VIEW_ID_MAP.put(R.id.tv_logout, 4);
    }
    /**
     * Non-zero means a rebind is pending. It starts non-zero, invalidateAll sets it to 1 and
     * executeBindings resets it to 0.
     */
    public long pendingFlags = -1L;

    public LogoutScreenBinding(View root, DataBindingComponent component) {
        // Five slots: the root plus the four mapped views.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, VIEW_ID_MAP));
    }

    private LogoutScreenBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The grid list becomes recyclerView, the logout text becomes titleText and the version
        // text becomes subtitleText.
        super(component, root, (RecyclerView) bindings[3], (MaterialTextView) bindings[4], (MaterialTextView) bindings[2]);
        AppCompatImageView logoView = (AppCompatImageView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so the binding can be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Guarded by the same lock as hasPendingBindings and executeBindings, so the flag is read
        // and written consistently.
        synchronized (this) {
            pendingFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            pendingFlags = 0;
        }
    }


}
