/*
 * Shows a message dialog whose text and button label come from the fragment arguments.
 * onCreateDialog supplies a title-less, transparent, full-width dialog. onCreateView inflates the
 * message layout and reads the two strings. onViewCreated then binds those strings to the views
 * and wires the button to a DispatchClickListener.
 */
package com.evleno.explore.view.fragment;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatTextView;

import com.fsn.payments.main.viewholder.DispatchClickListener;
import com.evleno.explore.R;

public class ExploreMessageDialogFragment extends AppCompatDialogFragment {

    public static final int DEFAULT_FLAG = 0;
    public String message;
    public String buttonText;

    public AppCompatTextView messageView;
    public AppCompatTextView buttonView;

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = null;
        // Without an attached activity no dialog is built, and whatever getDialog returns is
        // passed back.
        if (getActivity() != null) {
            RelativeLayout relativeLayout = new RelativeLayout(getActivity());
            relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
            dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(relativeLayout);
            // The transparent window background leaves only the inflated layout visible, and the
            // window spans the screen width while its height follows the content.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
            dialog.setCancelable(true);
        } else {
            dialog = getDialog();
        }
        return dialog;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.explore_message_dialog_box, container, false);

        // The strings are read here because onViewCreated, which runs afterwards, depends on them.
        // A missing key yields an empty string, and with no arguments at all both fields stay
        // null.
        Bundle extras = getArguments();
        if (extras != null) {
            message = extras.getString("explore_dialog_message", "");
            buttonText = extras.getString("explore_dialog_button_text", "");
        }

        return view;
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        messageView = view.findViewById(R.id.err_text_message);
        buttonView = view.findViewById(R.id.err_button);

        // TextUtils.isEmpty treats null and empty alike, so in either case the layout's own text
        // stays in place.
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }

        if (!TextUtils.isEmpty(buttonText)) {
            buttonView.setText(buttonText);
        }

        buttonView.setOnClickListener(new DispatchClickListener(this, 14));
    }

    @Override
    public final int getTheme() {
        // Dialog styling comes from ExploreDialogTheme through this override.
        return R.style.ExploreDialogTheme;
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }
}
