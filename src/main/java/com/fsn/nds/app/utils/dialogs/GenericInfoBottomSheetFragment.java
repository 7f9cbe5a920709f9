/*
 * Shows a dismissable bottom sheet with an optional title, big title and message. onCreateView
 * fills the three public string fields from the arguments bundle when there is one. It then shows
 * each text, or hides its view when the value is null. The sheet uses the BottomSheetDialog style
 * with a SheetShowListener on its behavior. It closes through dismiss, which the binding class
 * wires to the dismiss button.
 */
package com.fsn.nds.app.utils.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.personalization.fragments.SheetShowListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class GenericInfoBottomSheetFragment extends BottomSheetDialogFragment {

  public static final int DEFAULT_VALUE = 0;

  @BindView(R.id.txtTitle)
  TextView txtTitle;
  @BindView(R.id.txtMessage)
  TextView txtMessage;
  @BindView(R.id.txtBigTitle)
  TextView txtBigTitle;
  public Unbinder unbinder;

  /**
   * Read in onCreateView; values set here beforehand survive only when there are no arguments,
   * because a bundle overwrites all three, with null for any missing key.
   */
  public String title;
  public String bigTitle;
  public String message;

  @NonNull
  @Override
  public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    BottomSheetDialog dialog =
        new BottomSheetDialog(requireContext(), R.style.BottomSheetDialog);

    BottomSheetBehavior<FrameLayout> behavior = dialog.getBehavior();
    dialog.setOnShowListener(new SheetShowListener(behavior, 2));

    return dialog;
  }

  @Nullable
  @Override
  public final View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.layout_dismissable_info_dialog, container);
    unbinder = ButterKnife.bind(this, view);

    // With a bundle that has only a message key, title and bigTitle become null, so their views
    // are hidden.
    if (null != getArguments()) {
      title = getArguments().getString("GenericInfoBottomSheetFragment.title");
      bigTitle = getArguments().getString("GenericInfoBottomSheetFragment.bigTitle");
      message = getArguments().getString("GenericInfoBottomSheetFragment.message");
    }

    txtTitle.setText(title);
    txtTitle.setVisibility(title == null ? View.GONE : View.VISIBLE);
    txtBigTitle.setText(bigTitle);
    txtBigTitle.setVisibility(bigTitle == null ? View.GONE : View.VISIBLE);
    txtMessage.setText(message);
    txtMessage.setVisibility(message == null ? View.GONE : View.VISIBLE);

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
   * Overridden only to carry the click annotation; it does what the base dismiss does.
   */
  @Override
  @OnClick
  public void dismiss() {
    super.dismiss();
  }

  /**
   * Plain holder for the same three strings the sheet displays.
   */
  public static final class BottomSheetArgs {

    public String title;
    public String bigTitle;
    public String message;
  }
}
