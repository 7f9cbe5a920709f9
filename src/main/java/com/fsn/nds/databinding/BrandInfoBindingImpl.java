/*
 * Takes the brand info views from a single id lookup and passes the root, the hero image and the
 * action text to the shared image-text base. Its only state is a dirty flag: -1 at construction, 1
 * after invalidateAll and 0 after executeBindings, which binds no data.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;
import com.fsn.nds.app.widgets.DynamicHeightImageView;
import com.google.android.material.textview.MaterialTextView;

public final class BrandInfoBindingImpl extends ImageTextBindingBase {

    public long brandDirtyFlags = -1L;

    /**
     * The three ids take slots 1 to 3, so mapBindings is asked for 4 slots. Slot 0 is the root,
     * cast to ConstraintLayout.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        viewIndexMap.put(R.id.tv_info_from_brand, 1);
        viewIndexMap.put(R.id.img_hero, 2);
        viewIndexMap.put(R.id.txt_action, 3);
    }

    public BrandInfoBindingImpl(View view, DataBindingComponent bindingComponent) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIndexMap));
    }

    // Views are mapped once and handed to the base binding.
    private BrandInfoBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 2 (img_hero) becomes the image and slot 3 (txt_action) the text. Slot order and
        // argument order differ, so adding a view means changing both the map and this call.
        super(bindingComponent, view, (ConstraintLayout) bindings[0], (DynamicHeightImageView) bindings[2],
                (MaterialTextView) bindings[3]);
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            brandDirtyFlags = 0L;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return brandDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            brandDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
