/*
 * Concrete binding for a header layout whose base exposes no views. mapBindings collects the
 * LinearLayout root and five views with IDs into six slots. The private constructor casts each
 * slot into a local that is then dropped, so callers reach none of these views through the
 * binding. With no variables, the rebind methods just set, clear and test the dirty flag.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;

public final class ListHeaderBindingImpl extends ListHeaderBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.divider_bottom, 1);
    sViewsWithIds.put(R.id.layout_header, 2);
    sViewsWithIds.put(R.id.txt_title, 3);
    sViewsWithIds.put(R.id.indicator, 4);
    sViewsWithIds.put(R.id.recycler_view, 5);
  }

  public ListHeaderBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Six slots: the five IDs from sViewsWithIds plus the root at slot 0.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  private ListHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes only the root because it declares no view fields to fill.
    super(bindingComponent, root);
    // Casts fail fast if the layout's views have unexpected types
    View dividerBottom = (View) bindings[1];
    ImageView indicator = (ImageView) bindings[4];
    RelativeLayout layoutHeader = (RelativeLayout) bindings[2];
    RecyclerView recyclerView = (RecyclerView) bindings[5];
    TextView txtTitle = (TextView) bindings[3];
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Every id is reported as set and nothing is stored.
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // All bits set until the first invalidateAll()
  public long mDirtyFlags = 0xffffffffffffffffL;
}
