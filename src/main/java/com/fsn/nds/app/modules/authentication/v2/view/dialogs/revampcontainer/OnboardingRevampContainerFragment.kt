/*
 * Runs a login and signup flow inside a bottom sheet dialog whose content is drawn with Compose.
 * Arguments are read in onAttach and onCreate, which also tracks the start event. The ComposeView
 * from onCreateView renders renderOnboardingView, and renderContainer switches on
 * AuthStateViewModel's state to choose the screen for each step: input, OTP, email merge, success
 * or profile found. onViewCreated expands the sheet and registers LiveData observers that answer
 * OTP results, merge results and banner messages. Fields such as identifierType, savedEmail,
 * resultPair and pendingProfileList are shared with the screens, and closeSheet,
 * handleMergeOrDismiss and onLoginSuccess end the flow.
 */
package com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.fsn.nds.R
import com.fsn.nds.app.BackPressedDispatcherProvider
import com.fsn.nds.app.analytics.CleverTap.CleverTapEvents
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.analytics.pages.LoginLocationStore
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.events.SearchEvent
import com.fsn.nds.app.explore.ExploreImpl
import com.fsn.nds.app.modules.authentication.nupi.data.remote.responses.SaveUserImportDataResponse
import com.fsn.nds.app.modules.authentication.nupi.presentation.NupiSignupViewModel
import com.fsn.nds.app.modules.authentication.nupi.presentation.SignupSuccessfulScreen
import com.fsn.nds.app.modules.authentication.nupi.presentation.varianta.ImportResultHandler
import com.fsn.nds.app.modules.authentication.nupi.presentation.varianta.ProfileFoundScreen
import com.fsn.nds.app.modules.authentication.nupi.presentation.variantb.ProfileDetailsFoundScreen
import com.fsn.nds.app.modules.authentication.nupi.presentation.varianta.BannerMessage
import com.fsn.nds.app.modules.authentication.profile.ProfileAttributeFilter
import com.fsn.nds.app.modules.authentication.v2.model.Callback2
import com.fsn.nds.infrastructure.api.callbacks.LoadingCallback
import com.fsn.nds.app.modules.authentication.v2.model.KeyValueItem
import com.fsn.nds.app.modules.authentication.v2.model.VerificationType
import com.fsn.nds.app.modules.authentication.v2.view.dialogs.container.OnboardingBottomSheetContainerFragment
import com.fsn.nds.app.modules.authentication.v2.viewmodel.RegisterViewModel
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthEventsViewModel
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthStateViewModel
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthenticationViewModel
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import com.fsn.nds.app.objects.RemoteConfig.OnBoardingProfileConfig
import com.fsn.nds.app.objects.RemoteConfig.ProfilePageAttributes
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.objects.ViewModels.HomeViewModel
import com.fsn.nds.app.objects.ViewModels.OtpViewModel
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.ui.commonviews.NfBottomSheetContainer
import com.fsn.nds.app.utils.compose.NfLoader
import com.fsn.nds.app.ui.commonviews.rememberNfInputTextFieldState
import com.fsn.nds.app.ui.theme.AppShapes
import com.fsn.nds.app.ui.utils.SnackbarHolder
import com.fsn.nds.app.ui.utils.rememberImeHeight
import com.fsn.nds.app.ui.utils.rememberImeState
import com.fsn.nds.app.utils.AppPreferences
import com.fsn.nds.app.utils.DialogToastUtils
import com.fsn.nds.infrastructure.CrashlyticsLog
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.fsn.nds.infrastructure.api.response.OtpResponse
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme
import org.greenrobot.eventbus.EventBus

/**
 * The class is open, so subclasses can override resetToStartState and onMessageReceived. The view
 * and start lifecycle overrides are final, which keeps the Compose content and sheet setup fixed.
 */
open class OnboardingRevampContainerFragment : BottomSheetDialogFragment() {


