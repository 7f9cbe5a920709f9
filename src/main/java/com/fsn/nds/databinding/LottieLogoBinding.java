/*
 * Binds a ConstraintLayout that holds a logo image, a Lottie view and a ViewStub for a fallback
 * view. The stub is wrapped in a ViewStubProxy, and once the stub's inflated binding exists it is
 * run from this binding's executeBindings. Until then, invalidateAll only sets this binding's
 * single dirty bit and executeBindings clears it.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

import com.fsn.nds.R;

public final class LottieLogoBinding extends LottieLoaderBinding  {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.logo, 1);
    sViewsWithIds.put(R.id.lottie_view, 2);
    sViewsWithIds.put(R.id.fallback_view_stub, 3);
  }

  // dirty flag
  public  long mDirtyFlags = -1L;

  public LottieLogoBinding(@Nullable View view, @NonNull DataBindingComponent bindingComponent) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
  }
  private LottieLogoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 (fallback_view_stub) is wrapped and passed before the logo (slot 1), the Lottie view
    // (slot 2) and the root layout (slot 0), matching the superclass parameter order.
    super(bindingComponent, root
      , new ViewStubProxy((android.view.ViewStub) bindings[3])
      , (android.widget.ImageView) bindings[1]
      , (com.fsn.imageloader.lottie.NykaaLottieAnimationLoader) bindings[2]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
    );
    // initialize components
    this.viewStub.setContainingBinding(this);
    // bindings
    this.rootLayout.setTag(null);
    setRootTag(root);
    // invalidate flags
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // getBinding stays null until the stub has been inflated, so the fallback's bindings only run
    // after that.
    if (this.viewStub.getBinding() != null) {
      executeBindingsOn(this.viewStub.getBinding());
    }
  }
  // dirty flag values
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
