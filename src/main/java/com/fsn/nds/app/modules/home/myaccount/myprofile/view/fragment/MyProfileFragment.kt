/*
 * Runs the My Profile screen: a RecyclerView of profile components inside a coordinator toolbar
 * layout, fed by MyProfileViewModel through MyProfileObserver instances that each carry an action
 * code from the companion object. Edits reported through onFieldChanged update the view model,
 * open picker destinations or send analytics. For the two identifier inputs they start
 * verification instead: setupOtpViewModel creates a fresh AuthenticationViewModel keyed by
 * identifierType and attaches MyProfileEventObserver, which shows a verification dialog whose
 * result comes back through onActivityResult. identifierType and pendingIdentifier are shared
 * state read by that observer and by updateComponentValue, so they must be set before
 * setupOtpViewModel runs.
 */
package com.fsn.nds.app.modules.home.myaccount.myprofile.view.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavController
import androidx.navigation.Navigation

import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.explore.TaggedCallback
import com.fsn.nds.app.modules.address.fragments.AddressResponseCallback
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthViewModelProvider
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthenticationViewModel
import com.fsn.nds.app.modules.authentication.v2.viewmodel.IdentifierStateViewModel
import com.fsn.nds.app.modules.authentication.v2.viewmodel.owner.SavedStateOwnerViewModel
import com.fsn.nds.app.modules.home.myaccount.myprofile.model.ProfileInputItem
import com.fsn.nds.app.modules.home.myaccount.myprofile.model.ProfileItem
import com.fsn.nds.app.modules.home.myaccount.myprofile.view.MyProfileCallback
import com.fsn.nds.app.modules.home.myaccount.myprofile.view.activity.MyProfileActivity
import com.fsn.nds.app.modules.home.myaccount.myprofile.view.adapter.MyProfileAdapter
import com.fsn.nds.app.modules.home.myaccount.myprofile.view.adapter.viewholder.ProfileInputViewHolder
import com.fsn.nds.app.modules.home.myaccount.myprofile.viewmodel.MyProfileViewModel
import com.fsn.nds.app.utils.DialogToastUtils
import com.fsn.nds.app.utils.RemoteConfigs
import com.fsn.nds.app.utils.fragments.BaseNdsFragment
import com.fsn.nds.app.utils.scroll.ScrollFilter
import com.fsn.nds.app.widgets.BaseView
import com.fsn.nds.app.widgets.FallbackView
import com.fsn.nds.databinding.CoordinatorToolbarBinding
import com.fsn.nds.databinding.RecyclerAdapterBinding2
import com.fsn.nds.extensions.navigateSafely
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider
import com.google.android.material.appbar.AppBarLayout

import io.reactivex.disposables.CompositeDisposable

import org.json.JSONObject

class MyProfileFragment : BaseNdsFragment(), ScrollFilter, MyProfileCallback {

    /**
     * Set by inflateLayout and inflateInto respectively. Later code dereferences both with !!, so
     * it must run after both have been called.
     */
    var binding: CoordinatorToolbarBinding? = null
    var contentBinding: RecyclerAdapterBinding2? = null

    lateinit var adapter: MyProfileAdapter
    /**
     * Resolved lazily from the fragment's view, so it may only be read once the view exists;
     * requireView throws otherwise.
     */
    val navController: NavController by lazy {
        Navigation.findNavController(requireView())
    }

    lateinit var otpViewModel: AuthenticationViewModel
    lateinit var profileViewModel: MyProfileViewModel
    /**
     * Set together with pendingIdentifier in onFieldChanged before setupOtpViewModel runs. The
     * values 1 and 2 mirror the inputType of the edited field and pick both the view-model key and
     * the dialog request code.
     */
    var identifierType: Int = 0
    var pendingIdentifier: String? = null

    lateinit var addressDialogHelper: AddressResponseCallback

    /**
     * Created in onViewCreated and disposed in onDestroyView, so requests added to it are
     * cancelled along with the view. It is null before the first view exists.
     */
    var disposables10: CompositeDisposable? = null
    /**
     * Saved in onSaveInstanceState and restored in onViewStateRestored under
     * PROP_IS_DEEPLINK_HANDLED.
     */
    var deeplinkHandled: Boolean = false

