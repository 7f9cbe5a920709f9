/*
 * Address form fragment that signed-in and guest users fill in. On creation it wires validators, a
 * pincode watcher and a mobile-number watcher. It also shapes the email, guest-login and terms
 * sections according to the current User. A pincode lookup result lands in postalDetails through
 * applyPostalDetails and is cleared again by showPincodeError. Both postalDetails and region
 * survive recreation through the saved-instance Bundle. Login runs with request code 678 and, on
 * success, reloads coupons and refreshes the cart. The fragment listens to EventBus only between
 * onStart and onStop.
 */
package com.fsn.nds.app.modules.address.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.fsn.nds.AppUtils;
import com.fsn.nds.R;
import com.fsn.nds.app.FieldValidator;
import com.fsn.nds.app.LoginPopupHelper;
import com.fsn.nds.app.analytics.EventTracker.PageType;
import com.fsn.nds.app.events.ErrorEvent;
import com.fsn.nds.app.events.WishlistEvent;
import com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer.LoginBottomSheetFactory;
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthViewModelProvider;
import com.fsn.nds.app.modules.authentication.v2.viewmodel.provider.AuthViewModel;
import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.objects.PostalDetails;
import com.fsn.nds.app.objects.Region;
import com.fsn.nds.app.objects.RemoteConfig.PrivacyConfig;
import com.fsn.nds.app.objects.ShippingAddress;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.routes.ScreenRouter;
import com.fsn.nds.app.utils.SearchTextWatcher;
import com.fsn.nds.app.utils.TextSpanUtils;
import com.fsn.nds.app.utils.fragments.BaseNdsFragment;
import com.fsn.nds.app.widgets.AddressField;
import com.fsn.nds.infrastructure.RemoteConfigManager;
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shared address form. Subclasses may override setupViews, getSavedPostalCode and the country and submit hooks. Text validators report
 * back through onFieldValidated.
 */
public abstract class BaseAddressFragment extends BaseNdsFragment implements FieldValidator.OnValidationListener
{

    /**
     * Always 0; it is assigned in the static initializer.
     */
    public static final int defaultCode;
    /**
     * Set by applyPostalDetails and cleared by showPincodeError. It is saved and restored under
     * "postal_details".
     */
    public PostalDetails postalDetails;
    /**
     * Cleared together with postalDetails on a pincode error, and saved and restored under
     * "selected_region".
     */
    public Region region;
    /**
     * Obtained in onCreateContent only when an activity is attached, so it may stay null. After a
     * successful login it is used to reload coupons.
     */
    public AuthViewModel viewModel3;
    @BindView(R.id.af_name)
    AddressField afUserName;
    @BindView(R.id.af_email_id)
    AddressField afEmailId;
    @BindView(R.id.af_mob_no)
    AddressField afMobileNumber;

    @BindView(R.id.af_country)
    AddressField afCountry;

    @BindView(R.id.af_address_line_1)
    AddressField afAddressLine1;

    @BindView(R.id.af_address_line_2)
    AddressField afAddressLine2;

    @BindView(R.id.af_pin_code)
    AddressField afPinCode;

    @BindView(R.id.af_state)
    AddressField afState;
    @BindView(R.id.af_city)
    AddressField afCity;
    @BindView(R.id.chk_default_address)
    CheckBox chkDefaultAddress;
    @BindView(R.id.btn_save)
    Button btnAddressAction;
    @BindView(R.id.layout_guest_login)
    View layoutGuestLogin;
    @BindView(R.id.layout_message)
    View layoutMessage;
    @BindView(R.id.layout_container)
    LinearLayout layoutContainer;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    @BindView(R.id.txt_message)
    TextView txtMessage;

    @BindView(R.id.txtTnC)
    TextView txtTnC;


    @BindView(R.id.txt_verified)
    TextView txtVerified;
    public SearchTextWatcher pinCodeWatcher;
    /**
     * Created in onCreateContent and cleared in onDestroy, so onDestroy depends on onCreateContent
     * having run.
     */
    public io.reactivex.disposables.CompositeDisposable disposables2;
    public SearchTextWatcher secondaryWatcher;
    public CartAddressCallback loadingCallback;

    /**
     * Lazily filled cache; read it through getPrivacyConfig.
     */
    public PrivacyConfig privacyConfig = null;

    static {
        defaultCode = 0;
    }

