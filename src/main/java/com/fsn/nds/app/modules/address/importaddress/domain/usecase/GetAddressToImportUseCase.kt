/*
 * Converts the repository's stream of import-address results into domain results, one output for
 * each input. A success payload becomes an AddressList of Address values in which null fields are
 * replaced by empty strings or false. A success whose address list is null or empty is turned into
 * an ExceptionFailure. Repository failures are rewrapped as GenericFailure with the same
 * exception, and Loading is passed on as a fresh Loading.
 */
package com.fsn.nds.app.modules.address.importaddress.domain.usecase

import com.fsn.nds.app.modules.address.importaddress.data.AddressImportRepositoryImpl
import com.fsn.nds.app.modules.address.importaddress.domain.Address
import com.fsn.nds.app.modules.address.importaddress.domain.AddressImportRepository
import com.fsn.nds.app.modules.address.importaddress.domain.AddressList
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import com.fsn.nds.infrastructure.api.EmptyResponseException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetAddressToImportUseCase(
    repository: AddressImportRepositoryImpl
) {
    val repository: AddressImportRepository = repository

    /**
     * Maps the addresses to import to the domain-layer model. An empty or
     * missing address list is reported as a failure.
     */
    operator fun invoke(): Flow<Result<AddressList>> =
        repository.getAddressesToImport().map { result ->
            when (result) {
                is Result.Success -> {
                    val dto = result.result
                    // isNullOrEmpty treats a null list and [] alike, so any Success emitted below
                    // always holds at least one address.
                    if (dto.addresses.isNullOrEmpty()) {
                        Result.Failure.ExceptionFailure(
                            EmptyResponseException(
                                6666, "No Address found to import"
                            )
                        )
                    } else {
                        Result.Success(
                            AddressList(
                                dto.title ?: "",
                                dto.addresses?.map {
                                    // Arguments are positional, so their order must match the
                                    // Address constructor; an entry carrying only addressId "a1"
                                    // becomes Address("a1", "", "", "", false, "", "", "").
                                    Address(
                                        it.addressId ?: "",
                                        it.addressLineOne ?: "",
                                        it.city ?: "",
                                        it.countryId ?: "",
                                        it.isDefault ?: false,
                                        it.mobileNumber ?: "",
                                        it.pincode ?: "",
                                        it.name ?: ""
                                    )
                                } ?: emptyList()
                            )
                        )
                    }
                }
                is Result.Failure -> Result.Failure.GenericFailure(result.exception)
                is Result.Loading -> Result.Loading()
            }
        }
}
