/*
 * Concrete binding for a header row that binds two String variables, title and subtitle, to two
 * MaterialTextViews. Setting a variable, either through its setter or through setVariable, stores
 * the value, marks its dirty bit and requests a rebind. executeBindings then copies and clears the
 * flags under the lock and pushes only the changed strings to their views.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;

public final class ListitemCouponHeaderBinding extends CouponHeaderBindingBase {

    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;

    public long mDirtyFlags = -1L;

    public ListitemCouponHeaderBinding(View root, DataBindingComponent bindingComponent) {
        // No id map is passed, so all three slots come from binding tags: the LinearLayout root in
        // slot 0 and the two text views in slots 1 and 2.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ListitemCouponHeaderBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
                );

        ((LinearLayout) bindings[0]).setTag(null);
        this.titleText = (MaterialTextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (MaterialTextView) bindings[2];
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 4 means everything changed, alongside bit 1 for subtitle and bit 2 for
                // title. The masks 6 and 5 in executeBindings both match bit 4, so both views are
                // set.
                mDirtyFlags = 4L;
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
        // Ids 48 and 49 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // leaves variableSet false, telling the caller the variable was not handled.
        if (48 == variableId) {
            setSubtitle((String) variable);
        }
        else if (49 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setSubtitle(String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public final void setTitle(String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String subtitle = this.subtitle;
        String title = this.title;
        // Worked case: after only setTitle, dirtyFlags is 2. Since 2 & 6 is nonzero and 2 & 5 is
        // zero, only the title view is updated.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
    }
}
