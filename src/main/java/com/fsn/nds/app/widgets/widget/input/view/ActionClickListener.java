/*
 * Turns taps inside an NFEdittext into calls to its notifyAction. The mode fixed at construction
 * decides which action code is sent.
 */
package com.fsn.nds.app.widgets.widget.input.view;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final NFEdittext owner;

    public ActionClickListener(NFEdittext owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // mode 0 handles a tap on the right-hand text, any other mode the clear action
        switch (mode) {
            case 0:
                // A right button with no text, such as one cleared by setRightDrawable, sends
                // nothing. Otherwise the owner's trimmed field text is sent with code 3.
                if (owner.binding.btnRight.getText().length() != 0) {
                    owner.notifyAction(3, owner.getText());
                }
                break;
            default:
                owner.notifyAction(1, null);
                break;
        }
    }
}
