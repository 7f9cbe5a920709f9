/*
 * Concrete binding for a payment summary row. The constructor maps the tree into five slots and
 * hands the divider, icon, title and total views to BaseIconTextBinding. It then clears the root
 * view's tag, registers the binding on the root and asks for a first rebind. There are no bound
 * variables, so the rebind only clears the dirty flag.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;

public final class PaymentSummaryBinding extends BaseIconTextBinding {

    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    public PaymentSummaryBinding(final View root, final DataBindingComponent bindingComponent) {
        // Argument order is slot 4 (the divider, as a plain View), then 1 (icon), 2 (title) and 3
        // (total). Casting the divider to View accepts any view type there.
        super(bindingComponent,root,
                (View)ViewDataBinding.mapBindings(bindingComponent, root, 5, null, PaymentSummaryBinding.sViewsWithIds)[4],
                (ImageView)ViewDataBinding.mapBindings(bindingComponent, root, 5, null, PaymentSummaryBinding.sViewsWithIds)[1],
                (TextView)ViewDataBinding.mapBindings(bindingComponent, root, 5, null, PaymentSummaryBinding.sViewsWithIds)[2],
                (TextView)ViewDataBinding.mapBindings(bindingComponent, root, 5, null, PaymentSummaryBinding.sViewsWithIds)[3]);
        dirtyFlags = -1L;
        ((View)ViewDataBinding.mapBindings(bindingComponent, root, 5, null, PaymentSummaryBinding.sViewsWithIds)[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, Object object, final int fieldId) {
        return false;
    }

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.img_payment_icon, 1);
        PaymentSummaryBinding.sViewsWithIds.put(R.id.txt_payment_title, 2);
        PaymentSummaryBinding.sViewsWithIds.put(R.id.txt_payment_total, 3);
        PaymentSummaryBinding.sViewsWithIds.put(R.id.divider, 4);
    }
}
