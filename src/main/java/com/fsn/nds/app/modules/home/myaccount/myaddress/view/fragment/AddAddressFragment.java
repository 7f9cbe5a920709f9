/*
 * Add-address screen that reuses the v3 add-address fragment and only relabels its action button
 * once the parent has built the view.
 */
package com.fsn.nds.app.modules.home.myaccount.myaddress.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fsn.nds.R;

public class AddAddressFragment extends com.fsn.nds.app.modules.address.v3.view.fragment.AddAddressFragment {


    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The parent call must come first: it sets up the view, and the label written afterwards
        // replaces any text the parent gave the button.
        super.onViewCreated(view, savedInstanceState);
        btnAddressAction.setText(getString(R.string.action_title_add_address));
    }
}
