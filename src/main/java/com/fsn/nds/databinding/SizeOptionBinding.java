/*
 * Binds a size option item with no bound variables. It maps five slots and passes an image, a
 * FrameLayout and two text views to the superclass, while the root LinearLayout at slot 0 only has
 * its tag cleared. dirtyFlags holds the one pending-bind bit: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it, each under the same lock.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;

public final class SizeOptionBinding extends FrameImageBindingBase  {

  public long dirtyFlags = -1;

  public SizeOptionBinding(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIndexMap));
  }

  private SizeOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot order is 3, 1, 4, 2, so img_dot is first and txt_size is last; each cast throws if
    // the layout's view type changes.
    super(bindingComponent, root
        , (ImageView) bindings[3]
        , (FrameLayout) bindings[1]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        );
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public static final SparseIntArray viewIndexMap = new SparseIntArray();
  static  {
  viewIndexMap.put(R.id.layout_size_option, 1);
  viewIndexMap.put(R.id.txt_size, 2);
  viewIndexMap.put(R.id.img_dot, 3);
  viewIndexMap.put(R.id.txt_flag, 4);
  }
}
