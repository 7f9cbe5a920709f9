/*
 * Concrete binding for a row with an icon, a text, a new-tag text and a more icon, built on
 * ItemCardBinding. The public constructor maps views into a five-slot array, and a private one
 * passes the container, icon and both texts to the superclass, then clears the root tag, stores
 * the binding on the root and invalidates. No variables are bound, so executeBindings just resets
 * the single dirty flag.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;

public final class PolicyInfoBinding extends ItemCardBinding {

        /**
         * Ids take slots 1 to 4 and the root slot 0; the size 5 passed to mapBindings must cover
         * the highest slot.
         */
        public static final SparseIntArray sViewsWithIds;
static {


        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivPolicyIcon, 1);
        sViewsWithIds.put(R.id.tvPolicyText, 2);
        sViewsWithIds.put(R.id.tvPolicyNewTag, 3);
        sViewsWithIds.put(R.id.ivPolicyMore, 4);
};

    public long mDirtyFlags = -1L;

public PolicyInfoBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private PolicyInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order: container slot 0, icon slot 1, new-tag text slot 3, policy text slot
        // 2.
        super(bindingComponent, root
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]);
        ImageView policyMoreIcon = (ImageView) bindings[4];
        // container is slot 0, the root view, so its tag is cleared before setRootTag stores this
        // binding.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

        @Override
        public final void invalidateAll() {
        synchronized(this) {
                // Flag 0x1 keeps hasPendingBindings true until the scheduled pass resets it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

        @Override
        public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

        @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id without storing a value.
            return variableSet;
    }

        @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No view is touched; only the flag is reset.
            mDirtyFlags = 0;
        }
}
}
