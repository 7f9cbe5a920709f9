/*
 * Keeps CommonApi public so FetchBestPriceOffers can call it directly; extends BaseRepository and
 * implements PlpRepository.
 */
package com.fsn.nds.app.modules.plp.repository

import com.fsn.nds.infrastructure.api.modules.CommonApi
import com.fsn.nds.infrastructure.api.response.BaseRepository

class PlpRepositoryImpl(
    val api: CommonApi
) : BaseRepository(), PlpRepository {
}
