/*
 * Collects a mobile number or email address for login, checks it against a pattern, and then
 * either asks the authentication view model to send an OTP (mobile) or calls the user-exists API
 * (email). The identifier type is read from the arguments in onCreate. It then picks the view
 * model keys, the remote login-screen config, the input rules and which submit path runs. View
 * models live in an activity-scoped SavedStateOwnerViewModel store and drive the screen through
 * LiveData observers registered in onViewCreated. Activity results either put a picked credential
 * into the field or turn a support choice into navigation or a support email.
 */
package com.fsn.nds.app.modules.authentication.v2.view.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.fsn.nds.AppUtils;
import com.fsn.nds.R;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents;
import com.fsn.nds.app.analytics.pages.LoginLocation;
import com.fsn.nds.app.analytics.pages.LoginLocationStore;
import com.fsn.nds.app.modules.address.fragments.AddressResponseCallback;
import com.fsn.nds.app.modules.authentication.v2.model.AuthState;
import com.fsn.nds.app.modules.authentication.v2.model.VerificationType;
import com.fsn.nds.app.modules.authentication.v2.view.LoginView;
import com.fsn.nds.app.modules.authentication.v2.view.activity.LoginActivity;
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthenticationViewModel;
import com.fsn.nds.app.modules.authentication.v2.viewmodel.EventViewModel;
import com.fsn.nds.app.modules.authentication.v2.viewmodel.IdentifierStateViewModel;
import com.fsn.nds.app.modules.authentication.v2.viewmodel.LoginStateViewModel;
import com.fsn.nds.app.modules.authentication.v2.viewmodel.factories.AuthViewModelFactory;
import com.fsn.nds.app.modules.authentication.v2.viewmodel.owner.SavedStateOwnerViewModel;
import com.fsn.nds.app.objects.RemoteConfig.AppConfig;
import com.fsn.nds.app.objects.RemoteConfig.OnBoardingConfig;
import com.fsn.nds.app.utils.SearchTextWatcher;
import com.fsn.nds.app.utils.TextSpanUtils;
import com.fsn.nds.app.utils.fragments.BaseNdsFragment;
import com.fsn.nds.infrastructure.api.provider.retrofit.ApiObserver;
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider;
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitClient;
import com.google.android.gms.auth.api.credentials.Credential;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.regex.Pattern;

public class GetUserIdentifierFragment extends BaseNdsFragment {
  public static final Pattern emailPattern = Patterns.EMAIL_ADDRESS;
  /**
   * Needs a first digit from 6 to 9 followed by groups of nine digits; with the length check in
   * onSubmitClick only exactly ten digits pass, so "9876543210" passes and "5876543210" fails on
   * its first digit.
   */
  public static final Pattern mobilePattern = Pattern.compile("^([6789])([0-9]{9})+");

  private static final String RECEIVED_ARG_USER_IDENTIFIER = "user-identifier";
  private static final String RECEIVED_ARG_DISPOSABLE_FLAG = "disposable-flag";

  @BindView(R.id.btnSubmit)
  public TextView btnAction;
  @BindView(R.id.txtMessage)
  public TextView txtMessage;
  @BindView(R.id.txtTitle)
  TextView txtTitle;
  @BindView(R.id.layoutEt)
  View layoutEt;
  @BindView(R.id.txtPrefix)
  TextView txtPrefix;
  @BindView(R.id.txtHint)
  TextView txtHint;
  @BindView(R.id.etMobileNumber)
  EditText etIdentifier;
  @BindView(R.id.txtErrorMessage)
  TextView txtErrorMessage;
  @BindView(R.id.btnSecondaryAction)
  public TextView btnSecondaryAction;
  @BindView(R.id.whatsAppOptionContainer)
  View whatsAppOptionContainer;
  @BindView(R.id.switchWhatsAppOption)
  SwitchCompat switchWhatsAppOption;
  @BindView(R.id.scrollViewVerifyMobile)
  @Nullable
  ScrollView scrollView;

  /**
   * 1 selects the mobile path and 2 the email path; 3 is the default when no argument is given and
   * matches neither, so submit always fails validation and shows no error text.
   */
  public int userIdentifierType = 3;
  public NavController navController;
  public AuthenticationViewModel identifierViewModel;
  public LoginStateViewModel stateViewModel;

