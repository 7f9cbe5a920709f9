package com.fsn.nds.app.modules.cart.v3.view.widget.optionpicker;

/**
 * Callbacks for an option string becoming selected or being cleared.
 */
public interface OptionPickerListener {

    void onOptionSelected(String item);

    void onOptionCleared(String item);
}
