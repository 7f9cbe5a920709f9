/*
 * Turns clicks into NFEdittext actions according to the code given at construction: 0 reports code
 * 3, 1 reports code 1 with null text, and any other value clears the text.
 */
package com.fsn.nds.app.widgets.widget.input.impl2;

import android.view.View;

final public class NFEdittextClickListener implements View.OnClickListener {
    public final int action;
    public final NFEdittext owner;

    @Override
    public final void onClick(View view) {
        int size = this.action;
        NFEdittext nfEdittext = this.owner;
        switch (size) {
            case 0:
                // Code 3 with the trimmed input is sent only while the right label shows text.
                if (nfEdittext.binding.txtRight.getText().length() != 0) {
                    nfEdittext.notifyAction(3, nfEdittext.getText());
                    return;
                }
                return;
            case 1:
                int NO_VALUE = NFEdittext.NO_VALUE;
                nfEdittext.notifyAction(1, null);
                return;
            default:
                // Setting null text fires onTextChanged, which hides the clear button and reports
                // code 2 with an empty string.
                nfEdittext.setText((CharSequence) null);
                return;
        }
    }

    public NFEdittextClickListener(NFEdittext edittext, int i) {
        this.action = i;
        this.owner = edittext;
    }
}
