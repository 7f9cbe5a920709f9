/*
 * Wraps one NupiRepositoryImpl and exposes it only through the NupiRepository interface, with no
 * logic of its own.
 */
package com.fsn.nds.app.modules.authentication.nupi.domain.usecase

import com.fsn.nds.app.modules.authentication.nupi.data.repository.NupiRepository
import com.fsn.nds.app.modules.authentication.nupi.data.repository.NupiRepositoryImpl

/**
 * 用例：获取个人资料详情。
 */
class GetProfileDetailsUseCase(
    repository: NupiRepositoryImpl,
) {
    val repository: NupiRepository = repository
}
