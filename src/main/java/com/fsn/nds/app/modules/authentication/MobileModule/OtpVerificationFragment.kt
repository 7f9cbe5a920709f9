/*
 * Runs the OTP entry screen. onViewCreated reads the arguments built by OtpArgsFactory, binds
 * LiveData from a fragment-scoped OtpViewModel and an activity-scoped AuthenticationViewModel to
 * OtpFragmentObserver instances, and connects the digit EditTexts to Rx streams. Every digit
 * change feeds one merged stream that re-reads all fields through getOtp; submitOtp then sends the
 * code to the view model call chosen by actionType. handleOtpResponse stores the otp id, starts
 * SMS retrieval and runs the resend countdown, while handleApiError maps error codes to an inline
 * error, the invalid state or leaving the screen. Input subscriptions live in disposables4, which
 * is cleared in onDestroyView.
 */
package com.fsn.nds.app.modules.authentication.MobileModule

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.Navigation
import com.cashfree.pg.ui.hidden.checkout.subview.payment.EditorActionListener
import com.fsn.nds.R
import com.fsn.nds.ResourceIds.ViewIds
import com.fsn.nds.AppUtils
import com.fsn.nds.app.NDSApplication
import com.fsn.nds.app.analytics.CleverTap.CleverTapEvents
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.EventTracker.PageType
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.events.SearchEvent
import com.fsn.nds.app.explore.ExploreImpl
import com.fsn.nds.app.modules.authentication.MobileModule.widget.DigitView
import com.fsn.nds.app.modules.authentication.profile.ProfileAttributeFilter
import com.fsn.nds.app.modules.authentication.v2.view.LoginView
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthenticationViewModel
import com.fsn.nds.app.modules.authentication.v2.viewmodel.IdentifierStateViewModel
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthViewModelProvider
import com.fsn.nds.app.modules.authentication.v2.viewmodel.owner.SavedStateOwnerViewModel
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.RemoteConfig.OnBoardingProfileConfig
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.objects.ViewModels.OtpViewModel
import com.fsn.nds.app.objects.ViewModels.ShopVM
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.utils.DialogToastUtils
import com.fsn.nds.app.utils.AppPreferences
import com.fsn.nds.app.utils.SearchTextWatcher
import com.fsn.nds.app.utils.fragments.BaseNdsFragment
import com.fsn.nds.infrastructure.CrashlyticsLog
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.fsn.nds.infrastructure.api.response.OtpResponse
import com.google.android.flexbox.FlexboxLayout
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.textview.MaterialTextView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Hooks marked final cannot be changed by subclasses; getLayoutId, onViewCreated, finishWithResult
 * and showToast are not final, so subclasses can override them.
 */
open class OtpVerificationFragment : BaseNdsFragment() {

    /**
     * A new receiver is created on each handleOtpResponse call and replaces the previous one;
     * onDestroy unregisters it from LocalBroadcastManager only when it is non-null.
     */
    var smsReceiver: FashionSMSReceiver? = null
    /**
     * Holds the otpId of the latest OtpResponse; it becomes null when the response or its id is
     * null.
     */
    var responseToken: String? = null
    /**
     * Set by showError: true after a non-null message, false after a null call such as the one
     * onResendOtp makes.
     */
    var hasError = false
    var identifier: String? = null
    /**
     * The drawable that showError last applied to the digit fields; it is 0 until the first call.
     */
    var lastBackgroundRes: Int = 0
    lateinit var otpViewModel: OtpViewModel
    lateinit var generateOtpViewModel: AuthenticationViewModel
    /**
     * Built at the end of onViewCreated from the host activity, which must be attached at that
     * point or the !! throws.
     */
    lateinit var activityHelper: SilentOtpCallback

    var disposableFlag: Boolean = false
    /**
     * When true, finishWithMessage ends the host activity through finishWithResult instead of
     * navigating up.
     */
    var directOtpFlow: Boolean = false

    /**
     * Maps each digit EditText's view id to its position among all children of layoutOtp.
     * Non-EditText children still use up an index, so values follow layout position and are not a
     * count of fields.
     */
    val editTextIds: HashMap<Int, Int> = HashMap()
    /**
     * Holds the per-field input subscriptions. clear() in onDestroyView keeps the container
     * usable, so a recreated view can add to it again.
     */
    val disposables4: CompositeDisposable = CompositeDisposable()

