/*
 * One TextWatcher serves several checkout inputs. The mode given at construction picks the
 * behavior, and the stored target is cast to the matching view: 0 is net banking search, 1
 * pay-later phone, 2 wallet phone and 3 ZestMoney phone. As the user types, onTextChanged
 * validates the phone inputs and toggles their pay buttons. afterTextChanged either filters the
 * bank list or shortens an over-long phone number. If the target's type does not match the mode,
 * the first edit throws ClassCastException.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;

import com.cashfree.pg.core.hidden.network.response.models.config.PaymentOption;
import com.cashfree.pg.ui.hidden.checkout.subview.payment.PayLaterPaymentView;
import com.cashfree.pg.ui.hidden.checkout.subview.payment.WalletPaymentView;
import com.fsn.payments.AppResources;
import com.fsn.payments.PaymentLanguageHelper;
import com.fsn.payments.infrastructure.util.CheckState;
import com.fsn.payments.widget_v2.ZestMoneyPaymentWidgetV2;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class MultiModeTextWatcher implements TextWatcher {
    /**
     * Picks the branch in both callbacks; 0 to 3 are handled and larger values do nothing.
     */
    public final int mode;
    public final Object target;

    public MultiModeTextWatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // No action required for this listener
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (mode) {
            case 1: // PayLater
                PayLaterPaymentView plView = (PayLaterPaymentView) target;
                // At exactly 10 characters a length filter blocks further typing. Below or above
                // 10 the filter is removed, so a pasted longer number still reaches
                // afterTextChanged and is shortened there.
                if (s.length() == 10) {
                    InputFilter[] inputFilter = new InputFilter[]{new InputFilter.LengthFilter(10)};
                    plView.phoneInput.setFilters(inputFilter);
                } else {
                    plView.phoneInput.setFilters(new InputFilter[0]);
                }
                // Any edit clears an earlier validation error.
                plView.phoneInputLayout.setError("");
                plView.phoneInputLayout.setErrorEnabled(false);
                // The button is enabled only for exactly 10 characters and only if something has
                // set a tag on it. For example, 9 characters or a missing tag keep it disabled.
                plView.payButton.setEnabled(s.length() == 10 && plView.payButton.getTag() != null);
                break;

            case 2: // Wallet
                WalletPaymentView wpv = (WalletPaymentView) target;
                // Same length-filter rule as the pay-later case, applied to the wallet phone
                // field.
                if (s.length() == 10) {
                    InputFilter[] inputFilter = new InputFilter[]{new InputFilter.LengthFilter(10)};
                    wpv.phoneInput.setFilters(inputFilter);
                } else {
                    wpv.phoneInput.setFilters(new InputFilter[0]);
                }
                wpv.phoneLayout.setError("");
                wpv.phoneLayout.setErrorEnabled(false);
                wpv.payButton.setEnabled(s.length() == 10 && wpv.payButton.getTag() != null);
                break;

            case 3: // ZestWidget
                ZestMoneyPaymentWidgetV2 zmView = (ZestMoneyPaymentWidgetV2) target;
                // Every edit invalidates the previous eligibility check, so the verified number
                // and the in-progress flag are reset before the new text is judged.
                zmView.setEligible(false);
                zmView.setLastVerifiedNumber(null);
                zmView.setVerificationInProgress(false);
                // Surrounding spaces are ignored here, so ' 9876543210 ' counts as 10 characters.
                // Shorter or longer input disables the button without showing an error.
                if (s.toString().trim().length() == 10) {
                    if (zmView.isMobileNumberValid()) {
                        zmView.clearButton.setVisibility(View.GONE);
                        zmView.setButtonValidity(true);
                        zmView.saveEligibilityState(true, CheckState.UnChecked, null);
                    } else {
                        zmView.setButtonValidity(false);
                        zmView.clearButton.setVisibility(View.VISIBLE);
                        zmView.saveEligibilityState(false, CheckState.Failure, "Please enter a valid mobile number");
                    }
                } else {
                    zmView.clearButton.setVisibility(View.GONE);
                    zmView.setButtonValidity(false);
                    zmView.saveEligibilityState(false, CheckState.UnChecked, null);
                }
                // Amounts are recomputed after the state changes. If the last amount is still
                // under the minimum, the button stays disabled and the minimum-amount message is
                // shown in the error style, overriding the phone result above.
                zmView.refreshAmounts();
                if (zmView.getLastAmount() < zmView.getMinAmount()) {
                    zmView.refreshAmounts();
                    zmView.setButtonValidity(false);
                    String errorMessage = PaymentLanguageHelper.getStringFromResourceValue(zmView.getMinAmountMessage());
                    zmView.setInputState(AppResources.StyleResources.til_error_appearance,
                            zmView.getContext().getResources().getColor(AppResources.ColorResources.paymentColorErrorBackground),
                            errorMessage);
                }
                break;

            case 0:
            default:
                // Default case (Net Banking)
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (mode) {
            case 0: // Net Banking
                // Typing in the search box clears the current bank choice and disables pay until a
                // row is picked again.
                NetBankingBottomSheet nbSheet = (NetBankingBottomSheet) target;
                nbSheet.bankAdapter.selectedNick = null;
                nbSheet.payButton.setEnabled(false);
                String filteredText = s.toString();
                ArrayList<PaymentOption> filteredOptions = new ArrayList<>();

                for (PaymentOption p : (List<PaymentOption>) nbSheet.banks) {
                    // Case-insensitive substring match on display name or nick, using the default
                    // locale. For example, 'abc' matches 'ABC Bank', and empty text matches every
                    // bank.
                    if (p.getDisplay().toLowerCase(Locale.getDefault()).contains(filteredText.toLowerCase(Locale.getDefault())) ||
                            p.getNick().toLowerCase(Locale.getDefault()).contains(filteredText.toLowerCase(Locale.getDefault()))) {
                        filteredOptions.add(p);
                    }
                }

                NbAppAdapter nbAdapter = nbSheet.bankAdapter;
                // The adapter's list is refilled in place rather than replaced, because the
                // adapter and its click listeners read this same list. notifyDataSetChanged then
                // rebinds all rows.
                nbAdapter.options.clear();
                nbAdapter.options.addAll(filteredOptions);
                nbAdapter.notifyDataSetChanged();
                break;

            case 1: // PayLater
                PayLaterPaymentView plView = (PayLaterPaymentView) target;
                String phoneText = s.toString();
                String phoneNumber = null;
                // Only text longer than 10 characters is rewritten: '+919876543210' becomes
                // '9876543210', '09876543210' drops the leading 0, and any other long text keeps
                // its first 10 characters.
                if (phoneText.length() > 10) {
                    if (phoneText.startsWith("+91")) {
                        phoneNumber = phoneText.substring(3);
                    } else if (phoneText.startsWith("0")) {
                        phoneNumber = phoneText.substring(1);
                    } else {
                        phoneNumber = phoneText.substring(0, 10);
                    }
                } else {
                    phoneNumber = null;
                }
                if (phoneNumber != null) {
                    // setText fires this watcher again with the shorter text, which re-runs the
                    // length checks and shortens it again if it is still over 10.
                    plView.phoneInput.setText(phoneNumber);
                }
                break;

            case 2: // Wallet
                WalletPaymentView wpView = (WalletPaymentView) target;
                String walletPhoneText = s.toString();
                String walletNumber = null;
                // Same normalization as the pay-later case, applied to the wallet phone field.
                if (walletPhoneText.length() > 10) {
                    if (walletPhoneText.startsWith("+91")) {
                        walletNumber = walletPhoneText.substring(3);
                    } else if (walletPhoneText.startsWith("0")) {
                        walletNumber = walletPhoneText.substring(1);
                    } else {
                        walletNumber = walletPhoneText.substring(0, 10);
                    }
                } else {
                    walletNumber = null;
                }
                if (walletNumber != null) {
                    wpView.phoneInput.setText(walletNumber);
                }
                break;

            case 3: // ZestWidget
                break;

            case 4: // Material end icon delegate
                // kind 4: copy of material internals (textfield end-icon delegate's text watcher), run inside the library; no caller builds it
                break;

            default: // Material TextInputLayout
                // other kinds: copy of material internals (TextInputLayout's own edit-text watcher: placeholder/counter), run inside the library; no caller builds them
                break;
        }
    }

}