    val pendingRunnable = Runnable {
    }


    override fun forwardsActivityResult(): Boolean = false

    override fun getTitleResId(): Int = 0

    override fun getCurrentPage(): com.fsn.nds.app.analytics.EventTracker.PageType = EventTracker.PageType.MyProfile

    override fun getLayoutId(): Int = R.layout.my_profile_fragment

    override fun onCreateContent(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?) {}

    override fun hasToolbar(): Boolean = false

    override fun isHomeAsUpEnabled(): Boolean = false

    /**
     * Retrying from a fallback view re-runs saveProfile on the profile view model.
     */
    override fun onRetryAction() {
        profileViewModel.saveProfile()
    }

    override fun onBackPressed(): Boolean = false

    override fun onMenuItemClicked(item: MenuItem) {}

    /**
     * Handles communication from the view models
     **/
    fun setupOtpViewModel() {
        // SavedStateOwnerViewModel comes from the activity's store, so each call gets the same
        // instance while the activity lives. Clearing that instance's own store calls onCleared on
        // every view model it held and empties it, so the authentication view models fetched below
        // are new on each call.
        val rootActivity =
            ViewModelProvider(requireActivity()).get(SavedStateOwnerViewModel::class.java)

        (rootActivity as ViewModelStoreOwner).viewModelStore.clear()

        // This second lookup returns the same owner instance, which then scopes the authentication
        // view models.
        val root = ViewModelProvider(
            ViewModelProvider(requireActivity()).get(
                SavedStateOwnerViewModel::class.java
            )
        )

        // The key is built from the class and identifierType as text, so each identifier type gets
        // its own entry in the owner's store.
        otpViewModel = root.get(
            AppUtils.getViewModelKey(
                AuthenticationViewModel::class.java, identifierType.toString()
            ), AuthenticationViewModel::class.java
        )
        // All three observers use viewLifecycleOwner, and each call adds new ones on the freshly
        // created view models.
        otpViewModel.loadingState.observe(
            viewLifecycleOwner,
            MyProfileObserver(
                this,
                DEFAULT_FLAG
            )
        )

        // Path 0 makes MyProfileEventObserver show a verification dialog for the OTP response.
        otpViewModel.otpResult.observe(viewLifecycleOwner,
            MyProfileEventObserver(this, otpResultHandlingPath) as androidx.lifecycle.Observer<Any>)

        val identityState = root.get(IdentifierStateViewModel::class.java)

        // Path 1 makes MyProfileEventObserver pass string content to updateComponentValue.
        identityState.stateLiveData.observe(
            viewLifecycleOwner,
            MyProfileEventObserver(this, identityStateHandlingPath)
        )
    }

    override fun inflateInto(
        inflater: LayoutInflater,
        toolbar: BaseView,
        layoutId: Int
    ) {
        // The recycler content is inflated into the toolbar view's content container and attached
        // immediately.
        contentBinding = RecyclerAdapterBinding2.inflate(
            inflater,
            toolbar.contentView,
            true
        )
    }

    override fun inflateLayout(
        rid: Int,
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): View? {
        // The binding is not attached to the parent here; the returned root is left for the caller
        // to add.
        binding = CoordinatorToolbarBinding.inflate(
            inflater,
            parent,
            false
        )
        return binding?.root
    }

    /**
     * Scrolls only when binding is set. Ordinal 33 scrolls to position 0, and any other ordinal
     * scrolls to the itemCount position at the end of the list. Without a binding the method
     * returns false.
     */
    override fun accept(ordinal: Int): Boolean {
        return if (binding != null) {
            contentBinding!!.recyclerView.smoothScrollToPosition(
                when (ordinal) {
                    33 -> 0
                    else -> contentBinding!!.adapter!!.itemCount
                }
            )
            true
        } else false
    }

    /**
     * Handle Fallback events.
     *
     * @param emptyStateType the Fallback view state.
     */
    override fun onAction(emptyStateType: FallbackView.EmptyStateType) {
        // Only these three retryable states retry; every other state is ignored.
        when (emptyStateType) {
            FallbackView.EmptyStateType.NoInternet,
            FallbackView.EmptyStateType.TimeOut,
            FallbackView.EmptyStateType.SomethingWentWrongRetry -> onRetryAction()
            else -> {}
        }
    }

