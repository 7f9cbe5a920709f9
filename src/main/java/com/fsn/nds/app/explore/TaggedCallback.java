/*
 * Routes one ApiCallback's start, complete, error and success events to different screens, view
 * models and a repository, chosen by an integer case id fixed at construction. Each branch casts
 * the stored target and the response to the types its case expects, so a mismatched id and target
 * fail with ClassCastException when the event arrives. Cases 0 to 9 have their own branches. Other
 * ids fall to the default branches: onStart and onComplete defer to the superclass, and onSuccess
 * treats the target as a StaticPagesFragment. onSuccess for cases 1 and 2 hands off to
 * handlePostalDetails, which switches on the same id again.
 */
package com.fsn.nds.app.explore;

import android.text.TextUtils;
import android.transition.TransitionManager;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.modules.address.fragments.BaseAddressFragment;
import com.fsn.nds.app.modules.authentication.v2.model.mapper.CarouselItemMapper;
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthenticationViewModel;
import com.fsn.nds.app.modules.authentication.v2.viewmodel.RegisterViewModel;
import com.fsn.nds.app.modules.authentication.v2.viewmodel.VerifyIdentifierViewModel;
import com.fsn.nds.app.modules.authentication.v2.viewmodel.provider.WelcomeScreenViewModel;
import com.fsn.nds.app.modules.cart.v3.object.CartResponse2;
import com.fsn.nds.app.modules.cart.v3.repository.CartMainRepository;
import com.fsn.nds.app.modules.home.dynamichomepage.model.DynamicHomeWidget;
import com.fsn.nds.app.modules.home.myaccount.myprofile.view.fragment.MyProfileFragment;
import com.fsn.nds.app.modules.search.view.activities.SearchActivity;
import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.objects.ErrorType;
import com.fsn.nds.app.objects.PostalDetails;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.objects.ViewModels.LoadingState;
import com.fsn.nds.app.utils.fragments.StaticPagesFragment;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;
import com.fsn.nds.infrastructure.api.response.AppConfigResponse;
import com.fsn.nds.infrastructure.api.response.HomePageResponse;
import com.fsn.nds.infrastructure.api.response.OtpResponse;
import com.fsn.nds.infrastructure.api.response.ProductListResponse;
import com.fsn.nds.infrastructure.api.response.UserAuthResponse;
import com.fsn.nds.infrastructure.api.response.UserMessageResponse;

import java.util.ArrayList;
import java.util.List;

import kotlin.Triple;

// Shared API callback; caseId selects which screen or view model the target is.
public final class TaggedCallback extends ApiCallback {
    public final int caseId;
    /**
     * Untyped receiver, so the constructor must pair the id with the matching class, for example 8
     * with MyProfileFragment and 7 with CartMainRepository.
     */
    public final Object target;