  public RetrofitApiProvider retrofitProvider;
  public AddressResponseCallback requestHelper;
  /**
   * Created fresh in each onViewCreated and disposed in onDestroyView, so it only holds
   * subscriptions of the current view.
   */
  public CompositeDisposable disposables5;
  public boolean disposableFlag;
  public boolean reservedFlag;
  public OnBoardingConfig.LoginScreenConfig loginScreenConfig;
  /**
   * Static, so every instance shares it: an instance of type 2 sets it in onCreate, and the next
   * instance of type 1 to resume sends the start event once and clears it.
   */
  public static boolean analyticsPending = false;


  /**
   * These keys are the ones onCreate reads; a fragment built without them falls back to type 3 and
   * a false flag.
   */
  public static Bundle createArguments(int userIdentifierType, boolean disposableFlag) {
    Bundle args = new Bundle();
    args.putInt(RECEIVED_ARG_USER_IDENTIFIER, userIdentifierType);
    args.putBoolean(RECEIVED_ARG_DISPOSABLE_FLAG, disposableFlag);
    return args;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_enter_mobile_number;
  }

  /**
   * Looks up the controller lazily and caches it; it returns null while there is no view, so each
   * caller checks for null before navigating.
   */
  public final NavController getNavController() {
    if (navController == null && getView() != null) {
      navController = Navigation.findNavController(getView());
    }
    return navController;
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The result may arrive after the view is gone.
    if(getView() == null){
      return;
    }

    // Request 198 carries a Credential extra; the field is refocused after 200 ms whether or not a
    // credential was picked.
    if (requestCode == 198) {
      etIdentifier.postDelayed(new FocusRunnable(this, 0), 200);
      if (resultCode == Activity.RESULT_OK && data != null) {
        Credential credentials = data.getParcelableExtra("com.google.android.gms.credentials.Credential");
        if (credentials != null) {
          // replace removes every "+91" in the id, not only a leading one, before the rest goes
          // into the field.
          String phoneNumber = credentials.getId().replace("+91", "");
          etIdentifier.setText(phoneNumber);
        }
      }
    } else if (requestCode == 199) {
      // A null intent or a missing option leaves the screen unchanged.
      LoginSupportOptionsFragment.Option option = data == null ? null : (LoginSupportOptionsFragment.Option) data.getParcelableExtra("Result");
      if (option != null) {
        String value = option.description;
        // The description is compared ignoring case: "loginEmail" opens a new instance of this
        // screen as type 2 with the same disposableFlag, "loginMobile" goes back, and any other
        // value opens the support email.
        if ("loginEmail".equalsIgnoreCase(value)) {
          if (null != getNavController()) {
            getNavController().navigate(R.id.action_new_instance, createArguments(2, disposableFlag));
          }
        } else if ("loginMobile".equalsIgnoreCase(value)) {
          if (null != getNavController()) {
            getNavController().navigateUp();
          }
        } else {
          sendSupportEmail();
        }
      }
    }
  }

  @OnClick
  public void onSubmitClick() {

    String text = etIdentifier.getText().toString().trim();
    // In this state the button only returns to the previous screen, before the field is validated.
    if (stateViewModel.state.getValue() == AuthState.STATE_EMAIL_NOT_AVAILABLE_PROCEED_TO_LOGIN_WITH_MOBILE) {
      if (null != getNavController()) {
        getNavController().navigateUp();
      }
      return;
    }
    // For a type other than 1 or 2 no case runs, so isValid stays false.
    boolean isValid = false;
    switch (userIdentifierType) {
      case 1:
        boolean lengthOkay = text.length() == 10;
        isValid = lengthOkay && mobilePattern.matcher(text).matches();
        break;

      case 2:
        isValid = emailPattern.matcher(text).matches();
        break;
    }

    if (isValid) {
      AppUtils.hideSoftInput(getActivity());

      // Left null when the switch or any of its ancestors is hidden, so the OTP call and the
      // tracking can tell "not offered" apart from "off".
      Boolean whatsAppEnabled = null;
      if (switchWhatsAppOption.isShown()) {
        whatsAppEnabled = switchWhatsAppOption.isChecked();
      }
      if (userIdentifierType == 1) {
        identifierViewModel.sendOtp(userIdentifierType, text, whatsAppEnabled);
      } else if (getView() != null) {
        FragmentActivity activity = getActivity();
        getChildFragmentManager();
        FragmentResponseCallback callback = new FragmentResponseCallback(this, activity, null, text, 0);
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("customerEmail", text);
        Context context = retrofitProvider.context;
        // The call runs on the io scheduler and reports to the callback built above on the main
        // thread; adding it to disposables5 lets onDestroyView cancel it if the view goes away
        // first.
        disposables5.add(RetrofitClient.getService(context)
                .checkIfUserExist(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<>(context, "checkIfUserExist", callback)));
      }
      // Tracked for both types once the input is valid; the direct-to-mobile flag is false when
      // the activity is not a LoginView.
      EventTracker.trackLoginProceed(whatsAppEnabled, text, (getActivity() instanceof LoginView) ? ((LoginView) getActivity()).isDirectToMobile() : false);

    } else {
      // For type 3 the message stays null, so showErrorMessage hides the error instead of showing
      // one.
      String message = null;
      switch (userIdentifierType) {
        case 1:
          message = getString(R.string.mobile_no_error_message);
          break;
        case 2:
          message = getString(R.string.identifier_email_default_error_message);
          break;
      }
      showErrorMessage(message);
    }
  }

