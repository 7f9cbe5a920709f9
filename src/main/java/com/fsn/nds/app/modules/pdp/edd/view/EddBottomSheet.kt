/*
 * Shows a bottom sheet that looks up delivery estimates for a product's SKUs, either from a typed
 * pincode or from a saved address. onViewCreated reads the Input from the fragment arguments, sets
 * up the sheet, app bar and scroll, then wires the view model. A pincode action goes through
 * notifyAction to fetchDefaultEdd, and an address tap goes through onAddressSelected to
 * fetchAddressEdd. Each resulting LiveData state flows through onDeliveryDetailsLoaded into
 * updateDeliveryDetails, which writes onto the Product and sends a Mixpanel event. setupViewModel
 * must run before any input arrives, since both handlers use viewModel.
 */
package com.fsn.nds.app.modules.pdp.edd.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.analytics.mixpanel.ProductDescriptionPageData
import com.fsn.nds.app.modules.pdp.edd.model.LocalDeliveryDetails
import com.fsn.nds.app.modules.pdp.edd.viewmodel.EddViewModel
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.ShippingAddress
import com.fsn.nds.app.objects.State
import com.fsn.nds.app.utils.DialogToastUtils
import com.fsn.nds.app.utils.scroll.ScrollHost
import com.fsn.nds.app.widgets.widget.input.InputActionListener
import com.fsn.nds.databinding.DialogEddBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.google.gson.annotations.SerializedName
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import kotlinx.android.parcel.Parcelize
import kotlinx.android.parcel.RawValue

/**
 * Acts as the address click target, the ScrollHost and the pincode input listener, so all three
 * callbacks share the same input and viewModel.
 */
