/*
 * Binds a screen rooted in a CoordinatorLayout. Thirteen views go to the base binding: a banner,
 * an action button, a details layout, a price view, the shimmer pair, a toolbar and several text
 * views. An inner ConstraintLayout and two guidelines are only cast. The sixteen-slot array holds
 * the root at 0 and fifteen id-mapped views at 1 to 15. There are no variables, so the dirty flag
 * simply goes from 0x1 after construction to zero after executeBindings.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fsn.nds.R;
import com.fsn.nds.app.modules.cart.v3.view.widget.quickview.QuickViewBannerView;
import com.fsn.nds.app.widgets.PriceView;
import com.google.android.material.textview.MaterialTextView;

public final class ProductReviewBinding extends ProductDescriptionBinding  {

    /**
     * Each id gets one slot from 1 to 15, and each number must match the index the constructor
     * reads, or a cast will fail.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.constraint_layout, 2);
        sViewsWithIds.put(R.id.guideline_start, 3);
        sViewsWithIds.put(R.id.guideline_end, 4);
        sViewsWithIds.put(R.id.banner_view, 5);
        sViewsWithIds.put(R.id.shimmerParent, 6);
        sViewsWithIds.put(R.id.shimmerBackgroundView, 7);
        sViewsWithIds.put(R.id.layout_review_details, 8);
        sViewsWithIds.put(R.id.txt_rating, 9);
        sViewsWithIds.put(R.id.txt_total_reviews, 10);
        sViewsWithIds.put(R.id.txt_title, 11);
        sViewsWithIds.put(R.id.txt_subtitle, 12);
        sViewsWithIds.put(R.id.tv_few_rating, 13);
        sViewsWithIds.put(R.id.price_view, 14);
        sViewsWithIds.put(R.id.btn_action, 15);
    }
    public long mDirtyFlags = -1L;

    public ProductReviewBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Sixteen slots: the root plus fifteen ids.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private ProductReviewBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The root CoordinatorLayout at slot 0 is passed in, so the base can expose it as
        // coordinatorLayout. Several TextViews and MaterialTextViews share types, so only the
        // argument order matches each view to its base field.
        super(bindingComponent, root, (QuickViewBannerView) bindings[5], (Button) bindings[15],
                (LinearLayout) bindings[8], (CoordinatorLayout) bindings[0], (PriceView) bindings[14],
                (View) bindings[7], (ShimmerFrameLayout) bindings[6], (Toolbar) bindings[1],
                (TextView) bindings[13], (TextView) bindings[9], (MaterialTextView) bindings[12],
                (MaterialTextView) bindings[11], (TextView) bindings[10]);
        // Type-check views that the base binding does not keep
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[2];
        Guideline guidelineEnd = (Guideline) bindings[4];
        Guideline guidelineStart = (Guideline) bindings[3];
        // Clears the root's lookup tag through the field the base just stored.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
