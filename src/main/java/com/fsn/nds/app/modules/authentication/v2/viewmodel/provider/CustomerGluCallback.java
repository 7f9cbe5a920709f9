/*
 * Handles one step of a three-request chain, picked by the step number: 0 is the user profile
 * response, 1 the device registration response, and any other value the campaign response. A
 * successful profile updates the stored User, the analytics profile and the crash-log user id,
 * publishes the user on homeLiveData, and may ask the view model to register the device. A
 * successful registration stores the token and the time it arrived, then issues the campaign
 * request with its own step-2 callback. The campaign result is cached and ends the chain with
 * LOADING_COMPLETE, while failures after step 0 post LOADING_FAILED.
 */
package com.fsn.nds.app.modules.authentication.v2.viewmodel.provider;

import android.content.Context;
import android.content.SharedPreferences;

import com.fsn.nds.app.analytics.CleverTap.CleverTapEvents;
import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.objects.CustomerGluCampaignData;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.objects.ViewModels.LoadingState;
import com.fsn.nds.app.utils.RemoteConfigs;
import com.fsn.nds.infrastructure.CrashlyticsLog;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider;
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitClient;
import com.fsn.nds.infrastructure.api.response.AppConfigResponse;
import com.fsn.nds.infrastructure.api.response.CustomerGluCampaignResponse;
import com.fsn.nds.infrastructure.api.response.CustomerGluRegistrationResponse;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import com.fsn.nds.app.modules.address.v3.view.adapter.AddressAdapterUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class CustomerGluCallback extends ApiCallback {
    public final int step;
    public final AuthViewModel viewModel;

    public CustomerGluCallback(AuthViewModel viewModel, int step) {
        this.step = step;
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object response) {
        // Any step other than 0 or 1, including the 2 used by onRegistrationResponse, is read as a
        // campaign response; a step that doesn't match the response type fails the cast with
        // ClassCastException.
        switch (step) {
            case 0:
                onUserProfileResponse((AppConfigResponse) response);
                break;
            case 1:
                onRegistrationResponse((CustomerGluRegistrationResponse) response);
                break;
            default:
                onCampaignResponse((CustomerGluCampaignResponse) response);
                break;
        }
    }

    @Override
    public void onError(ApiError error) {
        // A profile failure changes nothing. The other two steps fail the same way:
        // deviceRegistrationState gets LOADING_FAILED, the cached campaign data is replaced by an
        // empty response in place of any earlier result, and a RuntimeException with a
        // step-specific message is recorded to the crash log.
        switch (step) {
            case 0:
                break;
            case 1:
                final String message = "Customer Glu Token Api Failure";
                viewModel.deviceRegistrationState.setValue(new Event<>(LoadingState.LOADING_FAILED));
                CustomerGluCampaignData.setCustomerGluCampaignResponse(new CustomerGluCampaignResponse());
                CrashlyticsLog.recordException(new RuntimeException(message));
                break;
            default:
                final String errorMessage = "Customer Glu Campaign Api Failure";
                viewModel.deviceRegistrationState.setValue(new Event<>(LoadingState.LOADING_FAILED));
                CustomerGluCampaignData.setCustomerGluCampaignResponse(new CustomerGluCampaignResponse());
                CrashlyticsLog.recordException(new RuntimeException(errorMessage));
                break;
        }

    }

    private void onUserProfileResponse(AppConfigResponse response) {
        User user = User.getInstance(viewModel.getApplication());
        user.updateUserDetails(viewModel.getApplication(), response);
        CleverTapEvents.pushUserProfile(viewModel.getApplication());
        CrashlyticsLog.setUserId(user.getIdentifierForLogs());
        viewModel.homeLiveData.setValue(new Event<>(user));
        // Registration starts only when the remote rewards config is enabled; otherwise the chain
        // ends here, and this step never posts to deviceRegistrationState.
        if (RemoteConfigs.getCustomerGluRewardsConfig().getEnabled()) {
            viewModel.registerDevice();
        }
    }

    private void onRegistrationResponse(CustomerGluRegistrationResponse response) {
        // An unsuccessful body ends the chain with LOADING_FAILED and stores no token, so no
        // campaign request follows.
        if (!response.isSuccessful()) {
            viewModel.deviceRegistrationState.setValue(new Event<>(LoadingState.LOADING_FAILED));
            return;
        }
        User.getInstance(viewModel.getApplication()).setCustomerGluToken(response.getData2().getToken(), viewModel.getApplication());
        // Remember when the token was stored
        Context application = viewModel.getApplication();
        // The pattern uses h, an hour from 1 to 12, with no AM/PM marker, and formats in the
        // device's default locale.
        String currentTime = new SimpleDateFormat("MMM dd yyyy, h:mm", Locale.getDefault())
                .format(Calendar.getInstance().getTime());
        // Mode 0 is Context.MODE_PRIVATE; apply writes the value asynchronously instead of
        // blocking this thread.
        SharedPreferences.Editor editor = application.getSharedPreferences("COM.FSN.NDSCGTOKEN_TIME", 0)
                .edit();
        editor.putString("COM.FSN.NDSKEY_CURRENT_TIME", currentTime);
        editor.apply();
        // Step 2 sends the next response to onCampaignResponse through the default branch.
        CustomerGluCallback customerGluCallback = new CustomerGluCallback(viewModel, 2);
        RetrofitApiProvider apiProvider = viewModel.apiProvider;
        HashMap headers = new HashMap<>();
        headers.put("HeaderId", "customerGlu");
        RetrofitApiProvider.addTokenHeader("", headers);
        Context context = apiProvider.context;
        // The request runs on an I/O thread and emits on the main thread, where LiveData.setValue
        // in onCampaignResponse must run. Its disposable joins the view model's set so it is
        // cancelled along with the rest.
        Disposable disposable = (Disposable) AddressAdapterUtils.subscribeWithCallback(context, "campaignUrl", customerGluCallback,
                RetrofitClient.getService(context).getCustomerGluCampaign("https://api.customerglu.com/reward/v1.1/user", headers)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()));
        viewModel.disposables.add(disposable);
    }

    private void onCampaignResponse(CustomerGluCampaignResponse response) {
        // Cached before the state is posted, so an observer reacting to LOADING_COMPLETE reads the
        // new campaign data.
        CustomerGluCampaignData.setCustomerGluCampaignResponse(response);
        viewModel.deviceRegistrationState.setValue(new Event<>(LoadingState.LOADING_COMPLETE));
    }
}
