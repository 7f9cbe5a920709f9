/*
 * Hosts the import-address list as a Compose sheet whose header back action closes the activity,
 * and passes the page-load and import-click analytics trackers to the list screen. The view
 * model's address response and event streams both feed AddressListObserver. That observer calls
 * back into handleImportError on failure or shows a success sheet. A fragment result under the
 * success sheet's dismissal key then closes the activity. Every error path shows a toast and
 * finishes.
 */
package com.fsn.nds.app.modules.address.importaddress.presentation.addresslist

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.modules.address.importaddress.presentation.addresslist.component.AddressListHeader
import com.fsn.nds.app.modules.address.importaddress.presentation.addresslist.component.AddressListScreen
import com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet.ImportAddressListViewModel
import com.fsn.nds.app.ui.commonviews.StructuredSheet
import com.fsn.nds.app.utils.DialogToastUtils
import com.fsn.nds.infrastructure.api.ApiException
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ImportAddressListActivity : Hilt_ImportAddressListActivity() {
    val viewModel: ImportAddressListViewModel by viewModels()

    fun handleImportError(e: Exception) {
        // Only an ApiException with status 9999 can show the exception's own message, falling back
        // to the generic import error text when that message is null; every other case shows the
        // generic text.
        if (e is ApiException) {
            when (e.statusCode) {
                9999 -> {
                    val error = e.message ?: getString(R.string.import_address_error_msg)
                    DialogToastUtils.showLongToast(this@ImportAddressListActivity, error)
                    finish()
                }

                else -> {
                    val error =
                        getString(R.string.import_address_error_msg)
                    DialogToastUtils.showLongToast(this@ImportAddressListActivity, error)
                    finish()
                }
            }
        } else {
            val error = getString(R.string.import_address_error_msg)
            DialogToastUtils.showLongToast(this@ImportAddressListActivity, error)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            StructuredSheet(topSection = {
                AddressListHeader(onBackClicked = ::finish)
            }, modifier = Modifier
                .fillMaxHeight()
                .background(Color.White), content = {
                AddressListScreen(
                    modifier = Modifier.fillMaxSize(), viewModel = viewModel,
                    onAddressListLoaded = PageLoadTracker, onImportBtnClicked = AddressClickTracker
                )
            })
        }

        // Registered with this activity as lifecycle owner; the key must match the one used when
        // setting the result, or this listener never fires and the activity stays open.
        supportFragmentManager.setFragmentResultListener(
            "SuccessBottomSheet_dismissed",
            this
        ) { requestKey, bundle ->
            finish()
        }

        // Each stream gets its own observer instance; LiveData stops delivering to them once this
        // activity's lifecycle is destroyed.
        viewModel.addressResponseLiveData.observe(this, AddressListObserver(this))
        viewModel.events.observe(this, AddressListObserver(this))
    }

    override fun retry() {}

    override fun getCurrentPage() = EventTracker.PageType.ImportAddressListPage

}
