/*
 * Drives an abstract address form whose subclasses decide how a signed-in user's address is saved.
 * onCreateContent sets up the bound AddressField widgets and feeds pincode typing into one shared
 * SearchTextWatcher. That watcher's query stream drives a six-digit lookup subscriber, a
 * validation callback and a postal-details request. onViewCreated adds the toolbar, location
 * auto-detect and focus listeners. On save, validateFields walks the fields in a fixed order and
 * stops at the first failure. A guest's address built by buildShippingAddress goes back to the
 * calling activity, while signed-in users go through saveAddress. EventBus delivers DialogAction
 * events only between onStart and onStop, and postalDetails survives recreation through the saved
 * instance state.
 */
package com.fsn.nds.app.modules.address.v3.view.fragment

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.transition.TransitionManager
import android.util.Pair
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.MutableLiveData
import butterknife.BindView
import butterknife.OnClick
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.LoginPopupHelper
import com.fsn.nds.app.UserMetaDataStore
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.pages.LoginLocation
import com.fsn.nds.app.analytics.pages.LoginLocationStore
import com.fsn.nds.app.events.DialogAction
import com.fsn.nds.app.explore.TaggedCallback
import com.fsn.nds.app.modules.address.fragments.AddressResponseCallback
import com.fsn.nds.app.modules.address.v3.PhoneFocusListener
import com.fsn.nds.app.modules.address.v3.PhoneTextWatcher
import com.fsn.nds.app.modules.address.v3.ValidationCallbackHolder
import com.fsn.nds.app.modules.address.v3.view.widget.AddressField
import com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer.LoginBottomSheetFactory
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthViewModelProvider
import com.fsn.nds.app.modules.authentication.v2.viewmodel.provider.AuthViewModel
import com.fsn.nds.app.modules.cart.v3.model.UserAddress
import com.fsn.nds.app.modules.cart.v3.view.utils.TouchFeedbackListener
import com.fsn.nds.app.modules.cart.v3.view.widget.NotificationMessageView
import com.fsn.nds.app.objects.PostalDetails
import com.fsn.nds.app.objects.RemoteConfig.AddressConfig
import com.fsn.nds.app.objects.RemoteConfig.PrivacyConfig
import com.fsn.nds.app.objects.ShippingAddress
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.utils.LocationHelper
import com.fsn.nds.app.utils.SearchTextWatcher
import com.fsn.nds.app.utils.TextSpanUtils
import com.fsn.nds.app.utils.ViewScrollUtils
import com.fsn.nds.app.utils.fragments.BaseNdsFragment
import com.fsn.nds.app.widgets.Switch
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.BlockingMultiObserver
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.ArrayList
import java.util.regex.Pattern

/*
* Handles the UI and logic of the address form.
* */
abstract class BaseAddressFragment : BaseNdsFragment() , ValidationCallbackHolder.ValidationCallback {

    /**
     * Views here are nullable because ButterKnife assigns them only when binding runs; every use
     * below asserts them with !!, so code that touches them before binding throws.
     */
    @BindView(R.id.message_view)
    @kotlin.jvm.JvmField
    var messageView: NotificationMessageView? = null

    @BindView(R.id.scroll_view)
    @kotlin.jvm.JvmField
    var scrollView: NestedScrollView? = null
    @BindView(R.id.af_name)
    @kotlin.jvm.JvmField
    var afUserName: AddressField? = null
    @BindView(R.id.af_mob_no)
    @kotlin.jvm.JvmField
    var afMobileNumber: AddressField? = null
    @BindView(R.id.af_email_id)
    @kotlin.jvm.JvmField
    var afEmailId: AddressField? = null

    @BindView(R.id.af_pin_code)
    @kotlin.jvm.JvmField
    var afPinCode: AddressField? = null

    @BindView(R.id.af_address_line_1)
    @kotlin.jvm.JvmField
    var afAddressLine1: AddressField? = null

    @BindView(R.id.af_address_line_2)
    @kotlin.jvm.JvmField
    var afAddressLine2: AddressField? = null

    @BindView(R.id.af_city)
    @kotlin.jvm.JvmField
    var afCity: AddressField? = null

    @BindView(R.id.af_state)
    @kotlin.jvm.JvmField
    var afState: AddressField? = null

