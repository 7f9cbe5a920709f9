/*
 * Bottom-sheet dialog that shows a title and message read from the "title" and "message"
 * arguments, with one button that only dismisses it. The view is inflated and bound with
 * ButterKnife in setupDialog and unbound in onDestroy.
 */
package com.fsn.nds.app.modules.address.v3.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fsn.nds.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class MessageFragment extends BottomSheetDialogFragment {


    /**
     * Package-private, so MessageFragment_ViewBinding in the same package can assign it directly.
     */
    @BindView(R.id.txt_dialog_description)
    TextView txtMessage;
    @BindView(R.id.txt_dialog_title)
    TextView txtTitle;
    public Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog);
    }

    @Override
    public void onDestroy() {
        // The check covers a fragment destroyed before setupDialog bound its views.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();


    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, R.style.BottomSheetDialog);
        View contentView =
                View.inflate(getContext(), R.layout.fragment_address_message, null);
        dialog.setContentView(contentView);
        unbinder = ButterKnife.bind(this, contentView);

        // Must run after bind, because txtTitle and txtMessage are null until then; with no
        // arguments, the layout's text stays.
        if (getArguments() != null) {
            txtTitle.setText(getArguments().getString("title"));
            txtMessage.setText(getArguments().getString("message"));
        }

    }

    /**
     * Reached through FragmentClickDispatcher action 1, which the binding attaches to btn_apply.
     */
    @OnClick
    public void onApply() {
        dismiss();
    }
}
