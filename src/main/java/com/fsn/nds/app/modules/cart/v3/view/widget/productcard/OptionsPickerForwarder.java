/*
 * Registers itself as the options click listener of the picker it is built with, then passes each
 * selected or cleared option on to a wrapped listener. When that listener is null, the events are
 * dropped.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.productcard;

import com.fsn.nds.app.modules.cart.v3.view.ProductActionListener;
import com.fsn.nds.app.modules.cart.v3.view.widget.optionpicker.OptionPicker;
import com.fsn.nds.app.modules.cart.v3.view.widget.optionpicker.OptionPickerListener;
import com.fsn.nds.app.modules.cart.v3.view.widget.optionpicker.view.OptionsPicker;

public final class OptionsPickerForwarder implements OptionPickerListener {

  public final OptionPicker picker;
  public final OptionPickerListener listener;
  public final ProductActionListener cartListener;

  public OptionsPickerForwarder(OptionsPicker picker, OptionPickerListener listener, ProductActionListener cartListener) {
    this.picker = picker;
    this.listener = listener;
    this.cartListener = cartListener;
    // Registering in the constructor means the picker reports to this forwarder from creation; a
    // null picker throws here.
    picker.setOptionsClickListener(this);
  }

  @Override
  public final void onOptionSelected(final String option) {
    if (listener != null) listener.onOptionSelected(option);
  }

  @Override
  public final void onOptionCleared(final String option) {
    if (listener != null) listener.onOptionCleared(option);
  }
}
