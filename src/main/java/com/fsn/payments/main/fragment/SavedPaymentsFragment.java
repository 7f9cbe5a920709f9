/*
 * Specialises the payment methods fragment to show only saved payment methods plus optional wallet
 * and offer headers. getSavedPaymentMethodsList turns the cart amount, wallet balance and saved
 * list into header codes and also sets the pay button's type and visibility. Event-bus handlers
 * annotated with @Subscribe react to wallet linking, PayU results, cart updates, COD expansion and
 * reward errors, using state held by the parent: savedPaymentInfos, cartOffersResponse,
 * paymentParameters and the adapter. onPaymentReady and onPaymentResume close or clear screen
 * traces and send a page-load analytics event. onResume and onDestroy attach and detach an
 * observer on the card OTP live data.
 */
package com.fsn.payments.main.fragment;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor;
import com.fsn.payments.callbacks.analytics.firebase.IScreenRenderingTraceLogListener;
import com.fsn.payments.callbacks.analytics.mixpanel.FirebaseLogger;
import com.fsn.payments.callbacks.analytics.mixpanel.PaymentsMixpanelTracker;
import com.fsn.payments.callbacks.analytics.mixpanel.model.SavedPaymentPageLoadEvent;
import com.fsn.payments.enums.PaymentMethods;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.GetInfoForPaymentCreationResponse;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.LastPaymentInfo;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.PaytmUserDTO;
import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule;
import com.fsn.payments.infrastructure.eventbus.events.CODExpandEvent;
import com.fsn.payments.infrastructure.eventbus.events.CartUpdateEvent;
import com.fsn.payments.infrastructure.eventbus.events.PaytmWalletUpdateWithLinkDeLinkEvent;
import com.fsn.payments.infrastructure.eventbus.events.PayuPaymentEvent;
import com.fsn.payments.infrastructure.eventbus.events.RewardErrorEvent;
import com.fsn.payments.infrastructure.util.CommonUtilsKt;
import com.fsn.payments.infrastructure.util.RemoteConfigHelper;
import com.fsn.payments.infrastructure.util.storage.GetInfoForPaymentCreationSharedPreference;
import com.fsn.payments.infrastructure.util.storage.PaymentCreationDataSingleton;
import com.fsn.payments.infrastructure.util.storage.UserParametersSharedPreference;
import com.fsn.payments.model.CODChargesData;
import com.fsn.payments.model.SavedPaymentMethodsInfo;
import com.fsn.payments.repository.SavedPaymentMethodsRepository;
import com.fsn.payments.utils.CodPaymentFilter;
import com.fsn.payments.utils.PaymentOffersInfoBuilder;
import com.evleno.card_payments_proxy.CardOtpLiveDataHolder;
import com.squareup.otto.Subscribe;

import dagger.hilt.android.AndroidEntryPoint;

import in.pellalor.pgwrapper.CardAndOtpCommunication;

import java.util.ArrayList;
import java.util.List;

@AndroidEntryPoint
public class SavedPaymentsFragment extends PaymentMethodsFragment
{
  /**
   * Decides whether the saved-checkout page should flag offers. It is true when any saved method,
   * after UPI offers are stripped, carries an offers rule. Otherwise it is true only when the cart
   * has eligible or non-eligible rules, those rules include payment-method rules, and saved
   * payments are not forced to show on all.
   */
  private boolean hasSavedPaymentOffers() {
    List<SavedPaymentMethodsInfo> filteredInfoList = CodPaymentFilter.clearUpiOffers(savedPaymentInfos);
    boolean hasOffers = false;;
    if(filteredInfoList != null){
      for(SavedPaymentMethodsInfo savedPaymentMethodsInfo : filteredInfoList){
        if(savedPaymentMethodsInfo.getPaymentOffersRule() != null){
          hasOffers = true;
          break;
        }
      }
    }

    // The && binds tighter than ||, but the explicit parentheses group the two rule-list checks so
    // that either one can satisfy the cart-rules condition.
    if(!hasOffers && cartOffersResponse != null && (cartOffersResponse.getPaymentOffersRules() != null
      && cartOffersResponse.getPaymentOffersRules().size() > 0
      || (cartOffersResponse.getNonEligiblePaymentOffersRules() != null && cartOffersResponse.getNonEligiblePaymentOffersRules().size() > 0)) &&
      PaymentMethodsFragment.hasPaymentMethodRules(cartOffersResponse.getAllPaymentOffersRules()) && !paymentParameters.isForceShowSavedPaymentsOnAll()) {
      return true;
    }
    return hasOffers;
  }