  /**
   * null hides the error line and restores the normal field background; any other text, including
   * an empty string, shows it with the error background.
   */
  public final void showErrorMessage(String message) {
    boolean shouldShow = !(message == null);
    txtErrorMessage.setText(message);
    txtErrorMessage.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    layoutEt.setBackgroundResource(shouldShow ? R.drawable.error_background_with_margin : R.drawable.selector_edittext_gray_background);
    // scrollView is optional in the layout, so the delayed FocusRunnable is posted only when the
    // view exists and an error is shown.
    if (scrollView != null && shouldShow) {
      scrollView.postDelayed(new FocusRunnable(this, 1), 200);
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Context context = getContext();
    retrofitProvider = new RetrofitApiProvider(context);
    FragmentActivity activity = getActivity();
    getChildFragmentManager();
    requestHelper = new AddressResponseCallback(this, activity, null, 4);

    // The owner comes from the activity's store, and its own store then holds the view models
    // below. They outlive this fragment but are dropped when LoginOptionSelector clears that
    // store.
    SavedStateOwnerViewModel ownerViewModel = new ViewModelProvider(requireActivity()).get(SavedStateOwnerViewModel.class);
    ViewModelProvider provider = new ViewModelProvider(ownerViewModel);

    EventViewModel eventViewModel = provider.get(EventViewModel.class);
    // Keying by type gives the mobile and email screens separate AuthenticationViewModel and
    // LoginStateViewModel instances in the same store; userIdentifierType is already set here
    // because onCreate runs first.
    identifierViewModel = provider.get(
            AppUtils.getViewModelKey(AuthenticationViewModel.class, String.valueOf(userIdentifierType)),
            AuthenticationViewModel.class
    );
    AuthViewModelFactory factory = new AuthViewModelFactory(getActivity().getApplication(), userIdentifierType);
    stateViewModel = new ViewModelProvider(ownerViewModel, factory).get(
            AppUtils.getViewModelKey(
                    LoginStateViewModel.class,
                    String.valueOf(userIdentifierType)),
            LoginStateViewModel.class
    );


    // Each change to the field clears any shown error through the watcher subscription.
    disposables5 = new CompositeDisposable();
    SearchTextWatcher watcher = new SearchTextWatcher();
    etIdentifier.addTextChangedListener(watcher);
    disposables5.add(watcher.subscribe(charSequence -> showErrorMessage(null)));

    // Every observer uses the view lifecycle owner, so it stops with the view and is added again
    // when the view is recreated.
    identifierViewModel.otpResult.observe(getViewLifecycleOwner(), (androidx.lifecycle.Observer) new UserIdentifierEventObserver(this, 0));
    stateViewModel.state.observe(getViewLifecycleOwner(), new LoadingStateObserver(this, 0));
    eventViewModel.eventLiveData.observe(getViewLifecycleOwner(), new UserIdentifierEventObserver(this, 1));
    identifierViewModel.errorMessage.observe(getViewLifecycleOwner(), new LoadingStateObserver(this, 1));
    IdentifierStateViewModel identifierStateViewModel = provider.get(IdentifierStateViewModel.class);
    identifierStateViewModel.stateLiveData.observe(getViewLifecycleOwner(), new UserIdentifierEventObserver(this, 2));

    // Sets the switch on a fresh view; onViewStateRestored sets it again after any saved switch
    // state has been restored.
    if (savedInstanceState == null) {
      updateWhatsAppOption();
    }

    // Type 2 takes the email screen config and type 1 the mobile one; with no remote config,
    // loginScreenConfig keeps its previous value, which is null on a new fragment.
    OnBoardingConfig config = OnBoardingConfig.get();
    if (config != null) {
      switch (userIdentifierType) {
        case 2:
          loginScreenConfig = config.getEmailLoginScreenConfig();
          break;
        case 1:
          loginScreenConfig = config.getMobileLoginScreenConfig();
          break;
        default:
          loginScreenConfig = null;
          break;
      }
    }

    // The default secondary text highlights "Click here" in the brand colour; the remote support
    // settings below may replace that text or hide the button.
    btnSecondaryAction.setVisibility(View.VISIBLE);
    String text = getString(userIdentifierType == 2
            ? R.string.email_login_support_text
            : R.string.mobile_login_support_text);
    TextSpanUtils.highlightFirst(
            btnSecondaryAction,
            text,
            "Click here",
            ContextCompat.getColor(requireContext(),R.color.secondaryBrand_92)
    );

    // If support is enabled and has a title or highlighted text, the text becomes the highlighted
    // title, with highlightedText highlighted when set. If support is disabled, the button is
    // hidden. With no support data the default text stays.
    if (loginScreenConfig != null && loginScreenConfig.getSupport() != null) {
      if (loginScreenConfig.getSupport().isEnabled()) {
        if (!TextUtils.isEmpty(loginScreenConfig.getSupport().getTitle()) || !TextUtils.isEmpty(loginScreenConfig.getSupport().getHighlightedText())) {
          text = loginScreenConfig.getSupport().getHighlightedTitle();
          String highlightedText = loginScreenConfig.getSupport().getHighlightedText();
          if (TextUtils.isEmpty(highlightedText)) {
            btnSecondaryAction.setText(text);
          } else {
            TextSpanUtils.highlightFirst(
                    btnSecondaryAction,
                    text,
                    highlightedText,
                    ContextCompat.getColor(requireContext(),R.color.secondaryBrand_92)
            );
          }
        }
      } else {
        btnSecondaryAction.setVisibility(View.GONE);
      }
    }
    // Kind 15 opens the support options sheet, or the support email when there is no popup.
    btnSecondaryAction.setOnClickListener(new com.cashfree.pg.ui.hidden.checkout.dialog.ClickHandler(this, 15));
    // Only the email screen requests focus on open, after 200 ms.
    if (userIdentifierType == 2) {
      etIdentifier.postDelayed(new FocusRunnable(this, 0), 200);
    }
  }

  /**
   * Runs after the saved view state is restored, so the switch shows the view model or config
   * value rather than the state saved with the view.
   */
  @Override
  public final void onViewStateRestored(@Nullable Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);
    updateWhatsAppOption();
  }

