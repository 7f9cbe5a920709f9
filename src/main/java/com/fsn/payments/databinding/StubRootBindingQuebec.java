/*
 * A ViewBinding with no views of its own, whose getRoot always returns null.
 */
package com.fsn.payments.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class StubRootBindingQuebec implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
