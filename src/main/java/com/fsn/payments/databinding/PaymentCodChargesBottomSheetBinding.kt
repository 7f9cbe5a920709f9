/*
 * Binds a COD-charges bottom sheet layout to a PaymentCODChargesBottomSheetUiState, filling two
 * text views from its codChargeMetadata. setUiState or invalidateAll marks bits in dirtyFlags and
 * requests a rebind. executeBindings then reads and clears those bits under the object lock and
 * writes text and visibility only when the uiState or full-rebind bit is set. The init block
 * clears the mapping tags and schedules the first full bind.
 */
package com.fsn.payments.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.fsn.payments.R
import com.fsn.payments.model.CODChargeMetadata
import com.fsn.payments.model.PaymentCODChargesBottomSheetUiState

/**
 * The branch array comes from mapBindings in slot order, and the superclass gets slots 4, 3, 2 and
 * 1. Slot 3 is an included layout that is bound only when it is present, so that argument may be
 * null.
 */
class PaymentCodChargesBottomSheetBinding private constructor(component: DataBindingComponent, view: View, branch: Array<Any?>) : 
    CodChargesBottomSheetBinding(component, view, branch[4] as AppCompatImageView, if (branch[3] != null) PayBarBinding.bind(branch[3] as View) else null, branch[2] as AppCompatTextView, branch[1] as AppCompatTextView) {

    /**
     * mapBindings fills five slots from the view tree, taking slots 3 and 4 from the ids in
     * sViewsWithIds.
     */
    constructor(view: View, component: DataBindingComponent) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, sViewsWithIds))
	
	// Bit 1: uiState, bit 2: full rebind
	var dirtyFlags = -1L

	/**
	 * Tags used during mapping are cleared before the root tag is set, and invalidateAll then
	 * schedules the first bind.
	 */
	init {
		(branch[0] as ConstraintLayout).setTag(null)
		titleText.setTag(null)
		subtitleText.setTag(null)
		setRootTag(view)
		invalidateAll()
	}
	
    override fun hasPendingBindings() = synchronized(this) { dirtyFlags != 0L }
	
    override fun invalidateAll() { 
		// Assigning 2 replaces any pending bits, and it is still caught by the mask of 3 in
		// executeBindings.
		synchronized(this) { dirtyFlags = 2L }
		requestRebind()
	}
	
    override fun setVariable(variableId: Int, obj: Any?): Boolean {
    	return when (variableId) {
		    // Id 51 is the only variable handled. Returning false tells the caller the variable is
		    // unknown here.
		    51 -> { setUiState(obj as PaymentCODChargesBottomSheetUiState?)
		    				true }
		    
		    else -> false 
		}
    }
	
    override fun setUiState(uiState: PaymentCODChargesBottomSheetUiState?) { 
		this.mUiState = uiState
		synchronized(this) { dirtyFlags = dirtyFlags or 1L }
		notifyPropertyChanged(51)
		super.requestRebind()
	}
	
    /**
     * No observable fields are registered, so field changes never trigger a rebind.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }
	
    override fun executeBindings() {
        val dirtyFlags: Long
        // The flags are copied and cleared together under the lock. A setter called during the
        // bind then marks a fresh bit for the next pass instead of being lost.
        synchronized(this) { dirtyFlags = this.dirtyFlags; this.dirtyFlags = 0L }
		val uiState = this.mUiState
        	
		// Mask 3 keeps the uiState bit (1) and the full-rebind bit (2).
		val dirtyFlagsL3 = (dirtyFlags and 3L)
		var subText: String? = null
		var subtitle: String? = null
		var subtitleEmpty: Boolean = false
		var titleTextViewVisibility: Int = 0
		var codChargeMetadata: CODChargeMetadata? = null
		
		if (dirtyFlagsL3.compareTo(0L) != 0) {
			
			// A null uiState or null metadata leaves subText and subtitle null, which clears both
			// text views.
			if (uiState != null) {
				codChargeMetadata = uiState.codChargeMetadata
			}
		    if (codChargeMetadata != null) {
		    	subText = codChargeMetadata.subText
		    	subtitle = codChargeMetadata.title
		    }
					
			// This is true only when subText has at least one character. For example, "₹20" gives
			// true and VISIBLE, while null or "" gives GONE.
			subtitleEmpty = (subText?.length ?: 0) > 0
			titleTextViewVisibility = (if (subtitleEmpty) android.view.View.VISIBLE else android.view.View.GONE)
        }
			
		if (dirtyFlagsL3.compareTo(0L) != 0) {
			// titleText shows subText and hides with it, and subtitleText shows the metadata
			// title.
			TextViewBindingAdapter.setText(this.titleText, subText)
			this.titleText.visibility = titleTextViewVisibility
			TextViewBindingAdapter.setText(this.subtitleText, subtitle)
        }
    }
	
    companion object {
		/**
		 * These views carry no binding expressions, so they are located by id into slots 3 and 4,
		 * matching the constructor's casts.
		 */
		val sViewsWithIds = SparseIntArray().apply {
			put(R.id.linearLayoutPayButtonV2, 3)
			put(R.id.ivCross, 4)
		}
	}
}
