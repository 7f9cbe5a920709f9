/*
 * Binds the product page footer for notify-me to its parent's fields: an email field, a notify
 * label and message area, two Lottie loaders, a price view and the add-to-bag button. No variables
 * are bound. The binding's own work is limited to a dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.imageloader.lottie.NykaaLottieAnimationLoader;
import com.fsn.nds.R;
import com.fsn.nds.app.widgets.ActionAwareButton;
import com.fsn.nds.app.widgets.widget.FooterPriceView;
import com.fsn.nds.app.widgets.widget.input.impl2.NFEdittext;

public final class NotifyMeBinding extends PdpFooterBinding {

    /**
     * Maps ids to slots 1 to 11 of the 12-slot array; slot 0 holds the ConstraintLayout that is
     * passed on as rootLayout.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_view, 1);
        sViewsWithIds.put(R.id.notify_me_msg_container, 2);
        sViewsWithIds.put(R.id.notified_lottie, 3);
        sViewsWithIds.put(R.id.notify_me_label, 4);
        sViewsWithIds.put(R.id.price_view_v1, 5);
        sViewsWithIds.put(R.id.email_address, 6);
        sViewsWithIds.put(R.id.guideline_end, 7);
        sViewsWithIds.put(R.id.guideline_bottom, 8);
        sViewsWithIds.put(R.id.guideline_top, 9);
        sViewsWithIds.put(R.id.add_to_bag_btn, 10);
        sViewsWithIds.put(R.id.loader_add_to_bag, 11);
    }

    public long mDirtyFlags = -1L;

    public NotifyMeBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null,
                NotifyMeBinding.sViewsWithIds));
    }

    // The views are mapped once and then handed to the parent constructor.
    private NotifyMeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three guidelines in slots 7 to 9 are located but not passed to the parent, so no
        // field refers to them.
        super(bindingComponent, root,
                (ActionAwareButton) bindings[10],
                (NFEdittext) bindings[6],
                (View) bindings[1],
                (NykaaLottieAnimationLoader) bindings[11],
                (NykaaLottieAnimationLoader) bindings[3],
                (TextView) bindings[4],
                (LinearLayout) bindings[2],
                (ConstraintLayout) bindings[0],
                (FooterPriceView) bindings[5]);
        // Clears rootLayout's tag; setRootTag then tags the root view with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change notification is ignored.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
