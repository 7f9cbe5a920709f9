/*
 * Handles input actions from three address form fields: mode 0 drives the user name, mode 1 the
 * mobile number and any other value the email field. Action id 2 shows the field's right-side text
 * as a single space only when the text has more than one character, and hides it and sets it to
 * null otherwise. The email field also requires its edit text to be enabled before the right text
 * shows.
 */
package com.fsn.nds.app.modules.address.v3.view.fragment;

import com.fsn.nds.app.widgets.widget.input.InputActionListener;

public final class AddressInputListener implements InputActionListener {

    public final int mode;
    public final BaseAddressFragment fragment;

    public AddressInputListener(BaseAddressFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void notifyAction(int actionId, String text) {
        switch (mode) {
            case 0:
                switch (actionId) {
                    case 2:
                        // Visibility and text use the same test: for null or "a" the right text is
                        // hidden and set to null, while for "ab" it is shown as a single space.
                        fragment.afUserName.getNFEdittext().setRightTextVisible((text != null) && (text.length() > 1));
                        fragment.afUserName.getNFEdittext().setRightText((text != null) && (text.length() > 1) ? " " : null);
                        break;
                    case 3:
                        // Action 3 clears the field's text, then its error. Other action ids
                        // are ignored.
                        fragment.afUserName.clearText();
                        fragment.afUserName.clearError();
                        break;
                    default:
                        break;
                }
                break;
            case 1:
                switch (actionId) {
                    case 2:
                        fragment.afMobileNumber.getNFEdittext().setRightTextVisible((text != null) && (text.length() > 1));
                        fragment.afMobileNumber.getNFEdittext().setRightText((text != null) && (text.length() > 1) ? " " : null);
                        break;
                    case 3:
                        fragment.afMobileNumber.clearText();
                        fragment.afMobileNumber.clearError();
                        break;
                    default:
                        break;
                }
                break;
            default:
                switch (actionId) {
                    case 2:
                        // A disabled email field never shows the right text, even for long input,
                        // and a change in enabled state only takes effect at the next action 2 for
                        // that field.
                        fragment.afEmailId.getNFEdittext().setRightTextVisible((fragment.afEmailId.getNFEdittext().isEnabled() && ((text != null) && (text.length() > 1))));
                        fragment.afEmailId.getNFEdittext().setRightText(fragment.afEmailId.getNFEdittext().isEnabled() && ((text != null) && (text.length() > 1)) ? " " : null);
                        break;
                    case 3:
                        fragment.afEmailId.clearText();
                        fragment.afEmailId.clearError();
                        break;
                    default:
                        break;
                }
                break;
        }

    }
}
