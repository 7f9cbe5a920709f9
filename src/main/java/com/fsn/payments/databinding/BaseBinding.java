/*
 * Abstract data binding base that adds no views and registers zero observed local fields with
 * ViewDataBinding.
 */
package com.fsn.payments.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

abstract public class BaseBinding extends ViewDataBinding {

  public BaseBinding(@NonNull Object _bindingComponent, @NonNull View _root) {
    super(_bindingComponent, _root, 0);
  }
}
