/*
 * Handles the address-list response by saving the pincode of each returned shipping address that
 * passes a filter into EddDatastore, on an I/O thread. The subscription is registered in the
 * AuthViewModel's disposables, so disposing that set stops any saves not yet run. An error
 * response is ignored.
 */
package com.fsn.nds.app.modules.authentication.v2.viewmodel.provider;

import android.app.Application;

import com.fsn.nds.app.modules.authentication.profile.view.fragment.DispatchingCallback;
import com.fsn.nds.app.modules.pdp.edd.repository.EddDatastore;
import com.fsn.nds.app.modules.pdp.edd.repository.SavePincodeActionKt;
import com.fsn.nds.app.objects.ShippingAddress;
import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;
import com.fsn.nds.infrastructure.api.response.ShippingAddressesResponse;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

public final class CarouselFilterCallback extends ApiCallback {
    public final AuthViewModel viewModel;

    public CarouselFilterCallback(AuthViewModel authViewModel) {
        this.viewModel = authViewModel;
    }

    @Override
    public void onSuccess(Object response) {
        ShippingAddressesResponse addressResponse = (ShippingAddressesResponse) response;
        Application application = viewModel.getApplication();
        ArrayList addressData = addressResponse.getAddresses();
        // Built before the null check, from the same Application the saves will use.
        EddDatastore.Factory eddContinuationFactory = new EddDatastore.Factory(viewModel.getApplication());
        // With no Application, no stream is started and the response is dropped.
        if(application != null) {
            // Addresses pass through DispatchingCallback(5) as the filter, and stream errors go to
            // DispatchingCallback(6). Each save runs under runBlocking, which holds the I/O worker
            // until it finishes, so pincodes are written one after another in list order.
            Disposable getAddressList = Observable.fromIterable(addressData)
                                    .filter(new DispatchingCallback(5))
                                            .subscribeOn(Schedulers.io())
                                                    .subscribe(address -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                                            SavePincodeActionKt.savePincodeAction(eddContinuationFactory, ((ShippingAddress) address).getPincode())),
                                                            new DispatchingCallback(6));

            // Added so this work is cancelled together with the rest of the view model's
            // subscriptions.
            viewModel.disposables.add(getAddressList);
        }
    }

    @Override
    public void onError(ApiError error) {

    }
}
