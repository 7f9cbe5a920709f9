/*
 * Lets the user type or pick a mobile number or an email and request an OTP for it. handleBundle
 * runs from onCreate and sets identifierType before onViewCreated uses it to key view models, so
 * input setup, validation, request parameters and the OTP flow type all follow from it.
 * onViewCreated wires the view models, the text watcher and the LiveData observers, then loads
 * associated ids. onSubmitClick either sends the chosen associated id or validates the typed text
 * and starts the email or mobile request. Subclasses override bindUiState, handleBundle,
 * fetchAssociatedIds, navigateToOtp and getOtpFlowType to reuse the screen.
 */
package com.fsn.nds.app.modules.authentication.v2.view.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fsn.nds.AppUtils;
import com.fsn.nds.R;
import com.fsn.nds.app.NDSApplication;
import com.fsn.nds.app.analytics.CleverTap.CleverTapEvents;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.modules.address.fragments.AddressResponseCallback;
import com.fsn.nds.app.modules.address.v3.view.adapter.AddressAdapterUtils;
import com.fsn.nds.app.modules.authentication.MobileModule.OtpVerificationFragment;
import com.fsn.nds.app.modules.authentication.v2.model.AuthState;
import com.fsn.nds.app.modules.authentication.v2.model.KeyValueItem;
import com.fsn.nds.app.modules.authentication.v2.view.adapters.IdentifierAdapter;
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthenticationViewModel;
import com.fsn.nds.app.modules.authentication.v2.viewmodel.EventViewModel;
import com.fsn.nds.app.modules.authentication.v2.viewmodel.IdentifierStateViewModel;
import com.fsn.nds.app.modules.authentication.v2.viewmodel.VerifyIdentifierViewModel;
import com.fsn.nds.app.modules.authentication.v2.viewmodel.factories.AuthViewModelFactory;
import com.fsn.nds.app.modules.authentication.v2.viewmodel.owner.SavedStateOwnerViewModel;
import com.fsn.nds.app.objects.RemoteConfig.AppConfig;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.objects.ViewModels.LoadingState;
import com.fsn.nds.app.utils.ViewScrollUtils;
import com.fsn.nds.app.utils.SearchTextWatcher;
import com.fsn.nds.app.utils.fragments.BaseNdsFragment;
import com.fsn.nds.infrastructure.api.ApiConfig;
import com.fsn.nds.infrastructure.api.provider.retrofit.ApiObserver;
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider;
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitClient;
import com.google.android.gms.auth.api.credentials.Credential;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import com.fsn.nds.app.explore.TaggedCallback;