  public void loadLoginToken() {
    getLoginToken();
  }


  /**
   * The switch is offered only when the view model enables WhatsApp OTP and the type is not email.
   * Its checked value comes first from the choice stored in the view model, then from the remote
   * AppConfig default, and is false when no AppConfig is loaded.
   */
  public final void updateWhatsAppOption() {
    boolean showWhatsAppSwitch = identifierViewModel
            .isWhatsAppOtpEnabled() && userIdentifierType != 2;
    if (showWhatsAppSwitch) {
      whatsAppOptionContainer.setVisibility(View.VISIBLE);
      Boolean whatsapp = identifierViewModel.isWhatsapp;
      if (whatsapp != null) {
        switchWhatsAppOption.setChecked(whatsapp);
      } else {
        AppConfig appConfig = AppConfig.get();
        switchWhatsAppOption.setChecked(appConfig != null
                && appConfig.getWhatsAppSwitchState());
      }
    } else {
      whatsAppOptionContainer.setVisibility(View.GONE);
    }
  }

  @Override
  public final boolean onBackPressed() {
    return false;
  }

  @Override
  public final boolean forwardsActivityResult() {
    return false;
  }

  @Override
  public final boolean hasToolbar() {
    return false;
  }

  @Override
  public final boolean isHomeAsUpEnabled() {
    return false;
  }

  @Override
  public final void onMenuItemClicked(MenuItem menuItem) {
  }

  @Override
  public final void onCreateContent(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
  }

  @Override
  public final Object getCurrentPage() {
    return EventTracker.PageType.EnterMobile;
  }

  @Override
  public final int getTitleResId() {
    return 0;
  }

