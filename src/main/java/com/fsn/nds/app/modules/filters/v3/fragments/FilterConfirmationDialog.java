/*
 * Shows a dialog that asks the user to confirm applying filters. setupDialog inflates the
 * two-button layout through data binding, labels the primary button with the count from the
 * arguments, and wires the secondary button to code 0 (close) and the primary to code 1 (apply) of
 * DialogActionListener.
 */
package com.fsn.nds.app.modules.filters.v3.fragments;

import android.app.Dialog;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.databinding.DataBindingUtil;

import com.fsn.nds.R;
import com.fsn.nds.databinding.TwoButtonBinding;

public class FilterConfirmationDialog extends AppCompatDialogFragment {

    public static final int DEFAULT_REQUEST = 0;
    public TwoButtonBinding binding;


    @Override
    public final void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        final LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_filter_confirmation_v3, null, false,
                DataBindingUtil.getDefaultComponent());
        dialog.setContentView(binding.getRoot());

        // Missing arguments or a missing key give 0, which falls back to the plain apply label. A
        // count of 3, for example, formats apply_x_filters with 3.
        final int count = getArguments() != null ? getArguments().getInt("ConfirmationFragment.count", 0) : 0;
        if (count > 0) {
            binding.primaryButton.setText(getString(R.string.apply_x_filters, count));
        } else {
            binding.primaryButton.setText(R.string.apply);
        }

        binding.secondaryButton.setOnClickListener(new DialogActionListener(this, 0));

        binding.primaryButton.setOnClickListener(new DialogActionListener(this, 1));
    }
}
