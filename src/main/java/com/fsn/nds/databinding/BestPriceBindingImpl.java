/*
 * Binds a layout whose root is a LinearLayout to the fields of LottieMessageBinding; it has no
 * variables or expressions, so a rebind only clears the dirty flags. Construction maps views into
 * a five-slot array, hands them to the parent, tags the root with this binding and requests a
 * first rebind.
 */
package com.fsn.nds.databinding;

import android.view.View;

import com.fsn.nds.R;

public final class BestPriceBindingImpl extends LottieMessageBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root,
        // so the ids start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_best_price, 1);
        sViewsWithIds.put(R.id.iv_icon, 2);
        sViewsWithIds.put(R.id.txt_best_price, 3);
        sViewsWithIds.put(R.id.tv_best_buy_action, 4);
    }

    public BestPriceBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // Five slots: the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private BestPriceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.fsn.imageloader.lottie.NykaaLottieAnimationLoader) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            );
        // Drops the container's tag now that mapping is done.
        this.container.setTag(null);
        // setRootTag stores this binding on the root view so DataBindingUtil.getBinding can return
        // it.
        this.setRootTag(root);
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
