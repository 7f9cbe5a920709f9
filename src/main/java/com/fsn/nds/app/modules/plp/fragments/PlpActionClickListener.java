/*
 * One click listener shared by several fragment views, with the branch chosen by the action code
 * given at construction. Code 0 cancels the pending camera callback and follow popup, then either
 * shows a bottom sheet to unregistered users or fetches addresses. Code 1 opens the collection
 * listing, code 2 follows the brand and records the login location, and any other code updates the
 * toolbar's minimum height. Each branch reads and writes the fragment's fields directly.
 */
package com.fsn.nds.app.modules.plp.fragments;

import android.view.View;

import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.analytics.pages.LoginLocation;
import com.fsn.nds.app.analytics.pages.LoginLocationStore;
import com.fsn.nds.app.modules.pdp.edd.view.EddBottomSheet;
import com.fsn.nds.app.modules.plp.dialogs.PlpPincodeBottomSheet;
import com.fsn.nds.app.objects.User;

public final class PlpActionClickListener implements View.OnClickListener {
    public final int action;
    public final ProductListFragment fragment;

    public PlpActionClickListener(ProductListFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                // The pending cameraProcessor callback and the follow popup are cleared first, so
                // neither one fires or stays on screen once the next step starts.
                if (fragment.handler != null && fragment.cameraProcessor != null) {
                    fragment.handler.removeCallbacks(fragment.cameraProcessor);
                }
                if (fragment.followView != null && fragment.followView.isShowing()) {
                    fragment.followView.dismiss();
                    // Clearing the reference makes later null checks skip the popup that was just
                    // dismissed.
                    fragment.followView = null;
                }
                // Unregistered users get the bottom sheet with an empty input, unless a
                // PlpPincodeBottomSheet tagged with its class name is already attached, which
                // prevents a second sheet; registered users fall through to fetching addresses
                // with a null argument.
                if (!User.getInstance(fragment.getContext()).isRegisteredUser()) {
                    if (fragment.getParentFragmentManager().findFragmentByTag(PlpPincodeBottomSheet.class.getName()) == null)
                        fragment.showEddBottomSheet(new EddBottomSheet.Input());
                    return;
                }

                fragment.eddViewModel.fetchAddresses(null);
                break;
            }
            case 1: {
                fragment.getContext();
                fragment.layoutTrendingProductsList.getTitle();
                fragment.getPageType3();
                fragment.getPreviousPage();
                fragment.openCollectionListing();
                break;
            }
            case 2: {
                final String entity = fragment.getEntityIdOrEmpty();
                // isLoadingTrending holds whether ProductListCallback found the brand already
                // followed, so the follow event is tracked only when it was not; the same flag
                // passes 0 when followed and 1 otherwise below.
                if (!fragment.isLoadingTrending) {
                    EventTracker.trackBrandFollow(fragment.categoryName,
                            fragment.sortOrder, entity, null);
                }
                // Records where a login would start from: "recoWidget" when pageSource begins with
                // "cav", otherwise "productListingPage".
                LoginLocationStore.lastLocation = new LoginLocation((fragment.pageSource != null && fragment.pageSource.startsWith("cav")) ?
                        "recoWidget" : "productListingPage", "follow_the_brand", null);
                // sortOrder holds the brand's category id, which ProductListCallback sets only on
                // brand listings.
                fragment.followBrand(fragment.sortOrder, entity,
                        fragment.isLoadingTrending ? 0 : 1, null, new WishlistFollowConsumer(fragment, 0));
                break;
            }
            default: {
                fragment.updateToolbarMinHeight();
            }

        }

    }
}