    /**
     * These defaults apply only when arguments are absent. With arguments, a missing action type
     * key gives getInt's 0, which matches no branch in submitOtp or onResendOtp.
     */
    var actionType: Int = 5
    var identifierType: Int = 3
    var loginPath: String = ""

    /**
     * Builds the Bundle that onViewCreated reads back. Every key written here must match the
     * corresponding read there exactly, including the class-name prefix.
     */
    companion object OtpArgsFactory {
        fun createArguments(identifier: String, identifierType: Int, loginPath: String,
            disposableFlag: Boolean, directOtpFlow: Boolean, actionType: Int
        ): Bundle {
            val args = Bundle()
            args.putString(ARG_IDENTIFIER_KEY, identifier)
            args.putInt(ARG_IDENTIFIER_TYPE_KEY, identifierType)
            args.putInt(ARG_ACTION_TYPE_KEY, actionType)
            args.putBoolean(ARG_DISPOSABLE_FLAG_KEY, disposableFlag)
            args.putString(ARG_LOGIN_PATH_KEY, loginPath)
            args.putBoolean(ARG_DIRECT_OTP_FLOW_KEY, directOtpFlow)
            return args
        }
        const val ARG_IDENTIFIER_KEY = "OtpVerificationFragment.identifier"
        const val ARG_IDENTIFIER_TYPE_KEY = "OtpVerificationFragment.identifierType"
        const val ARG_ACTION_TYPE_KEY = "OtpVerificationFragment.actionType"
        const val ARG_DISPOSABLE_FLAG_KEY = "OtpVerificationFragment.disposableFlag"
        const val ARG_LOGIN_PATH_KEY = "OtpVerificationFragment.loginPath"
        const val ARG_DIRECT_OTP_FLOW_KEY = "OtpVerificationFragment.directOtpFlow"
        const val DEFAULT_INDEX = 0
    }
    final override fun forwardsActivityResult(): Boolean = true
    final override fun getTitleResId(): Int = 0
    final override fun getCurrentPage(): Any = PageType.VerifyOTP
    override fun getLayoutId(): Int = R.layout.fragment_verify_otp
    final override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {}
    final override fun hasToolbar(): Boolean = true
    final override fun onBackPressed(): Boolean = false
    final override fun isHomeAsUpEnabled(): Boolean = true
    final override fun onMenuItemClicked(item: MenuItem) {}
    /**
     * Returns the activity-scoped SavedStateOwnerViewModel, used as a store owner. View models
     * obtained through it outlive this fragment's view and are reached by any code using the same
     * owner and key.
     */
    fun getActivityViewModelOwner(): ViewModelStoreOwner = ViewModelProvider(requireActivity()).get(SavedStateOwnerViewModel::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments, both view models and every observer are set up only when arguments exist.
        // Without them, otpViewModel and generateOtpViewModel stay uninitialised and any later use
        // throws UninitializedPropertyAccessException.
        val args = arguments
        if (args != null) {
            identifier = args.getString(ARG_IDENTIFIER_KEY)
            // Falls back to 3, the same as the field default, when the key is missing.
            identifierType = args.getInt(ARG_IDENTIFIER_TYPE_KEY, 3)
            actionType = args.getInt(ARG_ACTION_TYPE_KEY)
            disposableFlag = args.getBoolean(ARG_DISPOSABLE_FLAG_KEY)
            loginPath = args.getString(ARG_LOGIN_PATH_KEY) ?: ""
            directOtpFlow = args.getBoolean(ARG_DIRECT_OTP_FLOW_KEY, false)
            otpViewModel = ViewModelProvider(this).get(OtpViewModel::class.java)

            // The AuthenticationViewModel is looked up by a key built from the identifier type, so
            // each type string gets its own instance inside the activity-scoped owner.
            val viewModelKey = AppUtils.getViewModelKey(AuthenticationViewModel::class.java,
                identifierType.toString())
            generateOtpViewModel = ViewModelProvider(getActivityViewModelOwner()).get(
                viewModelKey, AuthenticationViewModel::class.java
            )

            // identifierType 1 selects enter_otp_message and any other value selects the email
            // variant. The "" + concatenation renders a null identifier as the text "null".
            view.findViewById<MaterialTextView?>(ViewIds.txtEnterOtpMessage)!!
                .setText(getString(
                    if (identifierType == 1) R.string.enter_otp_message
                    else R.string.enter_otp_message_email,
                    "" + identifier
                ))
            // Each source gets its own OtpFragmentObserver with a distinct second argument from 0
            // to 9. Index 0 watches the shared AuthenticationViewModel and the others watch
            // OtpViewModel; all are bound to viewLifecycleOwner, so they detach when the view is
            // destroyed.
            generateOtpViewModel.otpResult.observe(
                viewLifecycleOwner,
                OtpFragmentObserver(this, 0)
            )
            otpViewModel.otpResponse.observe(
                viewLifecycleOwner,
                OtpFragmentObserver(this, 1)
            )
            otpViewModel.loadingState.observe(
                viewLifecycleOwner,
                OtpFragmentObserver(this, 2)
            )
            otpViewModel.resendOtpResponse.observe(
                viewLifecycleOwner,
                OtpFragmentObserver(this, 3)
            )
            otpViewModel.resendLoadingState.observe(
                viewLifecycleOwner,
                OtpFragmentObserver(this, 4)
            )
            otpViewModel.verifyOtpResponse.observe(
                viewLifecycleOwner,
                OtpFragmentObserver(this, 5)
            )
            otpViewModel.verifyLoadingState.observe(
                viewLifecycleOwner,
                OtpFragmentObserver(this, 6)
            )
            otpViewModel.loginResponse.observe(
                viewLifecycleOwner,
                OtpFragmentObserver(this, 7)
            )
            otpViewModel.linkResponse.observe(
                viewLifecycleOwner,
                OtpFragmentObserver(this, 8)
            )
            otpViewModel.mergeResponse.observe(
                viewLifecycleOwner,
                OtpFragmentObserver(this, 9)
            )
        }
        val btnResendOtp = view.findViewById<MaterialTextView?>(ViewIds.btnResendOtp)!!
        btnResendOtp.setOnClickListener(OtpClickListener(this, 0))
        val activity = (getActivity() as AppCompatActivity)
        val profileFilter = ProfileAttributeFilter(activity)
        // Both remote configs are scanned for enabled "brand" or "interest" attributes. A config
        // counts only when it is enabled and has a non-empty attribute list; a disabled attribute
        // yields an empty id, which matches neither name.
        var onBoardingProfileConfig = OnBoardingProfileConfig.get("onBoardingProfileConfig2")
        var associatedIdsProfileConfig = OnBoardingProfileConfig.get("associatedIdsProfileConfig2")
        var hasBrand = false
        var hasInterest = false
        if (onBoardingProfileConfig != null) {
            onBoardingProfileConfig = onBoardingProfileConfig.takeIf { config ->
                config.enabled && !config.attributes.isNullOrEmpty()
            }
            if (onBoardingProfileConfig != null) {
                onBoardingProfileConfig.attributes?.forEach { attr ->
                    val enabledAttr = attr.takeIf { it.enabled }
                    val id = enabledAttr?.id.orEmpty()
                    if (id == "brand") {
                        hasBrand = true
                    } else if (id == "interest") {
                        hasInterest = true
                    }
                }
            }
        }
        if (associatedIdsProfileConfig != null) {
            associatedIdsProfileConfig = associatedIdsProfileConfig.takeIf { config ->
                config.enabled && !config.attributes.isNullOrEmpty()
            }
            if (associatedIdsProfileConfig != null) {
                associatedIdsProfileConfig.attributes?.forEach { attr ->
                    val enabledAttr = attr.takeIf { it.enabled }
                    val id = enabledAttr?.id.orEmpty()
                    if (id == "brand") {
                        hasBrand = true
                    } else if (id == "interest") {
                        hasInterest = true
                    }
                }
            }
        }

        // When either attribute is found, the matching view model is created on the filter's
        // activity in advance. The returned instances are discarded, so only their creation with
        // the activity as owner has an effect.
        val filterActivity = profileFilter.activity
        if (hasBrand) {
            ViewModelProvider(filterActivity).get(ShopVM::class.java)
        }
        if (hasInterest) {
            AuthViewModelProvider().getPersonalizationViewModel(filterActivity)
        }
        view.findViewById<MaterialTextView?>(ViewIds.btnResendOtpSecondary)!!
            .setOnClickListener(OtpClickListener(this, 1))
        view.findViewById<Button?>(ViewIds.btnRetry)!!
            .setOnClickListener(OtpClickListener(this, 2))
        // Collects one branch per digit field; these branches are merged below into a single
        // stream of full-code reads.
        val observables = ArrayList<Observable<String>>()
        val otpLayout = view.findViewById<FlexboxLayout?>(ViewIds.layoutOtp)!!
        // forEachIndexed counts every child, so index is the layout position used in editTextIds
        // and passed to OtpInputWatcher. Only the child at position 0 requests focus.
        otpLayout.children.forEachIndexed { index, child ->
            if (child is EditText) {
                val textView = child
                editTextIds[textView.id] = index
                if (index == 0) {
                    child.requestFocus()
                }
                textView.setOnEditorActionListener(EditorActionListener(this, 2))
                child.setOnKeyListener(OtpKeyListener(this, 0))
                child.setOnFocusChangeListener(com.cashfree.pg.ui.hidden.checkout.dialog.FocusDispatcher(this, 3))
                // Each field has its own SearchTextWatcher. Its queryRelay, filtered to non-empty
                // values, feeds two per-field subscriptions and one merged branch.
                val textWatcher = SearchTextWatcher()
                val queryObservable =
                    textWatcher.queryRelay.filter { query -> query.isNotEmpty() }
                // Each of the two per-field subscriptions has its own filter and passes this
                // field's index to OtpInputWatcher; the two calls take the arguments in opposite
                // order.
                disposables4.add(
                    queryObservable.filter(com.fsn.nds.app.modules.search.view.MultiFunctionHandler(26))
                        .subscribe(
                            OtpInputWatcher(this, index),
                            com.fsn.nds.app.modules.search.view.MultiFunctionHandler(27))
                )
                disposables4.add(
                    queryObservable.filter(com.fsn.nds.app.modules.search.view.MultiFunctionHandler(28))
                        .subscribe(
                            OtpInputWatcher(index, this),
                            com.fsn.nds.app.modules.search.view.MultiFunctionHandler(29))
                )

                observables.add(queryObservable.filter(com.fsn.nds.app.widgets.TaskDispatchCallback(0)))
                // The watcher is attached only after all subscriptions on its relay exist, so the
                // first edit already reaches them.
                child.addTextChangedListener(textWatcher)
            }
        }
        // Any edit in any field causes a fresh read of every field, so the value passed on is the
        // whole code at that moment. For example, typing 4 into the third box after 1 and 2 emits
        // "124". switchMap drops a pending inner read if a newer edit arrives.
        disposables4.add(
            Observable.merge(observables)
                .switchMap { _: String -> Observable.just(getOtp()) }
                .filter(com.fsn.nds.app.modules.search.view.MultiFunctionHandler(23))
                .subscribe(
                    OtpFragmentConsumer(this, 0),
                    com.fsn.nds.app.modules.search.view.MultiFunctionHandler(24))
        )

        val fragmentActivity = getActivity()
        // Throws when the fragment is no longer attached to a host.
        childFragmentManager
        activityHelper = SilentOtpCallback(fragmentActivity!!)
    }

