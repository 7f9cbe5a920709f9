/*
 * Bottom-sheet dialog that asks the user to confirm auto-filled address data and sends the choice
 * to its target fragment through onActivityResult, using the target request code. The negative
 * button reports RESULT_CANCELED and the positive button reports RESULT_OK, both through
 * DialogButtonClickListener. Closing the sheet any other way reports -2. Title and message text
 * come from the fragment arguments.
 */
package com.fsn.nds.app.modules.address.v3.view.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.fsn.nds.R;
import com.fsn.nds.databinding.ConfirmDialogBindingBase;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class AddressAutoFillConfirmationFragment extends BottomSheetDialogFragment {

    public ConfirmDialogBindingBase binding;
    /**
     * Set by dismissWithResult so that onDismiss can tell a result was already delivered and does
     * not send -2 on top of it.
     */
    public boolean resultSent;

    public static final int DEFAULT_VALUE = 0;

    public void dismissWithResult(int resultCode) {
        // The result, with no data intent, is delivered only when a target fragment is set, but
        // resultSent is marked and the sheet dismissed either way.
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, null);
        }
        resultSent = true;
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_address_auto_fill_confirmation, container,
                        true, DataBindingUtil.getDefaultComponent());
        return binding.getRoot();

    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        // After a button has reported its result, the normal dismissal runs. Otherwise -2 is sent
        // first, and dismissWithResult then sets resultSent and calls dismiss().
        if (resultSent) {
            super.onDismiss(dialog);
        } else {
            // dismissed without choosing either option
            dismissWithResult(-2);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Index 0 maps to RESULT_CANCELED in DialogButtonClickListener, and any other index, such
        // as 1, maps to RESULT_OK.
        binding.negativeButton.setOnClickListener(new DialogButtonClickListener(this, 0));
        binding.positiveButton.setOnClickListener(new DialogButtonClickListener(this, 1));
        // With no arguments, the title and message keep whatever text the layout gives them.
        if (getArguments() != null) {
            binding.titleText
                    .setText(getArguments().getString("AddressConfirmationFragment.title"));
            binding.messageText
                    .setText(getArguments().getString("AddressConfirmationFragment.message"));
        }


    }


}
