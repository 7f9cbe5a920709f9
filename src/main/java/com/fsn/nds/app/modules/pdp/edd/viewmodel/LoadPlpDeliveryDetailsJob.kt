/*
 * Saves the delivery details, then fetches the pincode for the plp_page source when an address id
 * is present.
 */
package com.fsn.nds.app.modules.pdp.edd.viewmodel

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.fsn.nds.app.modules.pdp.edd.model.LocalDeliveryDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoadPlpDeliveryDetailsJob (
    private val viewModel: EddViewModel,
    private val details: LocalDeliveryDetails
) {
    suspend fun run() {
        // The save is launched on the IO dispatcher in viewModelScope and is not awaited, so it
        // overlaps the pincode fetch and may finish after run() returns.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            SaveLocalDeliveryDetailsJob(viewModel, details).run()
        }
        details.addressId.also {
            if (!TextUtils.isEmpty(it)) {
                try {
                    viewModel.repository.fetchPincode(it!!, "plp_page")
                } catch (exception: Exception) {
                    // failures of the pincode fetch are ignored
                }
            }
        }
    }
}