    /**
     * closeSheet invokes this after it reports RESULT_OK to any target fragment. When it is null,
     * closing only dismisses.
     */
    internal var completionCallback: Callback2? = null
    /**
     * The OTP subtitle reads this only when identifierType is 2. If it is null there, the subtitle
     * stays empty.
     */
    var savedEmail: String? = null
    var savedPhone: String? = null
    /**
     * The LoginSuccess screen reads both parts with !!, so this must be set before the state moves
     * to LoginSuccess or rendering throws a NullPointerException.
     */
    var resultPair: Pair<String, String>? = null
    /**
     * This is assigned in onViewCreated from the host activity, so it is null until the view
     * exists.
     */
    private var sheetHelper: LoginCallback? = null
    /**
     * This is a separate instance from the handler that onAttach registers with the back
     * dispatcher.
     */
    private var backHandler: BackPressHandler? = null

    /**
     * This is read from arguments in onAttach. When true, the sheet runs in full screen style: no
     * back dispatcher callback, a transparent undimmed window in onStart, a close icon on the
     * Initial state, and "Full_screen" in start analytics.
     */
    var showCrossIconOnOtp: Boolean = false
    /**
     * onCreate overwrites this default from arguments, and onLoginSuccess passes it to
     * login/signup tracking.
     */
    var loginPath: String = "account page"
    /**
     * Reading this lateinit property before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loaderDialog: LoadingCallback<*>
    /**
     * This is restored from the arguments Parcelable in onCreate, so it must be put there as a
     * Parcelable.
     */
    private var closeListener: OnboardingBottomSheetContainerFragment.CloseListener? = null
    val isDismissable: Boolean = true

    /**
     * These view models are scoped to this fragment and live as long as it does.
     */
    val authViewModel: AuthenticationViewModel by viewModels()

    /**
     * Its state flow drives both the screen chosen in renderContainer and the icons in
     * renderTopBar.
     */
    val onboardingViewModel: AuthStateViewModel by viewModels()
    /**
     * handleMergeOrDismiss calls registerGuest on this. Its result and loading LiveData are
     * observed with codes 1 and 2.
     */
    private val mergeViewModel: RegisterViewModel by viewModels()

    /**
     * This list is handed as ids to EmailVerificationView in the EmailMerge state.
     */
    var pendingProfileList = ArrayList<KeyValueItem>()
    /**
     * onOtpEvent writes the incoming OTP response into this view model's otpResponse.
     */
    val otpViewModel: OtpViewModel by viewModels()
    val nupiViewModel: NupiSignupViewModel by viewModels()
    /**
     * This one is scoped to the activity, so its loading flag and submitEvent are shared with
     * other fragments of the same activity.
     */
    val verifyViewModel: AuthEventsViewModel by activityViewModels()
    val homeViewModel: HomeViewModel by viewModels()

    /* ------------------------------------------------------------------ */
    /* Onboarding state                                                    */
    /* ------------------------------------------------------------------ */

    var maxOtpAttempts = 5

    /**
     * Value 1 gives the "+91" phone subtitle and a reset to Initial. Value 2 gives the savedEmail
     * subtitle and a reset to EmailMerge. Any other value gives an empty subtitle, and reset
     * leaves the state unchanged. It is also turned into a type name for analytics.
     */
    var identifierType: Int = 1

    /**
     * This is created once with the fragment and passed to OtpVerificationView as its callback.
     */
    val otpEventListener: RevampListener = AuthResultHandler(this)

    object Arguments {
        // These keys match the ones onCreate reads, so a fragment built with these arguments gets
        // its loginPath from them.
        fun buildArgs(
            loginPath: String,
            attributeValue: String?
        ): Bundle = Bundle().apply {
            putBoolean("navigationDirectToMobile", true)
            putString("loginPath", loginPath)
            putString("attributeValue", attributeValue)
        }
    }


    /* ------------------------------------------------------------------ */
    /* Fragment callbacks                                                  */
    /* ------------------------------------------------------------------ */

