/*
 * Holds a product page's pincode serviceability result and per-SKU delivery estimates, and
 * publishes both through LiveData. A serviceability check from getPinCodeDetails or
 * fetchForDefaultPincode stamps the requested pincode on the response and sets it on
 * pinCodeResponse. When EddConfigHelper reports the new flow enabled and SKUs are known,
 * fetchDeliveryDetails then requests per-SKU details and stores them in deliveryDetails. The skus
 * and pincode fields carry state between these calls, so setSKUs or fetchForDefaultPincode has to
 * run before getPinCodeDetails can fetch details. Helper methods turn a DeliveryDetails into
 * display text and pick the fastest entry.
 */
package com.fsn.nds.app.objects.ViewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fsn.nds.AppUtils;
import com.fsn.nds.R;
import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.modules.authentication.v2.view.fragments.DispatchingObserver;
import com.fsn.nds.app.modules.pdp.edd.repository.EddDatastore;
import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.objects.Product;
import com.fsn.nds.app.objects.RemoteConfig.EddConfigHelper;
import com.fsn.nds.app.objects.RemoteConfig.PdpConfig;
import com.fsn.nds.infrastructure.RemoteConfigManager;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;
import com.fsn.nds.infrastructure.api.response.DeliveryDetails;
import com.fsn.nds.infrastructure.api.response.PincodeServiceabilityResponse;
import com.fsn.nds.infrastructure.api.response.ServiceabilityResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import kotlinx.coroutines.BuildersKt;

public class PinCodeViewModel extends BaseViewModel {

    MutableLiveData<ServiceabilityResponse> pinCodeResponse = new MutableLiveData<>();
    MutableLiveData<Event<Boolean>> nonServiceablePinCodeState = new MutableLiveData<>();
    private final MutableLiveData<HashMap<String, DeliveryDetails>> deliveryDetails = new MutableLiveData<>();
    /**
     * Carries true after a silent details fetch (updateStates false), and false after a
     * user-started one or when a user-started check leads to no details fetch.
     */
    private final MutableLiveData<Event<Boolean>> pincodeTrackEvent = new MutableLiveData<>();

    /**
     * The last SKU list stored by setSKUs, fetchForDefaultPincode or fetchDeliveryDetails;
     * getPinCodeDetails reads it to decide whether to fetch details.
     */
    @Nullable private List<String> skus;
    /**
     * Set by savePincode and after a non-null details response; stays null until one of these
     * runs, and fetchDeliveryDetails(Product) passes it on as it is.
     */
    @Nullable private String pincode;
    boolean showNewPincodeUiV2;

    public PinCodeViewModel(@NonNull Application application) {
        super(application);
        PdpConfig pdpConfig = RemoteConfigManager.fetchObject(PdpConfig.class, "pdpConfig");
        // A missing remote config turns the new pincode UI on rather than off.
        showNewPincodeUiV2 = pdpConfig == null || pdpConfig.showNewPincodeUiV2();
        // Observes without a lifecycle owner, so every value set on pinCodeResponse reaches the
        // kind-5 observer whatever the UI state.
        pinCodeResponse.observeForever(new DispatchingObserver(5, this, application));
    }

    /**
     * Moves the current time forward by tatDays calendar days and formats it with pattern dd MMM,
     * a two-digit day and a short month name; adding to DAY_OF_YEAR rolls over into the next month
     * or year.
     */
    private String getFormattedDate(int tatDays) {
        Calendar daysAgoCal = Calendar.getInstance();
        daysAgoCal.add(Calendar.DAY_OF_YEAR, tatDays);
        return AppUtils.formatDateWithPattern(daysAgoCal.getTime(), "dd MMM");
    }

    public static void handlePinCodeResponse(PinCodeViewModel pinCodeViewModel, Application application, ServiceabilityResponse value) {
        pinCodeViewModel.savePincode(application, value);
    }

