/*
 * Offers an email path and a mobile path into login, each navigating to GetUserIdentifierFragment
 * with type 2 or 1 and the disposableFlag this fragment received. On each new view it clears the
 * activity-scoped SavedStateOwnerViewModel store, so identifier screens opened from here get new
 * view models.
 */
package com.fsn.nds.app.modules.authentication.v2.view.fragments;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import butterknife.OnClick;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.authentication.v2.viewmodel.owner.SavedStateOwnerViewModel;
import com.fsn.nds.app.utils.fragments.BaseNdsFragment;

public class LoginOptionSelector extends BaseNdsFragment {
  public static final int DEFAULT_MODE = 0;
  private static final String LoginOptionSelector_disposableFlag = "LoginOptionSelector.disposableFlag";
  public boolean disposableFlag;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_login_option_selector;
  }

  @Override
  public final boolean forwardsActivityResult() {
    return false;
  }

  /**
   * Missing arguments leave disposableFlag false; the key differs from the one
   * GetUserIdentifierFragment reads, so the flag is passed on explicitly through createArguments.
   */
  public void handleBundle() {
    BaseBundle mArguments = getArguments();
    if (mArguments != null) {
      disposableFlag = mArguments.getBoolean(LoginOptionSelector_disposableFlag, false);
    }
  }

  @Override
  public final int getTitleResId() {
    return 0;
  }

  @Override
  public final boolean hasToolbar() {
    return false;
  }

  @Override
  public final boolean isHomeAsUpEnabled() {
    return false;
  }

  @Override
  public final void onMenuItemClicked(MenuItem menuItem) {
  }

  @Override
  public final Object getCurrentPage() {
    return null;
  }

  @Override
  public final boolean onBackPressed() {
    return false;
  }

  @Override
  public final void onCreateContent(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
  }

  @Override
  public final void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    handleBundle();
  }

  /**
   * Opens the email identifier screen; nothing happens while there is no view.
   */
  @OnClick
  public void onPrimaryAction() {
    if (getView() != null)
      Navigation.findNavController(getView()).navigate(
              R.id.action_option_selector_to_get_user_identifier,
              GetUserIdentifierFragment.createArguments(
                      2, disposableFlag
              ));
  }

  /**
   * Opens the mobile identifier screen with the same flag; nothing happens while there is no view.
   */
  @OnClick
  public void onSecondaryAction() {
    if (getView() != null)
      Navigation.findNavController(getView()).navigate(
              R.id.action_option_selector_to_get_user_identifier,
              GetUserIdentifierFragment.createArguments(
                      1, disposableFlag
              ));
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Clearing the store drops the view models kept there for the identifier screens, so their
    // keyed instances, and values such as the WhatsApp choice, are created anew rather than
    // carried over from an earlier visit.
    if(getActivity() != null){
      new ViewModelProvider(getActivity()).get(SavedStateOwnerViewModel.class)
              .getViewModelStore().clear();
    }
  }
}