    override fun onAttach(context: Context) {

        super.onAttach(context)

        // Arguments are read here, before onCreate, so showCrossIconOnOtp is already set when
        // onCreate chooses the modal type for analytics.
        arguments?.let {
            showCrossIconOnOtp = it.getBoolean("isShowCrossIconOnOTPView", false)
        }

        // Handle back button in bottom sheet mode
        if (!showCrossIconOnOtp) {
            // Prefers the activity's own provided dispatcher and otherwise uses the activity's. The
            // callback is tied to this fragment's lifecycle, so it is removed when the fragment is
            // destroyed.
            val dispatcher = (activity as? BackPressedDispatcherProvider)?.onBackPressedDispatcher
                ?: requireActivity().onBackPressedDispatcher

            dispatcher.addCallback(
                this,
                BackPressHandler(this)
            )
        }
    }

    /**
     * onCreate loads arguments, fixes the dialog style and records the start of login or signup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize state from arguments
        arguments?.let { args ->
            loginPath = args.getString("loginPath", "account page")
            args.getString("attributeValue", null)
            // From API 34 the typed getParcelable overload is used. Older versions fall back to
            // the deprecated untyped call.
            closeListener = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                args.getParcelable("closeListener", OnboardingBottomSheetContainerFragment.CloseListener::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable("closeListener")
            }
        }

        // Because the dialog is not cancelable, tapping outside or pressing back does not cancel
        // it by itself. Closing goes through the explicit dismiss calls in this class.
        isCancelable = false

        val theme = R.style.LoginBottomSheetDialog
        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NORMAL, theme)

        // Track login/signup start event with interaction style
        val verificationType = VerificationType.VerificationTypeHelper.toTypeName(identifierType)
        // This is the location recorded before the sheet opened. closeSheet and
        // handleMergeOrDismiss clear it when the sheet closes.
        val loginLocation = LoginLocationStore.lastLocation
        // For example, a sheet opened with isShowCrossIconOnOTPView true is tracked as
        // "Full_screen".
        val loginStyle = if (showCrossIconOnOtp) "Full_screen" else "bottom_screen"
        
        // This runs on every onCreate, so a fragment recreated by the system tracks the start
        // again.
        MixpanelEvents.trackLoginSignupStart(
            loginType = verificationType,
            loginLocation = loginLocation,
            modalType = loginStyle
        )
    }

    final override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View {
        // The ComposeView is built in code, so no layout file is inflated.
        return androidx.compose.ui.platform.ComposeView(requireContext()).apply {
            // The composition is disposed with the fragment's view lifecycle, which matches the
            // viewLifecycleOwner used by the observers.
            setViewCompositionStrategy(androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                renderOnboardingView()
            }
        }
    }

    /**
     * The dialog window exists by onStart, so window flags can be changed here.
     */
    final override fun onStart() {
        super.onStart()
        
        // Only full screen mode removes the dim and the window background.
        if (showCrossIconOnOtp) {
            dialog?.window?.clearFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            dialog?.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))

            val window = dialog?.window?.decorView
            val bottomSheet =
                window?.findViewById<View>(com.fsn.nds.R.id.design_bottom_sheet)
            bottomSheet?.viewTreeObserver?.addOnGlobalLayoutListener {
            }

