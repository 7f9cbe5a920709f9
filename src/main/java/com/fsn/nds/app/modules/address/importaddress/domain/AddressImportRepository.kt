/*
 * Contract for loading the addresses that can be imported and for saving the chosen address IDs.
 * Both results come as flows of Result wrapping the raw DTOs, not domain models.
 */
package com.fsn.nds.app.modules.address.importaddress.domain

import androidx.lifecycle.LifecycleOwner
import com.fsn.nds.app.modules.address.importaddress.data.dto.AddressListDto
import com.fsn.nds.app.modules.address.importaddress.data.dto.SaveAddressResponseDto
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import kotlinx.coroutines.flow.Flow

interface AddressImportRepository {
    /**
     * Takes a LifecycleOwner and returns nothing, so any effect stays inside the implementation.
     */
    fun observe(owner: LifecycleOwner)

    fun getAddressesToImport(): Flow<Result<AddressListDto>>

    fun saveImportedUserAddress(addressIds: List<String>): Flow<Result<SaveAddressResponseDto>>
}
