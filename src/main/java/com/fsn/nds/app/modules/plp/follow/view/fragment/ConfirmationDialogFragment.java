/*
 * Shows a confirmation dialog whose title, message and two button labels come from the fragment
 * arguments, and hides any view whose text is missing. Either button, or the back key, dismisses
 * the dialog and reports a result code with the target request code to the target fragment's
 * onActivityResult. ButterKnife binds the views in onCreateView and unbinds them in onDestroyView.
 */
package com.fsn.nds.app.modules.plp.follow.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fsn.nds.R;
import com.fsn.nds.app.utils.dialogs.BackAwareDialog;

/**
 * A dialog fragment to confirm user's action
 */
public class ConfirmationDialogFragment extends AppCompatDialogFragment {

  /**
   * The texts are read from the Bundle keys in onCreateView, not from this holder.
   */
  public static final class Arguments {
    public String title;
    public String message;
    public String actionTitle;
  }

  @BindView(R.id.txtTitle) TextView txtTitle;
  @BindView(R.id.txtMessage) TextView txtMessage;
  @BindView(R.id.btnPrimaryAction) TextView btnPrimaryAction;
  @BindView(R.id.btnSecondaryAction) TextView btnSecondaryAction;

  public Unbinder unbinder;

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // BackAwareDialog exposes a back-press dispatcher, which is used below to route the back key.
    BackAwareDialog dialog = new BackAwareDialog(getContext(), getTheme());
    if (dialog.getWindow() != null) {
      // Replacing the default window background with a transparent one leaves only the inflated
      // layout painting.
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    // Mode 0 makes a back press call dismissWithResult with RESULT_CANCELED, the same result as
    // the secondary button.
    dialog.backPressedDispatcher.addCallback(new FragmentBackPressCallback(this, 0));
    return dialog;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.layout_generic_confirmation_dialog, container);
    unbinder = ButterKnife.bind(this, rootView);
    String title = null;
    String message = null;
    String primaryActionTitle = null;
    String secondaryActionTitle = null;
    // Without arguments every text stays null, so all four views are hidden.
    if (getArguments() != null) {
      title = getArguments().getString("ConfirmationDialogFragment.title");
      message = getArguments().getString("ConfirmationDialogFragment.message");
      primaryActionTitle = getArguments().getString("ConfirmationDialogFragment.primaryActionTitle");
      secondaryActionTitle = getArguments().getString("ConfirmationDialogFragment.secondaryActionTitle");
    }
    bindText(txtTitle, title);
    bindText(txtMessage, message);
    bindText(btnPrimaryAction, primaryActionTitle);
    bindText(btnSecondaryAction, secondaryActionTitle);
    return rootView;
  }

  public final void bindText(TextView view, String text) {
    view.setText(text);
    // Only null hides a view; an empty string leaves it visible with no text.
    view.setVisibility(text == null ? View.GONE : View.VISIBLE);
  }

  @Override
  public void onDestroyView() {
    // unbinder is still null if the view was never bound.
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroyView();
  }

  @OnClick(R.id.btnPrimaryAction)
  public void onPrimaryAction() {
    // BUTTON_POSITIVE is -1, the same value as Activity.RESULT_OK, so a target that checks for
    // RESULT_OK treats this as a confirmation.
    dismissWithResult(DialogInterface.BUTTON_POSITIVE);
  }

  @OnClick(R.id.btnSecondaryAction)
  public void onSecondaryAction() {
    dismissWithResult(Activity.RESULT_CANCELED);

  }

  public final void dismissWithResult(int resultCode) {
    // With no target fragment the result is dropped, and the dialog only dismisses.
    if (getTargetFragment() != null) {
      getTargetFragment().onActivityResult(
        getTargetRequestCode(),
        resultCode,
        null
      );
    }
    dismiss();
  }

}
