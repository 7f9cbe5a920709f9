/*
 * Bottom sheet that runs the login navigation graph and closes itself when login or verification
 * succeeds. Arguments read in onCreate decide the start screen and its arguments. onCreateView
 * sizes the nav host from the screen size and an optional banner, and onViewCreated installs the
 * graph, toolbar and view models. Destination changes drive the title, banner and step counter. A
 * result from IdentifierStateViewModel or RegisterViewModel leads to closeWithSuccess, while the
 * close icon goes through dismissIfNotMerging. Both exits clear the activity-scoped
 * SavedStateOwnerViewModel store and the static login location.
 */
package com.fsn.nds.app.modules.authentication.v2.view.dialogs.container;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavHost;
import androidx.navigation.NavInflater;

import com.fsn.nds.AppUtils;
import com.fsn.nds.R;
import com.fsn.nds.app.LoginPopupHelper;
import com.fsn.nds.app.analytics.pages.LoginLocationStore;
import com.fsn.nds.app.modules.address.fragments.AddressResponseCallback;
import com.fsn.nds.app.modules.authentication.v2.model.Callback2;
import com.fsn.nds.app.modules.authentication.v2.view.fragments.GetUserIdentifierFragment;
import com.fsn.nds.app.modules.authentication.v2.viewmodel.IdentifierStateViewModel;
import com.fsn.nds.app.modules.authentication.v2.viewmodel.RegisterViewModel;
import com.fsn.nds.app.modules.authentication.v2.viewmodel.owner.SavedStateOwnerViewModel;
import com.fsn.nds.app.modules.home.dynamichomepage.core.PlaceholderImagePicker;
import com.fsn.nds.app.objects.RemoteConfig.LoginPopupData;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.objects.ViewModels.LoadingState;
import com.fsn.nds.databinding.CollapsingToolbarBinding;
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Random;

/**
 * Bottom sheet that hosts the login navigation graph.
 */
