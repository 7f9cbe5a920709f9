/*
 * Post-login screen in the bottom sheet, reusing LoginSuccessFragment with the verify-identifier
 * layout.
 */
package com.fsn.nds.app.modules.authentication.v2.view.dialogs;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.authentication.v2.view.fragments.LoginSuccessFragment;

public class VerifyUserIdentifierAfterLoginContent extends LoginSuccessFragment {
    @Override
    public final int getLayoutId() {
        return R.layout.auth_fragment_verify_user_identifier;
    }

}
