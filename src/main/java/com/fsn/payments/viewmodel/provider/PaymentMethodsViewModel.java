/*
 * Prepares the data for the payment method screen: the cart payment offers, the payment-creation
 * info, the ordered list of payment methods and the saved and last-used methods. The two fetch
 * methods start a request, or serve a cached response, and at once return repository LiveData that
 * the caller observes; their callbacks receive the repository to fill. updatePaymentMethods then
 * takes both responses and the payment parameters, writes them into the methods repository and the
 * saved-methods repository, and posts its results to their LiveData. Repositories live in one
 * PaymentRepositories holder and are reused across calls, so their LiveData instances and any
 * state not reset here carry over between calls.
 */
package com.fsn.payments.viewmodel.provider;

import android.app.Application;
import android.content.Context;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fsn.payments.PaymentLanguageHelper;
import com.fsn.payments.builder.PaymentParameters;
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor;
import com.fsn.payments.enums.PaymentMethods;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.CustomerVpaList;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.DownBanks;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.GetInfoForPaymentCreationResponse;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.LastPaymentInfo;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.PaymentAlert;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.PaymentMethodIcons;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.PaymentMethodNames;
import com.fsn.payments.infrastructure.api.response.paymentoffers.CartPaymentOffersResponse;
import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule;
import com.fsn.payments.infrastructure.util.CommonUtils;
import com.fsn.payments.infrastructure.util.RemoteConfigHelper;
import com.fsn.payments.infrastructure.util.storage.GetInfoForPaymentCreationSharedPreference;
import com.fsn.payments.infrastructure.util.storage.PaymentCreationDataSingleton;
import com.fsn.payments.model.FinalAllPaymentMethod;
import com.fsn.payments.model.SavedPaymentMethodsInfo;
import com.fsn.payments.payment.PaymentMethodsHelper;
import com.fsn.payments.payment.SavedCardItem;
import com.fsn.payments.repository.CartOffersCallback;
import com.fsn.payments.repository.CartOffersRepository;
import com.fsn.payments.repository.PaymentInfoCallback;
import com.fsn.payments.repository.PaymentInfoRepository;
import com.fsn.payments.repository.PaymentMethodsRepository;
import com.fsn.payments.repository.PaymentRepositories;
import com.fsn.payments.repository.SavedPaymentMethodsRepository;
import com.fsn.payments.viewmodel.model.LoadingState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PaymentMethodsViewModel extends LifecycleAwareViewModel {

    /**
     * paymentMethodsRepository and vaultRepository in this holder may be null until
     * updatePaymentMethods first creates them.
     */
    public final PaymentRepositories repository;
    public PaymentMethodsViewModel(@NonNull Application application) {
        super(application);
        repository = new PaymentRepositories(getApplication());
    }

    /**
     * Posts LOADING, then starts the offers request with a callback given the repository, the
     * orderCreation flag, type 0 and the amount. The returned LiveData is the repository's single
     * instance, returned before any response arrives, so every call hands back the same
     * observable.
     */
    public MutableLiveData<CartPaymentOffersResponse> fetchPaymentOffers(Boolean orderCreation, Double amount) {
        CartOffersRepository cartOffersRepository = this.repository.cartOffersRepository;
        cartOffersRepository.statusLiveData.postValue(LoadingState.LOADING);
        CartOffersCallback callback = new CartOffersCallback(cartOffersRepository, orderCreation, 0, amount);
        cartOffersRepository.api.fetchCartPaymentOffers(callback, orderCreation, amount);
        return cartOffersRepository.offersLiveData;
    }

    /**
     * Both branches return the same repository LiveData. The cache is used only when the expiry is
     * positive, a response is stored and the current time is still before the expiry. For example,
     * an expiry ten seconds ahead posts the stored response with no request and no LOADING state,
     * while an expiry of 0 always goes to the network.
     */
    public MutableLiveData<GetInfoForPaymentCreationResponse> getInfoForPaymentCreation(HashMap<String, String> params) {
        PaymentInfoRepository paymentInfoRepository = this.repository.paymentInfoRepository;
        GetInfoForPaymentCreationSharedPreference preference =
                new GetInfoForPaymentCreationSharedPreference(paymentInfoRepository.application);
        long cacheExpiryTime = preference.getCacheExpiryTime();
        MutableLiveData<GetInfoForPaymentCreationResponse> infoResponseLiveData = paymentInfoRepository.paymentInfoLiveData;
        // The stored response is served until its cache expiry time has passed
        if (cacheExpiryTime > 0L && preference.getInfoForPaymentCreationResponse() != null
                && System.currentTimeMillis() < preference.getCacheExpiryTime()) {
            infoResponseLiveData.postValue(preference.getInfoForPaymentCreationResponse());
        } else {
            paymentInfoRepository.statusLiveData.postValue(LoadingState.LOADING);
            // The callback gets type 0, the repository and the same params, so it can fill
            // paymentInfoLiveData once the request ends.
            PaymentInfoCallback callback = new PaymentInfoCallback(0, paymentInfoRepository, params);
            paymentInfoRepository.api.fetchPaymentInfo(params, callback);
        }
        return infoResponseLiveData;
    }

    /**
     * Runs in two halves. The first builds methodsRepository.selectedMethods: with an info
     * response, every enabled method gets a title, icon, offer rules and alert, and the results go
     * to paymentInfoLiveData and cartOffersLiveData; without one, a reduced list goes to
     * validationLiveData instead. The second fills the saved-methods repository: updateUI true
     * re-applies offers and alerts to the existing saved list, false rebuilds that list from the
     * info response.
     */
    public void updatePaymentMethods(final GetInfoForPaymentCreationResponse infoResponse, final CartPaymentOffersResponse cartOffersResponse,
                                     final PaymentParameters paymentParameters, boolean updateUI) {
        Application application = getApplication();
        PaymentRepositories repositories = this.repository;
        // Created on first use and then kept, so later calls overwrite the fields of the same
        // repository.
        if (repositories.paymentMethodsRepository == null) {
            repositories.paymentMethodsRepository = new PaymentMethodsRepository(application);
        }
        PaymentMethodsRepository methodsRepository = repositories.paymentMethodsRepository;
        methodsRepository.paymentInfoResponse = infoResponse;
        methodsRepository.cartOffersResponse = cartOffersResponse;
        methodsRepository.paymentParameters = paymentParameters;
        // The index and the selected list are reset on each call so methods from an earlier call
        // are not kept when addPaymentMethod refills the list.
        methodsRepository.cardMethodIndex = -1;
        methodsRepository.selectedMethods = new ArrayList<>();
        // The executor is called with a null alert and true once per call, before the loop below
        // may report individual alerts with false.
        PaymentEventsExecutor.getInstance().onAnyPaymentAlertFound(null, true);
        if (methodsRepository.paymentInfoResponse != null) {
            List<PaymentAlert> paymentAlerts = methodsRepository.paymentInfoResponse.getPaymentAlert();
            Map<String, List<PaymentOffersRule>> eligiblePaymentOffersRuleMap;
            // The rule map comes from PaymentCreationDataSingleton, but only when an offers
            // response was passed; the response object itself is not read here. With a null map,
            // cards get an empty combined list and other keys an empty list.
            if (methodsRepository.cartOffersResponse != null) {
                eligiblePaymentOffersRuleMap = PaymentCreationDataSingleton.getInstance()
                        .getEligiblePaymentOffersRuleMap();
            } else {
                eligiblePaymentOffersRuleMap = null;
            }
            // Gathers the banners of every method that ends up shown; it is posted once, after the
            // loop.
            ArrayList offerBanners = new ArrayList<>();
            // paymentMethodList is the set of methods enabled for these parameters and serves as
            // the membership check in the loop below.
            methodsRepository.paymentMethodList = PaymentMethodsHelper.getPaymentMethods(methodsRepository.paymentParameters);
            PaymentMethodNames paymentMethodNames;
            PaymentMethodIcons paymentMethodIcons;
            if (methodsRepository.paymentInfoResponse.getPaymentExtraParamsMap() != null) {
                paymentMethodNames = methodsRepository.paymentInfoResponse.getPaymentExtraParamsMap().getPaymentMethodNames();
                paymentMethodIcons = methodsRepository.paymentInfoResponse.getPaymentExtraParamsMap().getPaymentMethodIcons();
            } else {
                paymentMethodNames = null;
                paymentMethodIcons = null;
            }
            List orderedMethods;
            try {
                // Reshuffling happens only when the remote config flag "enabled" is true; its
                // second argument is true only for a non-empty down-bank list. Any exception from
                // the config or the reshuffle falls back to the unshuffled list, so methods are
                // still shown.
                if (RemoteConfigHelper.getPaymentReshuffle().optBoolean("enabled")) {
                    orderedMethods = methodsRepository.getReshuffledPaymentMethods(paymentAlerts,
                            methodsRepository.paymentInfoResponse.getDownBanksList() != null
                                    && methodsRepository.paymentInfoResponse.getDownBanksList().size() > 0);
                } else {
                    orderedMethods = methodsRepository.paymentMethodList;
                }
            } catch (Exception e) {
                orderedMethods = methodsRepository.paymentMethodList;
            }
            // Order comes from orderedMethods while membership comes from paymentMethodList: an
            // entry is kept only if its key matches an enabled key ignoring case, so a reshuffled
            // list cannot add methods that are not enabled.
            for (int i = 0; i < orderedMethods.size(); i++) {
                PaymentMethods paymentMethod = (PaymentMethods) orderedMethods.get(i);
                // Only methods that are enabled for this payment are shown
                boolean isEnabled = false;
                for (Object enabledMethod : methodsRepository.paymentMethodList) {
                    if (paymentMethod.getPaymentMethodKey()
                            .equalsIgnoreCase(((PaymentMethods) enabledMethod).getPaymentMethodKey())) {
                        isEnabled = true;
                        break;
                    }
                }
                if (isEnabled) {
                    String paymentMethodKey = ((PaymentMethods) orderedMethods.get(i)).getPaymentMethodKey();
                    FinalAllPaymentMethod method = new FinalAllPaymentMethod();
                    method.setPaymentMethod((PaymentMethods) orderedMethods.get(i));
                    // Missing extra params give an empty title and icon URL rather than null.
                    if (paymentMethodNames != null) {
                        method.setPaymentMethodTitle(paymentMethodNames.getPaymentMethodTitle(paymentMethodNames,
                                paymentMethodKey));
                    } else {
                        method.setPaymentMethodTitle("");
                    }
                    if (paymentMethodIcons != null) {
                        method.setPaymentMethodIconUrl(paymentMethodIcons.getPaymentMethodIcon(paymentMethodIcons,
                                paymentMethodKey));
                    } else {
                        method.setPaymentMethodIconUrl("");
                    }
                    ArrayList methodOfferBanners = new ArrayList<>();
                    List<PaymentOffersRule> offerRules;
                    // Rules are chosen by key. Both paytm and paytm_auto_debit use the rules under
                    // "paytm_auto_debit". Both cc and dc get the cc rules followed by the dc
                    // rules. Any other key uses its own entry, which is null when the map lacks
                    // that key. For example, a map of cc to [A] and dc to [B] gives both card
                    // methods [A, B].
                    if (!"paytm".equalsIgnoreCase(paymentMethodKey)
                            && !"paytm_auto_debit".equalsIgnoreCase(paymentMethodKey)) {
                        if (!"cc".equalsIgnoreCase(paymentMethodKey) && !"dc".equalsIgnoreCase(paymentMethodKey)) {
                            if (eligiblePaymentOffersRuleMap != null) {
                                offerRules = eligiblePaymentOffersRuleMap.get(paymentMethodKey);
                            } else {
                                offerRules = new ArrayList<>();
                            }
                        } else {
                            // Credit and debit cards share the offers of both card types
                            List<PaymentOffersRule> creditCardRules;
                            if (eligiblePaymentOffersRuleMap != null) {
                                creditCardRules = eligiblePaymentOffersRuleMap.get("cc");
                            } else {
                                creditCardRules = null;
                            }
                            List<PaymentOffersRule> debitCardRules;
                            if (eligiblePaymentOffersRuleMap != null) {
                                debitCardRules = eligiblePaymentOffersRuleMap.get("dc");
                            } else {
                                debitCardRules = null;
                            }
                            // Credit rules come first, then debit; a missing list for either key
                            // is skipped.
                            ArrayList<PaymentOffersRule> cardRules = new ArrayList<>();
                            if (creditCardRules != null) {
                                cardRules.addAll(creditCardRules);
                            }
                            if (debitCardRules != null) {
                                cardRules.addAll(debitCardRules);
                            }
                            offerRules = cardRules;
                        }
                    } else if (eligiblePaymentOffersRuleMap != null) {
                        offerRules = eligiblePaymentOffersRuleMap.get("paytm_auto_debit");
                    } else {
                        offerRules = new ArrayList<>();
                    }
                    // Banners are taken only from rules whose payment method equals this method's
                    // key, so with rules [A for cc, B for dc] the cc method collects only A's
                    // banners even though both rules are attached to it. Rules without extra
                    // params or banners add nothing.
                    if (offerRules != null && offerRules.size() > 0) {
                        for (PaymentOffersRule rule : offerRules) {
                            if (paymentMethodKey.equalsIgnoreCase(rule.getPaymentMethod())
                                    && rule.getExtraCartruleParams() != null
                                    && rule.getExtraCartruleParams().getOfferBanner() != null) {
                                methodOfferBanners.addAll(rule.getExtraCartruleParams().getOfferBanner());
                            }
                        }
                    }
                    // offerRules can be null here when the map had no entry for the key.
                    method.setPaymentOffersRuleList(offerRules);
                    if (paymentAlerts != null && paymentAlerts.size() > 0) {
                        // The first alert whose mode matches the key wins; later matches are
                        // ignored.
                        for (PaymentAlert alert : paymentAlerts) {
                            if (paymentMethodKey.equalsIgnoreCase(alert.getMode())) {
                                method.setPaymentAlert(alert);
                                break;
                            }
                        }
                    }
                    // Alert status decides the outcome. Hide leaves the method out and drops its
                    // banners. Disable keeps the method, sets its offer rule to null and drops its
                    // banners. Any other status keeps the method and its banners. Every status
                    // other than Active, Hide included, is reported to analytics.
                    if (method.getPaymentAlert() != null) {
                        PaymentAlert methodAlert = method.getPaymentAlert();
                        if (methodAlert.getStatus() != PaymentAlert.PaymentAlertStatus.Hide.getStatus().intValue()) {
                            if (methodAlert.getStatus()
                                    == PaymentAlert.PaymentAlertStatus.Disable.getStatus().intValue()) {
                                method.setPaymentOffersRule(null);
                                methodOfferBanners = new ArrayList<>();
                            }
                            offerBanners.addAll(methodOfferBanners);
                            methodsRepository.addPaymentMethod(method);
                        }
                        if (methodAlert.getStatus() != PaymentAlert.PaymentAlertStatus.Active.getStatus().intValue()) {
                            PaymentEventsExecutor.getInstance().onAnyPaymentAlertFound(methodAlert, false);
                        }
                    } else {
                        offerBanners.addAll(methodOfferBanners);
                        methodsRepository.addPaymentMethod(method);
                    }
                }
            }
            // selectedMethods follows the order of orderedMethods.
            methodsRepository.paymentInfoLiveData.postValue(methodsRepository.selectedMethods);
            methodsRepository.cartOffersLiveData.postValue(offerBanners);
        } else {
            // Without a response only wallets, cash on delivery and gift methods are offered
            methodsRepository.selectedMethods = new ArrayList<>();
            methodsRepository.paymentMethodList = PaymentMethodsHelper.getPaymentMethods(methodsRepository.paymentParameters);
            Application repositoryApplication = methodsRepository.application;
            GetInfoForPaymentCreationResponse storedResponse = new GetInfoForPaymentCreationSharedPreference(repositoryApplication)
                    .getInfoForPaymentCreationResponse();
            methodsRepository.paymentInfoResponse = storedResponse;
            boolean isPaytmUser = storedResponse != null ? storedResponse.isPaytmUser() : false;
            for (int i = 0; i < methodsRepository.paymentMethodList.size(); i++) {
                String paymentMethodKey = ((PaymentMethods) methodsRepository.paymentMethodList.get(i)).getPaymentMethodKey();
                FinalAllPaymentMethod method = new FinalAllPaymentMethod();
                method.setPaymentMethod((PaymentMethods) methodsRepository.paymentMethodList.get(i));
                // In this branch only paytm_auto_debit, cod and gift can be listed. Each added
                // method's index is its position in selectedMethods. Example: [paytm_auto_debit,
                // cc, cod, gift] for a non-Paytm user with no bank offer gives WALLETS at 0, cod
                // at 1 and gift at 2, while cc is dropped.
                if ("paytm_auto_debit".equalsIgnoreCase(paymentMethodKey)) {
                    // For a Paytm user the entry is dropped; otherwise it is replaced by the
                    // generic wallets method and its localized title.
                    if (!isPaytmUser) {
                        PaymentMethods wallets = PaymentMethods.WALLETS;
                        method.setPaymentMethod(wallets);
                        method.setPaymentMethodTitle(PaymentLanguageHelper.getStringFromResourceId(repositoryApplication,
                                wallets.getPaymentMethodTitle()));
                        method.setMethodIndex(methodsRepository.selectedMethods.size());
                        methodsRepository.selectedMethods.add(method);
                    }
                } else if ("cod".equalsIgnoreCase(paymentMethodKey)) {
                    // Cash on delivery is left out when a bank offer is available for these
                    // parameters.
                    if (!CommonUtils.isBankOfferAvailable(methodsRepository.paymentParameters)) {
                        method.setMethodIndex(methodsRepository.selectedMethods.size());
                        methodsRepository.selectedMethods.add(method);
                    }
                } else if ("gift".equalsIgnoreCase(paymentMethodKey)) {
                    method.setMethodIndex(methodsRepository.selectedMethods.size());
                    methodsRepository.selectedMethods.add(method);
                }
            }
            // This result goes to validationLiveData, not paymentInfoLiveData, and no banners are
            // posted.
            methodsRepository.validationLiveData.postValue(methodsRepository.selectedMethods);
        }
        // Gets the infoResponse argument, which can still be null, and not the stored response
        // read in the fallback branch.
        if (repositories.vaultRepository == null) {
            repositories.vaultRepository = new SavedPaymentMethodsRepository(application);
        }
        SavedPaymentMethodsRepository savedRepository = repositories.vaultRepository;
        savedRepository.getInfoResponse = infoResponse;
        savedRepository.paymentParameters = paymentParameters;
        MutableLiveData savedMethodsLiveData = savedRepository.lastUsedLiveData;
        // With updateUI, offers and alerts are re-applied to the current saved list. The list is
        // replaced and posted only when the result is non-empty, so an empty result leaves the old
        // list in place and posts nothing.
        if (updateUI) {
            ArrayList refreshedMethods = savedRepository.applyOffersAndAlerts(savedRepository.allMethods);
            if (refreshedMethods.size() > 0) {
                savedRepository.allMethods.clear();
                savedRepository.allMethods.addAll(refreshedMethods);
                savedMethodsLiveData.postValue(savedRepository.allMethods);
            }
        } else {
            // A full rebuild resets every per-type list before any entry is added.
            savedRepository.cardMethods = new ArrayList<>();
            savedRepository.debitCardMethods = new ArrayList<>();
            savedRepository.upiMethods = new ArrayList<>();
            savedRepository.simplMethods = new ArrayList<>();
            savedRepository.zestMoneyMethods = new ArrayList<>();
            savedRepository.paytmAutoDebitMethods = new ArrayList<>();
            savedRepository.allMethods = new ArrayList<>();
            // The saved repository's selectedMethods becomes the set of enabled methods, and every
            // contains check below uses it. With no info response or no enabled method, nothing is
            // added, but the empty list is still posted at the end.
            List enabledMethods = savedRepository.selectedMethods = PaymentMethodsHelper.getPaymentMethods(savedRepository.paymentParameters);
            if (savedRepository.getInfoResponse != null && enabledMethods.size() > 0) {
                LastPaymentInfo lastPaymentInfo = savedRepository.getInfoResponse.getLastPaymentInfo();
                // A mode is compared in lower case. The last-used method is considered when its
                // mode is an enabled method, or when the mode is "wallet", the gateway is
                // non-empty and the gateway is an enabled method; && binds tighter than ||, so the
                // wallet test is one combined alternative.
                if (lastPaymentInfo != null && lastPaymentInfo.getPaymentMode() != null) {
                    String paymentMode = lastPaymentInfo.getPaymentMode().toLowerCase();
                    // A wallet is also available when its gateway is an enabled method
                    if (savedRepository.selectedMethods.contains(PaymentMethods.parsePaymentMethodKey(paymentMode))
                            || "wallet".equalsIgnoreCase(paymentMode)
                            && !TextUtils.isEmpty(lastPaymentInfo.getPaymentGateway())
                            && savedRepository.selectedMethods.contains(PaymentMethods.parsePaymentMethodKey(lastPaymentInfo.getPaymentGateway()))) {
                        switch (paymentMode.toLowerCase()) {
                            case "wallet":
                                // Only the paytm_auto_debit gateway leads to an entry here, via
                                // setPaytmWallet(true); other wallet gateways add nothing in this
                                // switch.
                                if ("paytm_auto_debit".equalsIgnoreCase(lastPaymentInfo.getPaymentGateway())) {
                                    savedRepository.setPaytmWallet(true);
                                }
                                break;
                            case "cc":
                            case "dc":
                                // A saved card matches when its gateway equals the last gateway
                                // ignoring case and its last four digits equal the last four
                                // characters of the payment info. The first match is added with
                                // true, and the search stops.
                                if (((ArrayList) savedRepository.getSavedCards()).size() > 0) {
                                    for (int i = 0; i < ((ArrayList) savedRepository.getSavedCards()).size(); i++) {
                                        SavedCardItem card = (SavedCardItem) ((ArrayList) savedRepository.getSavedCards())
                                                .get(i);
                                        if (card.getPaymentGateway().equalsIgnoreCase(lastPaymentInfo.getPaymentGateway())) {
                                            // Cards are matched by their last four digits
                                            String cardSuffix = card.getLast4();
                                            String paymentInfo = lastPaymentInfo.getPaymentInfo();
                                            // Info longer than four characters is cut to its last
                                            // four, so "XXXX1234" becomes "1234"; shorter info is
                                            // compared whole, and null never equals the suffix.
                                            if (paymentInfo != null && lastPaymentInfo.getPaymentInfo().length() > 4) {
                                                paymentInfo = lastPaymentInfo.getPaymentInfo()
                                                        .substring(lastPaymentInfo.getPaymentInfo().length() - 4);
                                            }
                                            if (cardSuffix.equals(paymentInfo)) {
                                                savedRepository.addSavedCard(card, true);
                                                break;
                                            }
                                        }
                                    }
                                }
                                break;
                            case "nb":
                                // With a non-empty down-bank list, the last bank is set only if
                                // its code matches none of the down banks' PayU, Razorpay or
                                // Cashfree codes. The break inside this block skips the
                                // unconditional set below, which runs only when no bank is down. A
                                // null payment info never matches a down bank.
                                if (savedRepository.getInfoResponse.getDownBanksList() != null
                                        && savedRepository.getInfoResponse.getDownBanksList().size() > 0) {
                                    boolean isBankDown = false;
                                    for (DownBanks bank : savedRepository.getInfoResponse.getDownBanksList()) {
                                        String paymentInfo = lastPaymentInfo.getPaymentInfo();
                                        if (paymentInfo != null && (paymentInfo.equals(bank.getPayuCode())
                                                || paymentInfo.equals(bank.getRazorpayCode())
                                                || paymentInfo.equals(bank.getCashfreeCode()))) {
                                            isBankDown = true;
                                            break;
                                        }
                                    }
                                    if (!isBankDown) {
                                        savedRepository.setLastUsedNetBanking(lastPaymentInfo);
                                    }
                                    break;
                                }
                                savedRepository.setLastUsedNetBanking(lastPaymentInfo);
                                break;
                            case "upi":
                            case "upi_intent": {
                                // This VPA entry is used only when a package name is given, no
                                // installed app resolves for it and the VPA passes isValidVPA.
                                SavedPaymentMethodsInfo vpaInfo = new SavedPaymentMethodsInfo();
                                vpaInfo.setPaymentModeHeading("UPI");
                                vpaInfo.setPaymentDesc(lastPaymentInfo.getPaymentInfo());
                                vpaInfo.setPaymentMode(lastPaymentInfo.getPaymentMode());
                                vpaInfo.setPaymentGateWay(lastPaymentInfo.getPaymentGateway());
                                vpaInfo.setVpaPackageName(lastPaymentInfo.getPackageName());
                                vpaInfo.setSavedVPA(false);
                                vpaInfo.setLastUsedPaymentMethod(true);
                                vpaInfo.setOfferKeys(lastPaymentInfo.getOfferKeys());
                                // With a package name, an installed UPI app is preferred: its
                                // entry shows the app label and uses the upi_intent gateway key.
                                // Without an installed app, the entry falls back to the VPA.
                                // Without a package name, neither is set here.
                                if (lastPaymentInfo.getPackageName() != null) {
                                    String packageName = lastPaymentInfo.getPackageName();
                                    Context context = savedRepository.application;
                                    ResolveInfo upiApp = CommonUtils.getUpiAppAssociatedWithPackageName(context,
                                            packageName);
                                    SavedPaymentMethodsInfo upiAppInfo = null;
                                    if (upiApp != null) {
                                        upiAppInfo = new SavedPaymentMethodsInfo();
                                        upiAppInfo.setPaymentModeHeading("UPI");
                                        upiAppInfo.setPaymentDesc(upiApp.loadLabel(context.getPackageManager())
                                                .toString());
                                        upiAppInfo.setPaymentMode(lastPaymentInfo.getPaymentMode());
                                        upiAppInfo.setVpaPackageName(upiApp.activityInfo.packageName);
                                        upiAppInfo.setPaymentGateWay(PaymentMethods.parsePaymentMethodKey("upi_intent")
                                                .getPaymentMethodKey());
                                        // The app icon is loaded from vpaPackageName where the entry is shown.
                                        upiAppInfo.setSavedVPA(false);
                                        upiAppInfo.setLastUsedPaymentMethod(true);
                                        upiAppInfo.setOfferKeys(lastPaymentInfo.getOfferKeys());
                                    }
                                    if (upiAppInfo != null) {
                                        savedRepository.lastUsedMethod = upiAppInfo;
                                    } else if (CommonUtils.isValidVPA(vpaInfo.getPaymentDesc())) {
                                        savedRepository.lastUsedMethod = vpaInfo;
                                    }
                                }
                                // A saved customer VPA equal to the payment info, ignoring case,
                                // replaces whatever was chosen above; the first match wins.
                                if (savedRepository.getInfoResponse != null && savedRepository.getInfoResponse.getCustomerVpaList() != null
                                        && savedRepository.getInfoResponse.getCustomerVpaList().size() > 0) {
                                    for (CustomerVpaList customerVpa : savedRepository.getInfoResponse.getCustomerVpaList()) {
                                        if (!TextUtils.isEmpty(lastPaymentInfo.getPaymentInfo())
                                                && lastPaymentInfo.getPaymentInfo().equalsIgnoreCase(customerVpa.getVpa())) {
                                            SavedPaymentMethodsInfo savedVpaInfo = SavedPaymentMethodsRepository.toUpiMethodInfo(customerVpa);
                                            savedVpaInfo.setLastUsedPaymentMethod(true);
                                            savedRepository.lastUsedMethod = savedVpaInfo;
                                            break;
                                        }
                                    }
                                }
                                break;
                            }
                            case "simpl":
                                savedRepository.setSimplMethod(true);
                                break;
                            // zest_money makes both the ZestMoney and the Simpl call with true.
                            case "zest_money":
                                savedRepository.setZestMoneyMethod(true);
                                savedRepository.setSimplMethod(true);
                                break;
                            default:
                                break;
                        }
                    }
                }
                // These additions run whether or not a last-used method was found: saved cards if
                // cc or dc is enabled, saved VPAs if upi is enabled, and the Simpl, ZestMoney and
                // Paytm entries with false for each enabled one.
                if (savedRepository.selectedMethods.contains(PaymentMethods.parsePaymentMethodKey("cc"))
                        || savedRepository.selectedMethods.contains(PaymentMethods.parsePaymentMethodKey("dc"))) {
                    savedRepository.addChangedSavedCards();
                }
                if (savedRepository.selectedMethods.contains(PaymentMethods.parsePaymentMethodKey("upi"))) {
                    savedRepository.addSavedUpiVpas();
                }
                if (savedRepository.selectedMethods.contains(PaymentMethods.parsePaymentMethodKey("simpl"))) {
                    savedRepository.setSimplMethod(false);
                }
                if (savedRepository.selectedMethods.contains(PaymentMethods.parsePaymentMethodKey("zest_money"))) {
                    savedRepository.setZestMoneyMethod(false);
                }
                if (savedRepository.selectedMethods.contains(PaymentMethods.parsePaymentMethodKey("paytm_auto_debit"))) {
                    savedRepository.setPaytmWallet(false);
                }
            }
            // Posted on every rebuild, even when no saved entry was added.
            savedMethodsLiveData.postValue(savedRepository.getPaymentMethodList());
        }
    }
}
