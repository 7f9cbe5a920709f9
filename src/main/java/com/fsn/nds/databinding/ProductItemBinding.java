/*
 * Handles a product item layout whose root is a ConstraintLayout and that holds image, title,
 * size/colour, quantity, strip and free-gift views. The parent constructor takes only the
 * component and the root, so the mapped views are reached here only through the local array. No
 * variables are bound, and binding only sets and clears one dirty bit.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;

public final class ProductItemBinding extends PlaceholderBinding {

    /**
     * Maps seven layout ids to slots 1–7 of the array that mapBindings fills; slot 0 is the root.
     */
    public static final SparseIntArray viewIds;

    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.guideline_end, 1);
        viewIds.put(R.id.img_product, 2);
        viewIds.put(R.id.txt_product_title, 3);
        viewIds.put(R.id.txt_size_color, 4);
        viewIds.put(R.id.txt_qty, 5);
        viewIds.put(R.id.strip_view, 6);
        viewIds.put(R.id.img_free_gift, 7);
    }

    public ProductItemBinding(View root, DataBindingComponent bindingComponent) {
        // 8 slots: the root plus the seven ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIds));
    }

    // Views are mapped once and handed over here.
    private ProductItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Single dirty bit; executeBindings resets it to 0.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns true for any id; the value is not stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only the pending flag is cleared, so hasPendingBindings turns false.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