public class VerifyUserIdentifierFragment extends BaseNdsFragment {
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtHint)
    TextView txtHint;

    @BindView(R.id.txtErrorMessage)
    TextView txtErrorMessage;
    @BindView(R.id.rIdentifiers)
    RecyclerView rIdentifiers;
    @BindView(R.id.whatsAppOptionContainer)
    View whatsAppOptionContainer;
    @BindView(R.id.switchWhatsAppOption)
    SwitchCompat switchWhatsAppOption;
    @BindView(R.id.txtMessage)
    public TextView txtMessage;
    @BindView(R.id.btnAction)
    public TextView btnAction;

    @BindView(R.id.layoutEt)
    View layoutEt;

    @BindView(R.id.txtPrefix)
    TextView txtPrefix;

    @BindView(R.id.etIdentifier)
    EditText etIdentifier;

    public static final Pattern EMAIL_PATTERN = Patterns.EMAIL_ADDRESS;
    /**
     * Used with a check for exactly 10 characters: the first digit must be 6 to 9 and nine digits
     * follow, so "9876543210" passes and "5876543210" fails.
     */
    public static final Pattern MOBILE_PATTERN = Pattern.compile("^([6789])([0-9]{9})+");
    // 1 = mobile number, 2 = email
    public int identifierType = 3;
    /**
     * Null when there are no arguments, and "" when the arguments lack the key.
     */
    public String userPath = null;

    /**
     * Created in onViewCreated and disposed in onDestroyView; it holds the text-watcher
     * subscription and the user-exists request.
     */
    public CompositeDisposable disposables;
    public RetrofitApiProvider apiClient;
    public VerifyIdentifierViewModel identifierViewModel;
    public EventViewModel userViewModel;
    public AuthenticationViewModel verifyViewModel;
    public boolean isInitialized = false;
    /**
     * Set only by showAssociatedIds; when it has a selected item, that item takes the place of the
     * typed text in getEnteredIdentifier and onSubmitClick.
     */
    public IdentifierAdapter identifierAdapter;

    @Override
    public final boolean onBackPressed() {
        return false;
    }

    @Override
    public int getLayoutId() {
        // LoginSuccessFragment inherits this layout, since it does not override this method.
        return R.layout.fragment_login_success;
    }

    @Override
    public final void onCreateContent(LayoutInflater inflater, ViewGroup layoutContent, Bundle savedInstanceState) {

    }

    @Override
    public final boolean hasToolbar() {
        return false;
    }

    @Override
    public final int getTitleResId() {
        return 0;
    }

    @Override
    public final boolean isHomeAsUpEnabled() {
        return false;
    }

    @Override
    public final void onRetryAction() {
        // A retry repeats the associated-id load, which still does nothing once otpState holds a
        // value.
        fetchAssociatedIds();
    }

    @Override
    public final boolean forwardsActivityResult() {
        return false;
    }

    @Override
    public final void onMenuItemClicked(MenuItem item) {

    }

    @Override
    public final Object getCurrentPage() {
        return EventTracker.PageType.EnterMobile;
    }

    public void bindUiState(AuthState uiState) {
        // A null state leaves the views as they are.
        if (uiState == null) return;
        // Any type other than 2, including the default 3, gets the numeric mobile setup.
        if (identifierType == 2) {
            etIdentifier.setInputType(InputType.TYPE_CLASS_TEXT);
            // An empty filter array removes the 10-character cap set for mobile numbers, so an
            // email of any length fits.
            etIdentifier.setFilters(new InputFilter[]{});
            txtPrefix.setVisibility(View.GONE);
            txtHint.setText(R.string.identifier_email_non_reg_label);
            etIdentifier.setHint(R.string.identifier_email_hint);

        } else {
            etIdentifier.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The 10-character cap matches the exact length onSubmitClick requires for a mobile
            // number.
            etIdentifier.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            txtPrefix.setVisibility(View.VISIBLE);
            txtHint.setText(R.string.identifier_mobile_label);
            etIdentifier.setHint(R.string.identifier_mobile_hint);
        }

        txtTitle.setText(uiState.titleRes);
        txtMessage.setText(uiState.messageRes);
        btnAction.setText(uiState.actionTitleRes);
    }

    public void handleBundle() {
        if (getArguments() != null) {
            // Runs from onCreate, before onViewCreated keys the AuthenticationViewModel and builds
            // the factory with this value.
            identifierType = getArguments().getInt("user-identifier", 3);
            userPath = getArguments().getString("user-path", "");
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 198) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Request 198 returns a Credential in this extra; "+91" is removed from its id,
                // because the mobile check accepts exactly 10 characters and a longer string would
                // fail.
                Credential credential = (Credential) data.getParcelableExtra("com.google.android.gms.credentials.Credential");
                if (credential != null) {
                    etIdentifier.setText(credential.getId().replace("+91", ""));
                }
            }
            // The keyboard is brought up after 200 ms whether or not a credential came back.
            etIdentifier.postDelayed(this::toggleKeyboard, 200L);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleBundle();
    }

    @Override
    public final void onDestroyView() {
        if (disposables != null) {
            // Only this fragment's subscriptions end here; requests added to the view models' own
            // disposables keep running.
            disposables.dispose();
        }
        super.onDestroyView();
    }

    @OnClick(R.id.btnAction)
    public void onSubmitClick() {
        // A selected associated id skips validation: its value and id go straight to generateOtp.
        if (identifierAdapter != null && identifierAdapter.selectedItem != null) {
            KeyValueItem selectedItem = identifierAdapter.selectedItem;
            String value = selectedItem.getValue();
            HashMap params = new HashMap<>();
            if (identifierType == 1) {
                // A type other than 1 or 2 sends only the id.
                params.put("customer_mobile", value);
            } else if (identifierType == 2) {
                params.put("customer_email", value);
            }
            params.put("id", selectedItem.getId());
            // Loading is set before the request starts, and the disposable goes to the view
            // model's container, so the request outlives this view.
            verifyViewModel.loadingState.setValue(LoadingState.LOADING);
            TaggedCallback callback = new TaggedCallback(verifyViewModel, 3);
            Disposable disposable = verifyViewModel.apiService.generateOtp(callback, params);
            verifyViewModel.disposables.add(disposable);
            // Returning here keeps the typed-text path below from also running.
            return;
        }

        final String identifier = getEnteredIdentifier();
        boolean isValidIdentifier = false;

        switch (identifierType) {
            case 1: {
                // Example: "9876543210" has length 10 and matches, so it is valid; "98765" fails
                // the length test.
                isValidIdentifier = identifier.length() == 10 && MOBILE_PATTERN.matcher(identifier).matches();
                break;
            }
            case 2: {
                isValidIdentifier = EMAIL_PATTERN.matcher(identifier).matches();
                break;
            }
        }

        if (isValidIdentifier) {
            AppUtils.hideSoftInput(getActivity());

            if (identifierType == 2) {
                // The WhatsApp choice is sent only while the switch is on screen; otherwise null
                // is passed.
                verifyViewModel.sendOtp(identifierType, identifier, switchWhatsAppOption.isShown() ? switchWhatsAppOption.isChecked() : null);
            } else {
                if (getView() != null) {
                    FragmentActivity activity = getActivity();
                    getChildFragmentManager();
                    // Mobile numbers first go through a user-exists check whose OtpRequestCallback
                    // carries the identifier and type; the check is skipped when the view is gone.
                    OtpRequestCallback callback = new OtpRequestCallback(this, activity, identifier, identifierType);
                    HashMap params = new HashMap<>();
                    if (identifierType == 1) {
                        params.put("customerMobile", identifier);
                        disposables.add(apiClient.checkUserExists(callback, params));
                    }
                }
            }

            // The opt-in is tracked for email and mobile alike whenever the switch is shown.
            final Boolean notificationOptIn = switchWhatsAppOption.isShown() ? switchWhatsAppOption.isChecked() : null;
            if (notificationOptIn != null) {
                CleverTapEvents.trackWhatsAppOptIn(NDSApplication.getAppContext(), notificationOptIn, identifier, "verify_mobile");
            }

        } else {
            String error = null;
            switch (identifierType) {
                case 1: {
                    error = getString(R.string.mobile_no_error_message);
                    break;
                }
                case 2: {
                    error = getString(R.string.identifier_email_default_error_message);
                    break;
                }
            }
            // For an identifierType other than 1 or 2, such as the default 3, error stays null and
            // showError hides the message instead of showing one.
            showError(error);
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        apiClient = new RetrofitApiProvider(getContext());

        // View models come from a SavedStateOwnerViewModel held by the activity, so they outlive
        // this fragment and are shared with other fragments that use the same owner.
        ViewModelStoreOwner storeOwner = new ViewModelProvider(requireActivity()).get(SavedStateOwnerViewModel.class);
        ViewModelProvider provider = new ViewModelProvider(storeOwner);
        userViewModel = provider.get(EventViewModel.class);
        // The key includes identifierType, so the mobile and email screens get separate
        // AuthenticationViewModel instances.
        verifyViewModel = provider
                .get(AppUtils.getViewModelKey(AuthenticationViewModel.class, String.valueOf(identifierType)), AuthenticationViewModel.class);

        ViewModelProvider.Factory factory = new AuthViewModelFactory(getActivity().getApplication(), identifierType);
        // The factory is used only when the store holds no VerifyIdentifierViewModel yet; an
        // existing one is returned unchanged, whatever identifierType it was built with.
        identifierViewModel = new ViewModelProvider(new ViewModelProvider(requireActivity()).get(SavedStateOwnerViewModel.class), factory).get(VerifyIdentifierViewModel.class);

        disposables = new CompositeDisposable();

        final SearchTextWatcher searchTextWatcher = new SearchTextWatcher();
        etIdentifier.addTextChangedListener(searchTextWatcher);
        // The watcher's subscription is added to disposables so it ends with the view.
        disposables.add(searchTextWatcher.subscribe(new VerifyIdentifierCallback(this)));
        etIdentifier.setOnClickListener(v -> scrollToInput());
        etIdentifier.setOnFocusChangeListener((v, hasFocus) -> onInputFocusChanged(hasFocus));

        // Every observer uses the view lifecycle owner, so each one is removed when the view is
        // destroyed and added again on the next onViewCreated.
        verifyViewModel.otpResult.observe(getViewLifecycleOwner(), (androidx.lifecycle.Observer) new IdentifierEventObserver(this, 0));
        identifierViewModel.idTypeLiveData.observe(getViewLifecycleOwner(), new IdentifierLiveDataObserver(this, 0));
        userViewModel.eventLiveData.observe(getViewLifecycleOwner(), new IdentifierEventObserver(this, 1));
        identifierViewModel.verifyResult.observe(getViewLifecycleOwner(), new IdentifierLiveDataObserver(this, 1));
        identifierViewModel.otpState.observe(getViewLifecycleOwner(), new IdentifierLiveDataObserver(this, 2));
        // Runs after the observers are attached, so the loading state and result it sets reach
        // them.
        fetchAssociatedIds();

        FragmentActivity activity = getActivity();
        getChildFragmentManager();
        AddressResponseCallback responseCallback = new AddressResponseCallback(this, activity, null, 5);
        verifyViewModel.loadingState.observe(getViewLifecycleOwner(), new DispatchingObserver(0, this, responseCallback));

        IdentifierStateViewModel stateViewModel = provider.get(IdentifierStateViewModel.class);

        stateViewModel.stateLiveData.observe(getViewLifecycleOwner(), new IdentifierEventObserver(this, 2));

        if (savedInstanceState == null) {
            updateWhatsAppOption();
        }
    }

    @Override
    public final void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Runs after the framework restores view state, so the switch value chosen from the view
        // model or remote config replaces the restored checked state.
        updateWhatsAppOption();
    }

    public void onSetup() {
    }

    public void fetchAssociatedIds() {
        // Only the email screen loads associated ids, and only when the user does not allow
        // account linking.
        if (identifierType == 2 && !User.getInstance(getContext()).allowLinkAccount()) {
            VerifyIdentifierViewModel viewModel = identifierViewModel;
            // only load the associated ids once
            if (viewModel.otpState.getValue() == null) {
                viewModel.verifyResult.setValue(LoadingState.LOADING);
                TaggedCallback callback = new TaggedCallback(viewModel, 5);
                RetrofitApiProvider apiProvider = viewModel.api;
                String url = AddressAdapterUtils.buildUrl(ApiConfig.environment, new StringBuilder(), "://",
                        "/webscripts/api/pub/customer/mine");
                Context context = apiProvider.context;
                // The request runs on the io scheduler and delivers on the main thread;
                // ApiObserver hands the outcome to a TaggedCallback on the view model, and the
                // disposable lives in the view model, so tearing down the view does not cancel it.
                Disposable disposable = RetrofitClient.getService(context).getAssociatedIds(url)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new ApiObserver<>(context, "getAssociatedIds", callback));
                viewModel.disposables.add(disposable);
            }
        }
    }

    private void onInputFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            scrollToInput();
        }
    }

    public final String getEnteredIdentifier() {
        // A selected associated id with a non-null value wins; otherwise the typed text is
        // trimmed, so " 9876543210 " becomes "9876543210".
        if (identifierAdapter != null && identifierAdapter.selectedItem != null && identifierAdapter.selectedItem.getValue() != null) {
            return identifierAdapter.selectedItem.getValue();
        }
        return etIdentifier.getText().toString().trim();
    }

    public void navigateToOtp() {
        if (getView() != null) {
            // Skipped when the view is gone, since the NavController is looked up from the view.
            Navigation.findNavController(getView()).navigate(
                    R.id.action_user_identifier_to_otp_verification,
                    OtpVerificationFragment.OtpArgsFactory.createArguments(
                            getEnteredIdentifier(), identifierType, userPath, true, false, getOtpFlowType()));
        }
    }

    public int getOtpFlowType() {
        // Example: email (2) gives 3 and mobile (1) gives 4; subclasses may return other values.
        return identifierType == 2 ? 3 : 4;
    }

    public final void showError(String errorMessage) {
        // Null hides the message and restores the normal input background; any other string, even
        // an empty one, shows it with the error background.
        boolean hasError = errorMessage != null;
        txtErrorMessage.setText(errorMessage);
        txtErrorMessage.setVisibility(!hasError ? View.GONE : View.VISIBLE);
        layoutEt.setBackgroundResource(hasError ? R.drawable.error_background_with_margin : R.drawable.selector_edittext_gray_background);
    }

    public final void showAssociatedIds(List<KeyValueItem> data) {
        if (data != null) {
            // Each call builds a new adapter, so any earlier selection is dropped, and the items
            // are copied into a new list.
            identifierAdapter = new IdentifierAdapter(new VerifyIdentifierCallback(this));
            rIdentifiers.setLayoutManager(new LinearLayoutManager(getContext()));
            rIdentifiers.setAdapter(identifierAdapter);
            rIdentifiers.setVisibility(View.VISIBLE);
            identifierAdapter.items = new ArrayList<>(data);
            identifierAdapter.notifyDataSetChanged();
            // Two items give "We found 2 email id(s) ..."; a null list only hides the RecyclerView
            // and leaves the message unchanged.
            txtMessage.setText("We found " + data.size() + " email id(s) linked to your mobile number, kindly confirm and verify for a wholesome experience");
        } else {
            rIdentifiers.setVisibility(View.GONE);
        }
    }

    public final void updateWhatsAppOption() {
        // Shown only when WhatsApp OTP is enabled and the screen is not for email.
        if (AuthenticationViewModel.isWhatsAppOtpEnabled() && identifierType != 2) {
            whatsAppOptionContainer.setVisibility(View.VISIBLE);
            // A choice already stored in verifyViewModel wins; otherwise the remote config default
            // is used, or false when no config is loaded.
            final Boolean selection = verifyViewModel.isWhatsapp;
            if (selection != null) {
                switchWhatsAppOption.setChecked(selection);
            } else {
                AppConfig appConfig = AppConfig.get();
                switchWhatsAppOption.setChecked(appConfig != null && appConfig.getWhatsAppSwitchState());
            }
        } else {
            whatsAppOptionContainer.setVisibility(View.GONE);
        }
    }

    private void scrollToInput() {
        // Called when the input is tapped and whenever it gains focus.
        ViewScrollUtils.scrollToView(scrollView, etIdentifier, 0, 1000, 0L);
    }

    private void toggleKeyboard() {
        // This runs 200 ms after the credential result, so the field is checked before it is used.
        if (etIdentifier != null) {
            etIdentifier.requestFocus();
            AppUtils.toggleSoftInput2(getActivity());
            // The cursor moves to the end so typing continues after any filled-in number.
            etIdentifier.setSelection(etIdentifier.getText().length());
        }
    }

}
