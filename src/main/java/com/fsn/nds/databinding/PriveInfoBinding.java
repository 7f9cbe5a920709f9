/*
 * Binds a layout that holds a title and subtitle, a FrameLayout found under the webview id, tag
 * and icon images, a bottom separator and a dot view. The views are looked up by id and passed to
 * the parent, and the root ConstraintLayout becomes the appBar field. No data variables exist, so
 * binding only sets and clears one dirty bit.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;
import com.google.android.material.textview.MaterialTextView;

public final class PriveInfoBinding extends WishlistBaseBinding {

    /**
     * Maps seven layout ids to slots 1–7 of the array that mapBindings fills; slot 0 is the root.
     */
    public static final SparseIntArray viewIds;

    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tv_title, 1);
        viewIds.put(R.id.tv_sub_title, 2);
        viewIds.put(R.id.webview, 3);
        viewIds.put(R.id.iv_prive_tag, 4);
        viewIds.put(R.id.bottomSeparator, 5);
        viewIds.put(R.id.iv_icon, 6);
        viewIds.put(R.id.dot, 7);
    }

    public PriveInfoBinding(View root, DataBindingComponent bindingComponent) {
        // 8 slots: the root plus the seven ids in viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIds));
    }

    // Views are mapped once and handed over here.
    private PriveInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the parent constructor's parameter order; the FrameLayout in slot
        // 3 is passed last.
        super(bindingComponent, root, (View) bindings[5], (ConstraintLayout) bindings[0], (View) bindings[7], (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[4], (MaterialTextView) bindings[2], (MaterialTextView) bindings[1], (FrameLayout) bindings[3]);
        this.dirtyFlags = -1;
        // Clears the tag on the root, which the parent exposes as appBar.
        this.appBar.setTag(null);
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
        // Returns true for any id; no variable is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No data-driven views, so a pass only clears the pending flag.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
