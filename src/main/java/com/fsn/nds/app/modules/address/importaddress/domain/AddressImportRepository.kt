package com.fsn.nds.app.modules.address.importaddress.domain

import androidx.lifecycle.LifecycleOwner
import java.util.ArrayList
import kotlinx.coroutines.flow.Flow

interface AddressImportRepository {
    val addressList: Flow<AddressList?>
    val saveResponse: Flow<SaveAddressResponse?>
    fun observe(lifecycleOwner: LifecycleOwner)
    /**
     * Takes a java.util.ArrayList, so a read-only List has to be copied into one first.
     */
    fun saveAddresses( addresses: ArrayList<Address>): Flow<SaveAddressResponse?>
}
