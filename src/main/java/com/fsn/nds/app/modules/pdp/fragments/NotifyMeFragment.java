/*
 * A dialog that collects an email address and passes it to a caller-supplied ProceedListener. When
 * its view is created it forces the soft keyboard open, focuses the email field and attaches a
 * text watcher. Tapping proceed hands the raw field text to the listener and closes the dialog.
 * The ButterKnife binding made in onCreateView is released in onDestroy.
 */
package com.fsn.nds.app.modules.pdp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fsn.nds.R;

public class NotifyMeFragment extends AppCompatDialogFragment {
    @BindView(R.id.btn_proceed)
    Button btnProceed;

    @BindView(R.id.ed_email_address)
    EditText edEmailAddress;

    @BindView(R.id.txt_note)
    TextView txtNote;

    public Unbinder unbinder;
    /**
     * The host must set this before proceed is tapped; while it is null the tap does nothing and
     * the dialog stays open.
     */
    public ProceedListener proceedListener;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_notify_me_fragment, container);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        unbinder = ButterKnife.bind(this, v);
        edEmailAddress.requestFocus();
        edEmailAddress.addTextChangedListener(new EmailTextWatcher(this));
        return v;
    }

    @Override
    public final void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @OnClick
    public void onProceedClick() {
        if (proceedListener != null) {
            proceedListener.submitEmail(edEmailAddress.getText().toString());
            // Dismissing while allowing state loss lets the dialog close even if the tap arrives
            // after the host has saved its state.
            dismissAllowingStateLoss();
        }
    }

    public interface ProceedListener {
        void submitEmail(String email);
    }
}
