/*
 * Holds the RecyclerView of a store list as a final field for concrete bindings and declares no
 * variables, so filling the list is left to callers.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class StoreListBaseBinding extends ViewDataBinding {

  @NonNull public final RecyclerView storeList;

  public StoreListBaseBinding(Object _bindingComponent, View _root, RecyclerView storeList) {
    super(_bindingComponent, _root, 0);
    this.storeList = storeList;
  }
}
