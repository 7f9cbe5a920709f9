/*
 * Concrete binding for a coupon list item with a ConstraintLayout root. The item holds a
 * background, a coupon image, title, subtitle and code text, a dashed container, status, delta and
 * saved-amount text, an expiry timer and a call-to-action button. The constructor pulls seventeen
 * views out of mapBindings, passes thirteen to the base class, and only type-checks the two
 * guidelines and the details image. It binds no variables, so its dirty flag goes from 1 after
 * invalidateAll to 0 after executeBindings, with no view work in between.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;
import com.fsn.nds.app.widgets.timer.TimerTextView;
import com.google.android.material.textview.MaterialTextView;

public final class ListItemCouponV2Binding extends CouponV2BindingBase {

    /**
     * Sixteen ids in slots 1 to 16, plus the root in slot 0, give the 17 slots requested below.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_begin, 1);
        sViewsWithIds.put(R.id.guideline_end, 2);
        sViewsWithIds.put(R.id.background, 3);
        sViewsWithIds.put(R.id.txt_expiry, 4);
        sViewsWithIds.put(R.id.txt_saved_amt, 5);
        sViewsWithIds.put(R.id.img_coupon, 6);
        sViewsWithIds.put(R.id.txt_coupon_title, 7);
        sViewsWithIds.put(R.id.txt_coupon_sub_title, 8);
        sViewsWithIds.put(R.id.txt_coupon_code, 9);
        sViewsWithIds.put(R.id.barrier_content, 10);
        sViewsWithIds.put(R.id.dashed_container, 11);
        sViewsWithIds.put(R.id.img_details, 12);
        sViewsWithIds.put(R.id.txt_coupon, 13);
        sViewsWithIds.put(R.id.txt_delta_msg, 14);
        sViewsWithIds.put(R.id.txt_coupon_status, 15);
        sViewsWithIds.put(R.id.btn_coupon_cta, 16);
    }

    public long mDirtyFlags = -1L;

    public ListItemCouponV2Binding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private ListItemCouponV2Binding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order. The first
        // is the background from slot 3, then the barrier from slot 10 and the button from slot
        // 16; each cast must match the view type in the layout.
        super(bindingComponent, root
                , (View) bindings[3]
                , (Barrier) bindings[10]
                , (Button) bindings[16]
                , (View) bindings[11]
                , (ImageView) bindings[6]
                , (MaterialTextView) bindings[13]
                , (TextView) bindings[9]
                , (MaterialTextView) bindings[15]
                , (MaterialTextView) bindings[8]
                , (MaterialTextView) bindings[7]
                , (TextView) bindings[14]
                , (TimerTextView) bindings[4]
                , (MaterialTextView) bindings[5]
                );
        // Views without a binding field are still type-checked
        Guideline guidelineBegin = (Guideline) bindings[1];
        Guideline guidelineEnd = (Guideline) bindings[2];
        // img_details is cast but is neither passed to the base class nor kept in a field here.
        ImageView detailsImage = (ImageView) bindings[12];

        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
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
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, since no expression in this binding updates a
            // view.
            mDirtyFlags = 0;
        }
    }
}
