/*
 * Binds an ExpressErrorType to the error screen's header, message and retry button texts.
 * setErrorType stores the type, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets
 * bit 0x2. executeBindings snapshots and clears the flags under the object's lock, then, if either
 * bit was set, picks one of two string sets and writes them. GENERIC_ERROR selects the
 * generic-failure strings; every other value, null included, selects the out-of-stock strings.
 * This binding writes no value to the header image.
 */
package com.fsn.payments.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fsn.payments.AppResources;
import com.fsn.payments.expressCheckout.checkoutError.ExpressErrorType;

public final class ExpressErrorBinding extends ExpressErrorBaseBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    // Only headerImage is placed by ID, into slot 4; mapBindings fills slots 0 to 3 from the
    // views' binding tags, which the constructor clears afterwards.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.fsn.payments.AppResources.IdRes.headerImage, 4);
  }

  public ExpressErrorBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots, indexed 0 to 4, matching the casts in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  // Views are mapped first so they can be handed to the base constructor.
  private ExpressErrorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (AppCompatImageView) bindings[4], (AppCompatTextView) bindings[2],
        (LinearLayoutCompat) bindings[0], (AppCompatButton) bindings[3], (AppCompatTextView) bindings[1]);
    // Clears the tag mapBindings read, leaving each view's tag free for other use.
    this.messageText.setTag(null);
    this.buttonContainer.setTag(null);
    this.retryButton.setTag(null);
    this.headerText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 marks a full invalidation, so executeBindings rewrites the texts even if
      // setErrorType was never called.
      mDirtyFlags = 0x2L;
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
        // 17 is the only id accepted. The value is cast to ExpressErrorType, so a value of another
        // type throws ClassCastException; any other id returns false.
        if (17 == variableId) {
            setErrorType((com.fsn.payments.expressCheckout.checkoutError.ExpressErrorType) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  @Override
  public final void setErrorType(@Nullable com.fsn.payments.expressCheckout.checkoutError.ExpressErrorType ErrorType) {
    this.mErrorType = ErrorType;
    synchronized(this) {
      // OR keeps a pending 0x2 from invalidateAll; either bit passes the 0x3 test in
      // executeBindings.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(17);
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
      // Copying and then zeroing under the lock means a setErrorType that arrives during the pass
      // sets fresh bits for the next rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        java.lang.String errorTypeMessageText = null;
        com.fsn.payments.expressCheckout.checkoutError.ExpressErrorType errorType = mErrorType;
        java.lang.String errorTypeRetryButton = null;
        java.lang.String errorTypeHeaderText = null;
        boolean errorTypeGenericError = false;

        if ((dirtyFlags & 0x3L) != 0) {
                // Null compares unequal here, so a missing type shows the out-of-stock texts.
                errorTypeGenericError = errorType == ExpressErrorType.GENERIC_ERROR;
            if((dirtyFlags & 0x3L) != 0) {
                if(errorTypeGenericError) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }

                // Example: GENERIC_ERROR yields something_went_wrong, retry and
                // unexpected_error_express_checkout; any other type yields item_oos,
                // update_cart_express_checkout and item_oos_error_message_express_checkout.
                errorTypeHeaderText = headerText.getResources().getString(errorTypeGenericError ? AppResources.StringRes2.something_went_wrong : AppResources.StringRes2.item_oos);
                errorTypeRetryButton = retryButton.getResources().getString(errorTypeGenericError ? AppResources.StringRes2.retry : AppResources.StringRes2.update_cart_express_checkout);
                errorTypeMessageText = messageText.getResources().getString(errorTypeGenericError ? AppResources.StringRes2.unexpected_error_express_checkout : AppResources.StringRes2.item_oos_error_message_express_checkout);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, errorTypeMessageText);
            TextViewBindingAdapter.setText(this.retryButton, errorTypeRetryButton);
            TextViewBindingAdapter.setText(this.headerText, errorTypeHeaderText);
        }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;

}
