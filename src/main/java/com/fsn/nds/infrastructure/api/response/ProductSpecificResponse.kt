/*
 * Gson wrapper whose JSON puts the product-specific data under a "product" key.
 */
package com.fsn.nds.infrastructure.api.response

import com.fsn.nds.app.objects.ProductSpecificData
import com.google.gson.annotations.SerializedName

class ProductSpecificResponse(

    @SerializedName("product")
    val product: ProductSpecificData? = null
) : ResponsePayload<ProductSpecificData?> {

    /**
     * Unwraps the nested product. The result is null when the key is absent.
     */
    override fun getData(): ProductSpecificData? = product

}