    /**
     * The coroutine is launched in GlobalScope, so the save runs on after this view model is
     * cleared.
     */
    private void savePincode(Application application, ServiceabilityResponse response) {
        pincode = response.getPinCode();
        EddDatastore.Factory repository = new EddDatastore.Factory(application);
        BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT,
                com.fsn.nds.app.modules.pdp.edd.repository.SavePincodeActionKt.savePincodeAction(repository, pincode));
    }

    /**
     * Uses the stored pincode and passes updateStates false, so loadingState stays untouched. It
     * asks for every in-stock size option's SKU, or the product's own SKU when there are no size
     * options.
     */
    public void fetchDeliveryDetails(@NonNull final Product product) {
        if (!(enableNewEddFlow() && !product.isOOS())) return;
        ArrayList<String> skus = new ArrayList<>();
        if (product.hasSizeOptions()) {
            for (Product product2 : product.getSizeOptions()) {
                if (!product2.isOOS()) skus.add(product2.getSku());
            }
        } else {
            skus.add(product.getSku());
        }
        // Empty when every size option is out of stock, so no request goes out.
        if (skus.isEmpty()) return;
        fetchDeliveryDetails(skus, pincode, false);
    }

    public void fetchForDefaultPincode(@NonNull final Product product, @NonNull final String pincode) {
        if(!(enableNewEddFlow() && !product.isOOS())) return;
        final List<String> skus = product.extractInStockSkus();
        if (skus.isEmpty()) return;
        // Stored before the check, so a later getPinCodeDetails can reuse these SKUs even if this
        // check fails.
        this.skus = skus;
        Disposable disposable = api.checkIfServiceable(new ApiCallback<ServiceabilityResponse>() {
            @Override
            public void onSuccess(@Nullable ServiceabilityResponse response) {
                // Errors and non-serviceable answers are dropped silently, so nothing is published
                // for them.
                if(response == null || !response.isServicable()) return;
                response.setPinCode(pincode);
                setPinCodeResponse(response);
                fetchDeliveryDetails(skus, pincode, false);
            }

            @Override
            public void onError(ApiError error) {
            }
        }, pincode);
        compositeDisposable.add(disposable);
    }

    public LiveData<HashMap<String, DeliveryDetails>> getDeliveryDetails() {
        return deliveryDetails;
    }

    @Nullable
    public String getDeliveryDetailsFormattedText(@Nullable DeliveryDetails deliveryDetails,
                                                  boolean isFreeDelivery) {
        // Prefers the order-to-delivery TAT, shown as a date, over the order-to-ship TAT, shown as
        // a number of days. For example, o2dTat 4 with free delivery gives the free-delivery
        // string with the date four days ahead. When both TATs are null the result is null.
        if (deliveryDetails == null) return null;
         if (deliveryDetails.getO2dTat() != null) {
             if (isFreeDelivery)
                 return getApplication().getString(R.string.text_free_delivery_by, getFormattedDate(deliveryDetails.getO2dTat()));
             else
                 return getApplication().getString(R.string.text_delivery_by, getFormattedDate(deliveryDetails.getO2dTat()));
         } else if (deliveryDetails.getO2sTat() != null) {
            return getApplication().getString(R.string.text_ships_in, deliveryDetails.getO2sTat());
        }
        return null;
    }

    // Picks the entry with the lowest delivery TAT, comparing shipping TAT when delivery TATs are missing.
    @Nullable
    public  DeliveryDetails getFastestDeliveryDetails(HashMap<String, DeliveryDetails> map) {
        DeliveryDetails minDetails = null;
        if(map!= null) {
            for(String key: map.keySet()) {
                DeliveryDetails value = map.get(key);
                if(value == null) continue;
                // When both entries have o2dTat, the lower one wins. Otherwise both o2sTat values
                // must be present and the lower one wins, or the current pick stays. For example,
                // a current {o2d 5, o2s null} against {o2d null, o2s 2} keeps the current pick.
                // Ties keep the earlier entry, and HashMap order is unspecified, so ties and mixed
                // entries depend on iteration order.
                if(minDetails == null ||
                        (minDetails.getO2dTat() != null && value.getO2dTat() != null ?
                            minDetails.getO2dTat() > value.getO2dTat() :
                            (minDetails.getO2sTat() != null && value.getO2sTat() != null && minDetails.getO2sTat() > value.getO2sTat())))
                    minDetails = value;
            }
        }
        return minDetails;
    }

    /**
     * Driven by the user, so it sets loadingState. A null response ends loading with no
     * pincodeTrackEvent.
     */
    public void getPinCodeDetails(final String pinCode) {
        loadingState.setValue(LoadingState.LOADING);
        compositeDisposable.add(api.checkIfServiceable(new ApiCallback<ServiceabilityResponse>() {
            @Override
            public void onSuccess(@Nullable ServiceabilityResponse response) {
                loadingState.setValue(LoadingState.LOADING_COMPLETE);
                if (response == null) {
                    return;
                }
                response.setPinCode(pinCode);
                setPinCodeResponse(response);
                // Details are fetched only if SKUs were stored earlier. fetchDeliveryDetails then
                // sets loadingState back to LOADING, just after it was marked complete above.
                if (response.isServicable() && enableNewEddFlow() && skus != null && !skus.isEmpty()) {
                    fetchDeliveryDetails(skus, pinCode, true);
                } else {
                    pincodeTrackEvent.setValue(new Event<>(false));
                }
            }

            @Override
            public void onError(ApiError error) {
                loadingState.setValue(LoadingState.LOADING_FAILED.withError(error));
            }
        }, pinCode));
    }

    public void setNonServiceablePinCodeState() {
        if (nonServiceablePinCodeState != null)
            nonServiceablePinCodeState.setValue(new Event<>(true));
    }

    public void setPinCodeResponse(ServiceabilityResponse pinCodeResponse) {
        if (this.pinCodeResponse != null)
            this.pinCodeResponse.setValue(pinCodeResponse);
    }

    /**
     * Uses the same SKU choice as fetchDeliveryDetails(Product) but only stores the list, which
     * may be empty. When the flow is off or the product is out of stock, the previous skus are
     * left as they were.
     */
    public void setSKUs(Product product) {
        if(!(enableNewEddFlow() && !product.isOOS())) return;
        ArrayList<String> skus = new ArrayList<>();
        if (product.hasSizeOptions()) {
            for (Product product2 : product.getSizeOptions()) {
                if (!product2.isOOS()) skus.add(product2.getSku());
            }
        } else {
            skus.add(product.getSku());
        }
        this.skus = skus;
    }

    /**
     * Returns null before any details response arrives, or when the SKU is not in the latest map.
     */
    @Nullable
    public DeliveryDetails getDeliveryDetails(@Nullable String sku) {
        HashMap<String, DeliveryDetails> detailsHashMap = deliveryDetails.getValue();
        if (detailsHashMap != null) {
            return detailsHashMap.get(sku);
        }
        return null;
    }

    /**
     * With updateStates true the call drives loadingState through LOADING, then COMPLETE or
     * FAILED; with false it runs silently and errors are ignored.
     */
    public void fetchDeliveryDetails(@NonNull List<String> skus, @Nullable final String pincode, final boolean updateStates) {
        if(!(enableNewEddFlow())) return;
        if(updateStates) loadingState.setValue(LoadingState.LOADING);
        // Stored before the request, so it holds these SKUs even if the request fails.
        this.skus = skus;
        compositeDisposable.add(api.checkServiceability(skus, pincode, new ApiCallback<PincodeServiceabilityResponse>() {
            @Override
            public void onSuccess(@Nullable PincodeServiceabilityResponse response) {
                if(response == null) {
                    if (updateStates) loadingState.setValue(LoadingState.LOADING_COMPLETE);
                    return;
                }
                // The pincode is recorded only once a non-null details response arrives.
                PinCodeViewModel.this.pincode = pincode;
                deliveryDetails.setValue(response.getDetails());
                if (updateStates)
                    loadingState.setValue(LoadingState.LOADING_COMPLETE);
                // A true value marks a silent fetch; a user-started fetch sends false.
                pincodeTrackEvent.setValue(new Event<>(!updateStates));
            }

            @Override
            public void onError(ApiError error) {
                if(updateStates) loadingState.setValue(LoadingState.LOADING_FAILED.withError(error));
            }
        }));
    }


    /**
     * Read from config on each call, so the answer can change between calls.
     */
    public boolean enableNewEddFlow() {
        return EddConfigHelper.Helper.INSTANCE.isNewFlowEnabled();
    }

    public MutableLiveData<Event<Boolean>> getNonServiceablePinCodeState() {
        return nonServiceablePinCodeState;
    }

    public MutableLiveData<ServiceabilityResponse> getPinCodeResponse() {
        return pinCodeResponse;
    }

    @Nullable
    public String getPincode() {
        return pincode;
    }

    public LiveData<Event<Boolean>> getPincodeTrackEvent() {
        return pincodeTrackEvent;
    }

    public boolean showNewPincodeUiV2() {
        return this.showNewPincodeUiV2;
    }

}
