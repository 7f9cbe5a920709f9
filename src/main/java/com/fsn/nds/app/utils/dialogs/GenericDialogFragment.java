/*
 * Shows a dialog with an optional title, message and two action buttons, each text read from the
 * arguments and hidden when absent. Pressing an action reports RESULT_OK or RESULT_CANCELED to the
 * target fragment through onActivityResult with the target request code, then dismisses. The
 * dialog is a BackAwareDialog with a transparent window background and a back-press callback on
 * its dispatcher. Views are bound in onCreateView and unbound in onDestroyView.
 */
package com.fsn.nds.app.utils.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.plp.follow.view.fragment.FragmentBackPressCallback;

public class GenericDialogFragment extends AppCompatDialogFragment {

  @BindView(R.id.txtTitle)
  TextView txtTitle;
  @BindView(R.id.txtMessage)
  TextView txtMessage;
  @BindView(R.id.btnPrimaryAction)
  TextView btnPrimaryAction;
  @BindView(R.id.btnSecondaryAction)
  TextView btnSecondaryAction;
  /**
   * Set in onCreateView; onDestroyView unbinds only if it is non-null.
   */
  public Unbinder unbinder;

  /**
   * No Intent is passed, so the target receives only the request code and result code; without a
   * target fragment the dialog still closes.
   */
  public final void dismissWithResult(int resultCode) {
    Fragment targetFragment = getTargetFragment();

    if (targetFragment != null) {
      targetFragment
          .onActivityResult(getTargetRequestCode(), resultCode, null);
    }
    dismiss();
  }

  /**
   * Only null hides the view; an empty string leaves it visible with no text.
   */
  public final void setTextOrHide(TextView textView, String text) {
    textView.setText(text);
    textView.setVisibility(text == null ? View.GONE : View.VISIBLE);
  }

  @NonNull
  @Override
  public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    BackAwareDialog dialog = new BackAwareDialog(getContext(), getTheme());
    // Dialog.getWindow() may be null.
    if (dialog.getWindow() != null) {
      // Color 0 is fully transparent, so only the layout's own background shows.
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }
    FragmentBackPressCallback backPressCallback = new FragmentBackPressCallback(this, 1);
    dialog.backPressedDispatcher.addCallback(backPressCallback);
    return dialog;
  }

  @Nullable
  @Override
  public final View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.layout_generic_dialog, container);
    unbinder = ButterKnife.bind(this, view);

    // Null defaults mean that a missing arguments bundle hides all four views.
    String title = null;
    String message = null;
    String primaryActionTitle = null;
    String secondaryActionTitle = null;

    // A missing key also gives null, so leaving out secondaryActionTitle hides the second button.
    if (null != getArguments()) {
      title = getArguments().getString("GenericDialogFragment.title");
      message = getArguments().getString("GenericDialogFragment.message");
      primaryActionTitle =
          getArguments().getString("GenericDialogFragment.primaryActionTitle");
      secondaryActionTitle =
          getArguments().getString("GenericDialogFragment.secondaryActionTitle");
    }

    setTextOrHide(txtTitle, title);
    setTextOrHide(txtMessage, message);
    setTextOrHide(btnPrimaryAction, primaryActionTitle);
    setTextOrHide(btnSecondaryAction, secondaryActionTitle);

    return view;
  }

  @Override
  public final void onDestroyView() {
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroyView();
  }

  /**
   * The binding class wires this to btnPrimaryAction; the result is RESULT_OK, while the secondary
   * action sends RESULT_CANCELED.
   */
  @OnClick
  public void onPrimaryAction() {
    dismissWithResult(Activity.RESULT_OK);
  }

  @OnClick
  public void onSecondaryAction() {
    dismissWithResult(Activity.RESULT_CANCELED);
  }

  public static final class GenericDialogArgs {
  }
}
