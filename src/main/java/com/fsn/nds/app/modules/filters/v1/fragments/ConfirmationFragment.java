/*
 * Bottom sheet that inflates the filter confirmation layout, binds its two buttons through Butter
 * Knife and reports the user's choice as a DialogAction on the default EventBus.
 */
package com.fsn.nds.app.modules.filters.v1.fragments;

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
    public final void onDestroy() {
        Unbinder unbinder2 = this.unbinder;
        // Null when setupDialog never ran, in which case there is nothing to unbind.
        if (unbinder2 != null) {
            unbinder2.unbind();
        }
        super.onDestroy();
    }

    @Override
    public final void setupDialog(Dialog dialog, int i) {
        super.setupDialog(dialog, i);
        View inflate = View.inflate(getContext(), R.layout.layout_filter_confirmation, null);
        dialog.setContentView(inflate);
        this.unbinder = ButterKnife.bind(this, inflate);
    }

    @OnClick
    public void onApply() {
        // Apply only posts the event, and the sheet stays open until something else dismisses it.
        EventBus.getDefault().post(DialogAction.APPLY);
    }

    @OnClick
    public void onClose() {
        EventBus.getDefault().post(DialogAction.CLOSE);
        dismiss();
    }
}
