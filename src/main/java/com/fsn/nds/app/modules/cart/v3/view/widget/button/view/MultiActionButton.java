/*
 * A LinearLayout that inflates a layout holding a RecyclerView, fills it with an ActionItemAdapter
 * laid out by a row-direction FlexboxLayoutManager, and forwards item clicks to whatever
 * ActionListener is set. Both constructors run setup, so the binding and adapter exist before any
 * other method is called.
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
import com.fsn.nds.app.modules.cart.v3.view.widget.button.ActionButtonWidget;
import com.fsn.nds.databinding.RecyclerLayoutBinding;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;

public class MultiActionButton extends LinearLayout implements ActionButtonWidget {

  public RecyclerLayoutBinding binding;
  public ActionItemAdapter adapter;

  public MultiActionButton(Context context, @Nullable AttributeSet attributeSet) {
    super(context, attributeSet);

    setup(attributeSet);
  }

  public MultiActionButton(Context context, @Nullable AttributeSet attributeSet, int defAttrStyle) {
    super(context, attributeSet, defAttrStyle);

    setup(attributeSet);
  }

  /**
   * Must run before setActionListener, which writes into the adapter created here. The attribute
   * set is accepted but not read.
   */
  public final void setup(AttributeSet attributeSet) {
    // setup binding
    binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.cart_v3_layout_multi_action_button, this, true);

    // setup adapter
    adapter = new ActionItemAdapter();

    // setup recycler view
    binding.recyclerView.setLayoutManager(new FlexboxLayoutManager(getContext(), FlexDirection.ROW));
    // The adapter starts with an empty list, so nothing is shown until items are added to it.
    binding.recyclerView.setAdapter(adapter);
  }

  /**
   * Null is allowed and clears the listener, after which the adapter drops clicks.
   */
  public void setActionListener(@Nullable ActionListener actionListener) {
    adapter.actionListener = actionListener;
  }

  @NonNull
  @Override
  public View getView() {
    // The widget is its own view, so callers get this layout itself.
    return this;
  }
}
