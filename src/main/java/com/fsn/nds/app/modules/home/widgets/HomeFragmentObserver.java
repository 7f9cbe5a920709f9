/*
 * Receives LiveData updates for HomeFragment and acts on the fragment according to the type fixed
 * at construction. The branches cover rewards navigation, wishlist and follow sync, loading
 * display, page reloads, the prive logo, the layout flag and wishlist results. Each branch reads
 * fields of the fragment or calls its methods directly. The fragment must be attached whenever a
 * branch reaches requireActivity or requireContext. Branches that use getContentIfNotHandled act
 * only on non-null content it returns.
 */
package com.fsn.nds.app.modules.home.widgets;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.fsn.nds.AppUtils;
import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.modules.plp.follow.FollowViewModelAccessor;
import com.fsn.nds.app.modules.wishlist.viewmodel.WishlistViewModelProvider;
import com.fsn.nds.app.objects.CustomerGluCampaignData;
import com.fsn.nds.app.objects.State;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.objects.ViewModels.LoadingState;
import com.fsn.nds.app.routes.ScreenRouter;

/**
 * LiveData observer that dispatches on type. The runtime type of value depends on the branch, and a
 * mismatch throws ClassCastException.
 */
public final class HomeFragmentObserver implements Observer {
    /**
     * Selects the onChanged branch, so it also fixes which runtime type the observed LiveData must
     * deliver.
     */
    public final int type;
    public final HomeFragment fragment;

    public HomeFragmentObserver(HomeFragment homeFragment, int observerType) {
        this.type = observerType;
        this.fragment = homeFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.type) {
            case 0:
                HomeFragment homeFragment = this.fragment;
                Event event = (Event) value;
                homeFragment.getClass();
                LoadingState loadingState = (LoadingState) event.getContentIfNotHandled();
                // Acts only once loading has completed; the rewards intent uses the cached
                // campaign response looked up by the fragment's gluActionData.
                if (loadingState != null && loadingState == LoadingState.LOADING_COMPLETE) {
                    homeFragment.startActivity(ScreenRouter.createRewardsIntent(homeFragment.getActivity(), AppUtils.getValueByKey(CustomerGluCampaignData.INSTANCE.getCustomerGluCampaignResponse(), homeFragment.gluActionData), homeFragment.getAnalyticsPage()));
                    return;
                }
                return;
            case 1:
                HomeFragment homeFragment2 = this.fragment;
                Event<User> userEvent = (Event) value;
                homeFragment2.getClass();
                // Reads the user from a copy marked handled rather than from the observed event
                // itself.
                Event copy = userEvent.copy();
                copy.handled = true;
                User user = (User) copy.content;
                // A non-null user pushes its wishlist count and update time into the wishlist view
                // model obtained for the activity, then refreshes the follow view model.
                if (user != null) {
                    long wishlistUpdatedAt = user.getWishlistUpdatedAt();
                    new WishlistViewModelProvider().getWishlistViewModel(homeFragment2.requireActivity()).syncWishlist(user.getWishlistItemCount(), wishlistUpdatedAt);
                    new FollowViewModelAccessor().getViewModel(homeFragment2.requireActivity()).refresh();
                    return;
                }
                return;
            case 2:
                HomeFragment homeFragment3 = this.fragment;
                State state = (State) value;
                homeFragment3.getClass();
                // Any state other than State.Loading, errors included, goes to onComplete.
                if (state instanceof State.Loading) {
                    homeFragment3.onStart2();
                } else {
                    homeFragment3.onComplete();
                }
                return;
            case 3:
                HomeFragment homeFragment4 = this.fragment;
                Event pageTypeEvent = (Event) value;
                homeFragment4.getClass();
                String newPageType = (String) pageTypeEvent.getContentIfNotHandled();
                // TextUtils.isEmpty covers both null and empty, so neither triggers a reload.
                if (!TextUtils.isEmpty(newPageType)) {
                    homeFragment4.reloadPage(newPageType);
                    return;
                }
                return;
            case 4:
                HomeFragment homeFragment5 = this.fragment;
                Event logoEvent = (Event) value;
                homeFragment5.getClass();
                Boolean bool = Boolean.TRUE;
                // The event is marked handled unconditionally, even when the logo ends up hidden.
                logoEvent.handled = true;
                // The logo needs a TRUE event, the home page, the prive flag on and a non-guest
                // user; bool.equals copes with null content.
                if (bool.equals(logoEvent.content) && homeFragment5.isHomeFragment() && homeFragment5.privLogoEnabled && !User.getInstance(homeFragment5.requireContext()).isGuestUser()) {
                    int priveLogoRes = homeFragment5.authViewModel.getPriveLogoRes();
                    // A resource of -1 leaves the logo view as it is.
                    if (priveLogoRes != -1) {
                        homeFragment5.priveLogo.setImageDrawable(ContextCompat.getDrawable(homeFragment5.requireActivity(), priveLogoRes));
                        homeFragment5.priveLogo.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                return;
            case 5:
                HomeFragment homeFragment6 = this.fragment;
                Event<String> reloadEvent = (Event) value;
                // Reloads only while resumed and not yet handled; a non-home page reloads without
                // consuming the event, so later deliveries can reload again.
                if (!homeFragment6.resumed || reloadEvent.handled) {
                    return;
                }
                if (homeFragment6.isHomeFragment()) {
                    reloadEvent.handled = true;
                }
                homeFragment6.reloadPage(homeFragment6.pageType);
                return;
            case 6:
                HomeFragment homeFragment7 = this.fragment;
                Boolean homeLayoutEnabled = (Boolean) value;
                homeFragment7.getClass();
                // Stored so that ScrollDirectionFunction can turn it off when an upward scroll is
                // reported.
                homeFragment7.homeLayoutEnabled = homeLayoutEnabled;
                return;
            // Default: a wishlist error clears the pending product and its location. A result is
            // passed to onWishlistAdded as a String.
            default:
                HomeFragment homeFragment8 = this.fragment;
                Event wishlistEvent = (Event) value;
                homeFragment8.getClass();
                // Null content, or any State other than Error or Result, is ignored.
                State wishlistState = (State) wishlistEvent.getContentIfNotHandled();
                if (wishlistState instanceof State.Error) {
                    homeFragment8.pendingWishlistProduct = null;
                    homeFragment8.wishlistLocation = null;
                    return;
                } else {
                    if (wishlistState instanceof State.Result) {
                        homeFragment8.onWishlistAdded((String) ((State.Result) wishlistState).getResult());
                        return;
                    }
                    return;
                }
        }
    }
}