public class OnboardingBottomSheetContainerFragment extends BottomSheetDialogFragment implements NavController.OnDestinationChangedListener {
    /**
     * Argument keys read by readArguments; callers must put values under these exact strings.
     */
    private static final String KEY_INITIAL_STEP = "OnboardingBottomSheetContainerFragment.navigationDirectToMobile";
    private static final String KEY_LOGIN_PATH_VALUE = "OnboardingBottomSheetContainerFragment.loginPath";
    private static final String KEY_ATTRIBUTE_VALUE = "OnboardingBottomSheetContainerFragment.attributeValue";
    private static final String KEY_CLOSE_LISTENER = "OnboardingBottomSheetContainerFragment.closeListener";
    public NavController navController;
    /**
     * When true, the sheet starts at the identifier screen with type 1; when false, it starts at
     * the option selector. buildNavArguments also uses this flag to decide which start arguments
     * to write.
     */
    public boolean navigateDirectToMobile;
    /**
     * Selects the remote popup data used for the title, banner and height; the "cart" and "my
     * orders" paths also get verification wording.
     */
    public String loginPath = "account page";
    public String attributeValue;
    @Nullable
    public Callback2 dismissCallback;
    public CloseListener closeListener;
    public CollapsingToolbarBinding binding;
    public PlaceholderImagePicker imageSizer;
    /**
     * Stays null until onViewCreated finds it, so earlier step updates are ignored.
     */
    public TextView stepCounter;
    public boolean imageDisabled;
    public AddressResponseCallback helper;
    /**
     * Scoped to this fragment. Its result closes the sheet, its loading state drives the helper's
     * dialog, and dismissIfNotMerging uses it to register the guest.
     */
    public RegisterViewModel loginViewModel;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before view creation, because the start destination, the nav arguments and the
        // sheet height all read these fields.
        readArguments();
    }

    /**
     * Reads the initializing options from the arguments bundle.
     */
    public void readArguments() {
        final Bundle args = getArguments();
        if (args != null) {
            navigateDirectToMobile = args.getBoolean(KEY_INITIAL_STEP, false);
            loginPath = args.getString(KEY_LOGIN_PATH_VALUE, "account page");
            attributeValue = args.getString(KEY_ATTRIBUTE_VALUE, null);
            closeListener = getArguments().getParcelable(KEY_CLOSE_LISTENER);
        }
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
       ContainerDialog dialog = new ContainerDialog(this, this.requireContext(), R.style.SoftInputAwareBottomSheetDialog, 0);
        BottomSheetBehavior<FrameLayout> b = dialog.getBehavior();
        // Outside touches and the standard cancel do not close the sheet; the exit wired here is
        // the toolbar close icon.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setDismissWithAnimation(true);
        b.setState(BottomSheetBehavior.STATE_EXPANDED);
        BottomSheetStateCallback callback = new BottomSheetStateCallback(b);
        b.addBottomSheetCallback(callback);
        return dialog;
    }

    /**
     * Builds the start destination's arguments to match getStartDestinationId. Direct mode passes
     * identifier type 1 plus the login path and attribute value under the keys
     * GetUserIdentifierContent reads. Otherwise it passes only disposableFlag set to true.
     */
    public Bundle buildNavArguments() {
        final Bundle args;
        if (navigateDirectToMobile) {
            args = GetUserIdentifierFragment.createArguments(1, true);
            args.putString("GetUserIdentifierContent.loginPath", loginPath);
            args.putString("GetUserIdentifierContent.attributeValue", attributeValue);
        } else {
            args = new Bundle();
            args.putBoolean("LoginOptionSelector.disposableFlag", true);
        }
        return args;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CollapsingToolbarBinding.inflate(inflater, container, container != null);
        //if communication Banner gives data then we should show it
        // otherwise default 60% of height
        if (LoginPopupHelper.getLoginPopupData(this.loginPath).getCommunicationImageURL().isEmpty()
                || LoginPopupHelper.getImageAspectRatio2(this.loginPath) == -1
                || LoginPopupHelper.getImageAspectRatio2(this.loginPath) == 0 ||
                imageDisabled
        ) {
            // Fallback used when there is no banner URL, when the ratio is -1 or 0 (which also
            // rules out dividing by zero below), or when images are disabled. For example, a 2000
            // px tall screen gives 1200 px.
            binding.navHost.getLayoutParams().height = (int) (AppUtils.screenHeight * 0.6f);
        } else {
            // Adds the banner's height at full width: with a height of 2000, a width of 1080 and a
            // ratio of 2, the result is 1200 + 540 = 1740 px.
            binding.navHost.getLayoutParams().height = (int) (AppUtils.screenHeight * 0.6f + (AppUtils.screenWidth / LoginPopupHelper.getImageAspectRatio2(this.loginPath)));
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final NavHost host = (NavHost) getChildFragmentManager()
                .findFragmentById(R.id.nav_host);
        if (host == null) {
            // The layout must hold a NavHost fragment with id nav_host; without one the sheet
            // cannot run.
            throw new IllegalStateException(this.getClass().getName() + " requires a NavHost");
        }

        navController = host.getNavController();
        final NavInflater inflater = navController.getNavInflater();

        final NavGraph graph = inflater.inflate(getNavGraphId());
        // The start destination is replaced before setGraph, so the arguments from
        // buildNavArguments go to the screen that navigateDirectToMobile chose.
        graph.setStartDestination(getStartDestinationId());
        navController.setGraph(graph, buildNavArguments());
        // Navigation calls the listener at once for the current destination. That happens before
        // stepCounter is found below, so the null check drops that first step update.
        navController.addOnDestinationChangedListener(this);

        binding.toolbar.setNavigationIcon(R.drawable.ic_cross_thick);
        binding.toolbar.setNavigationOnClickListener(v -> dismissIfNotMerging());
         stepCounter = binding.toolbar.getMenu().findItem(R.id.action_steps).getActionView().findViewById(R.id.txt_step);

        if (navigateDirectToMobile) {
            // Re-applies step 1 now that stepCounter exists, replacing the update lost when the
            // listener was first added.
            updateStepLabel(1);
        }

        binding.appBarLayout.addOnOffsetChangedListener(new ToolbarOffsetListener(OnboardingBottomSheetContainerFragment.this));

        final FragmentActivity hostActivity = requireActivity();
        final SavedStateOwnerViewModel ownerViewModel = new ViewModelProvider(hostActivity)
                .get(SavedStateOwnerViewModel.class);
        // Owned by SavedStateOwnerViewModel, which the activity keeps, so identifier state
        // outlives screen changes inside the graph and ends when a close path clears that owner's
        // store.
        final IdentifierStateViewModel stateViewModel = new ViewModelProvider(ownerViewModel)
                .get(IdentifierStateViewModel.class);

        // Any emitted result counts as success; its value is not inspected.
        stateViewModel.resultLiveData.observe(getViewLifecycleOwner(), result -> closeWithSuccess());

        if ("cart".equals(loginPath) || "my orders".equals(loginPath)) {
            // Only these two login paths get a pending success message.
            stateViewModel.pendingIdentifier = "Your mobile number is successfully verified!";
        }

        loginViewModel = new ViewModelProvider(this).get(RegisterViewModel.class);
        // Observed with the fragment's own lifecycle rather than the view's. This also catches the
        // outcome of a registerGuest call started from dismissIfNotMerging.
        loginViewModel.result.observe(this, result -> closeWithSuccess());

        final FragmentActivity activity = getActivity();
        // fails early when the fragment is not attached to a fragment manager
        getParentFragmentManager();
        helper = new AddressResponseCallback(this, activity, "", 3);

        // Only LOADING shows the dialog; any other state, null included, takes it down.
        loginViewModel.loadingState.observe(this, loadingState -> {
            // onStart shows the helper's loading dialog; dismissLoading takes it down.
            if (loadingState == LoadingState.LOADING) {
                helper.onStart();
            } else {
                helper.dismissLoading();
            }
        });
    }

    @Override
    public void onDestinationChanged(@NonNull final NavController controller, @NonNull NavDestination destination, @Nullable final Bundle arguments) {
        // Each change first hides the banner and resets the app bar to dimen_96, so only the
        // identifier screen with a remote title can bring the banner back.
        binding.llCommunicationBanner.setVisibility(View.GONE);
        if(binding.appBarLayout.getLayoutParams()!=null) {
            binding.appBarLayout.getLayoutParams().height = this.getResources().getDimensionPixelSize(R.dimen.dimen_96);
        }
        switch (destination.getId()) {
            case R.id.getUserIdentifierFragment:
                final int type = arguments == null ? 3 :
                        arguments.getInt("user-identifier", 3);

                final LoginPopupData loginPopupData = LoginPopupHelper.getLoginPopupData(this.loginPath);
                String title = "";

                // A non-empty remote title wins and may show the banner. Otherwise type 2 reads
                // "Login using email" and other types read "Login using mobile"; type 1 on "cart"
                // or "my orders" reads "Verify mobile number". Missing arguments give type 3.
                if (loginPopupData.getTitle() != null && !loginPopupData.getTitle().isEmpty()) {
                    title = loginPopupData.getTitle();
                    this.setToolbarTitle(loginPopupData.getTitle());
                    final String communicationBanner = loginPopupData.getCommunicationImageURL();
                    final Double aspectRatio = loginPopupData.getImageAspectRatio();
                    loadImageCommunicationBanner(communicationBanner, aspectRatio);
                } else {
                    title = type == 2 ? "Login using email" : "Login using mobile";
                    if (type == 1 && ("cart".equals(this.loginPath) || "my orders".equals(this.loginPath))) {
                        title = "Verify mobile number";
                    }
                    this.setToolbarTitle(title);
                }
                // Identifier entry is step 1 of 2 and OTP is step 2; the success screen leaves the
                // counter unchanged, and the option selector hides it.
                updateStepLabel(1);
                break;
            case R.id.otpVerificationFragment:
                title = "OTP Verification";
                this.setToolbarTitle(title);
                updateStepLabel(2);
                break;
            case R.id.loginSuccessFragment:
                title = "Verify Email";
                this.setToolbarTitle(title);
                break;
            case R.id.popupLoginOptionSelectorFragment:
                title = "Log in";
                this.setToolbarTitle(title);
                updateStepLabel(-1);
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    public void updateStepLabel(final int step) {
        if (stepCounter != null) {
            if (step > 0) {
                stepCounter.setText(step + " of 2");
                stepCounter.setVisibility(View.VISIBLE);
            } else {
                stepCounter.setVisibility(View.GONE);
            }
        }
    }

    /**
     * @return the resource id of the navigation graph inflated into the nav host.
     */
    public int getNavGraphId() {
        return R.navigation.login_popup_nav_graph;
    }

    /**
     * @return The Destination ID inside the Navigation Graph which is shown first.
     */
    @IdRes
    public int getStartDestinationId() {
        // Must stay in line with buildNavArguments, which writes identifier arguments only in
        // direct mode.
        return navigateDirectToMobile ? R.id.getUserIdentifierFragment : R.id.popupLoginOptionSelectorFragment;
    }

    /**
     * Dismisses the dialog with result {@link android.app.Activity#RESULT_OK}
     * to notify the target fragment that the flow has completed.
     */
    public final void closeWithSuccess() {
        // Cleanup needs the activity; when detached it is skipped, and only the result and
        // dismissal steps run.
        if (getActivity() != null) {
            ViewModelStore viewModelStore = (new ViewModelProvider(requireActivity())).get(SavedStateOwnerViewModel.class).getViewModelStore();
            // Clearing the owner's store drops IdentifierStateViewModel and any other view model
            // held there, so the next sheet starts fresh.
            viewModelStore.clear();
            LoginLocationStore.lastLocation = null;
        }
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
        }
        // Runs after the target fragment has its result and before the dialog is dismissed.
        if (this.dismissCallback != null) {
            this.dismissCallback.onAction();
        }
        dismiss();
    }

    public final void dismissIfNotMerging()
    {
        User user = User.getInstance(requireContext());
        boolean IsdismissIfNotMerge = false;
        // A merging user with a non-empty merge token is registered as a guest instead of closing
        // the sheet. The sheet stays open and later closes through loginViewModel's result
        // observer.
        if (user.getUserStatus()== User.UserLoginStatus.Merging &&!TextUtils.isEmpty(user.getMergeToken()))
        {
            loginViewModel.registerGuest(user.getMergeToken(), user.getAcessToken());
            IsdismissIfNotMerge = true;
        }

        if(!IsdismissIfNotMerge) {
            if (getActivity() != null)
            {
                ViewModelStore viewModelStore =
                        new ViewModelProvider(requireActivity()).get(SavedStateOwnerViewModel.class).getViewModelStore();
                viewModelStore.clear();
                // Explicit freeing of LoginLocation
                LoginLocationStore.lastLocation = null;
            }

            if (getTargetFragment() != null) {
                // Same cleanup as closeWithSuccess, but reports RESULT_CANCELED and skips
                // dismissCallback.
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, null);
            }
            dismiss();
        }

    }

    private void loadImageCommunicationBanner(final String communicationBanner, Double aspectRatio) {
        // Needs a ratio other than -1 or 0 and a non-empty URL; otherwise the banner stays hidden,
        // as onDestinationChanged left it.
        if (aspectRatio != -1 && aspectRatio != 0 && !communicationBanner.isEmpty()) {
            binding.llCommunicationBanner.setVisibility(View.VISIBLE);
            // The height ratio is the inverse of the aspect ratio: a ratio of 2 makes the image
            // half as tall as it is wide.
            binding.ivCommunicationBanner.setHeightRatio(1 / aspectRatio);
            imageSizer = new PlaceholderImagePicker();
            // Each placeholder slot draws its own random index from 0 to 9, so the two can differ.
            ImageLoaderHolder.getImageLoader().loadWithSize(binding.ivCommunicationBanner, communicationBanner, imageSizer.placeholderAt(new Random().nextInt(10)), imageSizer.placeholderAt(new Random().nextInt(10)));
            if(binding.appBarLayout.getLayoutParams()!=null) {
                // Lets the app bar grow to fit the banner until the next destination change resets
                // it.
                binding.appBarLayout.getLayoutParams().height = FrameLayout.LayoutParams.WRAP_CONTENT;
            }
        }
    }

    public final void setToolbarTitle(String title) {
        binding.collapsingToolbar.setTitle(title);
    }

    /**
     * Parcelable so it can travel in the arguments bundle under KEY_CLOSE_LISTENER.
     */
    public interface CloseListener extends Parcelable {
        void onClose();
    }
}
