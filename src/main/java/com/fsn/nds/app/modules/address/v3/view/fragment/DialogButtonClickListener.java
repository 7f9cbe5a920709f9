/*
 * Click listener for the buttons of an AddressAutoFillConfirmationFragment that turns the button's
 * action code into the result the fragment reports.
 */
package com.fsn.nds.app.modules.address.v3.view.fragment;

import android.app.Activity;
import android.view.View;

public class DialogButtonClickListener implements View.OnClickListener{

    /**
     * 0 means cancel; any other value, including the 1 used for the positive button, reports
     * success.
     */
    public final int action;
    public final AddressAutoFillConfirmationFragment fragment;
    public DialogButtonClickListener(AddressAutoFillConfirmationFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        switch (action){
            case 0:
                // Android's RESULT_CANCELED is 0 and RESULT_OK is -1, both distinct from the -2
                // sent when the sheet is closed another way.
                fragment.dismissWithResult(Activity.RESULT_CANCELED);
                break;
            default:
                fragment.dismissWithResult(Activity.RESULT_OK);
                break;
        }
    }
}
