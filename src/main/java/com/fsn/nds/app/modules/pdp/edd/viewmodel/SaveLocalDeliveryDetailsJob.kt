/*
 * Persists delivery details through the repository; LoadPlpDeliveryDetailsJob runs it on the IO
 * dispatcher without waiting.
 */
package com.fsn.nds.app.modules.pdp.edd.viewmodel

import com.fsn.nds.app.modules.pdp.edd.model.LocalDeliveryDetails

class SaveLocalDeliveryDetailsJob (
    private val viewModel: EddViewModel,
    private val details: LocalDeliveryDetails
) {

    suspend fun run() {
        viewModel.repository.syncDeliveryDetails(details)
    }
}
