package com.fsn.nds.app.modules.address.importaddress.data

import androidx.lifecycle.LifecycleOwner
import com.fsn.nds.app.modules.address.importaddress.domain.AddressImportRepository
import com.fsn.nds.infrastructure.api.modules.ItemsApi
import com.fsn.nds.infrastructure.api.response.BaseRepository
import javax.inject.Inject

class AddressImportRepositoryImpl @Inject constructor(
    private val api: ItemsApi
) : BaseRepository(), AddressImportRepository {

    override fun observe(lifecycleOwner: LifecycleOwner) {
        registerLifecycleOwner(lifecycleOwner)
    }

    /**
     * Each method wraps one ItemsApi request in asFlow, passing the lambda's argument as the
     * request's last parameter.
     */
    override fun saveAddresses(addressIds: ArrayList<Int>) = asFlow {
        api.importUserAddress(addressIds, it)
    }

    override fun getAddressList() = asFlow {
        api.getAddressList(it)
    }

    override fun getSaveResponse() = asFlow {
        api.getAddressToImport(it)
    }
}
