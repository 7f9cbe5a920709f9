/*
 * Click handler that turns a tap into an action on its NFEdittext: type 0 reports action 3 with
 * the field's trimmed text, and any other type reports action 1 with no text.
 */
package com.fsn.nds.app.modules.address.v3.view.widget;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final NFEdittext input;

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                // With an empty label the tap is dropped.
                if (input.binding.titleText.getText().length() != 0) {
                    input.notifyAction(3, input.getText());
                    break;
                }
                break;
            default:
                input.notifyAction(1, null);
                break;
        }
    }

    public ActionClickListener(NFEdittext nfEdittext, int type) {
        this.type = type;
        this.input = nfEdittext;
    }
}