    /**
     * The view must exist, because both view lookups use !!. The resend layout is hidden first,
     * then SMS retrieval starts, then either the invalid state or a countdown follows.
     */
    fun handleOtpResponse(response: OtpResponse?) {
        responseToken = response?.otpId
        val layout = view!!.findViewById<ConstraintLayout>(ViewIds.layoutResend)
        layout.visibility = View.GONE
        // Exceptions thrown while starting the retriever are printed so the rest of the response
        // still gets handled. Asynchronous failures go to the failure listener instead.
        try {
            smsReceiver = FashionSMSReceiver()
            context?.let {
                SmsRetriever.getClient(it)
                    .startSmsRetriever()
                    .addOnSuccessListener(OtpFragmentConsumer(this, 2))
                    .addOnFailureListener(com.fsn.nds.app.widgets.TaskDispatchCallback(2))
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        // A null response only hides the resend layout and starts retrieval; no message, invalid
        // state or countdown follows.
        if (response != null) {
            val message = response.message
            if (message != null) {
                val successTextView = view!!.findViewById<MaterialTextView?>(ViewIds.txtSuccessMessage)!!
                successTextView.text = message
                successTextView.visibility = View.VISIBLE
            } else view!!.findViewById<MaterialTextView?>(ViewIds.txtSuccessMessage)!!.visibility = View.GONE
            val retryLeft = response.retryLeft
            // A retryLeft of exactly 0 shows the invalid state. Null or any other count starts the
            // countdown, but only when resendInterval is present.
            if (retryLeft != null && retryLeft == 0) {
                showInvalidState()
            } else {
                val resendInterval = response.resendInterval
                if (resendInterval != null) {
                    // With resendInterval 30, interval ticks once per second and take(30) stops it
                    // after 30 ticks; each tick is mapped with the total before reaching the
                    // consumer. observeOn is needed because interval emits off the main thread,
                    // and OtpResendAction runs on completion.
                    val countdown = resendInterval.toLong()
                    requireViewDisposables().add(
                        Observable.interval(1L, TimeUnit.SECONDS).take(countdown)
                            .map(CountdownMapper(countdown, 1))
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnComplete(OtpResendAction(this, 1))
                            .subscribe(OtpFragmentConsumer(this, 1))
                    )
                }
            }
        }
    }

    /**
     * Concatenates non-empty EditText contents in child order, so an empty box collapses the gap:
     * boxes 1, empty, 3 give "13". Returns "" when the view or layout is missing.
     */
    fun getOtp(): String {
        val otpLayout = view?.findViewById<FlexboxLayout?>(ViewIds.layoutOtp) ?: return ""
        val builder = StringBuilder()
        otpLayout.children.forEach { child ->
            if (child is EditText) {
                val text = child.text
                if (text.length > 0) builder.append(child.text)
            }
        }
        return builder.toString()
    }

    /**
     * Clearing fires each field's text watcher, but any empty value on queryRelay is dropped by
     * the non-empty filter, so no code read is triggered.
     */
    fun clearOtpInputs() {
        val otpLayout = view?.findViewById<FlexboxLayout?>(
            ViewIds.layoutOtp)
            ?: return
        otpLayout.children.forEach { child ->
            if (child is EditText) {
                child.setText("")
            }
        }
    }

    /**
     * A null message clears the error state. A non-null message shows it, moves focus to the digit
     * container and hides the keyboard.
     */
    fun showError(v1: String?) {
        val viewById = view?.findViewById<FlexboxLayout?>(ViewIds.layoutOtp)
        if (viewById == null) return
        this.hasError = v1 != null
        if (this.hasError) {
            view!!.findViewById<FlexboxLayout>(ViewIds.layoutOtp).requestFocus()
            AppUtils.hideSoftInput(getActivity())
        }
        val textView = view!!.findViewById<MaterialTextView?>(ViewIds.txtErrorMessage)
        if (textView != null) {
            textView.visibility = if (this.hasError) View.VISIBLE else View.GONE
            textView.text = v1 ?: ""
        }
        // The error drawable is applied to every child of layoutOtp, or the gray selector when the
        // error is cleared.
        val background = if (this.hasError) R.drawable.error_background
        else R.drawable.selector_edittext_gray_background
        if (0 == background || (background != this.lastBackgroundRes ||
                    view!!.findViewById<FlexboxLayout?>(ViewIds.layoutOtp) != null)) {
            this.lastBackgroundRes = background
            val viewGroup = view!!.findViewById<FlexboxLayout>(ViewIds.layoutOtp)
            for (i in viewGroup.children) {
                i.setBackgroundResource(background)
            }
        }
        // The success message is hidden on every call, including the call that clears an error.
        view!!.findViewById<MaterialTextView>(ViewIds.txtSuccessMessage).visibility = View.GONE
    }

    /**
     * The identifierType parameter shadows the field. Action type 4 verifies, 2 logs in, 1 links
     * and 3 merges; any other value sends nothing. Linking needs the stored mergeToken and throws
     * if it is null.
     */
    fun submitOtp(identifierType: Int, otp: String) {
        when (actionType) {
            4 -> {
                otpViewModel.verifyOtp(otp, identifierType)
                return
            }
            2 -> {
                otpViewModel.login(otp, identifierType)
                return
            }
            1 -> {
                otpViewModel.link(otp, identifierType,
                    User.getInstance(context).mergeToken!!)
                return
            }

            3 -> {
                otpViewModel.merge(otp, identifierType)
            }
        }
    }

    /**
     * The profile screen opens only when the fetched config is enabled and its page data for this
     * user is non-empty. Variant "a", in any case, opens the multi-form screen; any other variant
     * opens the single form.
     */
    fun loadProfileAndNavigate(user: User, configKey: String) {
        val profileConfig = RemoteConfigManager.fetchObject(OnBoardingProfileConfig::class.java, configKey)
        val profilePageData = profileConfig?.getProfilePageData(user)
        profileConfig?.takeIf { config ->
            config.enabled && !profilePageData.isNullOrEmpty()
        }?.let { config ->
            if (config.variant.equals("a", ignoreCase = true)) {
                val currentActivity = getActivity()
                val profileFilter = ProfileAttributeFilter(getActivity() as AppCompatActivity)
                startActivity(ScreenRouter.createOnBoardingProfileMultiFormIntent(currentActivity,
                    profileFilter.filterAttributes(profilePageData!!)))
            } else {
                val currentActivity = getActivity()
                val profileFilter = ProfileAttributeFilter(getActivity() as AppCompatActivity)
                val attributes = profileFilter.filterAttributes(profilePageData!!)
                startActivity(ScreenRouter.createOnBoardingProfileSingleFormIntent(currentActivity,
                    PageType.VerifyOTP, attributes))
            }
        } ?: run {
            if (configKey == "associatedIdsProfileConfig2") {
                navigateToLoginSuccess(null)
            } else {
                startActivity(ScreenRouter.createHomeIntent(getActivity(), null))
            }
        }
    }

    /**
     * Does nothing once the view is gone. The message is set as an Event on the activity-shared
     * IdentifierStateViewModel before leaving; setValue must be called on the main thread.
     */
    fun finishWithMessage(message: String?) {
        if (view == null) return
        ViewModelProvider(getActivityViewModelOwner()).get(IdentifierStateViewModel::class.java)
            .stateLiveData.value = Event(message)
        if (directOtpFlow) {
            finishWithResult(null)
        } else {
            val findNavController = Navigation.findNavController(requireView())
            findNavController.navigateUp()
        }
    }

    /**
     * The timer view doubles as the check that the view still exists; afterwards only the
     * invalid-state layout stays visible.
     */
    fun showInvalidState() {
        if (this.view?.findViewById<MaterialTextView>(ViewIds.txtTimer) == null) return

        this.view!!.findViewById<MaterialTextView>(ViewIds.txtTimer).visibility = View.GONE
        this.view!!.findViewById<ConstraintLayout>(ViewIds.layoutResend).visibility = View.GONE
        this.view!!.findViewById<LinearLayout>(ViewIds.layoutOtpInvalidSate).visibility = View.VISIBLE
        this.view!!.findViewById<MaterialTextView?>(ViewIds.txtSuccessMessage)!!.visibility = View.GONE
    }

    /**
     * An existing UUID on the stored user is copied onto the new user object, so it survives the
     * login. Then the login method is saved and analytics are sent.
     */
    fun onLoginSuccess(user: User, loggedInMethod: User.LoggedInMethod) {
        val currentUUID = User.getInstance(context).getUuid()
        if (!TextUtils.isEmpty(currentUUID)) {
            user.setUUID(currentUUID)
        }
        user.setLoggedInMethod(context, loggedInMethod)
        CleverTapEvents.pushLoginProfile(context)
        CleverTapEvents.fetchPushToken(context)
        // New users trigger the registration and WhatsApp opt-in events; other users trigger the
        // login event. The flag passed to trackLoginOrSignup is 1 for new users and 0 otherwise.
        if (user.isNewUser()) {
            EventTracker.trackRegistrationComplete(identifierType)
            CleverTapEvents.pushWhatsAppOptIn()
        } else {
            EventTracker.trackSuccessfulLogin(identifierType)
        }
        EventTracker.trackLoginOrSignup(
            context, loggedInMethod, if (user.isNewUser()) 1 else 0, loginPath
        )
        CrashlyticsLog.setUserId(user.identifierForLogs)
        ExploreImpl.postRefreshEvent()
        EventBus.getDefault().post(SearchEvent())
        // Clears the temporary email preference once login is complete.
        AppPreferences.setTempEmail(context, "")
    }
    /**
     * Returns quietly when the view is gone. The bundle passes the constant 2 rather than
     * identifierType, and associatedIds may be null.
     */
    fun navigateToLoginSuccess(associatedIds: ArrayList<*>?) {
        val currentView = view ?: return
        val getFindNavController = Navigation.findNavController(currentView)
        val bundle = Bundle()
        bundle.putInt("user-identifier", 2)
        bundle.putString("user-path", loginPath)
        bundle.putSerializable("LoginSuccessFragment.associatedIds", associatedIds)
        getFindNavController.navigate(R.id.action_to_login_success, bundle)
    }

    fun onResendOtp(isWhatsapp: Boolean?, channel: String?, isUserInitiate: Boolean) {

        // Analytics differ by action type: types 1, 3 and 4 record a resend event. Type 2 sends a
        // WhatsApp opt-in event only for non-user-initiated resends that have a known channel
        // flag.
        when (actionType) {
            3 -> EventTracker.trackResendOtp(isWhatsapp, identifier, isUserInitiate)
            2 -> {
                if (activity is LoginView) {
                    (activity as LoginView).isDirectToMobile
                }
                if (NDSApplication.getAppContext() != null && isWhatsapp != null && !isUserInitiate) {
                    CleverTapEvents.trackWhatsAppOptIn(
                        NDSApplication.getAppContext(),
                        isWhatsapp,
                        identifier,
                        "resend_otp")
                }
            }
            4 -> EventTracker.trackResendOtp(isWhatsapp, identifier, isUserInitiate)
            1 -> {
                EventTracker.trackResendOtp(isWhatsapp, identifier, isUserInitiate)
            }
        }
        // Inputs and the error are reset before the request, so old digits and messages do not
        // remain while the new code is pending.
        clearOtpInputs()
        showError(null as String?)
        // Only sets the shared flag to true; a false or null value leaves the earlier value in
        // place.
        if (isWhatsapp == true) generateOtpViewModel.isWhatsapp = true
        otpViewModel.resendOtp(channel, isWhatsapp)
    }
    /**
     * Moves focus to the first digit and posts the keyboard toggle to that view's queue, so it
     * runs after the focus change. view!! means this must run only while the view exists.
     */
    final override fun onComplete() {
        super.onComplete()
        view!!.findViewById<DigitView>(ViewIds.digit1).requestFocus()
        view!!.findViewById<DigitView>(ViewIds.digit1).post { AppUtils.toggleSoftInput2(activity) }
    }
    /**
     * Unregisters from LocalBroadcastManager only when a receiver was created and a context is
     * still available.
     */
    final override fun onDestroy() {
        smsReceiver?.apply {
            context?.apply {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(this@OtpVerificationFragment.smsReceiver!!)
            }
        }
        super.onDestroy()
    }

    final override fun onDestroyView() {
        // Cleared before super so no input subscription outlives the destroyed view.
        disposables4.clear()
        super.onDestroyView()
    }

    /**
     * onComplete runs first for every call, including a null error, and refocuses digit1. Inline
     * tracking also runs for null, with null code and message.
     */
    fun handleApiError(error: ApiError?) {
        onComplete()
        if (error != null) {
            // 1021 and unknown codes show the message inline. 1022 leaves with the limit text when
            // retryLeft is 0 and shows the message otherwise. 1023 and 1025 show the invalid
            // state, and 1024 leaves with the server message.
            when (error.code) {
                1021 ->
                    showError(error.message)
                1022 -> {
                    if (error.retryLeft == 0) {
                        finishWithMessage(getString(R.string.verify_limit_exceeded))
                    } else {
                        showError(error.message)
                    }
                }
                1023, 1025 ->
                    showInvalidState()
                1024 ->
                    finishWithMessage(error.message)
                else ->
                    showError(error.message)
            }
        }
        EventTracker.trackInlineError(error?.code, error?.message)
    }

    /**
     * Always reports RESULT_OK, even with a null intent, then finishes the activity; does nothing
     * when the fragment is detached.
     */
    open fun finishWithResult(intent: Intent?) {
        val activity = getActivity()
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }
    /**
     * A null context or message is passed through unchanged to DialogToastUtils.
     */
    open fun showToast(message: String?) {
        DialogToastUtils.showShortToast(context, message)
    }
}
