/*
 * Builds the ordered list of saved payment options from a payment-creation info response held in
 * getInfoResponse. Loader methods turn cards, net banking, wallets, pay-later accounts and saved
 * VPAs into SavedPaymentMethodsInfo entries. Each entry goes either into a per-mode list or into
 * the single lastUsedMethod slot. getPaymentMethodList then puts the last used entry first,
 * appends the mode groups in selectedMethods order, and filters the result through
 * applyOffersAndAlerts. All state lives in public mutable fields, so getInfoResponse must be set
 * before the loaders that read it. cardMethods, debitCardMethods and upiMethods must also be
 * assigned before cards or VPAs are added, because those paths never create them.
 */
package com.fsn.payments.repository;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.fsn.payments.builder.PaymentParameters;
import com.fsn.payments.enums.PaymentMethods;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.CustomerVpaList;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.GetInfoForPaymentCreationResponse;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.LastPaymentInfo;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.NetBankingList;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.PaymentAlert;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.SavedCardDTO;
import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule;
import com.fsn.payments.infrastructure.util.CommonUtils;
import com.fsn.payments.infrastructure.util.storage.PaymentCreationDataSingleton;
import com.fsn.payments.model.SavedPaymentMethodsInfo;
import com.fsn.payments.payment.BasePaymentRepository;
import com.fsn.payments.payment.SavedCardItem;

