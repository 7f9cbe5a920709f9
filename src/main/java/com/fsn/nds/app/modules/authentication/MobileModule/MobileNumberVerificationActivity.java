/*
 * Hosts the mobile-number verification screen in the toolbar fragment container, supplying only
 * the layout resource id that the inherited container uses.
 */
package com.fsn.nds.app.modules.authentication.MobileModule;

import com.fsn.nds.R;
import com.fsn.nds.app.routes.containers.ToolbarFragmentContainerActivity;

public class MobileNumberVerificationActivity extends ToolbarFragmentContainerActivity {

    @Override
    public final int getLayoutId() {
        return R.layout.activity_mobile_number_verificatoin;
    }

}
