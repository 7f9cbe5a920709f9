/*
 * Bottom sheet that nudges the user towards the opt-in screen. Each time its view is created, it
 * increments a display counter in shared preferences and stores a timestamp seven days ahead. It
 * then greets the user by first name and keeps the greeting current through EventBus user events.
 * The cancel button dismisses the sheet, and the proceed button opens the opt-in options screen
 * and then dismisses; the dismissed flag records that a dismissal happened.
 */
package com.fsn.nds.app.modules.personalization.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fsn.nds.R;
import com.fsn.nds.app.events.UserEvent;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.routes.AppScreen;
import com.fsn.nds.app.utils.activities.NdsBaseActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OptInNudgeBottomSheetFragment extends BottomSheetDialogFragment {
  public static final int ON_SHOW_STATE = 0;
  @BindView(R.id.txtTitle) TextView txtTitle;
  public boolean dismissed;
  public Unbinder unbinder;

  public final void showGreeting(String firstName) {
    if (TextUtils.isEmpty(firstName)) {
      // A null or empty first name falls back to the plain greeting with no name.
      txtTitle.setText(getString(R.string.hello_));
      return;
    }
    txtTitle.setText(getString(R.string.hello_user_name, firstName));
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.layout_opt_in_nudge_dialog, container);
    unbinder = ButterKnife.bind(this, view);
    EventBus.getDefault().register(this);
    final Context context = getContext();
    // The stored interval value is the current time plus seven days, in epoch milliseconds.
    Calendar futureDate = Calendar.getInstance();
    futureDate.add(Calendar.DAY_OF_YEAR, 7);
    SharedPreferences preferences =
        context.getSharedPreferences(
            "COM.FSN.NDSOPT_IN_NUDGE", Context.MODE_PRIVATE);
    // Example: a stored count of 2 becomes 3, and with no stored value the count starts at 1.
    int displayedCount =
        preferences.getInt("COM.FSN.NDSOPT_IN_NUDGE_DISPLAYED_COUNT_KEY", 0) + 1;
    // apply writes asynchronously, so the new values are visible in memory at once but may reach
    // disk later.
    preferences
        .edit()
        .putInt("COM.FSN.NDSOPT_IN_NUDGE_DISPLAYED_COUNT_KEY", displayedCount)
        .putLong(
            "COM.FSN.NDSOPT_IN_NUDGE_INTERVAL_KEY",
            futureDate.getTimeInMillis())
        .apply();

    showGreeting(User.getInstance(getContext()).getFirstName());
    return view;
  }

  @Override
  public void onDestroyView() {
    EventBus.getDefault().unregister(this);
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroyView();
  }

  @Override
  public void onDismiss(@NonNull DialogInterface dialogInterface) {
    if (!dismissed) {
      dismissed = true;
    }
    // Dismisses only while the activity is alive and state is not yet saved, avoiding a fragment
    // transaction after onSaveInstanceState.
    if (getActivity() != null && !getActivity().isFinishing() && !isStateSaved())
      dismissAllowingStateLoss();
  }

  @Override
  @OnClick
  public void dismiss() {
    if (!dismissed) {
      dismissed = true;
    }
    if (getActivity() != null && !getActivity().isFinishing() && !isStateSaved())
      dismissAllowingStateLoss();
  }

  @Subscribe
  public void onUserUpdateEvent(UserEvent event) {
    showGreeting(event.user.getFirstName());
  }

  @OnClick
  public void onProceed() {
    // Set before dismiss, so the flag is already true when the dismiss path checks it.
    dismissed = true;
    FragmentActivity activity = getActivity();
    startActivity(AppScreen.OptInOptionsScreen.getIntent(activity)
        .putExtras(NdsBaseActivity.addPreviousPage(null)));
    dismiss();
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    BottomSheetDialog dialog = new BottomSheetDialog(requireContext(), R.style.BottomSheetDialog);
    BottomSheetBehavior<FrameLayout> behavior = dialog.getBehavior();
    dialog.setOnShowListener(
        dialogInterface -> {
          // Opens fully expanded instead of at peek height when the dialog is shown.
          behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });
    return dialog;
  }

}
