/*
 * Shows a bottom sheet that asks the user to confirm filter changes and reports the choice as a
 * DialogAction on the default EventBus. The layout is inflated and bound in setupDialog. Applying
 * only posts APPLY, while closing posts CLOSE and then dismisses the sheet.
 */
package com.fsn.nds.app.modules.filters.v2.fragments;

import android.app.Dialog;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fsn.nds.R;
import com.fsn.nds.app.events.DialogAction;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.greenrobot.eventbus.EventBus;

public class ConfirmationFragment extends BottomSheetDialogFragment {

    public Unbinder unbinder;

    @Override
    public void onDestroy() {
        // This is null when the sheet is destroyed before setupDialog ran, so there is nothing to
        // unbind.
        if (unbinder != null) unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View view = View.inflate(getContext(), R.layout.layout_filter_confirmation, null);
        dialog.setContentView(view);
        unbinder = ButterKnife.bind(this, view);
    }

    @OnClick
    public void onApply() {
        EventBus.getDefault().post(DialogAction.APPLY);
    }

    @OnClick
    public void onClose() {
        EventBus.getDefault().post(DialogAction.CLOSE);
        dismiss();
    }
}
