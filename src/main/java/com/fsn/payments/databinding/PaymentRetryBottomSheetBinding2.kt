/*
 * Binds a payment-retry bottom sheet to a PaymentRetryBottomSheetUiState and routes its close and
 * retry taps to a PaymentRetryViewModel. The setters mark dirtyFlags bits and request a rebind,
 * and executeBindings redraws the texts, icon and visibility when the uiState or full-rebind bit
 * is set. Click listeners are attached only on a full rebind. Two ViewClickListener instances, ids
 * 1 and 2, call back into onItemClick, which reads viewModel and uiState at tap time and emits
 * dismiss events in the view model's scope.
 */
package com.fsn.payments.databinding

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.fsn.payments.R
import com.fsn.payments.callbacks.analytics.mixpanel.PaymentsMixpanelTracker
import com.fsn.payments.callbacks.analytics.mixpanel.model.FailedPaymentBottomSheetClosed
import com.fsn.payments.generated.callback.ViewClickListener
import com.fsn.payments.infrastructure.imageprovider.ImageProviderHolder
import com.fsn.payments.model.PaymentRetryBottomSheetUiState
import com.fsn.payments.viewmodel.DismissEventClass
import com.fsn.payments.viewmodel.DismissEventEmitter
import com.fsn.payments.viewmodel.PaymentRetryViewModel
import kotlinx.coroutines.launch

/**
 * The class implements ClickHandler so that the two ViewClickListener callbacks reach onItemClick
 * with their ids.
 */