    override fun onFieldChanged(item: ProfileItem, value: String?) {
        when (item.componentType) {
            1 -> {
                val type = (item as ProfileInputItem).inputType
                when (type) {
                    1 -> {
                        // The pending value and its type must be stored before setupOtpViewModel,
                        // which keys the view model by identifierType.
                        pendingIdentifier = value
                        identifierType = 1
                        setupOtpViewModel()
                        // The value is sent as customerMobile in an Rx request whose disposable
                        // joins disposables10, so it is dropped in onDestroyView. The !! requires
                        // that onViewCreated has run.
                        val callback = TaggedCallback(this, 8)
                        val params = HashMap<String, String?>()
                        params["customerMobile"] = pendingIdentifier
                        disposables10!!.add(
                            RetrofitApiProvider(context).verifyCustomerMobile(callback, params)
                        )
                    }
                    2 -> {
                        pendingIdentifier = value
                        identifierType = 2
                        setupOtpViewModel()
                        // Type 2 skips that server check and asks the new view model to send an
                        // OTP directly; its otpResult then reaches MyProfileEventObserver.
                        otpViewModel.sendOtp(identifierType, pendingIdentifier, null)
                    }
                    // A null value leaves firstName unchanged.
                    3 -> if (value != null) profileViewModel.firstName =
                        value
                    // Types 4 and 5 ignore the value and only open the gender or date picker
                    // destination.
                    4 -> navController.navigateSafely(
                        R.id.action_show_gender_picker,
                        null
                    )

                    5 -> navController.navigateSafely(
                        R.id.action_show_date_picker,
                        null
                    )
                }
            }
            2 -> {
                var interactionLocation: String? = null
                // The cast requires MyProfileActivity as the host. A null previousPage leaves page
                // null.
                val prevPage =
                    (requireActivity() as MyProfileActivity).previousPage as EventTracker.PageType?
                val page = prevPage?.name
                // interaction_location is added to the event only when the previous page is
                // OrderConfirmation.
                if (EventTracker.PageType.OrderConfirmation.name == page) {
                    interactionLocation = "orderConfirmationPage"
                }
                profileViewModel.refreshImage()

                // Each flag checks one field name in a list. For example, if genderOptions holds
                // "email" and yearOptions does not, is_email_present is true and is_email_added is
                // false.
                val fieldListBeforeEdit = profileViewModel.genderOptions
                val fieldListAfterEdit = profileViewModel.yearOptions
                val eventData = JSONObject()
                    .put("is_email_present", fieldListBeforeEdit.contains("email"))
                    .put("is_name_present", fieldListBeforeEdit.contains("name"))
                    .put("is_gender_present", fieldListBeforeEdit.contains("gender"))
                    .put("is_dob_present", fieldListBeforeEdit.contains("dob"))
                    .put("is_email_added", fieldListAfterEdit.contains("email"))
                    .put("is_name_added", fieldListAfterEdit.contains("name"))
                    .put("is_gender_added", fieldListAfterEdit.contains("gender"))
                    .put("is_dob_added", fieldListAfterEdit.contains("dob"))
                if (interactionLocation != null) {
                    eventData.put("interaction_location", interactionLocation)
                }

                MixpanelEvents.sendEvent(
                    "profile_update_details_clicked",
                    eventData
                )
            }
            else -> {}
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the two request codes set by MyProfileEventObserver are handled; other results end
        // after the super call.
        if (((requestCode == 915) || (requestCode == 920))) {
            // With both remote flags on, RESULT_OK reloads the profile. Result code 1, which is
            // Activity.RESULT_FIRST_USER, clears focus from the input at adapter position 1.
            // RESULT_CANCELED with an error_msg extra clears that focus and shows the message as a
            // toast when it is non-empty.
            if (RemoteConfigs.getAppConfig()!!.isRevampLoginBottomSheet && RemoteConfigs.getAppConfig()!!.isEnableNewEmailFlow) {
                if (resultCode == Activity.RESULT_OK) {
                    // The guard avoids UninitializedPropertyAccessException if onCreate never
                    // assigned the view model.
                    if (::profileViewModel.isInitialized) {
                        profileViewModel.reloadProfile()
                    }
                } else if (resultCode == 1) {
                    val toListingDialogAfterLogin =
                        contentBinding!!.recyclerView.findViewHolderForAdapterPosition(1)
                    if (toListingDialogAfterLogin is ProfileInputViewHolder) {
                        toListingDialogAfterLogin.itemView.clearFocus()
                    }
                } else if ((resultCode == Activity.RESULT_CANCELED) && data != null && data.getStringExtra(
                        KEY_ERROR_MSG
                    ) != null
                ) {
                    val errorMsg = data.getStringExtra(KEY_ERROR_MSG)
                    val toListingDialogAfterLogin =
                        contentBinding!!.recyclerView.findViewHolderForAdapterPosition(1)
                    if (toListingDialogAfterLogin is ProfileInputViewHolder) {
                        toListingDialogAfterLogin.itemView.clearFocus()
                    }
                    if (!TextUtils.isEmpty(errorMsg)) {
                        DialogToastUtils.showShortToast(requireContext(), errorMsg)
                    }
                }
            } else {
                // With either flag off, a successful result only rebinds every row.
                if (resultCode == Activity.RESULT_OK) {
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /**
         * Get the viewmodel provider and retrieve the profile viewmodel
         **/
        profileViewModel = AuthViewModelProvider().getMyProfileViewModel(
            requireActivity()
        )
        // These three calls run in this order on every creation of the fragment, right after the
        // view model is obtained.
        profileViewModel.dismissDialog()
        profileViewModel.onProfileUpdated()
        profileViewModel.saveProfile()
    }

    override fun onDestroy() {
        // The first two calls from onCreate repeat here, guarded in case the property was never
        // assigned.
        if (::profileViewModel.isInitialized) {
            profileViewModel.dismissDialog()
            profileViewModel.onProfileUpdated()
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Removes any posted pendingRunnable and cancels requests tied to this view before the
        // base class tears the view down.
        view?.removeCallbacks(pendingRunnable)
        disposables10?.dispose()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(PROP_IS_DEEPLINK_HANDLED, deeplinkHandled)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new container is needed for each view, because the previous one was disposed, and a
        // disposed CompositeDisposable immediately disposes anything added to it later.
        disposables10 = CompositeDisposable()

        // binding must already have been set by inflateLayout.
        requireToolbarHandler().attachToolbar(binding!!.toolbar)
        /**
         * Initialize adapter
         **/
        adapter = MyProfileAdapter()
        contentBinding!!.adapter = adapter
        adapter.listener = this
        // ProfileItemDecoration is added once for each view creation.
        contentBinding!!.recyclerView.addItemDecoration(ProfileItemDecoration())
        // The app bar gets a new AppBarLayout.Behavior with ProfileAppBarBehavior as its drag
        // callback. The cast requires the app bar's parent to be a CoordinatorLayout, and nothing
        // happens when layoutParams is null.
        binding!!.appBarLayout.run {
            layoutParams?.run {
                val params = this as CoordinatorLayout.LayoutParams
                val behavior = AppBarLayout.Behavior()
                behavior.setDragCallback(ProfileAppBarBehavior())
                params.behavior = behavior
            }
        }

        view.run {

            // Throws if the fragment is not attached to a host
            childFragmentManager
            // Type 6 does nothing with the result; the helper only shows and hides the loader.
            addressDialogHelper = AddressResponseCallback(
                this@MyProfileFragment,
                requireActivity(),
                null,
                6
            )

            // Each view-model stream gets its own MyProfileObserver with the matching ACTION_
            // code. All are tied to viewLifecycleOwner, so they detach with the view.
            profileViewModel.messageLiveData.observe(
                viewLifecycleOwner,
                MyProfileObserver(
                    this@MyProfileFragment,
                    ACTION_SHOW_MESSAGE
                )
            )
            profileViewModel.imageLiveData.observe(
                viewLifecycleOwner,
                MyProfileObserver(
                    this@MyProfileFragment,
                    ACTION_LOAD_IMAGE
                )
            )
            profileViewModel.errorLiveData.observe(
                viewLifecycleOwner,
                MyProfileObserver(
                    this@MyProfileFragment,
                    ACTION_HANDLE_ERROR
                )
            )
            profileViewModel.components.observe(
                viewLifecycleOwner,
                MyProfileObserver(
                    this@MyProfileFragment,
                    ACTION_ATTACH_COMPONENTS
                )
            )
            profileViewModel.lastNameLiveData.observe(
                viewLifecycleOwner,
                MyProfileObserver(
                    this@MyProfileFragment,
                    ACTION_LOAD_LAST_NAME
                )
            )
            profileViewModel.emailLiveData.observe(
                viewLifecycleOwner,
                MyProfileObserver(
                    this@MyProfileFragment,
                    ACTION_LOAD_EMAIL
                )
            )
            profileViewModel.firstNameLiveData.observe(
                viewLifecycleOwner,
                MyProfileObserver(
                    this@MyProfileFragment,
                    ACTION_LOAD_FIRST_NAME
                )
            )
            profileViewModel.dobLiveData.observe(
                viewLifecycleOwner,
                MyProfileObserver(
                    this@MyProfileFragment,
                    ACTION_LOAD_DOB
                )
            )
            profileViewModel.loadingStateLiveData.observe(
                viewLifecycleOwner,
                MyProfileObserver(
                    this@MyProfileFragment,
                    ACTION_HANDLE_LOADING_STATE
                )
            )
            profileViewModel.phoneLiveData.observe(
                viewLifecycleOwner,
                MyProfileObserver(
                    this@MyProfileFragment,
                    ACTION_LOAD_PHONE
                )
            )

            // The frame and the image both open the photo picker destination.
            binding!!.frameLayout.setOnClickListener {
                navController.navigateSafely(R.id.action_show_photo_picker, null)
            }

            binding!!.imageView.setOnClickListener {
                navController.navigateSafely(R.id.action_show_photo_picker, null)
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // A missing bundle or key yields false.
        deeplinkHandled = savedInstanceState?.getBoolean(PROP_IS_DEEPLINK_HANDLED) == true
    }

    fun updateComponentValue(value: String) {
        // Finds the first input whose inputType equals identifierType (only 1 or 2 can match). It
        // sets that input's suffix to the value and its text to pendingIdentifier, then refreshes
        // the row with the item as payload.
        val data = adapter.items as List<ProfileItem>
        data.forEachIndexed { index, it ->
            if (it.componentType == 1) {
                val input = it as ProfileInputItem
                if (
                    (identifierType == 2 && input.inputType == 2)
                    || (identifierType == 1 && input.inputType == 1)
                ) {
                    input.suffix = value
                    input.setText(pendingIdentifier)
                    adapter.notifyItemChanged(index, it)
                    // This non-local return from the inline forEachIndexed stops at the first
                    // match; if nothing matches, no row changes.
                    return
                }
            }
        }
    }

    companion object {
        /**
         * Extra read from verification results in onActivityResult.
         */
        private const val KEY_ERROR_MSG = "error_msg"

        private const val PROP_IS_DEEPLINK_HANDLED = "wasDeeplinkHandled"

        /**
         * Codes 0 to 10 select what each MyProfileObserver does with its LiveData.
         */
        private const val DEFAULT_FLAG = 0
        private const val ACTION_SHOW_MESSAGE = 1
        private const val ACTION_LOAD_IMAGE = 2
        private const val ACTION_HANDLE_ERROR = 3
        private const val ACTION_ATTACH_COMPONENTS = 4
        private const val ACTION_LOAD_LAST_NAME = 5
        private const val ACTION_LOAD_EMAIL = 6
        private const val ACTION_LOAD_FIRST_NAME = 7
        private const val ACTION_LOAD_DOB = 8
        private const val ACTION_HANDLE_LOADING_STATE = 9
        private const val ACTION_LOAD_PHONE = 10
        /**
         * These must match MyProfileEventObserver: flag 0 runs the OTP branch, and any other value
         * runs the string branch.
         */
        private const val identityStateHandlingPath = 1
        private const val otpResultHandlingPath = 0
    }
}