    @BindView(R.id.switch_default_address)
    @kotlin.jvm.JvmField
    var switchDefaultAddress: Switch? = null

    @BindView(R.id.btn_save)
    @kotlin.jvm.JvmField
    var btnAddressAction: Button? = null
    @BindView(R.id.btn_auto_detect)
    @kotlin.jvm.JvmField
    var btnAutoDetect: TextView? = null

    @BindView(R.id.layout_guest_login)
    @kotlin.jvm.JvmField
    var layoutGuestLogin: View? = null

    @BindView(R.id.layout_container)
    @kotlin.jvm.JvmField
    var layoutContainer: ConstraintLayout? = null

    @BindView(R.id.toolbar)
    @kotlin.jvm.JvmField
    var toolbar: Toolbar? = null

    @BindView(R.id.txt_title)
    @kotlin.jvm.JvmField
    var toolbarTitle: TextView? = null

    @BindView(R.id.txtTnC)
    @kotlin.jvm.JvmField
    var txtTnC: TextView? = null

    @BindView(R.id.txt_extra_message)
    @kotlin.jvm.JvmField
    var txtExtraMessage: TextView? = null

    @BindView(R.id.img_extra)
    @kotlin.jvm.JvmField
    var imgExtra: ImageView? = null
    /**
     * Filled lazily by getPrivacyConfig from the cached remote config; read it through that method
     * rather than directly.
     */
    @kotlin.jvm.JvmField
    var privacyConfig: PrivacyConfig? = null
    /**
     * Copied into every built address when present; written to the saved state under
     * "postal_details" and restored in onActivityCreated only if still null.
     */
    @kotlin.jvm.JvmField
    var postalDetails: PostalDetails? = null
    /**
     * Holds only the pincode subscriptions made in onCreateContent and is cleared in onDestroy;
     * other requests go into the inherited disposables.
     */
    @kotlin.jvm.JvmField
    var disposables3: CompositeDisposable? = null
    /**
     * Created on first use by getPincodeLookup, so the text listener and the three subscriptions
     * share one instance.
     */
    @kotlin.jvm.JvmField
    var pincodeLookup: SearchTextWatcher? = null
    /**
     * Assigned in onViewCreated; onRequestPermissionsResult asserts it, so a permission result
     * arriving before that would throw.
     */
    @kotlin.jvm.JvmField
    var permissionHelper: LocationHelper? = null
    /**
     * Latest value posted by permissionHelper's address LiveData; read when request code 33
     * returns to fill the pincode and second address line.
     */
    @kotlin.jvm.JvmField
    var detectedAddress: UserAddress? = null
    /**
     * True only for the duration of a validateFields call.
     */
    @kotlin.jvm.JvmField
    var validating = false
    /**
     * Activity-scoped auth view model obtained in onViewCreated; told of login success when
     * request 678 returns OK.
     */
    @kotlin.jvm.JvmField
    var loginViewModel: AuthViewModel? = null
    /**
     * Set by a CLOSE confirmation so the very next onBackPressed passes straight through;
     * onBackPressed resets it after that one pass.
     */
    @kotlin.jvm.JvmField
    var skipConfirmation = false
    @kotlin.jvm.JvmField
    var counter = 0

    /**
     * Gate for the back-press confirmation dialog; the base form returns false, so the dialog
     * appears only if a subclass overrides this.
     */
    open fun needsConfirmation(): Boolean {
        return false
    }

    /**
     * Factory hook for buildShippingAddress: the form values are copied onto whatever object this
     * returns, so a subclass can start from a pre-filled address.
     */
    open fun createShippingAddress(): ShippingAddress {
        return ShippingAddress()
    }

    /**
     * Called by onSaveAddress only for signed-in users and only after validateFields passes.
     */
    abstract fun saveAddress(shippingAddress: ShippingAddress?)
    override fun getLayoutId(): Int {
        return R.layout.fragment_address_form_v2
    }

