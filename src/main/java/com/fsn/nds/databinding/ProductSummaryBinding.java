/*
 * Binds a product summary row with no bound variables. The image view and three text views found
 * by id are handed to the superclass, and the root ConstraintLayout at slot 0 gets its tag
 * cleared. invalidateAll in the constructor marks the binding dirty and requests a rebind, and
 * executeBindings only clears that mark.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;

public final class ProductSummaryBinding extends IconTextsBindingBase  {

  public long dirtyFlags = -1;

  public ProductSummaryBinding(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIndexMap));
  }

  private ProductSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots go in as 1, 4, 2, 3, following viewIndexMap: tv_delivery_estimate is the second
    // argument, tv_item_quantity the third and tv_product_title the fourth.
    super(bindingComponent, root
        , (AppCompatImageView) bindings[1]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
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
    // Returns false for every field change, so no observable triggers a rebind.
    return false;
  }

  public static final SparseIntArray viewIndexMap = new SparseIntArray();
  static  {
  viewIndexMap.put(R.id.iv_product_image, 1);
  viewIndexMap.put(R.id.tv_item_quantity, 2);
  viewIndexMap.put(R.id.tv_product_title, 3);
  viewIndexMap.put(R.id.tv_delivery_estimate, 4);
  }
}
