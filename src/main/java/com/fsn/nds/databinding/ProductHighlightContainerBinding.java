/*
 * Binding for a ConstraintLayout root that includes one layout, held as a ComposeHostBinding in
 * contentView. The child is registered as contained, and invalidation, pending checks, the
 * lifecycle owner and execution all pass down to it, so the parent's state covers both. Changes
 * reported by the child set a bit in the parent's own flags.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fsn.nds.R;

public final class ProductHighlightContainerBinding extends ContentViewBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Sized for two slots: the root at 0 and the included binding at 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // Declares that the view in slot 0 contains an include tagged layout_product_highlight,
        // inflated from that layout, whose binding goes into slot 1.
        sIncludes.setIncludes(0, new String[] {"layout_product_highlight"}, new int[] {1}, new int[] {R.layout.layout_product_highlight});
    }

    public ProductHighlightContainerBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 2, sIncludes, null));
    }
    private ProductHighlightContainerBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
            , (ComposeHostBinding) bindings[1]
            );
        // Links the child to this binding so the child's rebind requests are routed through the
        // parent instead of being scheduled on their own.
        setContainedBinding(this.contentView);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidate; bit 0x1 is reserved for changes reported by
                // contentView.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so the next executeBindingsOn rebinds it as well.
        contentView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child keeps the parent pending even when the parent's own flags are
        // 0.
        if (contentView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included binding observes the same lifecycle.
        contentView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included binding; other ids are not tracked and return
                // false.
                return onChangeContentView((ComposeHostBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentView(ComposeHostBinding ContentView, int fieldId) {
        switch (fieldId) {
            // 0 means every property of the included binding changed
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared first, then the child's pending bindings run through
        // executeBindingsOn.
        executeBindingsOn(contentView);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