  @Override
  public String getPaymentDestination() {
    // The same string is used as the screen trace name discarded in onPaymentResume.
    return "SavedCheckout";
  }

  @Override
  public void onPaymentReady() {
    // Reports the saved list and its offer flag first, outside the try, so this runs even when
    // tracing or tracking below throws.
    PaymentEventsExecutor.getInstance().onSavedPaymentMethodsListCreated(savedPaymentInfos, hasSavedPaymentOffers());
    // Any exception inside this block ends the tracing and tracking silently, and the checkout
    // counter is then not reset.
    try{
    if(RemoteConfigHelper.isCheckoutFirebaseTraceEnabled() && shouldTraceFlow()) { FirebaseLogger.INSTANCE.stopAllTraces();}
    else { FirebaseLogger.INSTANCE.clearAllTraces(); }
    if(cartOffersResponse != null && RemoteConfigHelper.isMixpanelEnabled()) {
      String rulesIdStr = "";
      // "NA" is only a prefix: rule keys are still appended, so two rules A and B with no saved
      // methods give "NAA,B,". With saved methods the same rules give "A,B,". The trailing comma
      // is kept.
      if(savedPaymentInfos.isEmpty()) {
        rulesIdStr = "NA";
      }
      for(PaymentOffersRule paymentOffersRule: cartOffersResponse.getPaymentOffersRules()) {
        rulesIdStr = rulesIdStr + paymentOffersRule.ruleKey +",";
      }

      String usedPaymentMethods = "";
      // Builds a comma-terminated list of modes. For example, card then upi gives "card,upi,", and
      // an empty list gives "".
      for(SavedPaymentMethodsInfo savedPaymentMethodsInfo: savedPaymentInfos){
        usedPaymentMethods = usedPaymentMethods + savedPaymentMethodsInfo.getPaymentMode() +",";
      }
      CODChargesData codChargeData = RemoteConfigHelper.getCodChargesData();
      PaymentsMixpanelTracker.INSTANCE.track(
        new SavedPaymentPageLoadEvent(paymentParameters.getItemCount(),
          paymentParameters.getItemQuantity(),
          paymentParameters.getBagTotal(),
          paymentParameters.getSubTotal(),
          CommonUtilsKt.getCartBucketValue(paymentParameters.getSubTotal()),
          paymentParameters.getBagDiscount(),
          paymentParameters.getDiscount(),
            usedPaymentMethods,
          rulesIdStr,
          context != null ? context.getSharedPreferences("com.fsn.nykaa.user_address_preferences", Context.MODE_PRIVATE).getInt("checkout_success", 0) : 0,
          hasSavedPaymentOffers(),
          codChargeData != null ? codChargeData.charges : 0));
      // The checkout-success counter is reported in the event above and then reset to 0, so the
      // next page load reports 0 unless something writes it again.
      SharedPreferences userPreferences = context.getSharedPreferences("com.fsn.nykaa.user_address_preferences", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = userPreferences.edit();
      editor.putInt("checkout_success", 0);
      editor.apply();
    }
    }catch(Exception e){

    }
  }

  @Override
  public void onPaymentResume() {
    if(RemoteConfigHelper.isCheckoutFirebaseTraceEnabled() && shouldTraceFlow()) { FirebaseLogger.INSTANCE.discardTrace("SavedCheckout", IScreenRenderingTraceLogListener.TraceType.SCREEN); FirebaseLogger.INSTANCE.stopAllTraces(); }
    else { FirebaseLogger.INSTANCE.clearAllTraces(); }
    CODChargesData codChargeData = RemoteConfigHelper.getCodChargesData();
    PaymentsMixpanelTracker.INSTANCE.track(new SavedPaymentPageLoadEvent(paymentParameters.getItemCount(),
      paymentParameters.getItemQuantity(), paymentParameters.getBagTotal(), paymentParameters.getSubTotal(), CommonUtilsKt.getCartBucketValue(paymentParameters.getSubTotal()), paymentParameters.getBagDiscount(),
      paymentParameters.getDiscount(), "", "", context != null ? context.getSharedPreferences("com.fsn.nykaa.user_address_preferences", Context.MODE_PRIVATE).getInt("checkout_success", 0) : 0, hasSavedPaymentOffers(),
      codChargeData != null ? codChargeData.charges : 0));
    SharedPreferences userPreferences = context.getSharedPreferences("com.fsn.nykaa.user_address_preferences", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = userPreferences.edit();
    editor.putInt("checkout_success", 0);
    editor.apply();
  }

  public SavedPaymentsFragment(IProceedButtonCallback callback) {
    super(callback);
  }

  @Override
  public boolean isSavedPaymentsOnly() {
    // The parent uses this to treat the fragment as the saved-only variant.
    return true;
  }

  public SavedPaymentsFragment() {
  }

  @Override
  public void expandCodSection() {
  //Nothing required
  }

  @Override
  public GetInfoForPaymentCreationResponse getInfoForPaymentCreationResponse() {
    // Returns null, so this fragment supplies no payment-creation response of its own.
    return null;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Subscribe
  public void GetBalanceAndValidityUpdateEvent(PaytmWalletUpdateWithLinkDeLinkEvent paytmWalletUpdateWithLinkDeLinkEvent) {
    if (paytmWalletUpdateWithLinkDeLinkEvent != null) {
      GetInfoForPaymentCreationSharedPreference preference = new GetInfoForPaymentCreationSharedPreference(context);
      // The in-memory copy wins, then the stored copy, then a fresh empty object, so the code
      // below always has an object to update.
      if(paymentCreationInfo == null) {
        paymentCreationInfo = preference.getInfoForPaymentCreationResponse();
      }
      if(paymentCreationInfo == null) {
        paymentCreationInfo = new GetInfoForPaymentCreationResponse();
      }
      if(!paymentCreationInfo.isPaytmUser()) {
        paymentCreationInfo.setPaytmUser(paytmWalletUpdateWithLinkDeLinkEvent.getPaytmLinkDelinkEvent().isPaytmUser());
        // The Paytm user DTO is only set when the event carries offer keys. It pairs those keys
        // with the mobile number from the event.
        if(!paytmWalletUpdateWithLinkDeLinkEvent.getOfferKeys().isEmpty()) {
          PaytmUserDTO paytmUserDTO = new PaytmUserDTO(paytmWalletUpdateWithLinkDeLinkEvent.getPaytmLinkDelinkEvent().getMobileNumber(), paytmWalletUpdateWithLinkDeLinkEvent.getOfferKeys());
          paymentCreationInfo.setPaytmUserDTO(paytmUserDTO);
        }


        // The updated response is persisted before the repository reads it back from shared
        // preferences below.
        preference.saveGetInfoForPaymentCreationResponse(paymentCreationInfo);
        if (offersViewModel != null) {
          SavedPaymentMethodsRepository paymentRepository = offersViewModel.repository.vaultRepository;
          if (paymentRepository != null) {
            Application application = paymentRepository.application;
            if (application != null) {
              // Reload the stored payment info so the repository sees the linked wallet
              paymentRepository.getInfoResponse = new GetInfoForPaymentCreationSharedPreference(application).getInfoForPaymentCreationResponse();
              LastPaymentInfo lastPaymentInfo = paymentRepository.getInfoResponse.getLastPaymentInfo();
              // The wallet flag is true only when the last payment mode equals "wallet" ignoring
              // case and the gateway equals "paytm_auto_debit" ignoring case.
              paymentRepository.setPaytmWallet(lastPaymentInfo != null && lastPaymentInfo.getPaymentMode() != null
                && "wallet".equalsIgnoreCase(lastPaymentInfo.getPaymentMode().toLowerCase())
                && "paytm_auto_debit".equalsIgnoreCase(lastPaymentInfo.getPaymentGateway()));
              // postValue can be called from any thread; observers get the rebuilt saved-methods
              // list on the main thread.
              paymentRepository.lastUsedLiveData.postValue(paymentRepository.getPaymentMethodList());
            }
          }
        }
      }
    }
  }

  @Override
  public ArrayList<Integer> getSavedPaymentMethodsList()
  {
    ArrayList<Integer> list = new ArrayList<>();
    boolean showAllPaymentsDefault = true;
    boolean showSavedPayments = true;
    if (paymentParameters != null && paymentParameters.getAmount() <=0 ) {
      if(proceedButtonCallback != null){
        proceedButtonCallback.setPayButtonType(102);
        proceedButtonCallback.setPayButtonVisibility(true);
      }
    }else {
      if(proceedButtonCallback != null){
        proceedButtonCallback.setPayButtonType(101);
      }
      if (paymentParameters != null && vaultParamsResponse != null) {

        // The wallet is considered when the available methods contain the wallet key, or when cart
        // payment tags exist and the vault response allows the wallet.
        if (paymentParameters.getAvailablePaymentMethodsList().contains(PaymentMethods.parsePaymentMethodKey("wallet"))
          || (paymentParameters.getCartPaymentTags() != null && vaultParamsResponse.showWallet())) {
          if (vaultParamsResponse.showWallet()) {
            if (hasMultimodalPayment()) {
              // Read as a double and compared with 1, so any other flag value skips the wallet
              // headers.
              double isPrepaidEnabledForMultipayment = vaultParamsResponse.getVaultExtraParamsMap().getFlags().getAndroid().getMultimodalPayment().getPrepaid();
              double walletBalance = 0.0;
              if (vaultParamsResponse.getUserDetailsDTO() != null) {
                walletBalance = vaultParamsResponse.getUserDetailsDTO().getTotalBalance();
              }

              // For an amount of 500, a balance of 600 adds 103 and 104. A balance of 200 adds 103
              // only if saved methods exist. A balance of 0 adds nothing.
              if (isPrepaidEnabledForMultipayment == 1) {
                if (walletBalance >= paymentParameters.getAmount()) {
                  list.add(103);
                  list.add(104);
                  showSavedPayments = true;
                  showAllPaymentsDefault = false;
                } else if (walletBalance > 0 && walletBalance < paymentParameters.getAmount()) {
                  if (savedPaymentInfos != null && savedPaymentInfos.size() > 0) {
                    list.add(103);
                    showSavedPayments = true;
                    showAllPaymentsDefault = false;
                  }
                }
              }
            }
          }
        }
      }

      // showSavedPayments is never set false in this method, so this depends only on the saved
      // list being non-empty.
      if (showSavedPayments) {
        if (savedPaymentInfos != null && savedPaymentInfos.size() > 0) {
          showAllPaymentsDefault = false;
          list.add(101);
          // Code 104 is removed and re-added so it always ends the list. For example, [103,104]
          // becomes [103,101,106,104] when saved methods and offers exist.
          if (list.contains(104)) {
            list.remove(Integer.valueOf(104));
          }
          if (hasSavedPaymentOffers()) {
            list.add(106);
          }
          list.add(104);
          PaymentCreationDataSingleton.getInstance().setSavedPaymentsWithAllPayments(false);
        }
      }
      // When no header was added, the pay button stays visible. Otherwise the saved-methods
      // callback is told methods were found, and the button is hidden.
      if(showAllPaymentsDefault){
        if(proceedButtonCallback != null){
          proceedButtonCallback.setPayButtonVisibility(true);
        }
      }else {
        if (savedPaymentMethodsCallback != null) {
          savedPaymentMethodsCallback.savedPaymentMethodsFound(true);
        }

        if(proceedButtonCallback != null){
          proceedButtonCallback.setPayButtonVisibility(false);
        }
      }
    }
    return list;
  }

  @Subscribe
  public void handlePayuResult(PayuPaymentEvent payuPaymentEvent) {
    if(payuPaymentEvent != null){
      Intent intent = payuPaymentEvent.getPayuIntent();
      if (intent != null) {
        // A missing "resultCode" extra is passed on as 0.
        handlePayUResult(intent.getIntExtra("resultCode", 0), intent);
      }
    }
  }

  @Subscribe
  public void OnCartUpdatedEvent(CartUpdateEvent event) {
    if (event != null && paymentParameters != null) {
      // The offer flag is updated on every cart event. The address is saved only when the event's
      // shipping address is non-empty.
      paymentOffersEnabled = event.isOfferEnabled();
      UserParametersSharedPreference p = new UserParametersSharedPreference(context);
      if(!TextUtils.isEmpty(event.getShippingAddress())) {
        p.saveAddress(event.getShippingAddress());
        p.saveShippingAddressDetails(event.getShippingAddressDetails());
      }
    }
  }

  @Subscribe
  public void OnCODExpandEvent(CODExpandEvent event) {
    if(event != null && event.isToExpand() != null){
      // The handler continues only when the wrapped value is non-null and true.
      Boolean toExpand = event.isToExpand().getContentIfNotHandled();
      if (toExpand != null && toExpand) {
      try {
        if (paymentMethodsAdapter == null) {
          // A null adapter is only logged, so the refresh steps below are skipped without an
          // error. The try keeps a failure in logging from stopping the handler.
          FirebaseLogger.INSTANCE.logException(new Exception("mMainAdapter is null " + (paymentParameters == null ? "mPaymentParameters is Null" : paymentParameters.getPaymentType())));
        }
      }catch (Exception e){

      }
      if (paymentMethodsAdapter != null && savedPaymentInfos != null) {
        paymentMethodsAdapter.setSavedPaymentMethods(CodPaymentFilter.clearUpiOffers(savedPaymentInfos));
      }

      if (paymentMethodsAdapter != null && cartOffersResponse != null) {
        paymentMethodsAdapter.setOfferItems(cartOffersResponse.getAllPaymentOffersRules(), false);
      }

      if(paymentMethodsAdapter != null){
        // Recomputing the headers also re-runs the pay-button updates in
        // getSavedPaymentMethodsList.
        paymentMethodsAdapter.setHeaderItems(getSavedPaymentMethodsList(), true);
      }
      }
    }
  }

  @Subscribe
  public void OnRewardErrorEvent(RewardErrorEvent event) {
    // Only status "103" on a saved-method reward error closes the screen. It returns
    // RESULT_CANCELED with the status under "payment_reward_error_status".
    if (event != null && event.statusCode.equals("103") && event.isSaved) {
      Intent intent = new Intent();
      intent.putExtra("payment_reward_error_status", event.statusCode);
      ((AppCompatActivity) context).setResult(Activity.RESULT_CANCELED, intent);
      ((AppCompatActivity) context).finish();
    }
  }

  @Override
  public boolean isWarningVisible() {
    return false;
  }

  @Override
  public ArrayList<Integer> getFreshPaymentMethods() {
    return new ArrayList<>();
  }

  @Override
  public void showOfferInfo(boolean b, PaymentOffersRule paymentOffersRule) {

  }
  /* -------- CardAndOtpCommunication Purpose start-------------*/

  @Override
  public void onDestroy() {

    if (CardOtpLiveDataHolder.INSTANCE.getLiveData() != null) {
      // observeForever is not tied to a lifecycle, so the helper must be removed here or it stays
      // registered after the fragment is gone.
      CardOtpLiveDataHolder.INSTANCE.getLiveData().removeObserver(PaymentOffersInfoBuilder.INSTANCE.getHelper());
    }
    // Replaces the OTP live data with a fresh instance so values posted earlier are not seen by
    // later screens.
    CardAndOtpCommunication.INSTANCE.setOtpLiveData(new MutableLiveData<>());
    super.onDestroy();
  }

  @Override
  public void onResume() {
    super.onResume();
    // The helper is attached only when the live data has no observers at all, which keeps repeated
    // resumes from registering it twice.
    if (CardOtpLiveDataHolder.INSTANCE.getLiveData() != null && !CardOtpLiveDataHolder.INSTANCE.getLiveData().hasObservers()) {
      CardOtpLiveDataHolder.INSTANCE.getLiveData().observeForever(PaymentOffersInfoBuilder.INSTANCE.getHelper());
    }
  }
  /* -------- CardAndOtpCommunication Purpose end-------------*/
}