    /**
     * The verified label shows only when the user's stored mobile number is non-empty and exactly
     * equals the entered text. For example, a stored "12345" with "12345" entered shows it, while
     * "1234" or an empty stored number hides it. Nothing happens if the label is not bound.
     */
    public static void updateVerifiedLabel(BaseAddressFragment fragment, String enteredNumber) {
        if (fragment.txtVerified != null) {


            String verifiedNumber = User.getInstance(fragment.getContext()).getMobileNumber();

            if (verifiedNumber != null && verifiedNumber.length() > 0 && verifiedNumber.equals(enteredNumber)) {
                fragment.txtVerified.setVisibility(View.VISIBLE);
            } else {
                fragment.txtVerified.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A null lookup result leaves every field untouched. Otherwise the pincode is marked valid,
     * city and state are filled from the result, shown read-only and cleared of errors, and the
     * details are stored on the fragment.
     */
    public static void applyPostalDetails(BaseAddressFragment fragment, PostalDetails postalDetails) {


        if (postalDetails != null) {
            fragment.afPinCode.setValid(true);
            fragment.afCity.setEnabled(false);
            fragment.afState.setEnabled(false);
            fragment.afCity.setVisibility(View.VISIBLE);
            fragment.afState.setVisibility(View.VISIBLE);

            fragment.afState.getEditText().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            fragment.postalDetails = postalDetails;
            fragment.afCity.setText(postalDetails.getCity());
            fragment.afState.setText(postalDetails.getRegionName());
            fragment.afCity.setTextInputLayoutHint(fragment.afCity.hintText);
            fragment.afState.setTextInputLayoutHint(fragment.afState.hintText);
            fragment.afPinCode.resetError();
            fragment.afState.resetError();
            fragment.afCity.resetError();
        }
    }

    public static void showPincodeError(BaseAddressFragment fragment, ApiError error) {
        fragment.afCity.clearText();
        fragment.afState.clearText();
        fragment.afCity.setVisibility(View.GONE);
        fragment.afState.setVisibility(View.GONE);
        // Shows the server message, or "Invalid Pincode" when that message is empty.
        fragment.afPinCode.setError(TextUtils.isEmpty(error.getMessage()) ? "Invalid Pincode"
                : error.getMessage());
        fragment.afPinCode.setValid(false);
        // Both lookup results are dropped, so a failed pincode cannot leave stale city or state
        // data behind to be saved or restored.
        fragment.postalDetails = null;
        fragment.region = null;
    }

    /**
     * Extra view setup of a subclass, run before the button text is set; none by default.
     */
    public void setupViews() {
    }

    /**
     * Runs after an address was submitted; nothing by default.
     */
    public void onSubmitDone() {
    }

    /**
     * Country shown for a new address.
     */
    public String getDefaultCountry() {
        return "India";
    }

    /**
     * Country of the address being shown: the default one unless a subclass holds an address.
     */
    public String getSelectedCountry() {
        return getDefaultCountry();
    }

    /**
     * Clears what a subclass filled in; nothing by default.
     */
    public void resetFields() {
    }

    @Override
    public void onCreateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The disposable set and the loading callback are created first, before any watcher or
        // request can use them.
        disposables2 = new io.reactivex.disposables.CompositeDisposable();
        loadingCallback = new CartAddressCallback(this, getActivity(), "", 0);
        // getPinCodeWatcher is lazy, so this attaches the same instance that later callers
        // receive.
        afPinCode.getEditText().addTextChangedListener(getPinCodeWatcher());
        setupViews();
        btnAddressAction.setText(R.string.save);
        // Each validator reports back through onFieldValidated, which stores the result on the
        // field. Country and mobile number get no text validator here.
        afUserName.addTextValidator(this);
        afEmailId.addTextValidator(this);
        afCity.addTextValidator(this);
        afAddressLine1.addTextValidator(this);
        afAddressLine2.addTextValidator(this);
        afState.addTextValidator(this);
        updateEmailField();


        afCountry.setEnabled(true);
        afCountry.setRightDrawable(true);
        // The country field is enabled, shows its right drawable and opens its picker through
        // BaseAddressClickListener.
        afCountry.setClickListener(new BaseAddressClickListener(this));

        chkDefaultAddress.setTypeface(TextSpanUtils.getFont(getContext(), "TEXT_REGULAR"));

        if (User.getInstance(getContext()).isGuestUser()) {
            layoutGuestLogin.setVisibility(View.VISIBLE);
        } else {
            layoutGuestLogin.setVisibility(View.GONE);
        }

        // getSavedPostalCode returns null by default, so this branch is entered only when a
        // subclass returns a non-empty pincode.
        String cartAddress = getSavedPostalCode();
        if (!TextUtils.isEmpty(cartAddress)) {
            cartAddress.toLowerCase();
            throw null;
        }

        // Clears the layout's hint and puts the field's hintText directly on the edit text.
        afCountry.inputLayout.setHint("");
        afCountry.editText.setHint(afCountry.hintText);

        SearchTextWatcher secondaryWatcher = new SearchTextWatcher();
        // Each emitted keyword rechecks the verified label against the current text of the mobile
        // field.
        secondaryWatcher.subscribe(keyword -> {
           updateVerifiedLabel(this, afMobileNumber.getText());
        });
        afMobileNumber.getEditText().addTextChangedListener(secondaryWatcher);

        final boolean isUserGuest = User.getInstance(getContext()).isGuestUser();

        // The terms text appears only for guest users whose privacy config has showPrivacyInd set.
        if (isUserGuest && getPrivacyConfig() != null) {
            if (getPrivacyConfig().isShowPrivacy.showPrivacyInd) {
                txtTnC.setVisibility(View.VISIBLE);
                ArrayList<Pair<String, ClickableSpan>> clickableSpanPairList = new ArrayList<>();

                clickableSpanPairList.add(new Pair<>(getString(R.string.title_privacy_policy), new PrivacyPolicySpan(this)));
                clickableSpanPairList.add(new Pair<>(getString(R.string.title_terms_n_conditions), new TermsSpan(this)));
                // The message defaults to the string resource and is replaced by the config's
                // privacyPolicyText only when that text is non-empty.
                String finalMessage = getContext().getString(R.string.agree_to_terms_privacy_address);
                PrivacyConfig privacyConfig = getPrivacyConfig();
                if (privacyConfig != null) {
                    String privacyPolicyText = privacyConfig.privacyPolicyText;
                    if (!TextUtils.isEmpty(privacyPolicyText)) {
                        finalMessage = privacyPolicyText;
                    }

                }
                TextSpanUtils.applyClickableSpans(txtTnC, finalMessage, clickableSpanPairList, txtTnC.getCurrentTextColor());
            }
        }

        if(getActivity() !=null ){
            viewModel3 = (AuthViewModel) new AuthViewModelProvider().getCouponViewModel(getActivity());
        }

    }


    public final PrivacyConfig getPrivacyConfig() {
        // A null result from the cache is not stored, so the lookup is repeated on every call
        // until a config is found.
        if (privacyConfig == null) {
            privacyConfig = (PrivacyConfig) RemoteConfigManager.getCachedConfig(PrivacyConfig.class, "privacyConfig");
        }
        return privacyConfig;
    }



    public final void updateEmailField() {
        User user = User.getInstance(getContext());
        // hideEmail is checked before guest status, so a hidden email wins over the guest setup.
        // Hiding also marks the field valid and skips its validation, so it cannot block a save.
        if (user.hideEmail()) {
            afEmailId.resetError();
            afEmailId.setEnabled(false);
            afEmailId.setValid(true);
            afEmailId.setIgnoreValidation(true);
            afEmailId.setVisibility(View.GONE);
        } else if (user.isGuestUser()) {
            // Guests get an empty, editable, validated email field, and the default-address
            // checkbox is hidden.
            chkDefaultAddress.setVisibility(View.GONE);
            afEmailId.setEnabled(true);
            afEmailId.setText("");
            afEmailId.setIgnoreValidation(false);

        } else {
            // Signed-in users see their account email, locked for editing, with the
            // default-address checkbox shown.
            afEmailId.setHint(getString(R.string.hint_email_id));
            afEmailId.setText(User.getInstance(getContext()).getEmail());
            chkDefaultAddress.setVisibility(View.VISIBLE);
            afEmailId.resetError();
            afEmailId.setEnabled(false);
        }
    }

    @Override
    public final void onActivityCreated(final Bundle bundle) {
        super.onActivityCreated(bundle);
        // Restores only fields that are still null, so values already on this instance win over
        // the bundle. The keys match onSaveInstanceState.
        if (bundle != null) {
            if (this.postalDetails == null) {
                this.postalDetails = (PostalDetails) bundle.getSerializable("postal_details");
            }
            if (this.region == null) {
                this.region = (Region) bundle.getParcelable("selected_region");
            }
        }
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 678 is the login request code used by onLoginClick. On success the guest section is
        // hidden, coupons are reloaded when the view model exists, and the cart is refreshed.
        if (resultCode == Activity.RESULT_OK && requestCode == 678) {
            layoutGuestLogin.setVisibility(View.GONE);
            if (viewModel3!=null) {
                viewModel3.loadCoupons();
            }
            refreshCart();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 345) {
            this.finishWithAddress((ShippingAddress) intent.getParcelableExtra("shipping_address"));
        } else if (resultCode == Activity.RESULT_CANCELED && requestCode == 345 && this.getActivity() != null && !this.getActivity().isFinishing()) {
            this.getActivity().onBackPressed();
        }
    }

    @OnClick
    public void onCancelClick() {
        if (this.getActivity() != null) {
            this.getActivity().onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        disposables2.clear();
        super.onDestroy();
    }

    @OnClick
    public void onLoginClick() {
        if (LoginPopupHelper.isPopupLoginEnabled("address page")) {
            // The bottom sheet's target is set to this fragment with code 678, so both login
            // routes report through onActivityResult's 678 branch.
            com.google.android.material.bottomsheet.BottomSheetDialogFragment loginSheet = LoginBottomSheetFactory.createLoginSheet("address page");
            loginSheet.setTargetFragment(this, 678);
            loginSheet.show(getParentFragmentManager(), "");
        } else {
            this.startActivityForResult(ScreenRouter.createDisposableLoginIntent(this.getActivity(), (PageType) this.getCurrentPage(), "address page"), 678);

        }
    }

    @OnClick
    public void onSaveAddress() {
        // Hides the keyboard before the fields are read.
        AppUtils.hideSoftInput(getActivity());
        ArrayList<AddressField> arrayList = new ArrayList<>(Arrays.asList(afUserName, afCountry, afAddressLine1,
                afAddressLine2, afEmailId, afMobileNumber, afState, afCity));
        this.afCountry.getText().toLowerCase();
        throw null;
    }

    @Override
    public final void onSaveInstanceState(final Bundle bundle) {
        // Either value may be null. onActivityCreated reads them back under the same keys.
        bundle.putSerializable("postal_details", this.postalDetails);
        bundle.putParcelable("selected_region", this.region);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The isRegistered check prevents a second registration across repeated onStart calls.
        // onStop removes it again, so subscribers receive events only while the fragment is
        // started.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe
    public void onStateSelected(final ErrorEvent errorEvent ) {
        if (!TextUtils.isEmpty(afState.getText())) {
            throw null;
        }
        throw null;
    }

    @Override
    public final void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    @Subscribe
    public void onCountrySelected(final WishlistEvent wishlistEvent) {
    }

        /**
         * Pincode saved for the cart; none by default.
         */
        public String getSavedPostalCode() {
            return null;
        }

        public final SearchTextWatcher getPinCodeWatcher() {
            // Created once and reused, so the watcher on the pincode field and any later caller
            // share one instance.
            if (this.pinCodeWatcher == null) {
                this.pinCodeWatcher = new SearchTextWatcher();
            }
            return this.pinCodeWatcher;
        }

    public final void finishWithAddress(ShippingAddress address) {
        // Does nothing when detached. Otherwise it returns the address under "shipping_address"
        // with RESULT_OK and finishes the activity.
        if (getActivity() != null) {
            Intent intent = new Intent();
            intent.putExtra("shipping_address", address);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    @Override
    public final void onFieldValidated(boolean valid, AddressField field) {
        // Copies each validator's verdict onto the field it checked.
        field.setValid(valid);
    }

    public void refreshCart() {
        // Uses a new callback with the "Updating cart" message and 1. The request is kept in the
        // base class's disposables, not disposables2.
        final CartAddressCallback cartLoadingCallback = new CartAddressCallback(this, this.getActivity(), "Updating cart", 1);
        this.disposables.add(new RetrofitApiProvider(this.getContext()).getCartItems(cartLoadingCallback));
    }

    @Override
    public final boolean forwardsActivityResult() {
        return false;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_address_form;
    }

    @Override
    public final boolean hasToolbar() {
        return true;
    }

    @Override
    public final boolean onBackPressed() {
        // Hides the keyboard and returns false.
        AppUtils.hideSoftInput(getActivity());
        return false;
    }

    @Override
    public final void onMenuItemClicked(MenuItem item) {
    }

    @Override
    public final boolean isHomeAsUpEnabled() {
        return true;
    }
}
