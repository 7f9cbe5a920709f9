/*
 * Concrete binding for the cred pay widget item. A static table gives six view IDs slots 1 to 6 in
 * the array built by mapBindings, and slot 0 holds the root. The constructor passes five of those
 * views up to PaymentMethodBinding and type-checks the sixth. It then tags the root and marks the
 * binding dirty. With no variables or expressions, a rebind only resets the dirty flag.
 */
package com.fsn.payments.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.payments.AppResources;
import com.fsn.payments.widget.PaymentMethodBottomWidget;
import com.fsn.payments.widget.customwidget.HorizontalDottedProgressBar;
import com.fsn.payments.widget_v2.PaymentMethodTopWidget;

public final class PaymentMethodBindingImpl extends PaymentMethodBinding {
    /**
     * Slot indexes per ID: top widget 1, progress parent 2, dotted progress bar 3, offer label 4,
     * bottom container 5, bottom widget 6.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(AppResources.IdRes.paymentMethodTopWidget, 1);
        sparseIntArray.put(AppResources.IdRes.paymentProgressBarDottedParent, 2);
        sparseIntArray.put(AppResources.IdRes.paymentProgressBarDotted, 3);
        sparseIntArray.put(AppResources.IdRes.textViewOfferLabel, 4);
        sparseIntArray.put(AppResources.IdRes.bottomContainer, 5);
        sparseIntArray.put(AppResources.IdRes.paymentMethodBottomWidget, 6);
    }

    public PaymentMethodBindingImpl(View view, DataBindingComponent dataBindingComponent) {
        // Seven slots, for the root plus six IDs; a view missing from the layout leaves its slot
        // null, and the matching field is then null.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, sViewsWithIds));
    }

    private PaymentMethodBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot order differs from parameter order: 5 bottom container, 6 bottom widget, 1 top
        // widget, 2 progress parent, 4 offer label.
        super(dataBindingComponent, view,
                (LinearLayout) bindings[5], (PaymentMethodBottomWidget) bindings[6],
                (PaymentMethodTopWidget) bindings[1], (ConstraintLayout) bindings[2], (AppCompatTextView) bindings[4]);
        // the progress bar is not kept, but its view type is still checked
        HorizontalDottedProgressBar progressBar = (HorizontalDottedProgressBar) bindings[3];
        // -1 sets every bit as dirty until invalidateAll below narrows the flags to 1.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Links this binding to the root view so it can be found from the view later.
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until the next executeBindings.
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object value) {
        // Claims every variable id as handled without storing anything.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // false tells the framework that no field change needs a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // Only resets the flag; there are no expressions, so no view is updated.
            this.dirtyFlags = 0L;
        }
    }
}
