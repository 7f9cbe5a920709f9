package com.fsn.payments.edd.data

import com.fsn.payments.edd.data.params.EddCartRefreshParams
import com.fsn.payments.model.edd.EddSaveScreenCartUiModel
import com.fsn.payments.model.edd.toEddSaveScreenCartUiModel

class EddDataRepository(private val dataSource: EddDataSource) {

    /** The refreshed cart's items as delivery estimate rows; an answer without items gives an empty list. */
    suspend fun getCartRefreshData(params: EddCartRefreshParams): List<EddSaveScreenCartUiModel> =
        dataSource.refreshCart(params.language, params.body)?.response?.savedPaymentCartItems
            ?.map { it.toEddSaveScreenCartUiModel() } ?: emptyList()
}