            // The listener returns false, so it does not consume touches outside the sheet.
            dialog?.findViewById<View>(com.fsn.nds.R.id.touch_outside)
                ?.setOnTouchListener { _, _ -> false }
        }

    }

    /**
     * This configures the sheet behaviour and starts observing the view models once the view
     * exists.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The Compose view's parent is the bottom sheet frame. A view with no parent would throw
        // on this cast.
        val bottomSheet = view.parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.skipCollapsed = true
        // Together with skipCollapsed, this keeps the sheet fully expanded and stops the user
        // dragging it down.
        behavior.isDraggable = false

        sheetHelper = LoginCallback(requireActivity())
        // The observers bind to viewLifecycleOwner, so they must be registered after the view is
        // created.
        initObservers()

        backHandler = BackPressHandler(this)
        // The key listener returns false, so key events keep their default handling.
        dialog?.setOnKeyListener { _, _, _ -> false }
    }

    @Composable
    fun renderContainer() {

        // Every new state value recomposes the container and runs the AnimatedContent transition.
        val state = onboardingViewModel.state.collectAsState()

        // inputState is remembered across state changes. The Initial screen fills it, and the OTP
        // subtitle later reads its text.
        val inputState = rememberNfInputTextFieldState("")
        val container = AppShapes.cardShape

        NfBottomSheetContainer(
            topBarContent = {
                renderTopBar(
                    state = state.value,
                    showCloseIconOnDefaultState = showCrossIconOnOtp,
                    onSheetClosed = { handleMergeOrDismiss() }
                )
            },
            modifier = Modifier
                .background(Color.White, container)
                .clip(container),
            content = {
                AnimatedContent(targetState = state.value, transitionSpec = OtpTransitionSpec, label = "") { target ->
                    when (target) {
                        // isLoading is observed as LiveData and is false until it emits a value.
                        AuthStateViewModel.AuthState.Initial -> InitialLoginView(
                            inputState, authViewModel, callback = OnboardingActions(this@OnboardingRevampContainerFragment, inputState),
                            enabled = onboardingViewModel.isLoading.observeAsState().value ?: false
                        )
                        AuthStateViewModel.AuthState.OTP -> {
                            // Subtitle naming where the OTP was sent
                            val highlightStyle = SwatchTheme.typography().identifierStyle.copy(color = SwatchTheme.colors().accent).toSpanStyle()
                            val subtitle = buildAnnotatedString {
                                // With identifierType 1 and input text "98", the highlighted part
                                // reads "+91 98".
                                if (identifierType == 1) {
                                    append("Enter OTP Received on ")
                                    withStyle(highlightStyle) { append("+91 " + inputState.text) }
                                } else if (identifierType == 2 && savedEmail != null) {
                                    append("Enter OTP Received on ")
                                    withStyle(highlightStyle) { append(savedEmail!!) }
                                }
                            }
                            // receivedOtp falls back to an empty string while emailInput has no
                            // value.
                            OtpVerificationView(
                                maxOtpAttempts, otpViewModel = otpViewModel, loginBottomSheetViewModel = onboardingViewModel,
                                callback = otpEventListener, navigateToPreviousView = { resetToStartState() },
                                receivedOtp = onboardingViewModel.emailInput.value ?: "", subTitle = subtitle
                            )
                        }
                        AuthStateViewModel.AuthState.EmailMerge -> EmailVerificationView(
                            ids = pendingProfileList, otpViewModel = authViewModel, loginViewModel = onboardingViewModel,
                            proceedClickedEvent = OnboardingContentComposable(0, this@OnboardingRevampContainerFragment)
                        )
                        // Both values come from resultPair with !!, so a null pair throws here.
                        AuthStateViewModel.AuthState.LoginSuccess -> LoginSuccessView(
                            resultPair!!.first, resultPair!!.second, OnboardingActionRunner(1, this@OnboardingRevampContainerFragment)
                        )
                        // getSuccessTexts is called once for each text, taking the first and
                        // second of its pair.
                        AuthStateViewModel.AuthState.SignupSuccess -> SignupSuccessfulScreen(
                            nupiViewModel.importMode, nupiViewModel.getSuccessTexts().first, nupiViewModel.getSuccessTexts().second,
                            OnboardingActionRunner(2, this@OnboardingRevampContainerFragment)
                        )
                        AuthStateViewModel.AuthState.ProfileFoundVariantA -> ProfileFoundScreen(
                            Modifier.fillMaxWidth(), nupiViewModel, OnboardingActionRunner(3, this@OnboardingRevampContainerFragment),
                            ActionHandlerLambda(this@OnboardingRevampContainerFragment)
                        )
                        // The import result is turned into its banner as variant A does.
                        AuthStateViewModel.AuthState.ProfileFoundVariantB -> ProfileDetailsFoundScreen(
                            false, nupiViewModel.getProfileItems(), nupiViewModel, Modifier.fillMaxWidth(),
                            OnboardingActionRunner(4, this@OnboardingRevampContainerFragment),
                            OnboardingActionRunner(5, this@OnboardingRevampContainerFragment)
                        ) { ImportResultHandler(Result.Success(it), ActionHandlerLambda(this@OnboardingRevampContainerFragment), nupiViewModel)() }
                        else -> {}
                    }
                }
            }
        )
    }

    /**
     * The corner icon is a back arrow only in the OTP state when showCloseIconOnDefaultState is
     * false. Otherwise it is a cross.
     */
    @Composable
    fun renderTopBar(
        state: AuthStateViewModel.AuthState,
        showCloseIconOnDefaultState: Boolean = true,
        onSheetClosed: () -> Unit,
    ) {
        val cornerArrowMap =
            if (state == AuthStateViewModel.AuthState.OTP && !showCloseIconOnDefaultState) R.drawable.ic_arrow_back else R.drawable.ic_cross_filled_dark

        Box(
            modifier = Modifier
                .height(64.dp)
                .fillMaxWidth()
        ) {
            // For example, with showCloseIconOnDefaultState false, the Initial state shows no
            // icon, while the OTP state shows the back arrow.
            if ((showCloseIconOnDefaultState) || state != AuthStateViewModel.AuthState.Initial) {
                Image(
                    painter = painterResource(id = cornerArrowMap),
                    contentDescription = "close button",
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 20.dp)
                        .clickable { onSheetClosed() },
                    alignment = Alignment.CenterStart,
                    contentScale = ContentScale.None,
                    colorFilter = ColorFilter.tint(Color.Black),
                )
            }

            // The logo is hidden on the success and profile found screens and shown on every other
            // state.
            if (state != AuthStateViewModel.AuthState.SignupSuccess
                && state != AuthStateViewModel.AuthState.ProfileFoundVariantA
                && state != AuthStateViewModel.AuthState.ProfileFoundVariantB
                && state != AuthStateViewModel.AuthState.LoginSuccess
            ){
                Image(
                    painter = painterResource(id = R.drawable.ic_nds_logo_black_horizontal),
                    contentDescription = "Nykaa Fashion Logo",
                    modifier = Modifier.align(Alignment.Center),
                    contentScale = ContentScale.None
                )
            }
        }
    }

    /**
     * This stacks the state container, an optional loader and a snackbar host in one Box.
     */
    @Composable
    fun renderOnboardingView() {

        // Coroutine scope tied to this composition
        val scope = rememberCoroutineScope()
        
        // Snackbar host state shared with the snackbar holder
        val snackbarHostState = remember { SnackbarHostState() }
        // Both objects are remembered, so the same host and holder survive recompositions.
        val snackbarHolder = remember { SnackbarHolder(snackbarHostState, scope) }

        LaunchedEffect(Unit) {
        }

        Box {
            // Render the current view based on the state
            Column(verticalArrangement = Arrangement.Top) {

                renderContainer()

                // The loader follows the activity scoped loading flag, so other screens of the
                // activity can show it too.
                if (verifyViewModel.loadingState.collectAsState().value) {
                    NfLoader(!showCrossIconOnOtp)
                }
            }

            // Add Snackbar Host at the bottom of the fragment, above the keyboard when it is open
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(
                        bottom = with(LocalDensity.current) {
                            (if (rememberImeState().value && rememberImeHeight().value > 0)
                                rememberImeHeight().value else 0).toDp()
                        }
                    ),
                snackbar = { data -> Snackbar(data) }
            )
        }
    }

    /* ------------------------------------------------------------------ */
    /* Observers                                                           */
    /* ------------------------------------------------------------------ */

    private fun initObservers() {
        // Each OTP result comes wrapped in an Event. onOtpEvent skips events that are already
        // handled.
        authViewModel.otpResult.observe(viewLifecycleOwner) { event ->
            onOtpEvent(event as Event<*>)
        }

        // Each observer gets this fragment and a code: 1 for merge results, 2 for merge loading
        // and 3 for import results.
        mergeViewModel.result.observe(viewLifecycleOwner, RevampObserver(this, 1))

        mergeViewModel.loadingState.observe(viewLifecycleOwner, RevampObserver(this, 2))

        nupiViewModel.result.observe(viewLifecycleOwner, RevampObserver(this, 3))

        // Every banner kind arrives here, and handleBannerMessage tells success apart from error.
        nupiViewModel.errorMessage.observe(viewLifecycleOwner) { bannerMessage ->
            handleBannerMessage(bannerMessage)
        }

        verifyViewModel.submitEvent.observe(viewLifecycleOwner) { _ ->
        }
    }

    /* ------------------------------------------------------------------ */
    /* Navigation helpers                                                  */
    /* ------------------------------------------------------------------ */

    fun handleBannerMessage(bannerMessage: BannerMessage) {
        // Promo and Info banners count as success. A non-empty title also switches the view model to
        // import mode and moves the state to SignupSuccess. The sync analytics are sent for every success
        // banner.
        val isSuccess = bannerMessage is BannerMessage.PromoBanner || bannerMessage is BannerMessage.InfoBanner
        // For example, a PromoBanner with an empty title still sends both analytics events but
        // leaves the state unchanged.
        if (isSuccess) {
            if(bannerMessage.title.isNotEmpty()) {
                nupiViewModel.importMode = true
                onboardingViewModel.setState(AuthStateViewModel.AuthState.SignupSuccess)
            }

            val profileData = nupiViewModel.getProfileDetails()
            val importedProfileData = nupiViewModel.savedImportData
            val variant = NupiSignupViewModel.getVariantName()
            val mergeStatus = nupiViewModel.getSyncStatus()
            MixpanelEvents.trackNupiSyncedProfileLoad(
                data = profileData,
                importData = importedProfileData,
                variant = variant,
                openViaEditCTA = false,
                syncStatus = mergeStatus
            )
            MixpanelEvents.trackNupiPageLoad(profileData, variant, false)

        } else if (bannerMessage is BannerMessage.ErrorBanner) {
            // Failure status
            val profileData = nupiViewModel.getProfileDetails()
            // An empty response is sent because a failed import has no import data.
            val importedProfileData = SaveUserImportDataResponse()
            val variant = NupiSignupViewModel.getVariantName()
            MixpanelEvents.trackNupiSyncedProfileLoad(
                data = profileData,
                importData = importedProfileData,
                variant = variant,
                openViaEditCTA = false,
                syncStatus = "failed"
            )
            // Show error and dismiss

            DialogToastUtils.showShortToast(
                requireContext(),
                if (bannerMessage.subtitle.isNotEmpty()) bannerMessage.title + "\n" + bannerMessage.subtitle else bannerMessage.title
            )
            // Both error analytics and the toast run before the sheet closes with a RESULT_OK
            // report.
            dismissSheet()
        }
    }

    /**
     * The event is marked handled before its content is posted, so a redelivered event cannot move
     * the sheet to OTP a second time.
     */
    fun onOtpEvent(event: Event<*>) {
        if (event.hasBeenHandled) return
        otpViewModel.clearLiveDataValue()
        val otpResponse = otpViewModel.otpResponse
        event.hasBeenHandled = true
        // The content must be an OtpResponse or null. Any other type throws ClassCastException
        // here.
        otpResponse.value = event.content as OtpResponse?
        onboardingViewModel.setState(AuthStateViewModel.AuthState.OTP)
    }


    /**
     * This chooses the profile form flow from remote config keyed by source. The profile data is
     * the config's page data for the given user.
     */
    fun routeProfileFlow(user: User, source: String) {
        val json = RemoteConfigManager.fetchObject(OnBoardingProfileConfig::class.java, source)

        val profileData = json?.getProfilePageData(user)

        // For example, a missing or disabled config, or empty profile data, does not open an
        // activity. It posts Event(Pair(true, false)) on the shared submitEvent instead.
        if (json == null || !json.enabled || profileData.isNullOrEmpty()) {
            verifyViewModel.submitEvent.value = Event(Pair(true, false))
        } else if (json.variant.equals("a", ignoreCase = true)) {

            // Variant "a" in any letter case opens the multi form screen. Every other variant
            // opens the single form screen.
            val intent = ScreenRouter.createOnBoardingProfileMultiFormIntent(activity,
                ProfileAttributeFilter(activity as AppCompatActivity).filterAttributes(profileData))
            // CLEAR_TOP with NEW_TASK removes any activities above an existing instance of the
            // target when it starts.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)

        } else {

            val activity = activity
            // The cast throws if the fragment is detached or the host is not an AppCompatActivity.
            val filteredAttributes = ProfileAttributeFilter(activity as AppCompatActivity).filterAttributes(profileData)

            val intent = ScreenRouter.createOnBoardingProfileSingleFormIntent(activity, EventTracker.PageType.VerifyOTP, filteredAttributes)
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }


    /* ------------------------------------------------------------------ */
    /* Shared actions                                                      */
    /* ------------------------------------------------------------------ */

    fun dismissSheet() {
        // closeSheet then reports RESULT_OK, runs completionCallback and dismisses again.
        dismiss()
        closeSheet()
    }

    /**
     * closeSheet clears the stored login location only while attached. It then reports RESULT_OK
     * to any target fragment and runs completionCallback before dismissing.
     */
    fun closeSheet() {
        if (activity != null) {
            LoginLocationStore.lastLocation = null
        }
        if (targetFragment != null) {
            targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
        }
        if (completionCallback != null) {
            completionCallback?.onAction()
        }

        dismiss()
    }

    /**
     * This returns to the first screen of the current identifier path, as mapped by
     * identifierType.
     */
    open fun resetToStartState() {
        when (identifierType) {
            1 -> {
                onboardingViewModel.setState(AuthStateViewModel.AuthState.Initial)
            }
            2 -> {
                onboardingViewModel.setState(AuthStateViewModel.AuthState.EmailMerge)
            }
        }
    }

    /**
     * This records a finished login: it keeps the UUID already stored for the user, sets the login
     * method and sends profile and analytics events. The context may be null when the fragment is
     * detached.
     */
    fun onLoginSuccess(user: User, method: User.LoggedInMethod) {
        val uuid = User.getInstance(context).getUuid()
        // An empty stored UUID is not copied, so the user keeps its own UUID.
        if (!TextUtils.isEmpty(uuid)) user.setUUID(uuid)
        user.setLoggedInMethod(context, method)

        CleverTapEvents.pushLoginProfile(context)
        CleverTapEvents.pushUserProfile(context)

        // New users are tracked as a completed registration and get the opt-in push. Returning
        // users are tracked as a successful login.
        if (user.isNewUser()) {
            EventTracker.trackRegistrationComplete(VerificationType.VerificationTypeHelper.toTypeName(identifierType))

            CleverTapEvents.pushWhatsAppOptIn()
        } else {
            EventTracker.trackSuccessfulLogin(VerificationType.VerificationTypeHelper.toTypeName(identifierType))
        }

        EventTracker.trackLoginOrSignup(
            context,
            method,
            if (user.isNewUser()) 1 else 0,
            loginPath
        )
        CrashlyticsLog.setUserId(user.getIdentifierForLogs())
        ExploreImpl.postRefreshEvent()
        // The refresh events are posted so listeners can reload their user dependent content.
        EventBus.getDefault().post(SearchEvent())

        // The temporary email is cleared once login completes.
        AppPreferences.setTempEmail(context, "")
    }

    /**
     * The close icon calls this. A merging user with a merge token starts registerGuest, and the
     * sheet stays open while the result arrives through the merge observer.
     */
    fun handleMergeOrDismiss() {
        val user = User.getInstance(requireContext())

        // A merging status with an empty token counts as no merge and closes the sheet.
        val shouldMerge = user.userStatus == User.UserLoginStatus.Merging && !TextUtils.isEmpty(user.mergeToken)
        if (shouldMerge) {
            mergeViewModel.registerGuest(user.mergeToken, user.acessToken)
        } else {
            if (activity != null) {
                LoginLocationStore.lastLocation = null
            }

            if (targetFragment != null) {
                // Unlike closeSheet, this path reports RESULT_CANCELED and does not run
                // completionCallback.
                targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, null)
            }
            dismiss()
        }
    }


    /**
     * By default, any message returns the sheet to its start state. Subclasses can override this.
     */
    open fun onMessageReceived(message: String) {
        resetToStartState()
    }

}
