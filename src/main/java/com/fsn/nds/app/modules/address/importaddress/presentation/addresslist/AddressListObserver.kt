/*
 * Turns import results from the view model into analytics and UI on the host activity. Import
 * failures go to the activity's handleImportError, and the Error case is also tracked. A save
 * response with at least one address id is tracked with a derived status and answered with a
 * success bottom sheet. Any other value is ignored, including other ImportBottomSheetEvent
 * subtypes. The view model's selectedCount and addressCount are read as each result arrives.
 */
package com.fsn.nds.app.modules.address.importaddress.presentation.addresslist

import android.os.Bundle
import androidx.lifecycle.Observer
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet.ImportBottomSheetEvent
import com.fsn.nds.app.modules.address.importaddress.presentation.importsuccess.SuccessBottomSheetFragment
import com.fsn.nds.app.modules.address.importaddress.presentation.models.SaveAddressResponseUi

/**
 * Typed as Observer<Any?> so one class can observe both LiveData streams, dispatching on the
 * runtime type of each value.
 */
class AddressListObserver(private val activity: ImportAddressListActivity) : Observer<Any?> {
    override fun onChanged(result: Any?) {
        when (result) {
            is ImportBottomSheetEvent -> {
                when(result){
                    is ImportBottomSheetEvent.ImportFailed -> {
                        activity.handleImportError(result.exception)
                    }
                    is ImportBottomSheetEvent.Error -> {
                        val successCount = activity.viewModel.selectedCount
                        val failureCount = activity.viewModel.addressCount
                        // Reported with zero addresses saved, alongside the view model's current
                        // counts.
                        EventTracker.trackAddressImported(
                            successCount,
                            "failed",
                            failureCount,
                            0
                        )
                        activity.handleImportError(result.exception)
                    }
                    else ->{

                    }
                }
            }
            is SaveAddressResponseUi -> {
                // An empty id list is neither tracked nor answered with a sheet.
                if (result.addressIds.isNotEmpty()) {
                    val successCountFromResponse = result.addressIds.size
                    val successCount = activity.viewModel.selectedCount
                    val failureCount = activity.viewModel.addressCount
                    // Compare the saved address count with the view model's counts to pick the import status
                    val status = when {
                        successCount == successCountFromResponse -> "successful"
                        failureCount == successCountFromResponse -> "partial_synced"
                        failureCount > successCountFromResponse -> "partial_successful"
                        else -> "failed"
                    }
                    EventTracker.trackAddressImported(
                        successCount,
                        status,
                        failureCount,
                        successCountFromResponse
                    )
                    MixpanelEvents.trackAddressImportSuccess()
                    val title = activity.getString(R.string.import_success_msg)
                    val subTitle = activity.getString(R.string.import_success_sub_heading)
                    // Title and subtitle are passed as fragment arguments under the keys title and
                    // subTitle.
                    val successBottomSheet = SuccessBottomSheetFragment().apply {
                        arguments = Bundle().apply {
                            putString("title", title)
                            putString("subTitle", subTitle)
                        }
                    }
                    successBottomSheet.show(
                        activity.supportFragmentManager,
                        "Success_Bottom_Sheet"
                    )
                }
            }
            else -> {

            }
        }
    }

}
