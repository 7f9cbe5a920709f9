/*
 * Binds a set-default layout with no bound variables. A six-slot array from mapBindings supplies a
 * button, the root ConstraintLayout and three text views to a DefaultStoreDialogBinding
 * superclass. The constructor then clears rootLayout's tag, records the binding on the root and
 * calls invalidateAll; from then on only dirtyFlags changes.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;
import com.google.android.material.textview.MaterialTextView;

public final class SetDefaultSheetBinding extends DefaultStoreDialogBinding  {

  public long dirtyFlags = -1;

  public SetDefaultSheetBinding(View root, DataBindingComponent bindingComponent) {
    // Six slots cover the root at 0 and the five ids in viewIndexMap; giving any id an index above
    // 5 needs this count raised too.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIndexMap));
  }

  private SetDefaultSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameters: slot 4 (btnSetDefault), 0 (root), 5
    // (tvDoItLater), 3 (tvSubTitle), 2 (tvTitle).
    super(bindingComponent, root
        , (AppCompatButton) bindings[4]
        , (ConstraintLayout) bindings[0]
        , (MaterialTextView) bindings[5]
        , (MaterialTextView) bindings[3]
        , (MaterialTextView) bindings[2]
        );
    this.rootLayout.setTag(null);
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
  viewIndexMap.put(R.id.notch, 1);
  viewIndexMap.put(R.id.tvTitle, 2);
  viewIndexMap.put(R.id.tvSubTitle, 3);
  viewIndexMap.put(R.id.btnSetDefault, 4);
  viewIndexMap.put(R.id.tvDoItLater, 5);
  }
}
