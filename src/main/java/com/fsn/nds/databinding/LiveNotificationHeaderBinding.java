/*
 * Binds a live notification header with no bound variables. The public constructor gathers views
 * by id into an eight-slot array. The private one hands the container, progress bar and toggle
 * switch to the superclass, then tags the root and schedules a first rebind. Binding does nothing
 * beyond clearing dirtyFlags, and setVariable and onFieldChange ignore their arguments.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;
import com.fsn.nds.app.widgets.LoaderImageView;

public final class LiveNotificationHeaderBinding extends SwitchItemBindingBase  {

  public long dirtyFlags = -1;

  public LiveNotificationHeaderBinding(View root, DataBindingComponent bindingComponent) {
    // Eight slots cover index 0 for the root plus indices 1 to 7 from viewIndexMap; a new id
    // mapped to index 8 would need this count raised.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIndexMap));
  }

  private LiveNotificationHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (RelativeLayout) bindings[5]
        , (LoaderImageView) bindings[4]
        , (SwitchCompat) bindings[7]
        );
    ((LinearLayoutCompat) bindings[0]).setTag(null);
    // Records this binding on the root view after the root LinearLayoutCompat's tag has been
    // cleared.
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
    // Returns true for every id without storing the value.
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public static final SparseIntArray viewIndexMap = new SparseIntArray();
  static  {
  viewIndexMap.put(R.id.header_notch, 1);
  viewIndexMap.put(R.id.header_title, 2);
  viewIndexMap.put(R.id.header_divider, 3);
  viewIndexMap.put(R.id.progress_bar, 4);
  viewIndexMap.put(R.id.live_notification_container, 5);
  viewIndexMap.put(R.id.live_notification_text_container, 6);
  viewIndexMap.put(R.id.toggle_live_notification_button, 7);
  }
}
