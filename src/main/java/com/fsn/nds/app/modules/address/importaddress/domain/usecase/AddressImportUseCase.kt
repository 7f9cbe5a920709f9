package com.fsn.nds.app.modules.address.importaddress.domain.usecase

import com.fsn.nds.app.modules.address.importaddress.data.AddressImportRepositoryImpl
import com.fsn.nds.app.modules.address.importaddress.domain.AddressImportRepository

class AddressImportUseCase(
    repository: AddressImportRepositoryImpl
) {
    val repository: AddressImportRepository = repository

    /**
     * Returns the repository's auth token result unchanged, with no mapping.
     */
    operator fun invoke() =
        repository.getAddressImportAuthToken()
}