    override fun forwardsActivityResult(): Boolean {
        return false
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    override fun isHomeAsUpEnabled(): Boolean {
        return true
    }

    override fun onMenuItemClicked(item: MenuItem) {}
    override fun onCreateContent(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        // Created before any subscription is added below; onDestroy asserts it, so onCreateContent
        // must run before the fragment is destroyed.
        disposables3 = CompositeDisposable()
        (ImageLoaderHolder.getImageLoader() as GlideImageLoader).loadResource(
            afPinCode!!.nfEdittext.binding.clearIcon,
            R.drawable.dot_loading
        )
        (ImageLoaderHolder.getImageLoader() as GlideImageLoader).loadResource(
            afAddressLine2!!.nfEdittext.binding.clearIcon,
            R.drawable.dot_loading
        )
        // The same watcher instance whose queryRelay is subscribed further down, so typing here
        // drives the lookup.
        afPinCode!!.editText.addTextChangedListener(getPincodeLookup())
        // Each registered field reports back through onValidated, which stores the outcome in the
        // valid flag that validateFields checks; the pincode and mobile fields are not registered
        // here.
        afUserName!!.addValidator(this)
        afEmailId!!.addValidator(this)
        afCity!!.addValidator(this)
        afState!!.addValidator(this)
        afAddressLine1!!.addValidator(this)
        afAddressLine2!!.addValidator(this)
        // Depends on user state, which decides whether email is hidden, read-only or editable.
        setupEmailField()
        afCity!!.nfEdittext.setEllipsize(TextUtils.TruncateAt.END)
        afState!!.nfEdittext.setEllipsize(TextUtils.TruncateAt.END)
        // Turns the second address line into a multi-line, 80 dp tall box whose text starts at the
        // top.
        afAddressLine2!!.nfEdittext.edittext.setSingleLine(false)
        afAddressLine2!!.nfEdittext.textInputLayout.layoutParams.height = AppUtils.dpToPx(80)
        afAddressLine2!!.nfEdittext.edittext.gravity = Gravity.TOP
        afUserName!!.nfEdittext.setRightDrawable(R.drawable.ic_circle_close_v2)
        afMobileNumber!!.nfEdittext.setRightDrawable(R.drawable.ic_circle_close_v2)
        afEmailId!!.nfEdittext.setRightDrawable(R.drawable.ic_circle_close_v2)
        afUserName!!.nfEdittext.setRightText(null)
        afMobileNumber!!.nfEdittext.setRightText(null)
        afEmailId!!.nfEdittext.setRightText(null)
        // The three contact fields share action type 2 but each gets its own index (0, 1, 2) in
        // its AddressInputListener, so the listener can tell them apart.
        afUserName!!.nfEdittext.setActionType(2)
        afMobileNumber!!.nfEdittext.setActionType(2)
        afEmailId!!.nfEdittext.setActionType(2)
        afUserName!!.nfEdittext.setActionListener(AddressInputListener(this, FLAG_ZERO))
        afMobileNumber!!.nfEdittext.setActionListener(
            AddressInputListener(
                this,
                1
            )
        )
        afEmailId!!.nfEdittext.setActionListener(AddressInputListener(this, 2))
        // City and state start hidden, disabled and cleared, and state is marked invalid, so
        // validateFields stops at state at the latest unless something later marks it valid.
        afState!!.visibility = View.GONE
        afCity!!.visibility = View.GONE
        afCity!!.isEnabled = false
        afState!!.isEnabled = false
        afCity!!.clearText()
        afAddressLine1!!.clearText()
        afAddressLine2!!.clearText()
        afState!!.setValid(false)
        // Empties the container before the pincode subscriptions are added; on a fresh container
        // this does nothing.
        disposables3!!.clear()
        // The numeric keyboard and six-character cap match the length-six filter below. For
        // example, "56000" emits nothing downstream, while the sixth digit producing "560001"
        // passes.
        afPinCode!!.editText.inputType = InputType.TYPE_CLASS_NUMBER
        afPinCode!!.editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(6))
        afPinCode!!.setTextInputLayoutHint("Pincode")
        afPinCode!!.setOnFocusChangeListener(AddressFocusListener(this, 3))
        // Only queries of exactly six characters reach AddressSubscriber; the work is subscribed
        // on the io scheduler and observed on the main thread, so the subscriber can touch views.
        disposables3!!.add(
            getPincodeLookup().queryRelay
                .filter { s -> s.length == 6 }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(AddressSubscriber(this, 0))
        )
        // A second subscriber on the same watcher, sending results to AddressValidationCallback.
        disposables3!!.add(getPincodeLookup().subscribe(AddressValidationCallback(this)))
        // The provider receives the unfiltered relay, so any length check for this request is up
        // to the provider; the returned disposable is tracked so onDestroy cancels it.
        disposables3!!.add(
            RetrofitApiProvider(context).getPostalDetails(
                getPincodeLookup().queryRelay,
                TaggedCallback(this, 2)
            )
        )
        afMobileNumber!!.editText.addTextChangedListener(
            PhoneTextWatcher(
                this,
                afMobileNumber
            )
        )
        val editText = afMobileNumber!!.editText
        // Caps the mobile number at ten characters; formatting and focus behaviour come from the
        // PhoneTextWatcher and PhoneFocusListener attached around it.
        editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))
        afMobileNumber!!.setOnFocusChangeListener(
            PhoneFocusListener(
                editText,
                afMobileNumber
            )
        )
        val user = User.getInstance(context)
        val mobileNumber = user.mobileNumber
        // Prefills from the stored user; applyHint runs only when a number was actually filled in.
        afMobileNumber!!.setText(mobileNumber)
        if (!TextUtils.isEmpty(mobileNumber)) {
            afMobileNumber!!.applyHint()
        }
        // The guest-login banner shows only for guests; onActivityResult hides it again after a
        // successful login.
        layoutGuestLogin!!.visibility = if (User.getInstance(context).isGuestUser()) View.VISIBLE else View.GONE
        // The terms text appears only for guests, and only when a privacy config is cached and
        // says to show it; otherwise txtTnC keeps its layout visibility.
        if (User.getInstance(context).isGuestUser() && getPrivacyConfig() != null && getPrivacyConfig()!!.isShowPrivacy.showPrivacyInd) {
            txtTnC!!.visibility = View.VISIBLE
            // Each pair links a title string to its span, so those titles become clickable within
            // the text passed below.
            val privacyStrings: ArrayList<Pair<String, ClickableSpan>> = ArrayList()
            privacyStrings.add(
                Pair.create(
                    getString(R.string.title_privacy_policy),
                    PrivacyPolicyLinkSpan(this)
                )
            )
            privacyStrings.add(
                Pair.create(
                    getString(R.string.title_terms_n_conditions),
                    TermsLinkSpan(this)
                )
            )
            // Already known to be non-null from the check above, so the fallback string is used
            // only when privacyPolicyText is empty.
            val config = getPrivacyConfig()
            TextSpanUtils.applyClickableSpans(txtTnC!!,
                if (config == null || TextUtils.isEmpty(config.privacyPolicyText)) context!!.getString(R.string.agree_to_terms_privacy_address) else config.privacyPolicyText,
                privacyStrings,
                txtTnC!!.currentTextColor
            )
        }
        // The extra message and its image come from the remote address config; the image loads
        // only when the message is non-empty and an image URL is present.
        val addressConfig = AddressConfig.get()
        if (addressConfig != null) {
            val addAddressExtraMessage = addressConfig.addAddressExtraMessage
            if (addAddressExtraMessage != null && !TextUtils.isEmpty(addAddressExtraMessage.message)) {
                txtExtraMessage!!.text = addAddressExtraMessage.message
                if (!TextUtils.isEmpty(addAddressExtraMessage.imageUrl)) {
                    (ImageLoaderHolder.getImageLoader() as GlideImageLoader).loadImage(
                        imgExtra,
                        addAddressExtraMessage.imageUrl
                    )
                }
            }
        }
        afAddressLine2!!.editText.setOnTouchListener(TouchFeedbackListener(1))
        // The container gets its own focus listener with index 2, separate from the field-level
        // listeners added in onViewCreated.
        layoutContainer!!.onFocusChangeListener =
            AddressFocusListener(this, 2)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Restore the postal details from the saved state
        if (savedInstanceState != null && postalDetails == null) {
            // Restores only when nothing has set postalDetails yet, so an existing value is not
            // replaced by the saved copy.
            postalDetails = savedInstanceState.getSerializable("postal_details") as PostalDetails?
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 678 is the code onLoginClick uses for both the login sheet and the login activity. On
        // success the banner is hidden, the view model is told, and the cart is reloaded.
        if (resultCode == Activity.RESULT_OK && requestCode == 678) {
            layoutGuestLogin!!.visibility = View.GONE
            if (loginViewModel != null) {
                loginViewModel!!.onLoginSuccess()
            }
            updateCart()
        } else if (resultCode == Activity.RESULT_OK && requestCode == 345) {
            // A returned address is passed straight back to this fragment's caller, and
            // returnAddressResult then finishes the activity.
            val address = data!!.getParcelableExtra<ShippingAddress>("shipping_address")
            returnAddressResult(address)
        } else if (resultCode == Activity.RESULT_CANCELED && requestCode == 345 && activity != null && !requireActivity().isFinishing) {
            requireActivity().onBackPressed()
        } else if (requestCode == 33) {
            // Any 33 result except -2 fills the form from detectedAddress; nothing happens if no
            // address has been detected yet.
            if (resultCode == -2) {
                return
            }
            if (detectedAddress != null) {
                afPinCode!!.setText(detectedAddress!!.postalCode)
                afAddressLine2!!.setText(detectedAddress!!.formatAddress(false))
                afAddressLine2!!.applyHint()
                // RESULT_OK moves focus to the first address line and scrolls to it; any other
                // result, such as RESULT_CANCELED (0), leaves focus on the second line.
                if (resultCode == Activity.RESULT_OK) {
                    afAddressLine1!!.nfEdittext.requestInputFocus()
                    ViewScrollUtils.scrollToView(
                        scrollView,
                        afAddressLine1,
                        AppUtils.dpToPx(36),
                        600,
                        200L
                    )
                } else {
                    afAddressLine2!!.nfEdittext.requestInputFocus()
                }
                // set anchors
                val constraintSet = ConstraintSet()
                // The new anchors stack the fields as city, second address line, first address
                // line, then the default switch. beginDelayedTransition is called before applyTo
                // so the reorder animates.
                constraintSet.clone(layoutContainer)
                TransitionManager.beginDelayedTransition(layoutContainer!!)
                constraintSet.connect(afAddressLine1!!.id, ConstraintSet.TOP, afAddressLine2!!.id, ConstraintSet.BOTTOM)
                constraintSet.connect(afAddressLine2!!.id, ConstraintSet.TOP, afCity!!.id, ConstraintSet.BOTTOM)
                constraintSet.connect(
                    switchDefaultAddress!!.id,
                    ConstraintSet.TOP,
                    afAddressLine1!!.id,
                    ConstraintSet.BOTTOM
                )
                constraintSet.applyTo(layoutContainer)
                AppUtils.toggleSoftInput2(activity)
            }
        }
    }

    override fun onBackPressed(): Boolean {
        AppUtils.hideSoftInput(activity)
        // Returning true consumes the back press while the dialog is shown. A CLOSE answer sets
        // skipConfirmation and presses back again, which then falls through here and resets the
        // flag so later presses ask again.
        if (!skipConfirmation && needsConfirmation()) {
            val confirmationFragment = ConfirmationFragment()
            confirmationFragment.show(childFragmentManager, "Confirmation")
            return true
        }
        skipConfirmation = false
        return false
    }

    @OnClick
    fun onCancelClick() {
        if (activity != null) {
            activity!!.onBackPressed()
        }
    }

    @Subscribe
    fun onConfirmation(action: DialogAction) {
        when (action) {
            DialogAction.APPLY -> onSaveAddress()
            DialogAction.CLOSE -> {
                skipConfirmation = true
                activity!!.onBackPressed()
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        // Cancels the pincode lookup and postal-details subscriptions.
        disposables3!!.clear()
        super.onDestroy()
    }

    @OnClick
    fun onLoginClick() {
        // Records where the login started before either login path opens.
        LoginLocationStore.lastLocation = LoginLocation("cartPage", "login_from_address", null)
        if (LoginPopupHelper.isPopupLoginEnabled("address page")) {
            val loginDialog: BottomSheetDialogFragment =
                LoginBottomSheetFactory.createLoginSheet("address page")
            // Setting this fragment as target with code 678 routes the sheet's result into
            // onActivityResult, the same way the activity path does.
            loginDialog.setTargetFragment(this, 678)
            loginDialog.show(parentFragmentManager, "")
        } else {
            val intent = ScreenRouter.createDisposableLoginIntent(activity, currentPage as EventTracker.PageType, "address page")
            startActivityForResult(intent, 678)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val helper = permissionHelper!!
        // Only the helper's own request code is handled, and only the first grant result is read;
        // an empty result array, as from an interrupted request, does nothing.
        if (requestCode == helper.requestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                helper.fetchLocation()
            } else if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                helper.notifyFailure("Please allow permission from settings")
            }
        }
    }

    @OnClick
    open fun onSaveAddress() {
        if (validateFields()) {
            if (User.getInstance(context).isGuestUser()) {
                // Guest user: return the address to the caller
                val address = buildShippingAddress()
                returnAddressResult(address)
            } else {
                val address = buildShippingAddress()
                saveAddress(address)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Uses the same "postal_details" key that onActivityCreated reads back.
        outState.putSerializable("postal_details", postalDetails)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered guard keeps a repeated onStart from registering twice, and onStop
        // unregisters only if registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbarHandler!!.setupToolbar(toolbar)
        // The title comes from titleResId, so each subclass supplies its own.
        toolbarTitle!!.setText(titleResId)
        permissionHelper = LocationHelper(requireActivity(), this)
        permissionHelper!!.failureCallback = AddressValidationCallback(this)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed; the last
        // detected address is kept for the 33 result.
        permissionHelper!!.addressLiveData.observe(
            viewLifecycleOwner
        ) { address -> detectedAddress = address }
        btnAutoDetect!!.setOnClickListener {
            permissionHelper!!.fetchLocation()
        }
        val config = AddressConfig.get()
        // The auto-detect button shows only when the remote config enables it and
        // UserMetaDataStore.isIndia() is true; every other case hides it.
        if (config != null && config.enableAutoDetect()) {
            if (UserMetaDataStore.isIndia()) {
                btnAutoDetect!!.visibility = View.VISIBLE
            } else {
                btnAutoDetect!!.visibility = View.GONE
            }
        } else {
            btnAutoDetect!!.visibility = View.GONE
        }
        val addressLineEdittext = afAddressLine2!!.nfEdittext
        val addressLineListener = AddressFocusListener(this, FLAG_ZERO)
        // states may be null, so the list is created before anything is added.
        if (addressLineEdittext.states == null) {
            addressLineEdittext.states = ArrayList()
        }
        if (!addressLineEdittext.states.contains(addressLineListener)) {
            addressLineEdittext.states.add(addressLineListener)
        }
        val mobileEdittext = afMobileNumber!!.nfEdittext
        val mobileListener = AddressFocusListener(
            this,
            1
        )
        if (mobileEdittext.states == null) {
            mobileEdittext.states = ArrayList()
        }
        if (!mobileEdittext.states.contains(mobileListener)) {
            mobileEdittext.states.add(mobileListener)
        }
        // The view model is fetched only while attached, so loginViewModel can stay null and
        // onActivityResult checks it.
        if (activity != null) {
            val viewModelProvider = AuthViewModelProvider()
            loginViewModel =
                viewModelProvider.getAuthViewModel(requireActivity())
        }
    }

    private fun setupEmailField() {
        // Three states: hidden email is gone, valid and skipped by validation. Signed-in users see
        // a read-only prefilled field, shown only when the email is non-empty, plus the default
        // switch. Guests get an empty, validated field and no switch.
        val userInstance = User.getInstance(context)
        if (userInstance.hideEmail()) {
            afEmailId!!.clearError()
            afEmailId!!.isEnabled = false
            afEmailId!!.setValid(true)
            afEmailId!!.setIgnoreValidation(true)
            afEmailId!!.visibility = View.GONE
        } else if (!userInstance.isGuestUser()) {
            afEmailId!!.setHintEnabled(true)
            afEmailId!!.isEnabled = false
            afEmailId!!.setValid(true)
            afEmailId!!.setIgnoreValidation(true)
            afEmailId!!.setHint("Email ID (Not editable)")
            val email = userInstance.email
            afEmailId!!.setText(email)
            afEmailId!!.visibility = if (!TextUtils.isEmpty(email)) View.VISIBLE else View.GONE
            switchDefaultAddress!!.visibility = View.VISIBLE
            afEmailId!!.clearError()
        } else {
            switchDefaultAddress!!.visibility = View.GONE
            afEmailId!!.isEnabled = true
            afEmailId!!.setText("")
            afEmailId!!.setIgnoreValidation(false)
        }
    }

    private fun getPrivacyConfig(): PrivacyConfig? {
        // If the cache returns null, the lookup is retried on the next call instead of being
        // remembered.
        if (privacyConfig == null) {
            privacyConfig = RemoteConfigManager.getCachedConfig(
                PrivacyConfig::class.java,
                "privacyConfig"
            ) as PrivacyConfig?
        }
        return privacyConfig
    }

    fun submitAddress(address: ShippingAddress?) {
        // The request is tracked in the inherited disposables, and its outcome is handled by
        // AddressSaveCallback with the current activity.
        val apiProvider = RetrofitApiProvider(context)
        val activity = activity
        childFragmentManager
        disposables.add(apiProvider.addAddress(AddressSaveCallback(this, activity), address))
    }

    open fun updateCart() {
        val activity = activity
        childFragmentManager
        // Reloads the cart through AddressResponseCallback with the "Updating cart" message,
        // tracked in the inherited disposables.
        val callback = AddressResponseCallback(this, requireActivity(), "Updating cart", 1)
        disposables.add(
            RetrofitApiProvider(
                context
            )
                .getCartItems(callback)
        )
    }

    /**
     * Checks pincode, city, state, both address lines, name, mobile and email in that order, and
     * stops at the first failure so only one field is focused and scrolled to.
     */
    open fun validateFields(): Boolean {
        var valid = true
        validating = true
        val items = ArrayList<AddressField?>()
        items.add(afPinCode)
        items.add(afCity)
        items.add(afState)
        items.add(afAddressLine1)
        items.add(afAddressLine2)
        items.add(afUserName)
        items.add(afMobileNumber)
        items.add(afEmailId)
        for (addressField in items) {
            // Fields that cannot take focus get an error only when empty; focusable fields are
            // focused and cleared so their focus-change listeners run before the check.
            if (!addressField!!.editText.isFocusable) {
                if (addressField.text.isEmpty()) {
                    addressField.setError(if (!TextUtils.isEmpty(addressField.errorMessage)) addressField.errorMessage else "")
                }
            } else {
                addressField.requestFocus()
                addressField.clearFocus()
            }
            // A field passes if its regex is empty or matches the whole text, and its valid flag
            // is set; ignoreValidation alone also passes it. For example, an ignored, hidden,
            // empty email passes.
            if ((TextUtils.isEmpty(addressField.regex.regex) || Pattern.compile(addressField.regex.regex)
                    .matcher(addressField.text).matches()) && addressField.valid || addressField.ignoreValidation
            ) {
                continue
            }
            addressField.editText.requestFocus()
            // On failure the form scrolls to the field with a 36 dp offset, and the keyboard is
            // toggled 600 ms later.
            ViewScrollUtils.scrollToView(
                scrollView,
                addressField,
                AppUtils.dpToPx(36),
                600,
                200L
            )
            scrollView!!.postDelayed({
                AppUtils.toggleSoftInput2(activity)
            }, 600L)
            addressField.nfEdittext.message
            valid = false
            break
        }
        validating = false
        return valid
    }

    fun buildShippingAddress(): ShippingAddress {
        // The form values overwrite whatever createShippingAddress put in these fields.
        val shippingAddress = createShippingAddress()
        shippingAddress.fullName = afUserName!!.text
        shippingAddress.pincode = afPinCode!!.text
        shippingAddress.state = afState!!.text
        shippingAddress.city = afCity!!.text
        shippingAddress.addressLineOne = afAddressLine1!!.text
        shippingAddress.addressLineTwo = afAddressLine2!!.text
        shippingAddress.mobileNumber = afMobileNumber!!.text
        // Empty email is sent as null rather than as an empty string.
        shippingAddress.email =
            if (TextUtils.isEmpty(afEmailId!!.text)) null else afEmailId!!.text
        shippingAddress.setIsDefault(switchDefaultAddress!!.isChecked)
        val postalDetails = postalDetails
        // Country and region fields are set only when a postal lookup result exists; otherwise
        // they keep the values from createShippingAddress.
        if (postalDetails != null) {
            shippingAddress.country = postalDetails.countryName
            shippingAddress.countryId = this.postalDetails!!.country
            shippingAddress.regionId = this.postalDetails!!.regionId
            shippingAddress.regionCode = this.postalDetails!!.regionCode
        }
        return shippingAddress
    }

    fun returnAddressResult(shippingAddress: ShippingAddress?) {
        // Does nothing when detached. Otherwise it returns RESULT_OK with the address under
        // "shipping_address", the same key onActivityResult reads for 345, and finishes the
        // activity.
        if (activity != null) {
            val i = Intent()
            i.putExtra("shipping_address", shippingAddress)
            requireActivity().setResult(Activity.RESULT_OK, i)
            requireActivity().finish()
        }
    }

    /**
     * Hands the saved address to the calling activity as its result; the callers decide whether
     * the activity then finishes.
     */
    open fun onAddressSaved(shippingAddress: ShippingAddress?) {
        activity?.setResult(Activity.RESULT_OK, Intent().putExtra("shipping_address", shippingAddress))
    }

    fun configureImeOptions() {
        afPinCode!!.nfEdittext.setImeOptions(EditorInfo.IME_ACTION_DONE)
        afAddressLine1!!.nfEdittext.setImeOptions(EditorInfo.IME_ACTION_NEXT)
        afAddressLine2!!.nfEdittext.setImeOptions(EditorInfo.IME_ACTION_NEXT)
        afUserName!!.nfEdittext.setImeOptions(EditorInfo.IME_ACTION_NEXT)
        // Mobile gets NEXT only when the email field is enabled and visible, so the keyboard moves
        // on to email; for a signed-in user, whose email is disabled, mobile ends input with DONE.
        if (afEmailId!!.nfEdittext.isEnabled && afEmailId!!.visibility == View.VISIBLE) afMobileNumber!!.nfEdittext.setImeOptions(
            EditorInfo.IME_ACTION_NEXT
        ) else afMobileNumber!!.nfEdittext.setImeOptions(EditorInfo.IME_ACTION_DONE)
        afEmailId!!.nfEdittext.setImeOptions(EditorInfo.IME_ACTION_DONE)
    }

    fun mapFieldNames() {
        // Pairs each field with its API name in validation order, keeps only fields with non-empty
        // text, and collects the names. For example, with only pincode and name filled the list is
        // ["pincode", "name"].
        val fieldNamesSingle = Observable.fromArray(
            Pair.create(afPinCode, "pincode"),
            Pair.create(afCity, "city"),
            Pair.create(afState, "state"),
            Pair.create(afAddressLine1, "addressLineOne"),
            Pair.create(afAddressLine2, "addressLineTwo"),
            Pair.create(afUserName, "name"),
            Pair.create(afMobileNumber, "mobileNumber"),
            Pair.create(afEmailId, "email")
        )
            .filter { fieldInfo: Pair<AddressField?, String> ->
                !TextUtils.isEmpty(
                    fieldInfo.first!!.text
                )
            }
            .map { fieldInfo: Pair<AddressField?, String> -> fieldInfo.second }
            .toList()
        // fromArray emits synchronously, so the blocking get returns without waiting on another
        // thread.
        val observer = BlockingMultiObserver<List<String>>()
        fieldNamesSingle.subscribe(observer)
        val fieldNames = observer.blockingGet() as List<*>
    }

    fun getPincodeLookup(): SearchTextWatcher {
        // The single instance is shared by the pincode text listener and every queryRelay
        // subscription in onCreateContent.
        if (pincodeLookup == null) {
            pincodeLookup = SearchTextWatcher()
        }
        return pincodeLookup!!
    }

    override fun onValidated(success: Boolean, field: AddressField) {
        // Stores the outcome that validateFields reads through the field's valid flag.
        field.setValid(success)
    }

    companion object {
        const val FLAG_ZERO = 0

        /**
         * Static entry points let other classes reach the private privacy-config lookup and email
         * setup on a given instance.
         */
        @JvmStatic
        fun privacyConfigOf(instance: BaseAddressFragment): PrivacyConfig? {
            return instance.getPrivacyConfig()
        }

        @JvmStatic
        fun refreshEmailField(instance: BaseAddressFragment) {
            instance.setupEmailField()
        }
    }
}
