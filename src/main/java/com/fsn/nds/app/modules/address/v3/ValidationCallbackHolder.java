/*
 * Wraps the ValidationCallback interface, which text watchers use to report each field's pass or
 * fail result.
 */
package com.fsn.nds.app.modules.address.v3;

import com.fsn.nds.app.modules.address.v3.view.widget.AddressField;

public final class ValidationCallbackHolder {

  public interface ValidationCallback {
    void onValidated(boolean isValid, AddressField field);
  }
}
