/*
 * Binds the user header of an account screen: name, email or phone, a profile image with a border
 * and badge, and a group. It has no variables, so the constructor only finds the views by id and
 * hands them to the superclass, and executeBindings just clears the pending flag.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;

import com.fsn.nds.R;
import com.google.android.material.textview.MaterialTextView;

public final class ProfileBinding extends AccountUserDetailHeaderBinding  {
  /**
   * Ids map to slots 1–7; slot 0 is the root ConstraintLayout, found by its binding tag.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_user_name, 1);
    sViewsWithIds.put(R.id.iv_user_profile, 2);
    sViewsWithIds.put(R.id.iv_profile_border, 3);
    sViewsWithIds.put(R.id.iv_profile_prive_badge, 4);
    sViewsWithIds.put(R.id.grp_prive_profile, 5);
    sViewsWithIds.put(R.id.barrier, 6);
    sViewsWithIds.put(R.id.tv_email_phone, 7);
  }

  public long mDirtyFlags = -1L;

  public ProfileBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Eight slots hold the root and the seven views found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  private ProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (ConstraintLayout) bindings[0]
        , (Group) bindings[5]
        , (AppCompatImageView) bindings[3]
        , (AppCompatImageView) bindings[4]
        , (AppCompatImageView) bindings[2]
        , (MaterialTextView) bindings[7]
        , (MaterialTextView) bindings[1]
        );
    // rootLayout is bindings[0], so its tag is cleared before the binding is attached to the root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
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

  /**
   * No variables exist, so every id is reported as set and the value is discarded.
   */
  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    // Clearing the flag is the whole bind, since no view depends on a variable.
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }
}
