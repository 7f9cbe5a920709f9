/*
 * Binds a ConstraintLayout row whose RecyclerView shows a BestOffersAdapter set through variable
 * id 6. Two dirty bits drive it: 0x1 when the adapter changes and 0x2 from invalidateAll.
 * setVariable or the constructor sets a bit and asks for a rebind. executeBindings later takes and
 * clears the flags under the lock and, if either bit was set, pushes the adapter into the list.
 * The divider, guidelines and disclaimer text are only checked by cast and are not kept.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;

public final class BestPriceDisclaimerBinding extends PdpRecyclerLayoutBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots start at 2 because slot 0 is the root and slot 1 is the list, both found through
        // their tags rather than ids.
        sViewsWithIds.put(R.id.divider_best_price, 2);
        sViewsWithIds.put(R.id.guideline_start, 3);
        sViewsWithIds.put(R.id.guideline_end, 4);
        sViewsWithIds.put(R.id.txt_disclaimer, 5);
    }
    public long mDirtyFlags = -1L;

    public BestPriceDisclaimerBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private BestPriceDisclaimerBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[1]);
        // Type-check views that the base binding does not keep
        View dividerBestPrice = (View) bindings[2];
        Guideline guidelineEnd = (Guideline) bindings[4];
        Guideline guidelineStart = (Guideline) bindings[3];
        TextView txtDisclaimer = (TextView) bindings[5];
        ((ConstraintLayout) bindings[0]).setTag(null);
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
        // Any other id leaves the adapter alone and returns false; a value that is not a
        // BestOffersAdapter throws ClassCastException at the cast.
        if (6 == variableId) {
            this.adapter = (com.fsn.nds.app.modules.pdp.adapter.BestOffersAdapter) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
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
            // Copying and clearing inside one locked block means a flag set by another thread
            // afterwards stays set for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fsn.nds.app.modules.pdp.adapter.BestOffersAdapter adapter = this.adapter;
        // 0x3 covers both bits: right after construction the flags are 0x2, and after
        // setVariable(6, a) they hold 0x1, so in either case the current adapter is applied.
        if ((dirtyFlags & 0x3L) != 0) {
                this.recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
