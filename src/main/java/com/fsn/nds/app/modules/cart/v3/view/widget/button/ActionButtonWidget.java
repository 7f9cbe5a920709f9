/*
 * An ActionWidget that declares two nested callbacks, one taking text and one taking an action
 * string.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.button;

import com.fsn.nds.app.modules.cart.v3.view.widget.ActionWidget;

public interface ActionButtonWidget extends ActionWidget {
  interface TextCallback {
    void onText(String text);
  }

  interface ActionListener {
    void onAction(String action);
  }
}
