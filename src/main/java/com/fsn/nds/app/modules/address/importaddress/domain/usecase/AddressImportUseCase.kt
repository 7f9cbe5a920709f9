package com.fsn.nds.app.modules.address.importaddress.domain.usecase

import com.fsn.nds.app.modules.address.importaddress.data.AddressImportRepositoryImpl
import com.fsn.nds.app.modules.address.importaddress.domain.AddressImportRepository

class AddressImportUseCase(
    repository: AddressImportRepositoryImpl
) {
    val repository: AddressImportRepository = repository

    /**
     * Saves the picked addresses (by id) and returns the repository's result unchanged, with no
     * mapping (ImportUserAddressUseCase maps it).
     */
    operator fun invoke(addressIds: List<String>) =
        repository.saveImportedUserAddress(addressIds)
}