open class EddBottomSheet : BottomSheetDialogFragment(), ShippingAddressAdapter.OnAddressClickListener, ScrollHost,
    InputActionListener {

    lateinit var binding: DialogEddBinding
    /**
     * Created in onViewCreated; calling getDisposables before then throws, because the property is
     * lateinit.
     */
    private lateinit var disposables: io.reactivex.disposables.CompositeDisposable
    private val scrollPublisher = PublishSubject.create<Any>()
    /**
     * Scoped to this fragment. detachViewModelAndDismiss copies its state into an activity-scoped
     * instance before the sheet goes away.
     */
    private lateinit var viewModel: EddViewModel
    var input: Input? = null
    internal var addressAdapter: ShippingAddressAdapter? = null
    /**
     * Read again on every global layout pass, where it overwrites the app bar's nested-scroll
     * flag.
     */
    var isScrollEnabled: Boolean = false
    /**
     * Evaluated once, when the fragment is constructed. For example, a 2000 px screen gives 1800.
     */
    val maxHeight = (AppUtils.screenHeight * 0.9).toInt()

    /**
     * AppBarLayout behavior that only starts nested scrolls while [isNestedScrollEnabled] is set.
     */
    class AppbarLayoutBehavior : AppBarLayout.Behavior() {

        // Starts false, so user-driven nested scrolls do not move the app bar until the flag is
        // turned on.
        var isNestedScrollEnabled = false

        override fun onStartNestedScroll(
            parent: CoordinatorLayout,
            child: AppBarLayout,
            directTargetChild: View,
            target: View,
            nestedScrollAxes: Int,
            type: Int
        ): Boolean {
            // When the flag is off, super is never asked and the scroll is refused.
            return isNestedScrollEnabled && super.onStartNestedScroll(
                parent,
                child,
                directTargetChild,
                target,
                nestedScrollAxes,
                type
            )
        }
    }

    /**
     * Copies state into the activity's EddViewModel so results outlive this sheet. requireActivity
     * throws if the fragment is detached. dismissAllowingStateLoss does not throw when state is
     * already saved.
     */
    open fun detachViewModelAndDismiss() {
        activity.let {
            requireActivity().let { activity ->
                val newViewModel = ViewModelProvider(activity).get(EddViewModel::class.java)
                newViewModel.copyStateFrom(viewModel)
                dismissAllowingStateLoss()
            }
        }
    }

    open fun setupViewModel() {
        viewModel = ViewModelProvider(this).get(EddViewModel::class.java)
        // Default results come from a typed pincode (isDefault true), address results use false.
        // Loading states are ignored.
        viewModel.defaultEddState.observe(viewLifecycleOwner, Observer { result ->
            when (result) {
                is State.Result -> onDeliveryDetailsLoaded(result, true)
                is State.Error -> showErrorSnackbar(ApiError(result.exception))
                is State.Loading -> Unit
            }
        })
        viewModel.addressEddState.observe(viewLifecycleOwner, Observer { result ->
            when (result) {
                is State.Result -> onDeliveryDetailsLoaded(result, false)
                is State.Error -> showErrorSnackbar(ApiError(result.exception))
                is State.Loading -> Unit
            }
        })
        observeErrorMessages()
    }

    open fun observeErrorMessages() {
        // Each value pairs a code with a message. Null values are skipped.
        viewModel.repository.errorLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                showMessage(it.first, it.second)
            }
        })
    }

    /**
     * Does nothing when input, product or sku is null.
     */
    fun onDeliveryDetailsLoaded(state: State.Result<*>, isDefault: Boolean) {
        input?.product?.sku?.let { onDeliveryDetailsLoaded(it, state, isDefault) }
    }

    private fun onDeliveryDetailsLoaded(sku: String, state: State.Result<*>, isDefault: Boolean) {
        if (sku.isEmpty()) return

        // state.result must be a LocalDeliveryDetails, otherwise the cast throws
        // ClassCastException.
        val pinCode = (state.result as LocalDeliveryDetails).pincode
        // A SKU with no details yields empty strings for all three values.
        val o2d = viewModel.getDetailsForSku(sku)?.o2dTat?.toString() ?: ""
        val edt = viewModel.getDetailsForSku(sku)?.estimatedDeliveryTime ?: ""
        val o2os = viewModel.getDetailsForSku(sku)?.o2sTat?.toString() ?: ""

        // fromWomp is always true on this path.
        updateDeliveryDetails(
            pinCode,
            true,
            o2d,
            isDefault,
            o2sTat = o2os,
            estimatedDeliveryTime = edt
        )
    }

    fun showErrorSnackbar(error: ApiError) {
        // The last toast is cancelled even for 401 errors, but those get no snackbar and no
        // tracking.
        return binding.coordinator.let { view ->
            val drawablePadding = AppUtils.dpToPx(12)
            val snackbar: Snackbar
            DialogToastUtils.lastToast?.cancel()
            if (error.getCode() != 401) {
                val message = error.shortMessage ?: error.getMessage()
                // Duration is 3000 ms. The short message is used when present, falling back to the
                // full message.
                snackbar = Snackbar.make(
                    view,
                    message, 3000
                )
                // Puts the error icon to the left of the text, with 12 dp of padding.
                val textView = snackbar.view.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_tri_error,
                    0,
                    0,
                    0
                )
                textView.setCompoundDrawablePadding(drawablePadding)
                snackbar.show()
                EventTracker.trackInlineError(error.getCode(), error.shortMessage)
            }
        }
    }

    /**
     * Shows the message inline under the pincode field and scrolls to the top so it is visible.
     */
    fun showMessage(code: Int?, message: String?) {
        binding.eddView.showPincodeMessage(message)
        binding.scroll.smoothScrollTo(0, 0)
        EventTracker.trackInlineError(code, message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.EddBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layoutInflater = LayoutInflater.from(context)
        binding = DialogEddBinding.inflate(layoutInflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the key is absent, input is null, and notifyAction, onAddressSelected and the load
        // callbacks all return early.
        input = arguments?.getParcelable("EddBottomSheet.input")
        disposables = io.reactivex.disposables.CompositeDisposable()

        binding.toolbar.setNavigationOnClickListener {
            detachViewModelAndDismiss()
        }

        // The cast holds because onCreateDialog returns a TouchAwareDialog. The sheet opens
        // expanded and cannot be dragged.
        val behavior = (dialog as BottomSheetDialog).behavior
        behavior.isDraggable = false
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        val centralizedAppBarLayoutBehavior = AppbarLayoutBehavior()
        centralizedAppBarLayoutBehavior.setDragCallback(CollapseNoOpBehavior())
        val appBarLayoutParams = binding.appBar.layoutParams as CoordinatorLayout.LayoutParams
        appBarLayoutParams.behavior = centralizedAppBarLayoutBehavior

        binding.appBar.addOnOffsetChangedListener(AppbarOffsetListener(centralizedAppBarLayoutBehavior))

        // Runs on every layout pass and caps the sheet at maxHeight. A 2100 px root with max 1800
        // sets skipCollapsed, a peek of 1800 and a height of 1800. A 1200 px root keeps 1200 and
        // allows collapsing.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener {
            behavior.skipCollapsed = binding.root.height > maxHeight
            behavior.peekHeight = Math.min(maxHeight, binding.root.height)
            val params = binding.root.layoutParams
            params.height = Math.min(maxHeight, binding.root.height)
            binding.root.layoutParams = params

            centralizedAppBarLayoutBehavior.isNestedScrollEnabled = isScrollEnabled
        }

        binding.eddView.inputActionListener = this
        val title = getString(R.string.edd_dialog_section_title_pincode)
        binding.eddView.setTitle(title)
        binding.eddView.setSubtitle(null)
        // Posting lets pending layout, such as a keyboard resize, settle before scrolling to the
        // root's bottom.
        binding.eddView.setOnFocusChangeListener { v, hasFocus ->
            binding.scroll.post {
                if (hasFocus) {
                    scrollToOffset(binding.root.bottom)
                }
            }
        }
        binding.eddView.setHideVisibilityForMessage(View.INVISIBLE)
        // On a downward scroll, briefly enables nested scrolling and feeds a 1 px pre-scroll,
        // which nudges the app bar toward collapse. It then disables the flag again, so only this
        // synthetic scroll can move the bar.
        binding.scroll.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            if (scrollY > oldScrollY) {
                centralizedAppBarLayoutBehavior.isNestedScrollEnabled = true
                centralizedAppBarLayoutBehavior.onNestedPreScroll(
                    binding.coordinator,
                    binding.appBar,
                    binding.root,
                    0,
                    1,
                    intArrayOf(0, 1),
                    ViewCompat.TYPE_TOUCH
                )
                centralizedAppBarLayoutBehavior.isNestedScrollEnabled = false
            }
        }

        // Returns the insets unchanged from the root view's listener.
        ViewCompat.setOnApplyWindowInsetsListener(view.rootView) { v, insets -> insets }

        // Must run before the adapter and input handlers, because they call viewModel.
        setupViewModel()
        if (input?.addresses != null) {
            addressAdapter = ShippingAddressAdapter(this)
            binding.recycler.setAdapter(addressAdapter)
            addressAdapter?.apply {
                // The !! relies on input.addresses having been checked non-null just above.
                addresses = input?.addresses!!
                selectedAddressId = input?.selectedAddressesId
                notifyDataSetChanged()
            }

            // Address mode shows the address group and applies a minimum height from resources.
            binding.group.setVisibility(View.VISIBLE)
            val minimumHeight =
                resources.getDimensionPixelSize(R.dimen.edd_dialog_minimum_height_with_addresses)
            binding.coordinator.setMinimumHeight(minimumHeight)
        } else {
            // Pincode-only mode resizes for the keyboard, hides the address group and focuses the
            // pincode field.
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            binding.group.setVisibility(View.GONE)
            binding.eddView.binding.pincodeInput.requestInputFocus()

            // Reduce the bottom padding by 16dp, never below zero
            binding.scroll.let {
                // For example, 24 dp of bottom padding becomes 8 dp, and 10 dp becomes 0.
                it.setPadding(
                    it.getPaddingLeft(),
                    it.getPaddingTop(),
                    it.getPaddingRight(),
                    Math.max(
                        0,
                        it.getPaddingBottom() - AppUtils.dpToPx(16)
                    )
                )
            }
        }
    }

    override fun notifyAction(actionId: Int, value: String?) {
        // Only action id 3 starts a lookup. Invalid pincodes and a missing skus list are silently
        // ignored.
        if (actionId != 3) return
        if (AppUtils.isValidPincode(value)) {
            val skus = input?.skus ?: return
            val parentRawType = input?.product?.rawParentType ?: ""
            viewModel.fetchDefaultEdd(parentRawType, value!!, null, skus)
        }
    }

    override fun getDisposables(): io.reactivex.disposables.CompositeDisposable {
        return disposables
    }

    override fun getScrollPublisher(): Flowable<Any> {
        // With LATEST, a slow subscriber only gets the newest item.
        return scrollPublisher.toFlowable(BackpressureStrategy.LATEST)
    }

    /**
     * Reports whether the view's visible area overlaps the scroll view's hit rect after trimming
     * bottomRadius off its bottom. For example, a bottom of 1500 with a radius of 100 becomes
     * 1400. A view with no visible area returns false.
     */
    override fun onScrolled(direction: Int, view: View, bottomRadius: Int): Boolean {
        val rect = Rect()
        val scrollR = Rect()
        binding.scroll.getHitRect(rect)

        rect.top += 0
        rect.bottom -= bottomRadius

        return if (view.getGlobalVisibleRect(scrollR)) {
            rect.intersect(scrollR)
        } else {
            false
        }
    }

    /**
     * Uses the tapped address's pincode and id, and returns early when there are no SKUs.
     */
    override fun onAddressSelected(address: ShippingAddress) {
        val skus = input?.skus ?: return
        val parentRawType = input?.product?.rawParentType ?: ""
        viewModel.fetchAddressEdd(
            parentRawType,
            address.pincode,
            address.addressId,
            skus
        )
    }

    /**
     * Negative offsets are ignored. The scroll is posted so it runs after any pending layout.
     */
    fun scrollToOffset(offY: Int) {
        if (offY > -1) {
            binding.scroll.post { binding.scroll.smoothScrollTo(0, offY) }
        }
    }

    @Parcelize
    data class Input(
        @SerializedName("skus")
        val skus: List<String>? = null,

        @SerializedName("product")
        val product: Product? = null,

        @SerializedName("addresses")
        val addresses: List<ShippingAddress>? = null,

        @SerializedName("selected_addresses_id")
        val selectedAddressesId: String? = null,

        @SerializedName("product_trackingData")
        val productTrackingData: @RawValue ProductDescriptionPageData? = null,

        @SerializedName("interaction_location")
        var interactionLocation: String? = null,

        @SerializedName("is_change_delivery")
        var isChangeDelivery: Boolean = false,
    ) : Parcelable


    /**
     * Clears focus and hides the keyboard when a touch starts outside a full-width band around the
     * focused EditText.
     */
    class TouchAwareDialog(context: Context, themeResId: Int) :
        BottomSheetDialog(context, themeResId) {

        override fun dispatchTouchEvent(event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_DOWN) {
                val v = getCurrentFocus()
                if (v is EditText) {
                    val outRect = Rect()
                    v.getGlobalVisibleRect(outRect)
                    // Shift the EditText's bounds down by 20dp
                    outRect.bottom = outRect.bottom + AppUtils.dpToPx(20)
                    // For example, at density 3, 20 dp is 60 px, so a field spanning 400–500 px
                    // yields a band of 460–560.
                    outRect.top = outRect.top + AppUtils.dpToPx(20)

                    // Full-width band; a touch outside it clears focus and hides the keyboard
                    outRect.left = 0
                    outRect.right = AppUtils.screenWidth
                    if (!outRect.contains(event.getRawX().toInt(), event.getRawY().toInt())) {
                        v.clearFocus()
                        AppUtils.hideSoftInputForView(context, v)
                    }
                }
            }
            // The event is always passed on, so the touch still reaches its target.
            return super.dispatchTouchEvent(event)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // getTheme returns the style set in onCreate.
        return TouchAwareDialog(requireContext(), getTheme())
    }

    override fun onDestroyView() {
        // Resets the host activity's status bar to white whenever this view is destroyed.
        activity?.window?.setStatusBarColor(Color.WHITE)
        super.onDestroyView()
    }

    /**
     * A null or empty pincode does nothing. Without a product, neither the product update nor the
     * Mixpanel event happens.
     */
    fun updateDeliveryDetails(
        pincode: String?,
        fromWomp: Boolean,
        o2dTat: String = "",
        fromDefaultAddress: Boolean,
        o2sTat: String = "",
        estimatedDeliveryTime: String = ""
    ) {
        if (pincode.isNullOrEmpty()) {
            return
        }
        input?.product?.let {
            if (input?.product != null) {
                input?.product?.apply {
                    // Mutates the Product held by input, so anything else holding that same object
                    // sees the new values.
                    this.eddData = o2dTat
                    this.estimatedDeliveryTime = estimatedDeliveryTime
                    this.eddO2s = o2sTat
                }
            }
            MixpanelEvents
                .trackPincodeCheck(
                    pincode,
                    fromWomp,
                    o2sTat,
                    input?.productTrackingData,
                    o2dTat,
                    fromDefaultAddress,
                    true,
                    estimatedDeliveryTime
                )
        }
    }

    companion object {

        /**
         * Same value as the style passed to setStyle in onCreate.
         */
        const val DEFAULT_STYLE = DialogFragment.STYLE_NORMAL
    }


}
