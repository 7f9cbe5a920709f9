/*
 * One debounced click listener shared by several screens. Each binding passes its target object
 * and an action number that selects the method to call. ButterKnife's DebouncingOnClickListener
 * filters rapid repeat clicks before calling doClick, which casts the target to the class that
 * action expects.
 */
package com.fsn.nds.app.modules.address.v3.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.fsn.nds.app.modules.authentication.v2.view.fragments.GetUserIdentifierFragment;
import com.fsn.nds.app.modules.authentication.v2.view.fragments.VerifyUserIdentifierFragment;
import com.fsn.nds.app.modules.orders.fragments.OrderConfirmationFragment;
import com.fsn.nds.app.modules.pdp.ProductZoomActivity;
import com.fsn.nds.app.modules.pdp.fragments.NotifyMeFragment;
import com.fsn.nds.app.modules.plp.fragments.BaseProductListingFragmentWithTitleAndToggle;
import com.fsn.nds.app.modules.search.view.activities.SearchActivity;
import com.fsn.nds.app.utils.activities.dialogs.RecyclerViewBaseBottomSheetDialogFragment;
import com.fsn.nds.app.utils.activities.dialogs.RecyclerViewBaseDialogFragment;
import com.fsn.nds.app.utils.dialogs.GenericInfoBottomSheetFragment;

public final class FragmentClickDispatcher extends DebouncingOnClickListener {
  /**
   * AddAddressV2Fragment_ViewBinding uses 0 and MessageFragment_ViewBinding uses 1; the other
   * numbers map to the classes in the switch.
   */
  public final int action;

  public final Object target;

  public final Unbinder unbinder;

  public FragmentClickDispatcher(Unbinder unbinder, Object target, int action) {
    this.action = action;
    this.unbinder = unbinder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // If the action and target don't match, a ClassCastException is thrown at click time, for
    // example action 1 with an AddAddressV2Fragment target.
    switch (action) {
      case 0:
        ((AddAddressV2Fragment) target).onSaveAddress();
        return;
      case 1:
        ((MessageFragment) target).onApply();
        return;
      case 2:
        ((GetUserIdentifierFragment) target).onSubmitClick();
        return;
      case 3:
        ((VerifyUserIdentifierFragment) target).onSubmitClick();
        return;
      case 4:
        ((OrderConfirmationFragment) target).showMyOrdersPage();
        return;
      case 5:
        ((ProductZoomActivity) target).onCloseClick();
        return;
      case 6:
        ((NotifyMeFragment) target).onProceedClick();
        return;
      case 7:
        ((BaseProductListingFragmentWithTitleAndToggle) target).toggleRecyclerView();
        return;
      case 8:
        ((SearchActivity) target).onCancelClicked();
        return;
      case 9:
        ((RecyclerViewBaseBottomSheetDialogFragment) target).close();
        return;
      case 10:
        ((RecyclerViewBaseDialogFragment) target).close();
        return;
      // Any number outside 0 to 10, negatives included, lands here and expects a
      // GenericInfoBottomSheetFragment.
      default:
        ((GenericInfoBottomSheetFragment) target).dismiss();
        return;
    }
  }
}
