/*
 * Pairs the API repository that CashFreeFlow posts through with a coroutine dispatcher; the flow
 * itself reads only the repository.
 */
package `in`.pellalor.pgwrapper.domain.usecase

import `in`.pellalor.pgwrapper.domain.repo.ApiRepository
import kotlinx.coroutines.CoroutineDispatcher

class CashFreeDeps(
    cashFreeRepository: ApiRepository,
    defaultDispatcher: CoroutineDispatcher
) {
    val repository: ApiRepository = cashFreeRepository
    val dispatcher: CoroutineDispatcher = defaultDispatcher
}
