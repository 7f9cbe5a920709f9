/*
 * Binds a review row: a ConstraintLayout with a product image, a guideline, a title, inline and
 * regular subtitles, a RatingBar and write-review text. The constructor maps eight slots, gives
 * the rating bar and four text views to RatingBarBinding, clears the root tag and requests a
 * rebind. After that, executeBindings only clears the dirty flags, and no view content is set
 * here.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;
import com.fsn.nds.app.widgets.RatingBar;
import com.google.android.material.textview.MaterialTextView;

public final class ProductReviewBinding2 extends RatingBarBinding {
    /**
     * Ids for slots 1 to 7. img_product (slot 1) and guideline (slot 2) are mapped but not passed
     * to the superclass.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_product, 1);
        sViewsWithIds.put(R.id.guideline, 2);
        sViewsWithIds.put(R.id.txt_title, 3);
        sViewsWithIds.put(R.id.txt_in_line_sub_title, 4);
        sViewsWithIds.put(R.id.txt_sub_title, 5);
        sViewsWithIds.put(R.id.rating_bar, 6);
        sViewsWithIds.put(R.id.txt_write_review, 7);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll sets it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public ProductReviewBinding2(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ProductReviewBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order 6, 4, 5, 3, 7, which follows RatingBarBinding's
        // constructor rather than slot order. Changing a position swaps which text view the
        // superclass gets.
        super(bindingComponent, root,
            (RatingBar) bindings[6],
            (MaterialTextView) bindings[4],
            (MaterialTextView) bindings[5],
            (MaterialTextView) bindings[3],
            (MaterialTextView) bindings[7]);

        ((ConstraintLayout) bindings[0]).setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }


    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A single bit, so hasPendingBindings stays true until the scheduled executeBindings
            // runs.
            mDirtyFlags = 0x1L;
        }

        requestRebind();

    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id, even though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observed fields, so every change is reported as not handled.
        return false;
    }


}
