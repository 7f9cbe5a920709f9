/*
 * Concrete chip binding. The static id table maps three view ids to slots, and mapBindings fills a
 * four-slot array from the root. The private constructor then hands slots 1, 0 and 3 to
 * ChipCardBinding. A dirty-flag word, guarded by the instance lock, tracks pending rebinds, and
 * executeBindings only clears it.
 */
package com.evleno.ndn_sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.evleno.ndn_sdk.R;

public final class FilterChipBinding extends ChipCardBinding {

  /**
   * Slot 0 is reserved for the root view, so the ids map to slots 1 through 3 and the bindings
   * array size is 4.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * -1L marks every bit as dirty; the constructor's invalidateAll then narrows the value to 1.
   */
  public long dirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.filter_chip_card_layout, 1);
    sViewsWithIds.put(R.id.filter_chip_layout, 2);
    sViewsWithIds.put(R.id.filter_chip_text, 3);
  }

  public FilterChipBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  // The views are mapped once and handed to the base constructor.
  private FilterChipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[0] is the root, passed as the container; bindings[1] and bindings[3] are the card
    // and the text view, in the order the base constructor expects.
    super(bindingComponent, root,
        (MaterialCardView) bindings[1],
        (ConstraintLayout) bindings[0],
        (AppCompatTextView) bindings[3]);
    LinearLayoutCompat chipLayout = (LinearLayoutCompat) bindings[2];

    // This clears the layout tag on the root container, and setRootTag then records this binding
    // on the root so it can be looked up from the view.
    container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reading under the same lock as invalidateAll and executeBindings keeps the check consistent
    // across threads.
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for every id and stores nothing.
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    // requestRebind schedules executeBindings rather than running it right away.
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Clearing the flags makes hasPendingBindings return false until the next invalidateAll.
      dirtyFlags = 0L;
    }
  }
}