class PaymentRetryBottomSheetBinding2 private constructor(component: DataBindingComponent?, view: View, branch: Array<Any?>) : 
    PaymentRetryBottomSheetBinding(component, view, branch[6] as Button, branch[1] as AppCompatImageView, branch[2] as AppCompatImageView, branch[7] as RecyclerView, branch[4] as AppCompatTextView, branch[5] as AppCompatTextView, branch[3] as AppCompatTextView), ViewClickListener.ClickHandler {

    /**
     * mapBindings fills eight slots, and only slot 7, the RecyclerView, is found by id.
     */
    constructor(view: View, component: DataBindingComponent?) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, null, sViewsWithIds))
	
	// Bit 1: uiState, bit 4: viewModel, bit 8: full rebind
	var dirtyFlags = -1L

	/**
	 * Id 1 is attached to closeIcon.
	 */
	val mCallback1: ViewClickListener
	/**
	 * Id 2 is attached to retryButton.
	 */
	val mCallback2: ViewClickListener

	init {
		retryButton.setTag(null)
		closeIcon.setTag(null)
		backIcon.setTag(null)
		(branch[0] as ConstraintLayout).setTag(null)
		titleText.setTag(null)
		subtitleText.setTag(null)
		footerText.setTag(null)
		setRootTag(view)
		mCallback1 = ViewClickListener(this, 1)
		mCallback2 = ViewClickListener(this, 2)
		invalidateAll()
	}
	
    override fun hasPendingBindings() = synchronized(this) { dirtyFlags != 0L }
	
    override fun invalidateAll() { 
		// Bit 8 replaces any pending bits. It passes both the content mask 9 and the listener mask
		// 8.
		synchronized(this) { dirtyFlags = 8L }
		requestRebind()
	}
	
    override fun setVariable(variableId: Int, obj: Any?): Boolean {
    	return when (variableId) {
		    51 -> { setUiState(obj as PaymentRetryBottomSheetUiState?)
		    				true }
		    
		    46 -> { 	val model = obj as PaymentRetryViewModel?
										true }
		    52 -> { setViewModel(obj as PaymentRetryViewModel?)
		    				true }
		    
		    else -> false 
		}
    }
	
    /**
     * Sets bit 1, so the content section is rebuilt on the next bind.
     */
    override fun setUiState(uiState: PaymentRetryBottomSheetUiState?) { 
		this.uiState = uiState
		synchronized(this) { dirtyFlags = dirtyFlags or 1L }
		notifyPropertyChanged(51)
		super.requestRebind()
	}
	
    /**
     * Bit 4 appears in neither mask in executeBindings, so this changes no view. onItemClick reads
     * the field when a tap happens.
     */
    override fun setViewModel(viewModel: PaymentRetryViewModel?) { 
		this.viewModel = viewModel
		synchronized(this) { dirtyFlags = dirtyFlags or 4L }
		notifyPropertyChanged(52)
		super.requestRebind()
	}
	
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }
	
    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) { dirtyFlags = this.dirtyFlags; this.dirtyFlags = 0L }
		val uiState = this.uiState
        	
		// Mask 9 keeps the uiState bit (1) and the full-rebind bit (8).
		val dirtyFlagsL9 = dirtyFlags and 9L
		var description: String? = null
		var drawableEndCompat: Int = 0
		var iconUrl: String? = null
		var title: String? = null
		var descriptionEmpty: Boolean = false
		var subtitleTextViewVisibility: Int = 0
		var payButtonText: String? = null
		var messageEmpty: Boolean = false
		var titleTextViewVisibility: Int = 0
		var subtitleText: String? = null
		
		if (dirtyFlagsL9.compareTo(0L) != 0) {
			// The same drawable is passed as both drawable arguments of loadWithPlaceholder.
			drawableEndCompat = R.drawable.ic_payment_earn_more_cash
			
			// With a null uiState every text stays null, so the views are cleared and the message
			// and description views are set to GONE.
			if (uiState != null) {
				title = uiState.title
				iconUrl = uiState.iconUrl
				subtitleText = uiState.message
				payButtonText = uiState.payButtonText
				description = uiState.description
			}
					
			// Each flag is true only for a non-empty string. For example, a message of "Try again"
			// gives VISIBLE, while null or "" gives GONE.
			messageEmpty = (subtitleText?.length ?: 0) > 0
			descriptionEmpty = (description?.length ?: 0) > 0
			subtitleTextViewVisibility = if (messageEmpty) View.VISIBLE else View.GONE
			titleTextViewVisibility = if (descriptionEmpty) View.VISIBLE else View.GONE
		}
			
		if (dirtyFlagsL9.compareTo(0L) != 0) {
			// titleText shows the styled description, footerText shows title, backIcon loads
			// iconUrl, subtitleText shows message and retryButton shows payButtonText.
			titleText.visibility = titleTextViewVisibility
			TextViewBindingAdapter.setText(this.footerText, title)
			// If no imageLoader is set, the safe call skips loading the icon.
			ImageProviderHolder.imageLoader?.loadWithPlaceholder(backIcon, iconUrl, drawableEndCompat, drawableEndCompat)
			TextViewBindingAdapter.setText(this.subtitleText, subtitleText)
			TextViewBindingAdapter.setText(retryButton, payButtonText)
			this.subtitleText.visibility = subtitleTextViewVisibility

			val styledDescription = this.formatSpannable(description, ViewDataBinding.getColorFromResource(titleText, R.color.payment_light_positive))
			titleText.setText(styledDescription)	        
        }
		
		// The listeners never change, so they are attached only on a full rebind.
		val dirtyFlags8L = dirtyFlags and 8L
        if (dirtyFlags8L.compareTo(0L) != 0) {
			this.retryButton.setOnClickListener(mCallback2)
			this.closeIcon.setOnClickListener(mCallback1)        
        }
    }

    // Colours the text from the first rupee sign through the last digit
    private fun formatSpannable(description: String?, rupeeColor: Int): CharSequence {
        // A null description is treated as empty text.
        val text: CharSequence = description ?: ""
        if (text.isEmpty()) return SpannableString(text)

        val spannable = SpannableString(text)
        
        // For "Pay ₹499 now", rupeeIndex is 4 and lastDigitIndex is 7. The span covers [4, 8),
        // which is "₹499", because the end index is exclusive. With no digit after the rupee sign,
        // nothing is coloured.
        val rupeeIndex = text.indexOf('₹')
        val lastDigitIndex = text.indexOfLast { Character.isDigit(it) }
        if (rupeeIndex >= 0 && lastDigitIndex > rupeeIndex) {
            spannable.setSpan(ForegroundColorSpan(rupeeColor), rupeeIndex, lastDigitIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return spannable
    }

    /**
     * position is the callback id, 1 for close and 2 for retry.
     */
    override fun onItemClick(position: Int) {
        when (position) {
            1 -> {
                // Without a view model the tap does nothing, and no analytics event is sent.
                val vm = viewModel ?: return
                PaymentsMixpanelTracker.track(FailedPaymentBottomSheetClosed())
                // emit may suspend, so it runs in viewModelScope.
                vm.viewModelScope.launch {
                    vm._dismissEvents.emit(DismissEventClass.CrossIconClicked(vm.currentPaymentStatus))
                }
            }
            2 -> {
                val vm = viewModel
                val state = uiState
                // Retry needs both the view model and the ui state. If either is null, the tap is
                // ignored.
                if (vm != null && state != null) {
                    vm.viewModelScope.launch {
                        DismissEventEmitter(
                            vm,
                            masterPaymentStatus = state.masterPaymentStatus,
                            orderId = state.orderId,
                        ).emit()
                    }
                }
            }

        }
    }

    companion object {
		val sViewsWithIds = SparseIntArray().apply {
			// Slot 7 matches the RecyclerView cast in the constructor.
			put(R.id.rvPaymentMethods, 7)
		}
	}
}