    public TaggedCallback(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onStart() {
        // Only case 8 replaces the start hook, forwarding it to the profile fragment's address
        // dialog helper; every other id keeps the base behavior.
        switch (this.caseId) {
            case 8:
                ((MyProfileFragment) this.target).addressDialogHelper.onStart();
                return;
            default:
                super.onStart();
                return;
        }
    }

    @Override
    public final void onComplete() {
        // Mirrors onStart: case 8 dismisses the dialog helper's loading indicator, and other ids
        // fall back to the base completion.
        switch (this.caseId) {
            case 8:
                ((MyProfileFragment) this.target).addressDialogHelper.dismissLoading();
                return;
            default:
                super.onComplete();
                return;
        }
    }

    @Override
    public final void onError(final ApiError apiError) {
        switch (this.caseId) {
            // Case 0 ignores errors, including the EmptyState error that onSuccess raises itself
            // when no products arrive.
            case 0:
                return;
            case 1:
                // Case 1 uses the BaseAddressFragment from address.fragments, while case 2 below
                // uses the v3 class of the same simple name.
                BaseAddressFragment baseAddressFragment = (BaseAddressFragment) this.target;
                baseAddressFragment.loadingCallback.dismissLoading();
                BaseAddressFragment.showPincodeError(baseAddressFragment, apiError);
                return;
            case 2:
                com.fsn.nds.app.modules.address.v3.view.fragment.BaseAddressFragment baseAddressFragment2 = (com.fsn.nds.app.modules.address.v3.view.fragment.BaseAddressFragment) this.target;
                // The progress indicator on the pincode field is hidden first because the lookup
                // has finished.
                baseAddressFragment2.afPinCode.getNFEdittext().setProgressVisible(false);
                // The transition starts before city and state become GONE, so their removal
                // animates.
                TransitionManager.beginDelayedTransition(baseAddressFragment2.layoutContainer);
                baseAddressFragment2.afCity.clearText();
                baseAddressFragment2.afState.clearText();
                baseAddressFragment2.afCity.setVisibility(View.GONE);
                baseAddressFragment2.afState.setVisibility(View.GONE);
                // Falls back to the fixed text when the server message is null or empty.
                baseAddressFragment2.afPinCode.setError(TextUtils.isEmpty(apiError.getMessage()) ? "Invalid Pincode" : apiError.getMessage());
                baseAddressFragment2.afPinCode.setValid(false);
                // Dropping postalDetails keeps an earlier successful lookup from outliving this
                // failed one.
                baseAddressFragment2.postalDetails = null;
                EventTracker.trackError(apiError.getCode(), apiError.getMessage());
                return;
            case 3:
                AuthenticationViewModel authenticationViewModel = (AuthenticationViewModel) this.target;
                authenticationViewModel.loadingState.setValue(LoadingState.LOADING_FAILED.withError(apiError));
                // Error code 9999 still marks loading as failed but leaves errorMessage unchanged.
                if (apiError.getCode() != 9999) {
                    authenticationViewModel.errorMessage.setValue(apiError.getMessage());
                }
                return;
            case 4:
                ((RegisterViewModel) this.target).loadingState.setValue(LoadingState.LOADING_FAILED.withError(apiError));
                return;
            case 5:
                ((VerifyIdentifierViewModel) this.target).verifyResult.setValue(LoadingState.LOADING_FAILED.withError(apiError));
                return;
            case 6:
                WelcomeScreenViewModel welcomeScreenViewModel = (WelcomeScreenViewModel) this.target;
                welcomeScreenViewModel.populateBanners();
                // populateBanners runs before the failure is posted; it is the same call the
                // success path makes when the response has no items.
                welcomeScreenViewModel.loadingState.setValue(new Event<>(LoadingState.LOADING_FAILED.withError(apiError)));
                return;
            case 7:
                // LoadingState.LOADING is reset on both the error and the success path before cart
                // observers are notified.
                LoadingState.LOADING.reset();
                CartMainRepository cartMainRepository = (CartMainRepository) this.target;
                CartMainRepository.handleEmptyCart(cartMainRepository, apiError);
                // Carries the initCartFetch tag, the same tag the success path attaches to its
                // completion event.
                cartMainRepository.cartEventLiveData.setValue(new Event<>(LoadingState.LOADING_FAILED.withError(apiError).withApiTag("initCartFetch")));
                // Only the error path turns the loader flag off; the success branch never touches
                // showLoaderLiveData.
                cartMainRepository.showLoaderLiveData.setValue(new Event<>(Boolean.FALSE));
                return;
            case 8:
                MyProfileFragment myProfileFragment = (MyProfileFragment) this.target;
                myProfileFragment.addressDialogHelper.dismissLoading();
                // Code 1030 asks for the identifier to be verified by OTP
                if (apiError.getCode() == 1030) {
                    int identifierType = myProfileFragment.getIdentifierType();
                    myProfileFragment.otpViewModel.sendOtp(identifierType, myProfileFragment.getPendingIdentifier(), null);
                } else {
                    // Any other error code passes the server message to updateComponentValue, the
                    // same call the success path uses.
                    myProfileFragment.updateComponentValue(apiError.getMessage());
                }
                return;
            case 9:
                SearchActivity.showError((SearchActivity) this.target, apiError);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onSuccess(final Object response) {
        switch (this.caseId) {
            case 0:
                ExploreProductCarouselFragment exploreProductCarouselFragment = (ExploreProductCarouselFragment) this.target;
                ProductListResponse productListResponse = (ProductListResponse) response;
                // A null response, a null list or an empty list becomes an EmptyState error sent
                // through onError, which does nothing for case 0, so the adapter keeps its
                // previous products.
                if (productListResponse == null || productListResponse.getProducts() == null || productListResponse.getProducts().isEmpty()) {
                    onError(new ApiError().setMessage("No Products found!").setType(ErrorType.EmptyState));
                    return;
                }
                ExploreProductListAdapter exploreProductListAdapter = exploreProductCarouselFragment.productAdapter;
                // The adapter's list is replaced outright, and notifyDataSetChanged then makes it
                // rebind every row.
                exploreProductListAdapter.products = ((ProductListResponse) response).getProducts();
                exploreProductListAdapter.notifyDataSetChanged();
                return;
            case 1:
                // Cases 1 and 2 share this path; handlePostalDetails checks caseId again to pick
                // the fragment class.
                handlePostalDetails((PostalDetails) response);
                return;
            case 2:
                handlePostalDetails((PostalDetails) response);
                return;
            case 3:
                OtpResponse otpResponse = (OtpResponse) response;
                AuthenticationViewModel authenticationViewModel = (AuthenticationViewModel) this.target;
                // setValue notifies active observers synchronously, so they see the complete state
                // before the OTP event is posted.
                authenticationViewModel.loadingState.setValue(LoadingState.LOADING_COMPLETE);
                authenticationViewModel.otpResult.setValue(new Event<>(otpResponse));
                return;
            case 4:
                User user = (User) response;
                RegisterViewModel registerViewModel = (RegisterViewModel) this.target;
                registerViewModel.loadingState.setValue(LoadingState.LOADING_COMPLETE);
                registerViewModel.result.setValue(user);
                return;
            case 5:
                UserAuthResponse userAuthResponse = (UserAuthResponse) response;
                VerifyIdentifierViewModel verifyIdentifierViewModel = (VerifyIdentifierViewModel) this.target;
                verifyIdentifierViewModel.verifyResult.setValue(LoadingState.LOADING_COMPLETE);
                // Masked values from the response are published through otpState.
                verifyIdentifierViewModel.otpState.setValue(userAuthResponse.getMaskedValues());
                return;
            case 6:
                HomePageResponse homePageResponse = (HomePageResponse) response;
                WelcomeScreenViewModel welcomeScreenViewModel = (WelcomeScreenViewModel) this.target;
                welcomeScreenViewModel.loadingState.setValue(new Event<>(LoadingState.LOADING_COMPLETE));
                // Only the first item is used and is cast to DynamicHomeWidget; a null response or
                // a null or empty item list falls back to populateBanners.
                if (homePageResponse != null && homePageResponse.getItems() != null && !homePageResponse.getItems().isEmpty()) {
                    DynamicHomeWidget dynamicHomeWidget = (DynamicHomeWidget) homePageResponse.getItems().get(0);
                    // If that widget has no data or no items, nothing more is set and banners keep
                    // their current value, with no fallback.
                    if (dynamicHomeWidget.getWidgetData() != null && dynamicHomeWidget.getWidgetData().getItems() != null) {
                        // Items are copied into a new ArrayList before being mapped to carousel
                        // items.
                        List mapToList = new CarouselItemMapper().mapToList(new ArrayList(dynamicHomeWidget.getWidgetData().getItems()));
                        welcomeScreenViewModel.banners.setValue(mapToList);
                        return;
                    }
                    return;
                }
                welcomeScreenViewModel.populateBanners();
                return;
            case 7:
                CartResponse2 cartResponse2 = (CartResponse2) response;
                LoadingState.LOADING.reset();
                CartMainRepository cartMainRepository = (CartMainRepository) this.target;
                cartMainRepository.cartEventLiveData.setValue(new Event<>(LoadingState.LOADING_COMPLETE.withApiTag("initCartFetch")));
                MutableLiveData mutableLiveData = cartMainRepository.cartLiveData;
                // cartLiveData receives a triple of the fetch tag, the response and the
                // repository's current requestParams.
                mutableLiveData.setValue(new Triple<>("initCartFetch", cartResponse2, cartMainRepository.requestParams));
                // freeGiftLiveData gets that same triple, read back from cartLiveData and wrapped
                // in an Event.
                cartMainRepository.freeGiftLiveData.setValue(new Event<>((Triple) mutableLiveData.getValue()));
                // Records the fetch time in epoch milliseconds.
                cartMainRepository.lastUpdateTime = System.currentTimeMillis();
                return;
            case 8:
                UserMessageResponse userMessageResponse = (UserMessageResponse) response;
                MyProfileFragment myProfileFragment = (MyProfileFragment) this.target;
                // The dialog helper is told of success with a null argument before the server
                // message is applied.
                myProfileFragment.addressDialogHelper.onSuccess(null);
                myProfileFragment.updateComponentValue(userMessageResponse.getMessage());
                return;
            case 9:
                SearchActivity searchActivity = (SearchActivity) this.target;
                List list = (List) response;
                // A null or empty suggestion list shows the no-results state instead of
                // suggestions.
                if (list != null && !list.isEmpty()) {
                    SearchActivity.showSuggestions(searchActivity, (List) response);
                    return;
                } else {
                    SearchActivity.showNoResults(searchActivity);
                    return;
                }
            default:
                // Default covers every id outside 0 to 9, so it assumes a StaticPagesFragment
                // target and an AppConfigResponse body.
                StaticPagesFragment staticPagesFragment = (StaticPagesFragment) this.target;
                AppConfigResponse appConfigResponse = (AppConfigResponse) response;
                // If the config has no user, no details are updated and onPageStart is not called.
                if (appConfigResponse != null && appConfigResponse.getUser() != null) {
                    User.getInstance(staticPagesFragment.getActivity()).updateUserDetails(staticPagesFragment.getActivity(), (AppConfigResponse) response);
                    staticPagesFragment.onPageStart();
                    return;
                }
                return;
        }
    }

    /**
     * Applies a pincode lookup result to the address fragment that caseId names. onSuccess calls
     * it for cases 1 and 2, so the default branch here serves case 2.
     */
    public final void handlePostalDetails(PostalDetails postalDetails) {
        switch (this.caseId) {
            case 1:
                BaseAddressFragment baseAddressFragment = (BaseAddressFragment) this.target;
                baseAddressFragment.loadingCallback.dismissLoading();
                // Case 1 dismisses loading and then passes the details, which may be null, to the
                // fragment's own applyPostalDetails.
                BaseAddressFragment.applyPostalDetails(baseAddressFragment, postalDetails);
                return;
            default:
                com.fsn.nds.app.modules.address.v3.view.fragment.BaseAddressFragment baseAddressFragment2 = (com.fsn.nds.app.modules.address.v3.view.fragment.BaseAddressFragment) this.target;
                baseAddressFragment2.afPinCode.getNFEdittext().setProgressVisible(false);
                // A null result only hides the progress indicator; the fields and any stored
                // details stay as they were.
                if (postalDetails != null) {
                    TransitionManager.beginDelayedTransition(baseAddressFragment2.layoutContainer);
                    baseAddressFragment2.afPinCode.setValid(true);
                    // City and state are disabled and then filled from the lookup, so their values
                    // come only from the postal details.
                    baseAddressFragment2.afCity.setEnabled(false);
                    baseAddressFragment2.afState.setEnabled(false);
                    baseAddressFragment2.afCity.setVisibility(View.VISIBLE);
                    baseAddressFragment2.afState.setVisibility(View.VISIBLE);
                    baseAddressFragment2.postalDetails = postalDetails;
                    baseAddressFragment2.afCity.setHintEnabled(true);
                    baseAddressFragment2.afState.setHintEnabled(true);
                    baseAddressFragment2.afCity.setText(postalDetails.getCity());
                    baseAddressFragment2.afState.setText(postalDetails.getRegionName());
                    baseAddressFragment2.afCity.applyHint();
                    baseAddressFragment2.afState.applyHint();
                    // Errors left by an earlier failed lookup are cleared on all three fields.
                    baseAddressFragment2.afPinCode.clearError();
                    baseAddressFragment2.afState.clearError();
                    baseAddressFragment2.afCity.clearError();
                }
                return;
        }
    }
}