  /**
   * Fills in a "direct" location when none was recorded, which also leaves it set in the shared
   * store for later events such as the one in onResume.
   */
  public void trackPageView() {
    if (LoginLocationStore.lastLocation == null) {
      LoginLocationStore.lastLocation = new LoginLocation(
              "direct",
              "direct",
              null
      );
    }

    MixpanelEvents.INSTANCE.trackLoginSignupStart(
            VerificationType.VerificationTypeHelper.toTypeName(userIdentifierType),
            LoginLocationStore.lastLocation,
            "full_screen"
    );
  }


  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Arguments are read before trackPageView so the event names the right type; without arguments
    // the type stays 3.
    if (getArguments() != null) {
      userIdentifierType = getArguments().getInt(RECEIVED_ARG_USER_IDENTIFIER, 3);
      disposableFlag = getArguments().getBoolean(RECEIVED_ARG_DISPOSABLE_FLAG, false);
    }
    if (userIdentifierType == 2) {
      analyticsPending = true;
    }
    trackPageView();
  }

  /**
   * Returns the activity's loginPath when the host is a LoginActivity, otherwise null.
   */
  public String getLoginToken() {
    String token = null;
    if (getActivity() instanceof LoginActivity) {
      token = ((LoginActivity) getActivity()).loginPath;
    }
    return token;
  }

  /**
   * Remote email support data replaces the address, subject and body only when it is present and
   * valid; otherwise a fixed address and the string resources are used.
   */
  public final void sendSupportEmail() {

    OnBoardingConfig.Support support = null;
    if (loginScreenConfig != null) {
      support = loginScreenConfig.getSupport();
    }
    String emailId = null;
    String subject = getString(R.string.login_support_email_subject);
    String body = getString(R.string.login_support_email_body);
    if (support == null || support.getEmailSupportData() == null || !support.getEmailSupportData().hasValidData()) {
      emailId = "support@shop.example";
    } else {
      emailId = support.getEmailSupportData().getEmail();
      subject = support.getEmailSupportData().getSubject();
      body = support.getEmailSupportData().getBody();
    }

    FragmentActivity activity = requireActivity();

    // ACTION_SENDTO with a mailto data URI limits the choice to email apps; the address goes into
    // EXTRA_EMAIL as a one-element array.
    Intent intent = new Intent(Intent.ACTION_SENDTO);
    intent.setData(Uri.parse("mailto:")); // only email apps should handle this
    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailId});
    intent.putExtra(Intent.EXTRA_SUBJECT, subject);
    intent.putExtra(Intent.EXTRA_TEXT, body);
    try {
      activity.startActivity(intent);
    } catch (Exception e) {

    }
  }

  /**
   * Disposing before super stops the text watcher and any pending user-exists call from touching
   * views that are being torn down.
   */
  @Override
  public final void onDestroyView() {
    if (disposables5 != null) {
      disposables5.dispose();
    }
    super.onDestroyView();
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
  }

  /**
   * Sends the start event held back by analyticsPending; see that field for how it gets set.
   */
  @Override
  public final void onResume() {
    super.onResume();
    if (userIdentifierType == 1 && analyticsPending) {
      MixpanelEvents.INSTANCE.trackLoginSignupStart(
              VerificationType.VerificationTypeHelper.toTypeName(userIdentifierType),
              LoginLocationStore.lastLocation,
              "full_screen"
      );
      analyticsPending = false;
    }
  }

  /**
   * A null state does nothing; otherwise this sets the input rules by type and the title, message
   * and button text from the state's resources.
   */
  public void applyIdentifierState(@Nullable AuthState state) {
    if (state == null) {
      return;
    }
    // Email input is plain text with every filter removed; mobile input is numeric and capped at
    // 10 characters, which matches the length checked on submit.
    if (userIdentifierType == 2) {
      etIdentifier.setInputType(EditorInfo.TYPE_CLASS_TEXT);
      etIdentifier.setFilters(new InputFilter[]{});
      txtPrefix.setVisibility(View.GONE);
      txtHint.setText(R.string.identifier_email_label);
      etIdentifier.setHint(R.string.identifier_email_hint);
    } else {
      etIdentifier.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
      InputFilter.LengthFilter filter = new InputFilter.LengthFilter(10);
      etIdentifier.setFilters(new InputFilter[]{filter});
      txtPrefix.setVisibility(View.VISIBLE);
      txtHint.setText(R.string.identifier_mobile_label);
      etIdentifier.setHint(R.string.identifier_mobile_hint);
    }
    txtTitle.setText(state.titleRes);
    txtMessage.setText(state.messageRes);
    btnAction.setText(state.actionTitleRes);
  }
}
