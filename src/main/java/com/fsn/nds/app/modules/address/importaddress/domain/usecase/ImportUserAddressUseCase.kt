/*
 * Converts the repository's save result for the chosen address ids into a domain
 * SaveAddressResponse stream. A response whose status is exactly "fail" becomes a failure, and any
 * other status becomes a success. Repository failures and Loading are rewrapped as in the
 * import-list use case.
 */
package com.fsn.nds.app.modules.address.importaddress.domain.usecase

import com.fsn.nds.app.modules.address.importaddress.data.AddressImportRepositoryImpl
import com.fsn.nds.app.modules.address.importaddress.domain.AddressImportRepository
import com.fsn.nds.app.modules.address.importaddress.domain.SaveAddressResponse
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ImportUserAddressUseCase(
    repository: AddressImportRepositoryImpl
) {
    val repository: AddressImportRepository = repository

    /**
     * Maps the save response to the domain-layer model. A "fail" status is
     * reported as a failure carrying the response title.
     */
    operator fun invoke(addressIds: List<String>): Flow<Result<SaveAddressResponse>> =
        repository.saveImportedUserAddress(addressIds).map { result ->
            when (result) {
                is Result.Success -> {
                    val dto = result.result
                    // The match is case-sensitive and null-tolerant: "fail" fails, but "FAIL",
                    // "Fail" or a null status all fall through to Success.
                    if (dto.status.equals("fail", ignoreCase = false)) {
                        // The response title becomes the exception message, so the failure reason
                        // is read from that message.
                        Result.Failure.ExceptionFailure(Exception(dto.title))
                    } else {
                        // A null status, title or id list is defaulted to "", "" or an empty list,
                        // so the success value never holds nulls.
                        Result.Success(
                            SaveAddressResponse(
                                dto.status ?: "",
                                dto.title ?: "",
                                dto.addressIds ?: emptyList()
                            )
                        )
                    }
                }
                is Result.Failure -> Result.Failure.GenericFailure(result.exception)
                is Result.Loading -> Result.Loading()
            }
        }
}
