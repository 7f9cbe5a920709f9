/*
 * Binds a layout whose root is a ViewSwitcher holding two NykTag views, and binds no data.
 * mapBindings places the tagged ViewSwitcher at slot 0 and the two tags at slots 1 and 2. Only the
 * ViewSwitcher reaches ViewSwitcherBindingBase, and the tags are cast and dropped. A rebind,
 * requested at construction, only clears the dirty flag.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ViewSwitcher;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;
import com.fsn.nds.app.widgets.tagView.NykTag;

public final class NykTagBinding extends ViewSwitcherBindingBase {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nykTag, 1);
        sViewsWithIds.put(R.id.nykTag2, 2);
    }

    public long mDirtyFlags = -1;

    public NykTagBinding(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // Three slots: the tagged switcher at 0 and nykTag and nykTag2 at 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private NykTagBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (ViewSwitcher) bindings[0]
                );
        // Views without a field of their own, only type-checked
        final NykTag nykTag = (NykTag) bindings[1];
        // A type mismatch at slot 1 or 2 fails construction with ClassCastException.
        final NykTag nykTag2 = (NykTag) bindings[2];
        // The switcher is the root, reached through the base field; its tag is cleared and then
        // replaced by this binding via setRootTag.
        this.viewSwitcher.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 1 marks the single dirty bit; executeBindings resets it to 0.
                mDirtyFlags = 1;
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Reports success for every variable id without storing anything.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
