/*
 * Hosts the sale tab and adds one SaleOfferFragment for the "saleOffer" path into sale_container.
 * The add is delayed until the tab's menu becomes visible while the fragment is added and not
 * hidden. The fallback view's retry action also tries the same add. The saleAdded flag makes the
 * add happen at most once, so any later call returns at once, retries included.
 */
package com.fsn.nds.app.modules.home.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fsn.nds.R;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.utils.fragments.BaseNdsFragment;
import com.fsn.nds.app.widgets.FallbackView;

public class SaleTabFragment extends BaseNdsFragment {


    /**
     * Set to true on the first add and never cleared in this class.
     */
    public boolean saleAdded;

    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sale;
    }

    @Override
    public void onCreateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    }

    @Override
    public void onMenuItemClicked(MenuItem item) {

    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // The isAdded and isHidden checks stop a commit on a detached or hidden tab, since the
        // child fragment manager needs an attached fragment.
        if (menuVisible && isAdded() && !isHidden()) {
            addSaleFragment();
        }
    }

    public void addSaleFragment() {
        if (saleAdded) {
            return;
        }
        // The flag is set before the transaction, so a call made while the add is in progress
        // returns early.
        saleAdded = true;
        Fragment f = new SaleOfferFragment();
        Bundle bundle = new Bundle();
        bundle.putString("path", "saleOffer");
        bundle.putString("name", "Sale");
        f.setArguments(bundle);
        // The add goes on the child back stack under an empty name, so it is recorded as a child
        // back-stack entry.
        getChildFragmentManager().beginTransaction()
                .add(R.id.sale_container, f).addToBackStack("").commit();
    }

    @Override
    public FallbackView.EmptyStateType getFallbackType() {
        return FallbackView.EmptyStateType.SomethingWentWrongRetry;
    }

    @Override
    public void onAction(FallbackView.EmptyStateType type) {
        super.onAction(type);
        // Only the retry state leads to another add attempt; other fallback types only get the
        // parent's handling.
        if (FallbackView.EmptyStateType.SomethingWentWrongRetry.equals(type)) {
            addSaleFragment();
        }
    }

    @Override
    public Object getCurrentPage() {
        return EventTracker.PageType.Sale;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean forwardsActivityResult() {
        return false;
    }

    @Override
    public boolean isHomeAsUpEnabled() {
        return false;
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }
}
