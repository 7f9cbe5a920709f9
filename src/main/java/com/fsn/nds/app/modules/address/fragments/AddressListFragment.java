/*
 * Screen fragment that lists the user's saved addresses and returns the chosen one to the calling
 * activity. It creates an AddressAdapter, hooks an AddressListListener to it and loads the list
 * through RetrofitApiProvider. The same request runs again on retry. Adding an address starts a
 * separate screen with request code 123. Results come back in onActivityResult, where a new
 * address is returned at once and an edited one either ends the screen or updates the list. Every
 * exit path goes through returnAddress, which sets RESULT_OK with a "shipping_address" extra and
 * finishes the host activity.
 */
package com.fsn.nds.app.modules.address.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fsn.nds.R;
import com.fsn.nds.app.analytics.EventTracker.PageType;
import com.fsn.nds.app.analytics.GoogleAnalyticsEvents;
import com.fsn.nds.app.modules.address.AddressAdapter;
import com.fsn.nds.app.objects.ShippingAddress;
import com.fsn.nds.app.routes.AppScreen;
import com.fsn.nds.app.routes.ScreenRouter;
import com.fsn.nds.app.utils.activities.NdsBaseActivity;
import com.fsn.nds.app.utils.fragments.BaseNdsFragment;
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider;

public class AddressListFragment extends BaseNdsFragment
{
    @BindView(R.id.btn_add_address)
    Button btnAddAddress;
    @BindView(R.id.r_address_list)
    RecyclerView rAddressList;
    public AddressAdapter addressAdapter;

    @OnClick
    public void addAddress() {
        // getCurrentPage is final here and always returns AddressList, so currentPage is never
        // null in this class and the analytics event is always sent.
        final PageType currentPage = (PageType)this.getCurrentPage();
        if (currentPage != null) {
            GoogleAnalyticsEvents.sendEvent(GoogleAnalyticsEvents.GaCategory.SignInOrSignUp.getCategoryName(),
                    GoogleAnalyticsEvents.GaAction.AddAddressClick.getEventName(), currentPage.getPageName());
        }
        // Opens the add-address screen with the previous page and a step-tracker bundle as extras.
        // Request code 123 routes its result to the first branch of onActivityResult.
        this.startActivityForResult(AppScreen.AddAddressScreen.getIntent(this.getActivity()).putExtras(NdsBaseActivity.addPreviousPage(currentPage)).putExtras(ScreenRouter.createStepTrackerBundle()), 123);
    }

    @Override
    public final void onCreateContent(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // The adapter must exist before the listener is set and the list request starts, since the
        // response fills addressAdapter.
        this.addressAdapter = new AddressAdapter();
        this.rAddressList.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.rAddressList.setAdapter(this.addressAdapter);
        this.addressAdapter.listener = new AddressListListener(this);
        // The request's disposable is kept in the fragment's disposables. onRetryAction repeats
        // this exact call.
        this.disposables.add(new RetrofitApiProvider(this.getContext()).getAddressList(new FragmentResponseCallback(this, this, 0)));
    }

    @Override
    public final Object getCurrentPage() {
        return PageType.AddressList;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_address_list;
    }

    @Override
    public final void onMenuItemClicked(final MenuItem menuItem) {
    }

    @Override
    public final void onRetryAction() {
        this.disposables.add(new RetrofitApiProvider(this.getContext()).getAddressList(new FragmentResponseCallback(this, this, 0)));
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Code 123 means a newly added address, which is returned to the caller without going back
        // to the list.
        if (resultCode == Activity.RESULT_OK && requestCode == 123) {
            this.returnAddress((ShippingAddress)intent.getParcelableExtra("shipping_address"));
        }
        else if (resultCode == Activity.RESULT_OK && requestCode == 234) {
            // For code 234, an edited address that equals the current selection is returned
            // immediately.
            if (this.addressAdapter.selectedAddress != null
                    && this.addressAdapter.selectedAddress.equals(intent.getParcelableExtra("shipping_address"))) {
                this.returnAddress((ShippingAddress)intent.getParcelableExtra("shipping_address"));
            }
            else {
                final AddressAdapter addressAdapter = this.addressAdapter;
                final ShippingAddress shippingAddress = (ShippingAddress)intent.getParcelableExtra("shipping_address");
                if (shippingAddress != null) {
                    // Otherwise the edited address is merged into the list, matched by
                    // ShippingAddress.equals.
                    if (addressAdapter.addresses.contains(shippingAddress)) {
                        // The matching entry is replaced with the returned object at the same
                        // position. For example, with [A, B, C] and an edited B' equal to B,
                        // indexOf gives 1, remove leaves [A, C], add(1, B') gives [A, B', C], and
                        // row 1 is refreshed.
                        final int index = addressAdapter.addresses.indexOf(shippingAddress);
                        addressAdapter.addresses.remove(shippingAddress);
                        addressAdapter.addresses.add(index, shippingAddress);
                        addressAdapter.notifyItemChanged(addressAdapter.addresses.indexOf(shippingAddress));
                    }
                    else {
                        // An address not yet in the list is appended and the whole list is
                        // redrawn.
                        addressAdapter.addresses.add(shippingAddress);
                        addressAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @OnClick
    public void onCancel() {
        if (this.getActivity() != null) {
            this.getActivity().onBackPressed();
        }
    }

    @OnClick
    public void onSaveAddress() {
        // Saving requires a selection. Without one, a toast is shown and the screen stays open.
        if (this.addressAdapter.selectedAddress != null) {
            this.returnAddress(this.addressAdapter.selectedAddress);
        }
        else {
            Toast.makeText(this.getContext(), "Please select and address", Toast.LENGTH_SHORT).show();
        }
    }

    public final void returnAddress(final ShippingAddress shippingAddress) {
        // The "shipping_address" key matches the key read from incoming results in
        // onActivityResult.
        final Intent intent = new Intent();
        intent.putExtra("shipping_address", shippingAddress);
        // Uses getActivity() without a null check, so callers must run while the fragment is
        // attached.
        this.getActivity().setResult(Activity.RESULT_OK, intent);
        this.getActivity().finish();
    }

    @Override
    public final boolean forwardsActivityResult() {
        return false;
    }

    @Override
    public final boolean hasToolbar() {
        return true;
    }

    @Override
    public final boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    public final boolean onBackPressed() {
        return false;
    }

    @Override
    public final int getTitleResId() {
        return R.string.change_address;
    }
}
