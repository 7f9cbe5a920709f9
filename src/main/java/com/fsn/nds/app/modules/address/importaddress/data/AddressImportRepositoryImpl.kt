/*
 * This is the data-layer address import repository. One flow fetches the addresses available for
 * import, and the other saves the chosen address ids.
 */
package com.fsn.nds.app.modules.address.importaddress.data

import com.fsn.nds.app.modules.address.importaddress.data.dto.AddressListDto
import com.fsn.nds.app.modules.address.importaddress.data.dto.SaveAddressResponseDto
import com.fsn.nds.app.modules.address.importaddress.domain.AddressImportRepository
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import com.fsn.nds.infrastructure.api.modules.GeneralApi
import com.fsn.nds.infrastructure.api.response.BaseRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * observe comes from BaseRepository. Each method wraps one GeneralApi request in asFlow, with the
 * ChannelCallback as the request's callback.
 */
class AddressImportRepositoryImpl @Inject constructor(
    private val api: GeneralApi
) : BaseRepository(), AddressImportRepository {

    /**
     * The cast narrows the result of asFlow to the declared type. Because of generic erasure it is
     * not checked at runtime, so a wrong payload type would only surface where an element is read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getAddressesToImport(): Flow<Result<AddressListDto>> = asFlow {
        // this is the callback that the asFlow block receives, so the API delivers its response
        // into the returned flow.
        api.getAllAddressesToImport(this)
    } as Flow<Result<AddressListDto>>

    @Suppress("UNCHECKED_CAST")
    override fun saveImportedUserAddress(addressIds: List<String>): Flow<Result<SaveAddressResponseDto>> = asFlow {
        // The ids are passed to the API as given, with no filtering or de-duplication here.
        api.saveAddresses(addressIds, this)
    } as Flow<Result<SaveAddressResponseDto>>
}
