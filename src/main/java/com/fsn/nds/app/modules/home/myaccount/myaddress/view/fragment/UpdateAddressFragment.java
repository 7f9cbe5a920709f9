/*
 * Edit-address screen built on the v3 EditAddressFragment. It relabels the action button for
 * updating, and it hides the soft keyboard before validating unless a confirmation is still
 * needed.
 */
package com.fsn.nds.app.modules.home.myaccount.myaddress.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fsn.nds.AppUtils;
import com.fsn.nds.R;
import com.fsn.nds.app.modules.address.v3.view.fragment.EditAddressFragment;

public class UpdateAddressFragment extends EditAddressFragment {

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Runs after the parent's setup, so the update label replaces whatever the parent put on
        // the button.
        super.onViewCreated(view, savedInstanceState);
        btnAddressAction.setText(getString(R.string.action_title_update_address));
    }

    @Override
    public final boolean validateFields() {

        // The keyboard is hidden only when needsConfirmation() is false, but validation always
        // goes through the parent's validateFields and returns its result.
        if (!needsConfirmation())
            AppUtils.hideSoftInput(getActivity());

        return super.validateFields();
    }
}
