/*
 * Binds a layout whose RecyclerView takes its adapter from a data-binding variable, with an
 * empty-state block (placeholder, texts and a primary button) alongside. setVariable or setAdapter
 * stores the adapter and sets bit 0x1 of dirtyFlags, and invalidateAll sets bit 0x2.
 * executeBindings copies and clears the flags under the lock, then hands the adapter to the
 * RecyclerView if either bit was set.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;

public final class ListButtonBindingImpl extends ListButtonBinding {
  public static final SparseIntArray VIEW_IDS;

  static {
    VIEW_IDS = new SparseIntArray();
    // The ids start at slot 2. Slot 0 is the outer ConstraintLayout, and slot 1, the RecyclerView,
    // has no entry here; mapBindings picks it up without this table.
    VIEW_IDS.put(R.id.empty_container, 2);
    VIEW_IDS.put(R.id.guideline_start, 3);
    VIEW_IDS.put(R.id.guideline_end, 4);
    VIEW_IDS.put(R.id.img_placeholder, 5);
    VIEW_IDS.put(R.id.txt_title, 6);
    VIEW_IDS.put(R.id.txt_sub_title, 7);
    VIEW_IDS.put(R.id.btn_primary, 8);
  }

  public long dirtyFlags = -1;

  public ListButtonBindingImpl(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, VIEW_IDS));
  }

  private ListButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (Button) bindings[8], (ConstraintLayout) bindings[2],
        (RecyclerView) bindings[1]);
    // Views that have no field of their own; only their types are checked.
    Guideline guidelineEnd = (Guideline) bindings[4];
    Guideline guidelineStart = (Guideline) bindings[3];
    ImageView placeholder = (ImageView) bindings[5];
    TextView subTitle = (TextView) bindings[7];
    TextView title = (TextView) bindings[6];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // The recycler is cleared as well as the root, since mapBindings also located it by tag.
    this.recycler.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 means rebind everything. It differs from the adapter bit 0x1, and both pass the
      // 0x3 mask in executeBindings.
      dirtyFlags = 2;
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
  public final boolean setVariable(final int variableId, final Object variable)  {
    boolean variableSet = true;
    // 39 is the binding id of the adapter variable
    if (39 == variableId) {
      setAdapter((RecyclerView.Adapter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setAdapter(final RecyclerView.Adapter adapter) {
    // The field is written before the flag is raised, so the rebind that the flag triggers reads
    // the new adapter.
    this.adapter = adapter;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // Notifies listeners under the same id as setVariable uses, then schedules executeBindings.
    // The adapter reaches the RecyclerView on that rebind, not at once.
    notifyPropertyChanged(39);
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
      // Copies and clears the flags in one locked step. A setAdapter that arrives during the
      // rebind sets a fresh bit and causes another pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    RecyclerView.Adapter adapter = this.adapter;
    // Just after construction the flags are 2, and 2 & 3 = 2, so the recycler gets the current
    // adapter, or null if none was set. After setAdapter alone they are 1, and 1 & 3 = 1, with the
    // same result. At 0 the recycler's adapter is left untouched.
    if ((dirtyFlags & 0x3L) != 0) {
        this.recycler.setAdapter(adapter);
    }
  }
}
