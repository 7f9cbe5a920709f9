/*
 * Contract for a widget that shows a title and reports option choices through an
 * OptionPickerListener; Marker has no members.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.optionpicker;

import com.fsn.nds.app.modules.cart.v3.view.widget.ActionWidget;

public interface OptionPicker extends ActionWidget {

    void setTitle(String title);

    void setOptionsClickListener(OptionPickerListener listener);

    final class Marker {
    }
}
