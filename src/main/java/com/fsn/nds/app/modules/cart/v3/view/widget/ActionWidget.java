/*
 * Contract for a widget that can hand back the View it renders.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget;

import android.view.View;

public interface ActionWidget {
  View getView();
}
