/*
 * A single WeakApiCallback reused by several screens, where type selects both the fragment class
 * to cast to and how the response is applied. Type 0 fills an AddressListFragment's adapter with
 * shipping addresses. Types 1 to 3 pass a HomePageResponse to handleListResponse, which serves an
 * ad landing page, the dynamic home page or a sale offer page. Type 4 and every other value pass a
 * SimpleMessageResponse to the overload that sets auth cookies on an order web view or a static
 * page. The fragment given must match its type, or the casts throw ClassCastException.
 */
package com.fsn.nds.app.modules.address.fragments;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;

import com.fsn.imagesearch.TypedObserver;
import com.fsn.nds.app.analytics.CleverTap.CleverTapEvents;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.analytics.SearchAnalyticsData;
import com.fsn.nds.app.modules.adsplatform.AdPlatformLandingPageFragment;
import com.fsn.nds.app.modules.address.AddressAdapter;
import com.fsn.nds.app.modules.home.dynamichomepage.core.adapter.V2MultiComponentRecyclerViewAdapter;
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeComponent;
import com.fsn.nds.app.modules.home.dynamichomepage.core.viewmodel.HomeComponentViewModel;
import com.fsn.nds.app.modules.home.dynamichomepage.core.viewmodel.HomeViewModelFactory;
import com.fsn.nds.app.modules.home.dynamichomepage.core.widget.HomeLiveDataObserver;
import com.fsn.nds.app.modules.home.dynamichomepage.model.DynamicHomeWidget;
import com.fsn.nds.app.modules.home.fragments.DynamicHomeFragment;
import com.fsn.nds.app.modules.home.fragments.SaleOfferFragment;
import com.fsn.nds.app.modules.orders.OrderWebViewFragment;
import com.fsn.nds.app.utils.ResultCallback;
import com.fsn.nds.app.utils.fragments.BaseNdsFragment;
import com.fsn.nds.app.utils.fragments.StaticPagesFragment;
import com.fsn.nds.infrastructure.api.callbacks.WeakApiCallback;
import com.fsn.nds.infrastructure.api.response.HomePageResponse;
import com.fsn.nds.infrastructure.api.response.ShippingAddressesResponse;
import com.fsn.nds.infrastructure.api.response.SimpleMessageResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class FragmentResponseCallback extends WeakApiCallback {

    /**
     * Fixed per instance and read again inside handleListResponse and the SimpleMessageResponse
     * overload, so those methods rely on onSuccess having routed by this same value.
     */
    public final int type;
    public final BaseNdsFragment fragment;

    public FragmentResponseCallback(
        @NonNull BaseNdsFragment target,
        @NonNull ResultCallback callback,
        final int type
    ) {
        super(callback);
        this.type = type;
        fragment = target;
    }

    @Override
    public final void onSuccess(Object response) {
        switch (type) {
            case 0: {
                final ShippingAddressesResponse shippingAddresses = (ShippingAddressesResponse) response;
                final AddressAdapter addressAdapter = ((AddressListFragment) fragment).addressAdapter;
                // The adapter takes the response's address list as is and is redrawn in full.
                addressAdapter.addresses = shippingAddresses.getAddresses();
                addressAdapter.notifyDataSetChanged();
                break;
            }
            case 1:
                handleListResponse((HomePageResponse) response);
                break;
            case 2:
                handleListResponse((HomePageResponse) response);
                break;
            case 3:
                handleListResponse((HomePageResponse) response);
                break;
            case 4:
                // The cast picks the SimpleMessageResponse overload; without it, this call would
                // recurse into onSuccess(Object).
                onSuccess((SimpleMessageResponse) response);
                break;
            default:
                onSuccess((SimpleMessageResponse) response);
                break;
        }
    }

    /**
     * Every branch does nothing when the response or its item list is null, which leaves the
     * adapter's current items in place.
     */
    public final void handleListResponse(final HomePageResponse response) {
        switch (this.type) {
            case 1: {
                if (response != null && response.getItems() != null) {
                    final AdPlatformLandingPageFragment nFragment = (AdPlatformLandingPageFragment) fragment;
                    final SearchAnalyticsData searchTracker = nFragment.searchTracker;
                    if (null != searchTracker) {
                        // When a search tracker is present, the search is recorded with a result
                        // count of 1 and the landing page as its source before the list is shown.
                        searchTracker.resultCount = 1;
                        searchTracker.sourcePage = EventTracker.PageType.LandingPage;
                        searchTracker.trackSearch(nFragment.getContext());
                    }
                    final V2MultiComponentRecyclerViewAdapter adapter = nFragment.homeAdapter;
                    // Copying into a new ArrayList keeps later changes to the response's list away
                    // from the adapter.
                    adapter.items = new ArrayList<>(response.getItems());
                    adapter.notifyDataSetChanged();
                    break;
                }
                break;
            }
            case 2: {
                if (response != null && response.getItems() != null) {
                    final DynamicHomeFragment nFragment2 = (DynamicHomeFragment) fragment;
                    final ArrayList<DynamicHomeWidget> mfilteredWidgets = new ArrayList<>();
                    // The position is the adapter index the widget would take; dropped ones are
                    // not counted. For example, if widget 0 is dropped, widget 1 passes position 0,
                    // its index in the adapter.
                    int position = 0;
                    // A RecentlyViewed widget is kept only if its view model already holds a
                    // loading value. Any other widget is kept only if it has at least one child.
                    // For example, [banner with 2 children, empty grid, banner with 1 child] keeps
                    // two widgets, at positions 0 and 1.
                    for (DynamicHomeWidget widget : (List<DynamicHomeWidget>) response.getItems()) {
                        if (widget.getLayoutType() == HomeComponent.LayoutType.RecentlyViewed) {
                            boolean hasRecentlyViewed;
                            if (nFragment2.getActivity() != null) {
                                FragmentActivity activity = nFragment2.getActivity();
                                Application application = nFragment2.getActivity().getApplication();
                                // ViewModelProviders returns the existing HomeComponentViewModel
                                // for this activity if one was already created. In that case the
                                // factory, and the widget passed to it, only matter the first
                                // time.
                                HomeComponentViewModel viewModel = ViewModelProviders.of(activity,
                                        new HomeViewModelFactory(application, widget))
                                        .get(HomeComponentViewModel.class);
                                MutableLiveData recentlyViewedData = new MutableLiveData<>();
                                // Each RecentlyViewed widget gives the adapter a fresh LiveData,
                                // which the products observer below then feeds.
                                nFragment2.homeAdapter.recentlyViewedData = recentlyViewedData;
                                // The observers are tied to the fragment's lifecycle and are
                                // removed when it is destroyed.
                                // isLoading carries the component to show, errorMessage the one
                                // to remove (as HomeEventObserver wires them).
                                viewModel.isLoading.observe(nFragment2,
                                        new HomeLiveDataObserver(nFragment2, position, 1));
                                viewModel.errorMessage.observe(nFragment2, new TypedObserver(nFragment2, 17));
                                viewModel.products.observe(nFragment2, new TypedObserver(recentlyViewedData, 18));
                                // getValue reads the current value synchronously, so the widget is
                                // dropped if no loading value has been set yet. With no activity,
                                // the widget is always dropped.
                                hasRecentlyViewed = viewModel.isLoading.getValue() != null;
                            } else {
                                hasRecentlyViewed = false;
                            }
                            if (hasRecentlyViewed) {
                                mfilteredWidgets.add(widget);
                            }
                        } else if (widget.getChildren() != null
                                && !widget.getChildren().isEmpty()) {
                            mfilteredWidgets.add(widget);
                        }
                        position = mfilteredWidgets.size();
                    }
                    final V2MultiComponentRecyclerViewAdapter adapter = nFragment2.homeAdapter;
                    // The filtered list replaces the adapter's items entirely.
                    adapter.items = new ArrayList<>(mfilteredWidgets);
                    adapter.notifyDataSetChanged();
                    break;
                }
                break;
            }
            default: {
                if (response != null && response.getItems() != null) {
                    final SaleOfferFragment nFragment3 = (SaleOfferFragment) fragment;
                    final Context idContext = nFragment3.getContext();
                    final String offerName = nFragment3.offerName;
                    final String offerPath = nFragment3.offerPath;
                    // The offer page visit event carries the common tab properties plus offer_name
                    // and offer_url, and each of these two is added only when it is non-empty.
                    final HashMap<String, String> hashMap = new HashMap<String, String>();
                    CleverTapEvents.addCommonProperties(idContext, "tab", hashMap);
                    if (!TextUtils.isEmpty(offerName)) {
                        hashMap.put("offer_name", offerName);
                    }
                    if (!TextUtils.isEmpty(offerPath)) {
                        hashMap.put("offer_url", offerPath);
                    }
                    CleverTapEvents.pushEvent(idContext, "Offer_Page_Visit", hashMap);
                    final V2MultiComponentRecyclerViewAdapter adapter = nFragment3.homeAdapter;
                    adapter.items = new ArrayList<>(response.getItems());
                    adapter.notifyDataSetChanged();
                    break;
                }
                break;
            }
        }
    }

    public final void onSuccess(SimpleMessageResponse simpleMessageResponse) {
        switch (this.type) {
            case 4: {
                ((OrderWebViewFragment) fragment).setAuthCookie(simpleMessageResponse.getMessage());
                break;
            }
            default: {
                // Static pages receive two cookies in turn: first a fixed logged-in flag, then the
                // message from the response.
                final StaticPagesFragment staticFragment = (StaticPagesFragment) fragment;
                staticFragment.setAuthCookie("isLoggedIViaApp=true");
                staticFragment.setAuthCookie(simpleMessageResponse.getMessage());
                break;
            }
        }
    }
}
