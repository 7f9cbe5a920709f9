/*
 * Shows the user's saved payment methods in a list and lets one be deleted. onCreateView binds the
 * views, creates the two payment view models if absent, and registers five SavedOptionsObserver
 * instances whose index picks the branch that handles each LiveData. The payment-creation info
 * response is turned into a merged saved-method list, which then fills savedPaymentInfoList and
 * the adapter. Deletion records selectedIndex, posts LOADING and asks SavedCardViewModel to
 * delete; the result returns through the shared state LiveData, where a completed delete removes
 * the row and refreshes the list.
 */
package com.fsn.payments.main.fragment

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fsn.imagesearch.views.ViewCallbackLambda
import com.fsn.payments.PaymentLanguageHelper
import com.fsn.payments.R
import com.fsn.payments.bnpl.viewmodel.SimplViewModel
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor
import com.fsn.payments.infrastructure.navigation.container.FragmentContainerSettings
import com.fsn.payments.main.adapter.PaymentMethodListAdapter
import com.fsn.payments.model.SavedPaymentMethodsInfo
import com.fsn.payments.payment.CreateOrderAndProcessPayment
import com.fsn.payments.viewmodel.FragmentViewModelHelper
import com.fsn.payments.viewmodel.factory.PaymentViewModelFactory
import com.fsn.payments.viewmodel.model.PaymentLoadingState
import com.fsn.payments.viewmodel.provider.PaymentMethodsViewModel
import com.fsn.payments.viewmodel.provider.SavedCardViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SavedPaymentOptionsFragment : HiltSimpleFragment(), FragmentContainerSettings {
    /**
     * These views are bound in onCreateView and are read by SavedOptionsObserver, so they must not
     * be touched before the view exists.
     */
    lateinit var progressBar: ProgressBar
    lateinit var savedPaymentOptionsRv: RecyclerView
    lateinit var noOptionLabel: AppCompatTextView
    lateinit var internetErrorLayout: ConstraintLayout
    /**
     * Assigned only when a LOADING state arrives; the observer replaces it on each loading cycle.
     */
    lateinit var progressDialogue: ProgressDialog

    /**
     * Holds the delete state LiveData shared by deletions and Simpl unlinking.
     */
    internal var paymentStateProvider: SavedCardViewModel? = null
    var paymentInfoProvider: PaymentMethodsViewModel? = null
    /**
     * Row data for the adapter; the observer replaces it on each list update and removes from it
     * after a successful delete.
     */
    var savedPaymentInfoList: ArrayList<SavedPaymentMethodsInfo>? = null
    var savedPaymentAdapter: PaymentMethodListAdapter? = null
    var title: String? = null

    val simplViewModel: SimplViewModel by viewModels()

    lateinit var internetIv: AppCompatImageView
    lateinit var mContext: Context
    /**
     * Index of the row being deleted, or -1 when none; the observer reads it to know which row to
     * remove.
     */
    var selectedIndex = -1

    // region interface Methods

    override fun hasBackArrow(): Boolean = true
    override fun hasToolbar(): Boolean = true
    override fun onActivityResults(): Boolean = false

    /**
     * Uses the "title" argument when given, otherwise the localized default, which relies on
     * mContext set in onAttach.
     */
    override fun getToolbarTitle(): String {
        return title ?: PaymentLanguageHelper.getStringFromResourceId(
            mContext,
            R.string.my_saved_payments
        )
    }

    override fun getMenuResource(): Int = 0

    override fun onMenuItemClicked(item: MenuItem) {}

    override fun onBackPressed(): Boolean = true

    @Suppress("DEPRECATION")
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle or key leaves title null, which selects the default toolbar
        // title.
        title = arguments?.getString("title")
        // If any link in the chain is null, null is passed as the events callback.
        PaymentEventsExecutor.getInstance().setPaymentEventsCallback(
            CreateOrderAndProcessPayment.getInstance()
                .paymentParameters
                ?.callbackListeners
                ?.paymentEventsCallback
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        val view = inflater.inflate(
            R.layout.fragment_payment_saved_options,
            container,
            false,
        )

        progressBar = view.findViewById(R.id.progressBar)

        savedPaymentOptionsRv = view.findViewById(R.id.saved_payment_option_rv)

        noOptionLabel = view.findViewById(R.id.no_option_label)

        // Without an attached context the label keeps its layout text.
        context?.let { context ->
            noOptionLabel.text =
                PaymentLanguageHelper.getStringFromResourceId(context, R.string.no_saved_payment_options)
        }

        internetErrorLayout = view.findViewById(R.id.internet_error)

        internetIv = internetErrorLayout.findViewById(R.id.internetIV)

        savedPaymentOptionsRv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        savedPaymentOptionsRv.isNestedScrollingEnabled = false
        savedPaymentOptionsRv.addItemDecoration(DividerItemDecoration(context, RecyclerView.VERTICAL))
        savedPaymentAdapter = PaymentMethodListAdapter(ViewCallbackLambda(this, 22))
        savedPaymentOptionsRv.adapter = savedPaymentAdapter

        // View models are created only when the fields are empty, so a recreated view reuses the
        // instances this fragment already holds.
        if (paymentInfoProvider == null) {
            paymentInfoProvider = FragmentViewModelHelper.createViewModel(
                viewModelStore,
                PaymentViewModelFactory(
                    this
                ),
                PaymentMethodsViewModel::class.java
            ) as PaymentMethodsViewModel
        }

        if (paymentStateProvider == null) {
            paymentStateProvider = FragmentViewModelHelper.createViewModel(
                viewModelStore,
                PaymentViewModelFactory(
                    this
                ),
                SavedCardViewModel::class.java
            ) as SavedCardViewModel
        }

        // Observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // registered again with the next view.
        simplViewModel.unlinkSimplResult.observe(viewLifecycleOwner, SavedOptionsObserver(this, 4))
        paymentInfoProvider?.let { provider ->
            provider.repository.paymentInfoRepository.statusLiveData?.observe(
                viewLifecycleOwner,
                SavedOptionsObserver(this, 1)
            )
        }
        // Requesting the payment-creation info on each view creation starts the chain that fills
        // the list through branches 2 and 3.
        paymentInfoProvider
            ?.getInfoForPaymentCreation(LinkedHashMap())
            ?.observe(
                viewLifecycleOwner,
                SavedOptionsObserver(this, 2)
            )
        paymentInfoProvider?.let { provider ->
            provider.repository.vaultRepository.lastUsedLiveData
                ?.observe(viewLifecycleOwner, SavedOptionsObserver(this, 3))
        }

        // Both deletions and Simpl unlink results reach the screen through this single observer.
        paymentStateProvider?.state?.observe(viewLifecycleOwner, SavedOptionsObserver(this, 0))

        return view
    }

    /**
     * Deletes the saved payment method at [position] and forwards its state to [paymentStateProvider].
     *
     * @param position
     * @param viewId
     */
    private fun deleteSavedPaymentMethodsInfo(position: Int, viewId: Int) {
        // The position is stored before the check, so even -1 is recorded and a later completed
        // state removes nothing.
        selectedIndex = position
        if (position > -1) {
            val paymentInfo = savedPaymentInfoList?.get(position)
            // LOADING is posted before the delete call so the progress dialog is up before the
            // result arrives.
            paymentStateProvider?.state?.postValue(PaymentLoadingState.LOADING)

            // The delete call (DeleteSavedCardRequest(token, paymentGateway)) posts its result
            // into the same shared state.
            if (paymentInfo?.token != null) {
                paymentStateProvider?.deleteSavedCard(paymentInfo.token, paymentInfo.paymentGateWay ?: "")
            }
        }
    }

    /**
     * Called by the observer after the list changes; a null or empty list hides the list view and
     * shows the no-options label.
     */
    fun refreshSavedPaymentList() {
        if (!savedPaymentInfoList.isNullOrEmpty()) {
            savedPaymentOptionsRv.visibility = View.VISIBLE
            noOptionLabel.visibility = View.GONE
            savedPaymentAdapter?.savedMethods = savedPaymentInfoList
            // The whole list is redrawn, as a removal can shift every later row.
            savedPaymentAdapter?.notifyDataSetChanged()
        } else {
            savedPaymentOptionsRv.visibility = View.GONE
            noOptionLabel.visibility = View.VISIBLE
        }
    }

    companion object
}
