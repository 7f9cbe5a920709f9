/*
 * A LinearLayout that inflates the two-button layout into itself on construction and keeps the
 * resulting binding for access to its child views.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.button.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.cart.v3.view.widget.button.ButtonWidget;
import com.fsn.nds.databinding.ButtonPairBinding;

public class DualActionButton extends LinearLayout implements ButtonWidget {

  /**
   * Assigned in every constructor, so it is non-null once construction finishes.
   */
  public ButtonPairBinding binding;

  public DualActionButton(Context context, @Nullable AttributeSet attributeSet) {
    super(context, attributeSet);

    // attachToRoot is true, so the inflated views become children of this layout and the returned
    // binding wraps them. The other constructor does the same.
    binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.cart_v3_layout_dual_action_button, this, true);
  }

  public DualActionButton(Context context,
                          @Nullable AttributeSet attributeSet,
                          int defAttrStyle) {
    super(context, attributeSet, defAttrStyle);

    binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.cart_v3_layout_dual_action_button, this, true);
  }

  @NonNull
  @Override
  public View getView() {
    return null;
  }
}
