/*
 * Shows an offer in a full-screen dialog with a transparent background that hosts a Compose view.
 * onCreate reads the offer, an optional auto-dismiss duration and the page location from
 * arguments. It dismisses the dialog unless the offer's expiry timestamp, in epoch seconds, is now
 * or later. onStart schedules the auto-dismiss and passes the offer id to an activity-level
 * dynamic offers view model. onViewCreated dismisses the dialog when this fragment's
 * CountdownViewModel reports expiry.
 */
package com.fsn.nds.app.modules.dynamicoffers.presentation

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthViewModelProvider
import com.fsn.nds.app.modules.dynamicoffers.model.Offer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OfferDialogFragment : DialogFragment() {
    /**
     * Scoped to this fragment, so each dialog instance has its own countdown.
     */
    private val viewModel: CountdownViewModel by viewModels()
    var offer: Offer? = null
    /**
     * -1 means no auto-dismiss; only positive values schedule one in onStart.
     */
    var autoDismissSeconds : Int = -1
    lateinit var location:EventTracker.PageType
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // API 34 and above use the typed getParcelable overload; older versions use the
            // untyped one.
            offer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                getParcelable("offerDto", Offer::class.java)
            } else {
                getParcelable("offerDto")
            }

            // The containsKey check keeps -1 when the argument is absent.
            autoDismissSeconds = if (containsKey("autoDismissDuration")) {
                getInt("autoDismissDuration")
            } else {
                -1
            }
            location = getSerializable("location") as EventTracker.PageType
        }
        // Expiry equal to the current second still counts as valid. A null offer or a null expiry
        // falls through to dismiss.
        if (offer?.expiryTimestamp != null && offer!!.expiryTimestamp!! >= System.currentTimeMillis() / 1000) {
            return
        }
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Initialize the dialog with the full-screen style
        val dialog = Dialog(requireContext(), R.style.Theme_FullScreenPopup)

        // Apply background dim (only for Android 12+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // For API level 31 and above
            // Both branches set a transparent background; only API 31 and above add the dim-behind
            // flag.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Initialize ComposeView to use Jetpack Compose within the dialog fragment
        val composeView = ComposeView(requireContext())
        // The composition is disposed when the view tree's lifecycle is destroyed, which ties it
        // to this fragment's view.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
        }
        return composeView
    }

    override fun onStart() {
        super.onStart()
        if (autoDismissSeconds > 0) {
            viewLifecycleOwner.lifecycleScope.launch {
                // For example, autoDismissSeconds of 5 waits 5000 ms. The wait runs in the view
                // lifecycle scope, so it is cancelled when the view is destroyed. Each onStart
                // launches a new wait.
                delay(autoDismissSeconds * 1000L)
                // These checks stop a dismiss call once the fragment is detached or the dialog is
                // no longer showing.
                if (isAdded && dialog?.isShowing == true) {
                    dismiss()
                }
            }
        }

        offer?.offerId?.let {
            AuthViewModelProvider().getDynamicOffersViewModel(requireActivity()).apply {
                setTimestamp(it.toLong())
            }
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Touches outside the dialog do not close it.
        dialog?.setCanceledOnTouchOutside(false)
        // Bound to the view lifecycle, so updates stop after the view is destroyed; a true value
        // closes the dialog.
        viewModel.isExpiredLiveData.observe(viewLifecycleOwner)
        {
            isExpired->
            if(isExpired)dismiss()
        }
    }
}
