/*
 * Maps API callback outcomes onto the repository's LiveData: any error becomes State.Error and a
 * product list becomes State.Result.
 */
package com.fsn.nds.app.modules.plp.bulk.repository.provider

import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.State
import com.fsn.nds.infrastructure.api.EmptyResponseException
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback
import com.fsn.nds.infrastructure.api.response.ProductListResponse

class ProductListCallback(val repository: CustomProductListRepository) :
    ApiCallback<ProductListResponse>() {

    override fun onError(error: ApiError) {
        // Assigning value calls setValue, which LiveData allows only on the main thread.
        repository.productListLiveData.value = State.Error<Nothing>(error.toException())
    }

    override fun onSuccess(response: ProductListResponse?) {
        response?.products?.let {
            repository.productListLiveData.value = State.Result(it)
        } ?: kotlin.run {
            repository.productListLiveData.value =
                State.Error<Nothing>(EmptyResponseException(-1, "No Products found!"))
        }
    }

}
