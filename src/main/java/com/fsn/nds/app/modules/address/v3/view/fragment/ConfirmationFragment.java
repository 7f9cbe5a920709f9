/*
 * Bottom-sheet dialog with apply and close actions. Each action posts DialogAction.APPLY or
 * DialogAction.CLOSE on the default EventBus and then dismisses the dialog. The content view is
 * inflated and bound with ButterKnife in setupDialog, and the bindings are released in onDestroy.
 */
package com.fsn.nds.app.modules.address.v3.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fsn.nds.R;
import com.fsn.nds.app.events.DialogAction;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ConfirmationFragment extends BottomSheetDialogFragment {


    /**
     * Set in setupDialog and used only to release the bindings in onDestroy.
     */
    public Unbinder unbinder;


    @OnClick
    public void onApply() {
        org.greenrobot.eventbus.EventBus.getDefault().post(DialogAction.APPLY);
        dismiss();
    }

    @OnClick
    public void onClose() {
        org.greenrobot.eventbus.EventBus.getDefault().post(DialogAction.CLOSE);
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog);
    }

    @Override
    public void onDestroy() {
        // unbinder is still null if setupDialog never ran, so the check covers a fragment
        // destroyed before its dialog was built.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        // The style argument is replaced by the bottom-sheet style, the same one set in onCreate.
        super.setupDialog(dialog, R.style.BottomSheetDialog);
        View contentView =
                View.inflate(getContext(), R.layout.fragment_address_confirmation, null);
        dialog.setContentView(contentView);
        // ButterKnife.bind finds ConfirmationFragment_ViewBinding, which attaches the cancel and
        // apply click listeners.
        unbinder = ButterKnife.bind(this, contentView);
    }
}