import in.pellalor.pgwrapper.utils.CardTypes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final public class SavedPaymentMethodsRepository extends BasePaymentRepository {

  public final Application application;
  /**
   * Holds PaymentMethods values; their order fixes the order of mode groups in
   * getPaymentMethodList, and any key without a branch there adds nothing.
   */
  public List selectedMethods = new ArrayList();
  /**
   * The Paytm, Simpl and Zest lists are created on demand by their setters, while the card, debit
   * card and UPI lists are appended to without a null check; getPaymentMethodList skips any list
   * that is null or empty.
   */
  public ArrayList cardMethods, upiMethods, debitCardMethods, paytmAutoDebitMethods, simplMethods, zestMoneyMethods;
  /**
   * Reused result of getPaymentMethodList: it is cleared and refilled on each call, so a list
   * returned earlier changes with it.
   */
  public ArrayList allMethods;
  /**
   * The one most recent method; it is placed first in the assembled list, and the loaders consult
   * it to avoid listing the same card, wallet, Simpl, Zest or VPA entry again in its group.
   */
  public SavedPaymentMethodsInfo lastUsedMethod;
  public GetInfoForPaymentCreationResponse getInfoResponse;
  public PaymentParameters paymentParameters;
  /**
   * Converted SavedCardItem objects; once non-empty, getSavedCards returns this list as is, so a
   * later getInfoResponse is not read again for cards.
   */
  public ArrayList cachedSavedCards = new ArrayList();
  public final MutableLiveData lastUsedLiveData = new MutableLiveData();

  public SavedPaymentMethodsRepository(Application application) {
    this.application = application;
  }

  /**
   * Maps a saved VPA to an entry with mode "upi", the VPA as its description, and the gateway key
   * resolved through PaymentMethods.parsePaymentMethodKey; the caller decides the last-used flag.
   */
  public static SavedPaymentMethodsInfo toUpiMethodInfo(CustomerVpaList savedVpaDTO) {

    SavedPaymentMethodsInfo upiMethod = new SavedPaymentMethodsInfo();
    upiMethod.setPaymentModeHeading("UPI");
    upiMethod.setPaymentDesc(savedVpaDTO.getVpa());
    upiMethod.setPaymentMode("upi");
    upiMethod.setPaymentGateWay(PaymentMethods.parsePaymentMethodKey("upi").getPaymentMethodKey());
    upiMethod.setVpaPackageName(savedVpaDTO.getPackageName());
    upiMethod.setIconIntentUrl(savedVpaDTO.getIconIntentUrl());
    upiMethod.setAppTitle(savedVpaDTO.getTitle());
    upiMethod.setAppWarning(savedVpaDTO.getWarningMessage());
    upiMethod.setSavedVPA(true);
    upiMethod.setOfferKeys(savedVpaDTO.getOfferKeys());
    return upiMethod;
  }

  // populates all payment method list
  public final List getPaymentMethodList() {
    // Example: with selectedMethods [upi, cc], two VPAs, one card and a last used net banking
    // entry, the list is built as [net banking, vpa1, vpa2, card] before offers and alerts are
    // applied.
    ArrayList paymentList = new ArrayList();

    if (allMethods != null) {
      // Clearing instead of replacing keeps repeated calls from accumulating duplicates in the
      // same list object.
      allMethods.clear();
    }

    if (lastUsedMethod != null) {
      paymentList.add(lastUsedMethod);
    }

    String paymentKey;
    for (int i = 0; i < this.selectedMethods.size(); i++) {
      paymentKey = ((PaymentMethods) this.selectedMethods.get(i)).getPaymentMethodKey();

      // Keys are compared ignoring case, and each key matches at most one branch, so a mode listed
      // twice in selectedMethods adds its group twice.
      if ("cc".equalsIgnoreCase(paymentKey) && cardMethods != null && cardMethods.size() > 0) {
        paymentList.addAll(cardMethods);
      } else if ("dc".equalsIgnoreCase(paymentKey) && debitCardMethods != null && debitCardMethods.size() > 0) {
        paymentList.addAll(debitCardMethods);
      } else if ("upi".equalsIgnoreCase(paymentKey) && upiMethods != null && upiMethods.size() > 0) {
        paymentList.addAll(upiMethods);
      } else if ("paytm_auto_debit".equalsIgnoreCase(paymentKey) && paytmAutoDebitMethods != null && paytmAutoDebitMethods.size() > 0) {
        paymentList.addAll(paytmAutoDebitMethods);
      } else if ("zest_money".equalsIgnoreCase(paymentKey) && zestMoneyMethods != null && zestMoneyMethods.size() > 0) {
        paymentList.addAll(zestMoneyMethods);
      } else if ("simpl".equalsIgnoreCase(paymentKey) && simplMethods != null && simplMethods.size() > 0) {
        paymentList.addAll(simplMethods);
      }
    }

    if (allMethods == null) {
      allMethods = new ArrayList();
    }

    // Filtering runs after ordering, so methods hidden by an alert drop out and later entries
    // shift forward.
    allMethods.addAll(applyOffersAndAlerts(paymentList));
    // Only the first entry gets an explicit index of 0; the set call writes back the same object,
    // and the other entries keep whatever index they already had.
    if (allMethods != null && allMethods.size() > 0) {
      SavedPaymentMethodsInfo savedPaymentMethodsInfo = (SavedPaymentMethodsInfo) allMethods.get(0);
      savedPaymentMethodsInfo.setMethodIndex(0);
      allMethods.set(0, savedPaymentMethodsInfo);
    }
    return allMethods;
  }

  /**
   * Returns the cache when it has entries; otherwise it converts the response's SavedCardDTO list
   * into SavedCardItem objects; with no response, an empty list is cached and returned.
   */
  public final List getSavedCards() {
    List savedCardDTOList;
    if (cachedSavedCards != null && cachedSavedCards.size() > 0) {
      return cachedSavedCards;
    } else if (getInfoResponse != null) {
      savedCardDTOList = getInfoResponse.getSavedCardDTOList();
      ArrayList cardList = new ArrayList();
      if (savedCardDTOList != null && savedCardDTOList.size() > 0) {

        SavedCardItem savedCard;

        Iterator it = savedCardDTOList.iterator();
        while (it.hasNext()) {
          SavedCardDTO s = (SavedCardDTO) it.next();
          savedCard = new SavedCardItem();
          savedCard.token = s.getToken();
          savedCard.name = s.getName();
          savedCard.expiryMonth = s.getExpiryMonth();
          savedCard.expiryYear = s.getExpiryYear();
          savedCard.mode = s.getMode();
          savedCard.issuer = s.getIssuer();

          // short values are the last four digits and get a masked prefix
          if (s.getLast4().length() > 4) {
            savedCard.cardNumber = s.getLast4();
          } else {
            // Example: last4 "1234" becomes "XXXXXXXXXXXX1234", a 16-character masked number; a
            // value longer than four characters is used unchanged as the card number.
            savedCard.cardNumber = "XXXXXXXXXXXX" + s.getLast4();
          }

          savedCard.cardType = CardTypes.mapStringWithCardType(s.getType()).toString().toString();
          savedCard.paymentGateway = s.getPaymentGateway();

          // Without a BIN from the response, the digits before the first X are used:
          // "411111XXXXXX1234" gives "411111", "XXXXXXXXXXXX1234" gives an empty BIN, and a number
          // with no X leaves cardBin unset.
          if (!TextUtils.isEmpty(s.getCardBin())) {
            savedCard.cardBin = s.getCardBin();
          } else {
            if (savedCard.cardNumber.contains("X")) {
              savedCard.cardBin = savedCard.cardNumber.substring(0, savedCard.cardNumber.indexOf("X"));
            }
          }

          savedCard.offerKeys = s.getOfferKeys();

          savedCard.cvvLessMessage = s.getCvvLessMessage();
          savedCard.cvvLessEligible = s.isCvvLessEligible();
          savedCard.issuerBankIconUrl = s.getIssuerBankIconUrl();
          savedCard.networkTypeIconUrl = s.getNetworkTypeIconUrl();
          savedCard.last4 = s.getLast4();
          cardList.add(savedCard);
        }

        // An empty result is cached too, but since the cache check needs size > 0, the next call
        // converts again.
        this.cachedSavedCards = cardList;
        savedCardDTOList = this.cachedSavedCards;
      } else {
        this.cachedSavedCards = cardList;
        savedCardDTOList = this.cachedSavedCards;
      }
      return savedCardDTOList;
    } else {
      this.cachedSavedCards = new ArrayList();
      return this.cachedSavedCards;
    }
  }

  /**
   * Checks if the token present in passed method is already added or not,
   * either in the given list or as the last used method.
   */
  public final boolean containsToken(List methodList, SavedPaymentMethodsInfo method) {

    Iterator iterator = methodList.iterator();

    while (iterator.hasNext()) {
      SavedPaymentMethodsInfo savedCard = (SavedPaymentMethodsInfo) iterator.next();
      if (savedCard.getToken() != null && savedCard.getToken().equals(method.getToken())) {
        return true;
      }
    }

    if (lastUsedMethod != null && lastUsedMethod.getToken() != null && lastUsedMethod.getToken().equals(method.getToken())) {
      return true;
    }

    return false;
  }

  /**
   * Mutates each input entry by attaching its PaymentMethods value, best offer and alert, and
   * returns a new list that excludes entries whose alert status is Hide.
   */
  public final ArrayList applyOffersAndAlerts(List paymentList) {

    ArrayList finalList = new ArrayList();
    List paymentAlertList = null;
    if (getInfoResponse != null) {
      paymentAlertList = getInfoResponse.getPaymentAlert();
    }
    if (paymentList != null && paymentList.size() > 0) {
      Iterator iterator = paymentList.iterator();

      SavedPaymentMethodsInfo methodInfo;

      List<PaymentOffersRule> paymentOffersRuleList;
      PaymentOffersRule paymentOffersRule;

      while (iterator.hasNext()) {
        methodInfo = (SavedPaymentMethodsInfo) iterator.next();
        paymentOffersRuleList = null;
        methodInfo.setPaymentMethod(PaymentMethods.parsePaymentMethodKey(methodInfo.getPaymentMode()));
        String paymentMode = methodInfo.getPaymentMode();
        if ("upi_intent".equalsIgnoreCase(paymentMode)) {
          // UPI methods are treated as same method for offers
          paymentMode = "upi";
        }

        // Paytm wallet entries look up offers under the auto-debit key, the same key
        // setPaytmWallet stores as their mode.
        if ("paytm".equalsIgnoreCase(paymentMode)) {
          paymentMode = "paytm_auto_debit";
        }

        // The rule map is keyed by lower-case mode, so the normalized mode is lowered before
        // lookup.
        paymentOffersRuleList = (List) PaymentCreationDataSingleton.getInstance().getEligiblePaymentOffersRuleMap().get(paymentMode.toLowerCase());

        paymentOffersRule = null;

        // Picks the matching rule with the strictly highest priority that has a non-empty discount
        // message, so ties keep the first rule found. Example: matching rules with priorities 2
        // and 5 choose 5, and a priority 7 rule with an empty message is passed over. Starting
        // from -1 lets a priority 0 rule win.
        if (methodInfo.getOfferKeys() != null && paymentOffersRuleList != null) {
          int priority = -1;
          for (PaymentOffersRule i : paymentOffersRuleList) {
            if (paymentMode.equalsIgnoreCase(i.getPaymentMethod()) && methodInfo.getOfferKeys().contains(i.ruleKey)) {
              if (i.priority > priority) {
                if (i.discountAmountMsg != null && !i.discountAmountMsg.isEmpty()) {
                  priority = i.priority;
                  paymentOffersRule = i;
                }
              }
            }
          }
        }
        methodInfo.setPaymentOffersRule(paymentOffersRule);

        // Add PaymentAlerts
        PaymentAlert paymentAlert = null;
        // Alerts are matched against the original mode rather than the normalized one, so a
        // "upi_intent" entry needs an alert whose mode is upi_intent; the first match wins.
        if (paymentAlertList != null && paymentAlertList.size() > 0) {
          Iterator paymentAlertIterator = paymentAlertList.iterator();
          while (paymentAlertIterator.hasNext()) {
            PaymentAlert paymentAlertItem = (PaymentAlert) paymentAlertIterator.next();
            if (methodInfo.getPaymentMode().equalsIgnoreCase(paymentAlertItem.getMode())) {
              paymentAlert = paymentAlertItem;
              break;
            }
          }
        }

        methodInfo.setPaymentAlert(paymentAlert);

        if (methodInfo.getPaymentAlert() != null) {
          PaymentAlert alertInfo = methodInfo.getPaymentAlert();
          // Hide removes the entry, Disable keeps it but strips its offer, and any other status
          // keeps both.
          if (alertInfo.getStatus() != PaymentAlert.PaymentAlertStatus.Hide.getStatus()) {

            if (alertInfo.getStatus() == PaymentAlert.PaymentAlertStatus.Disable.getStatus()) {
              methodInfo.setPaymentOffersRule(null);
            }
            finalList.add(methodInfo);
          }
        } else {
          finalList.add(methodInfo);
        }
      }
    }
    return finalList;
  }

  /**
   * Add saved cards to list
   */
  public final void addChangedSavedCards() {

    // getSavedCards is called on every pass, but after the first conversion it returns the same
    // cached list.
    if (getSavedCards().size() > 0) {
      for (int i = 0; i < getSavedCards().size(); i++) {

        SavedCardItem savedCard = (SavedCardItem) getSavedCards().get(i);

        // When the last used method is a card, a saved card is skipped only if its description,
        // gateway and token all equal that method's, ignoring case; any other duplicates are
        // caught by the token check in addSavedCard.
        if (lastUsedMethod != null && ("cc".equalsIgnoreCase(lastUsedMethod.getPaymentMode())
            || "dc".equalsIgnoreCase(lastUsedMethod.getPaymentMode()))) {

          if (!lastUsedMethod.getPaymentDesc().equalsIgnoreCase(savedCard.getDescription()) ||
              !lastUsedMethod.getPaymentGateWay().equalsIgnoreCase(savedCard.getPaymentGateway()) ||
              !lastUsedMethod.getToken().equalsIgnoreCase(savedCard.getToken())) {
            addSavedCard(savedCard, false);
          }
        } else {
          addSavedCard(savedCard, false);
        }
      }
    }
  }

  /**
   * Adds a saved card to the card lists, or sets it as the last used method.
   */
  public final void addSavedCard(SavedCardItem card, boolean isLastUsed) {

    SavedPaymentMethodsInfo mInfo;
    String paymentGateway = card.getPaymentGateway();
    // Cards from either cashfree gateway are dropped entirely, whether or not they are last used.
    if (!("cashfree_payment_gateway".equals(paymentGateway)
        || "cashfree_seamless".equals(paymentGateway))) {
      mInfo = new SavedPaymentMethodsInfo();
      mInfo.setPaymentModeHeading(card.getHeading());
      mInfo.setCardType(card.getCardType());
      mInfo.setPaymentDesc(card.getDescription());
      // An empty card mode defaults to "cc", so such cards land in cardMethods.
      mInfo.setPaymentMode(!TextUtils.isEmpty(card.getMode()) ? card.getMode() : "cc");
      mInfo.setPaymentGateWay(card.getPaymentGateway());
      mInfo.setToken(card.getToken());
      mInfo.setExpiryMonth(card.getExpiryMonth());
      mInfo.setExpiryYear(card.getExpiryYear());
      mInfo.setName(card.getName());
      mInfo.setBinNO(card.getBin());
      mInfo.setLastUsedPaymentMethod(isLastUsed);
      mInfo.setOfferKeys(card.getOfferKeys());
      mInfo.setCvvLessEligible(card.isCvvLessEligible());
      mInfo.setCvvLessMessage(card.getCvvLessMessage());
      mInfo.setIssueBankIconUrl(card.getIssuerBankIconUrl());
      mInfo.setNetworkTypeIconUrl(card.getNetworkTypeIconUrl());
      mInfo.setLast4(card.getLast4());

      // A last used card replaces lastUsedMethod and is not added to a list. Otherwise "dc" goes
      // to debitCardMethods and every other mode to cardMethods, skipping tokens already in that
      // list or held by lastUsedMethod.
      if (isLastUsed) {
        lastUsedMethod = mInfo;
      } else {
        if ("dc".equalsIgnoreCase(mInfo.getPaymentMode())) {
          if (!containsToken(debitCardMethods, mInfo)) debitCardMethods.add(mInfo);

        } else if (!containsToken(cardMethods, mInfo)) {
          cardMethods.add(mInfo);
        }
      }
    }
  }

  /**
   * Builds the last used net banking entry, dropping cashfree gateways; getInfoResponse must be
   * set because its net banking list is read.
   */
  public final void setLastUsedNetBanking(LastPaymentInfo lastPaymentInfo) {

    SavedPaymentMethodsInfo mInfo;

    String paymentGateway = lastPaymentInfo.getPaymentGateway();
    boolean isNotCashFree = !("cashfree_payment_gateway".equals(paymentGateway)
      || "cashfree_seamless".equals(paymentGateway));
    if (isNotCashFree) {
      mInfo = new SavedPaymentMethodsInfo();
      String paymentGatewayKey = lastPaymentInfo.getPaymentGateway();
      String bankCode = lastPaymentInfo.getPaymentInfo();
      NetBankingList paymentDetails = CommonUtils.getPayuBankCode(getInfoResponse.getNetBankingList(), lastPaymentInfo.getPaymentInfo());

      // When the bank is found in the net banking list, its PayU code becomes the bank code and
      // the gateway is cleared to null; otherwise the raw payment info is the bank code and the
      // response's gateway is kept.
      if (paymentDetails != null) {
        bankCode = paymentDetails.getPayUCode();
        paymentGatewayKey = null;
      }

      mInfo.setPaymentModeHeading("Net Banking");

      // A missing issuer bank, or the literal text "null", falls back to the payment info as the
      // description.
      if (TextUtils.isEmpty(lastPaymentInfo.getIssuerBank()) || "null".equalsIgnoreCase(lastPaymentInfo.getIssuerBank())) {
        mInfo.setPaymentDesc(lastPaymentInfo.getPaymentInfo());
      } else {
        mInfo.setPaymentDesc(lastPaymentInfo.getIssuerBank());
      }

      mInfo.setBankCode(bankCode);
      mInfo.setPaymentMode(lastPaymentInfo.getPaymentMode());
      mInfo.setPaymentGateWay(paymentGatewayKey);
      mInfo.setLastUsedPaymentMethod(true);
      mInfo.setOfferKeys(lastPaymentInfo.getOfferKeys());
      this.lastUsedMethod = mInfo;
    }
  }

  /**
   * Paytm Wallet
   */
  public final void setPaytmWallet(boolean isLastUsed) {
    SavedPaymentMethodsInfo mInfo;

    // The wallet is offered only for Paytm users, with the balance taken from the shared
    // PaymentCreationDataSingleton.
    if (getInfoResponse.isPaytmUser()) {
      mInfo = new SavedPaymentMethodsInfo();
      mInfo.setPaymentModeHeading("Paytm Wallet");

      mInfo.setPayTmBal(PaymentCreationDataSingleton.getInstance().getPaytmBalance());

      if (getInfoResponse.getPaytmUserDTO() != null) {
        mInfo.setPaytmPhone(getInfoResponse.getPaytmUserDTO().getPaytmPhone());
        mInfo.setOfferKeys(getInfoResponse.getPaytmUserDTO().getOfferKeys());
      }

      mInfo.setPaymentMode("paytm_auto_debit");

      mInfo.setLastUsedPaymentMethod(isLastUsed);
      if (isLastUsed) {
        lastUsedMethod = mInfo;

      } else {
        // When the last used method is already the Paytm wallet, no second entry is added; each
        // other call appends one more entry.
        if (lastUsedMethod == null || !"paytm_auto_debit".equalsIgnoreCase(lastUsedMethod.getPaymentMode())) {
          if (paytmAutoDebitMethods == null) {
            paytmAutoDebitMethods = new ArrayList();
          }
          paytmAutoDebitMethods.add(mInfo);
        }
      }
    } else {
      // For a non-Paytm user, the last-used call sets lastUsedMethod to null whatever it held, and
      // the other call discards the wallet list.
      if (isLastUsed) {
        lastUsedMethod = null;
      } else {
        paytmAutoDebitMethods = null;
      }
    }
  }

  /**
   * Simpl Wallet
   */
  public final void setSimplMethod(boolean isLastUsed) {
    SavedPaymentMethodsInfo mInfo;
    if (getInfoResponse.getSimplDTO() != null) {
      mInfo = new SavedPaymentMethodsInfo();
      mInfo.setPaymentModeHeading("SIMPL");

      mInfo.setPaymentMode("simpl");
      mInfo.setLastUsedPaymentMethod(isLastUsed);

      // An entry is kept only when a phone number is present, and offer keys are copied only in
      // that case; a non-last-used entry is skipped if the last used method is already Simpl.
      if (getInfoResponse.getSimplDTO().getPhoneNumber() != null) {
        mInfo.setSimplPhone(getInfoResponse.getSimplDTO().getPhoneNumber());
        mInfo.setOfferKeys(getInfoResponse.getSimplDTO().getOfferKeys());
        if (!isLastUsed) {
          if (lastUsedMethod == null || !"simpl".equalsIgnoreCase(lastUsedMethod.getPaymentMode())) {
            if (simplMethods == null) {
              simplMethods = new ArrayList();
            }
            simplMethods.add(mInfo);
          }
        } else {
          lastUsedMethod = mInfo;
        }
      }
    }
  }

  /**
   * Zest Money
   */
  public final void setZestMoneyMethod(boolean isLastUsed) {
    SavedPaymentMethodsInfo mInfo;

    if (getInfoResponse.getZestDTO() != null) {

      mInfo = new SavedPaymentMethodsInfo();
      mInfo.setPaymentModeHeading("ZestMoney");

      mInfo.setPaymentMode("zest_money");
      mInfo.setLastUsedPaymentMethod(isLastUsed);

      // Same rule as Simpl: without a Zest phone number nothing is stored, and a Zest last used
      // method suppresses the list entry.
      if (getInfoResponse.getZestDTO().getZestPhone() != null) {
        mInfo.setZestPhone(getInfoResponse.getZestDTO().getZestPhone());
        mInfo.setOfferKeys(getInfoResponse.getZestDTO().getOfferKeys());
        if (!isLastUsed) {
          if (lastUsedMethod == null || !"zest_money".equalsIgnoreCase(lastUsedMethod.getPaymentMode())) {
            if (zestMoneyMethods == null) {
              zestMoneyMethods = new ArrayList();
            }

            zestMoneyMethods.add(mInfo);
          }
        } else {
          lastUsedMethod = mInfo;
        }
      }
    }
  }

  /**
   * Adds each saved VPA to upiMethods unless it equals the last used method's description,
   * ignoring case; toUpiMethodInfo stores the VPA as the description, so a last used VPA is not
   * listed twice. A null VPA is always added.
   */
  public final void addSavedUpiVpas() {
    if (getInfoResponse != null && getInfoResponse.getCustomerVpaList() != null && getInfoResponse.getCustomerVpaList().size() > 0) {
      Iterator iterator = getInfoResponse.getCustomerVpaList().iterator();
      CustomerVpaList customerVpa;
      SavedPaymentMethodsInfo upiInfo;
      while (iterator.hasNext()) {
        customerVpa = (CustomerVpaList) iterator.next();
        upiInfo = toUpiMethodInfo(customerVpa);
        upiInfo.setLastUsedPaymentMethod(false);

        if (lastUsedMethod == null
            || customerVpa.getVpa() == null
            || !customerVpa.getVpa().equalsIgnoreCase(lastUsedMethod.getPaymentDesc())) {
          upiMethods.add(upiInfo);
        }
      }
    }
  }
}
