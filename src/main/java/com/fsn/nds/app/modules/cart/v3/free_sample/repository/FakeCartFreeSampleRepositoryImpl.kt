/*
 * Serves free-sample cart data from an in-memory payload instead of the network, behind the
 * FreeSampleRepository contract. One ApiResponse is parsed from embedded JSON when the object is
 * built, and every call shares it, so changes made by claimFreeSamples and updateFreeSamples show
 * up in later fetchFreeSamples results. Each data method returns a cold flow that emits that
 * single shared object. The two changing methods first walk every sample group and flip
 * showProductStatus on products whose productId matches the first item passed in, limited per
 * group by eligibleCount.
 */
package com.fsn.nds.app.modules.cart.v3.free_sample.repository

import androidx.lifecycle.LifecycleOwner
import com.fsn.nds.app.modules.cart.v3.free_sample.data.repository.FreeSampleRepository
import com.fsn.nds.app.modules.cart.v3.free_sample.domain.model.CartFreeSampleData
import com.fsn.nds.infrastructure.api.response.ApiResponse
import com.fsn.nds.infrastructure.api.response.BaseRepository
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import kotlinx.coroutines.flow.flow

/**
 * State lives in baseResponse, so one instance keeps its claimed or removed selections for its
 * whole lifetime, while each new instance starts again from the embedded payload.
 */
class FakeCartFreeSampleRepositoryImpl : BaseRepository(), FreeSampleRepository {
    /**
     * Parsed once at construction through Gson, with a TypeToken so the generic CartFreeSampleData
     * argument is kept; malformed JSON here would make the constructor throw. Every flow below
     * emits this same object rather than a per-call copy.
     */
    val baseResponse: ApiResponse<CartFreeSampleData> = Gson().fromJson<ApiResponse<CartFreeSampleData>>(
        """
{
  "success": true,
  "message": "Success",
  "responseProtocol": null,
  "requestProtocol": null,
  "userTrackingId": null,
  "statusCode": "200",
  "data": {
    "claimedCount": 0,
    "eligibleCount": 5,
    "freeSampleMessage": "Pick Free Gifts",
    "freeSamplesDataDTOList": [
      {
        "claimedCount": 0,
        "eligibleCount": 2,
        "showCount": 0,
        "offerText": null,
        "freeSampleMessage": "Pick any 1 out of 1 items",
        "freeSampleProductDataDTOList": [
          {
            "productId": "2232928",
            "name": "Acme Studio Line Mask Complimentary-Free",
            "productTitle": "Mask Complimentary-Free",
            "brandTitle": "Acme Studio Line",
            "sku": "SKUMASKFRE001",
            "imageUrl": "https://cdn.shop.example/media/catalog/product/f/r/freemask_1_a2ebe851.jpg?rnd=20200526195200",
            "description": null,
            "packSize": "Custom",
            "showProductStatus": 1,
            "ruleId": 6365
          },
          {
            "productId": "2232929",
            "name": "Acme Studio Line Mask Complimentary-Free",
            "productTitle": "Mask Complimentary-Free",
            "brandTitle": "Acme Studio Line",
            "sku": "SKUMASKFRE001",
            "imageUrl": "https://cdn.shop.example/media/catalog/product/f/r/freemask_1_a2ebe851.jpg?rnd=20200526195200",
            "description": null,
            "packSize": "Custom",
            "showProductStatus": 1,
            "ruleId": 6366
          },
          {
            "productId": "2232922",
            "name": "Acme Studio Line Mask Complimentary-Free",
            "productTitle": "Mask Complimentary-Free",
            "brandTitle": "Acme Studio Line",
            "sku": "SKUMASKFRE001",
            "imageUrl": "https://cdn.shop.example/media/catalog/product/f/r/freemask_1_a2ebe851.jpg?rnd=20200526195200",
            "description": null,
            "packSize": "Custom",
            "showProductStatus": 1,
            "ruleId": 6367
          },
          {
            "productId": "2232913",
            "name": "Acme Studio Line Mask Complimentary-Free",
            "productTitle": "Mask Complimentary-Free",
            "brandTitle": "Acme Studio Line",
            "sku": "SKUMASKFRE001",
            "imageUrl": "https://cdn.shop.example/media/catalog/product/f/r/freemask_1_a2ebe851.jpg?rnd=20200526195200",
            "description": null,
            "packSize": "Custom",
            "showProductStatus": 1,
            "ruleId": 6368
          },
          {
            "productId": "2232953",
            "name": "Acme Studio Line Mask Complimentary-Free",
            "productTitle": "Mask Complimentary-Free",
            "brandTitle": "Acme Studio Line",
            "sku": "SKUMASKFRE001",
            "imageUrl": "https://cdn.shop.example/media/catalog/product/f/r/freemask_1_a2ebe851.jpg?rnd=20200526195200",
            "description": null,
            "packSize": "Custom",
            "showProductStatus": 1,
            "ruleId": 6369
          }
        ]
      },
      {
        "claimedCount": 0,
        "eligibleCount": 2,
        "showCount": 0,
        "offerText": null,
        "freeSampleMessage": "Pick any 1 out of 1 items",
        "freeSampleProductDataDTOList": [
          {
            "productId": "22329208",
            "name": "Acme Studio Line Mask Complimentary-Free",
            "productTitle": "Mask Complimentary-Free Free Mask Complimentary-Free Free",
            "brandTitle": "Acme Studio Line",
            "sku": "SKUMASKFRE001",
            "imageUrl": "https://cdn.shop.example/media/catalog/product/f/r/freemask_1_a2ebe851.jpg?rnd=20200526195200",
            "description": null,
            "packSize": "Custom",
            "showProductStatus": 1,
            "ruleId": 6375
          },
          {
            "productId": "22329209",
            "name": "Acme Studio Line Mask Complimentary-Free",
            "productTitle": "Mask Complimentary-Free",
            "brandTitle": "Acme Studio Line",
            "sku": "SKUMASKFRE001",
            "imageUrl": "https://cdn.shop.example/media/catalog/product/f/r/freemask_1_a2ebe851.jpg?rnd=20200526195200",
            "description": null,
            "packSize": "Custom",
            "showProductStatus": 1,
            "ruleId": 6376
          },
          {
            "productId": "22329202",
            "name": "Acme Studio Line Mask Complimentary-Free",
            "productTitle": "Mask Complimentary-Free",
            "brandTitle": "Acme Studio Line",
            "sku": "SKUMASKFRE001",
            "imageUrl": "https://cdn.shop.example/media/catalog/product/f/r/freemask_1_a2ebe851.jpg?rnd=20200526195200",
            "description": null,
            "packSize": "Custom",
            "showProductStatus": 1,
            "ruleId": 6377
          },
          {
            "productId": "22329103",
            "name": "Acme Studio Line Mask Complimentary-Free",
            "productTitle": "Mask Complimentary-Free Free Mask Complimentary-Free Free",
            "brandTitle": "Acme Studio Line",
            "sku": "SKUMASKFRE001",
            "imageUrl": "https://cdn.shop.example/media/catalog/product/f/r/freemask_1_a2ebe851.jpg?rnd=20200526195200",
            "description": null,
            "packSize": "Custom",
            "showProductStatus": 1,
            "ruleId": 6378
          },
          {
            "productId": "22329503",
            "name": "Acme Studio Line Mask Complimentary-Free",
            "productTitle": "Mask Complimentary-Free Free Mask Complimentary-Free Free",
            "brandTitle": "Acme Studio Line",
            "sku": "SKUMASKFRE001",
            "imageUrl": "https://cdn.shop.example/media/catalog/product/f/r/freemask_1_a2ebe851.jpg?rnd=20200526195200",
            "description": null,
            "packSize": "Custom",
            "showProductStatus": 1,
            "ruleId": 6379
          }
        ]
      },
      {
        "claimedCount": 0,
        "eligibleCount": 1,
        "showCount": 0,
        "offerText": null,
        "freeSampleMessage": "Pick any 1 out of 1 items",
        "freeSampleProductDataDTOList": [
          {
            "productId": "2329208",
            "name": "Acme Studio Line Mask Complimentary-Free",
            "productTitle": "Mask Complimentary-Free Free Mask Complimentary-Free Free",
            "brandTitle": "Acme Studio Line",
            "sku": "SKUMASKFRE001",
            "imageUrl": "https://cdn.shop.example/media/catalog/product/f/r/freemask_1_a2ebe851.jpg?rnd=20200526195200",
            "description": null,
            "packSize": "Custom",
            "showProductStatus": 1,
            "ruleId": 6375
          },
          {
            "productId": "2329209",
            "name": "Acme Studio Line Mask Complimentary-Free",
            "productTitle": "Mask Complimentary-Free",
            "brandTitle": "Acme Studio Line",
            "sku": "SKUMASKFRE001",
            "imageUrl": "https://cdn.shop.example/media/catalog/product/f/r/freemask_1_a2ebe851.jpg?rnd=20200526195200",
            "description": null,
            "packSize": "Custom",
            "showProductStatus": 1,
            "ruleId": 6376
          },
          {
            "productId": "2329202",
            "name": "Acme Studio Line Mask Complimentary-Free",
            "productTitle": "Mask Complimentary-Free",
            "brandTitle": "Acme Studio Line",
            "sku": "SKUMASKFRE001",
            "imageUrl": "https://cdn.shop.example/media/catalog/product/f/r/freemask_1_a2ebe851.jpg?rnd=20200526195200",
            "description": null,
            "packSize": "Custom",
            "showProductStatus": 1,
            "ruleId": 6377
          },
          {
            "productId": "2329103",
            "name": "Acme Studio Line Mask Complimentary-Free",
            "productTitle": "Mask Complimentary-Free Free Mask Complimentary-Free Free",
            "brandTitle": "Acme Studio Line",
            "sku": "SKUMASKFRE001",
            "imageUrl": "https://cdn.shop.example/media/catalog/product/f/r/freemask_1_a2ebe851.jpg?rnd=20200526195200",
            "description": null,
            "packSize": "Custom",
            "showProductStatus": 1,
            "ruleId": 6378
          },
          {
            "productId": "2329503",
            "name": "Acme Studio Line Mask Complimentary-Free",
            "productTitle": "Mask Complimentary-Free Free Mask Complimentary-Free Free",
            "brandTitle": "Acme Studio Line",
            "sku": "SKUMASKFRE001",
            "imageUrl": "https://cdn.shop.example/media/catalog/product/f/r/freemask_1_a2ebe851.jpg?rnd=20200526195200",
            "description": null,
            "packSize": "Custom",
            "showProductStatus": 1,
            "ruleId": 6379
          }
        ]
      }
    ]
  }
}
""".trimIndent(), object : TypeToken<ApiResponse<CartFreeSampleData>>() {}.type
    )

    init {
        // Type token is created but its type is never read
        object : TypeToken<List<Map<String, Any?>>>() {}
    }

    /**
     * Passes the owner to observe from BaseRepository, as the network-backed implementation does.
     */
    override fun bindLifecycle(lifecycleOwner: LifecycleOwner) {
        observe(lifecycleOwner)
    }

    override fun claimFreeSamples(items: ArrayList<*>): Any {
        // Instance is created but never used
        Gson()
        // Read eagerly when the method is called, not when the flow is collected, so an empty list
        // throws IndexOutOfBoundsException and a non-Map first element throws ClassCastException
        // right here. Any further elements are ignored.
        val productId = (items[0] as Map<*, *>)["productId"]
        // The block runs again on every collection, so collecting the returned flow twice applies
        // the change twice to the shared response.
        return flow {
            // If response or the group list is null, nothing changes, but the response is still
            // emitted.
            baseResponse.response?.run {
                freeSamplesDataDTOList?.forEach {
                    // A group without eligibleCount gets zero, and with zero the count <
                    // restriction test never passes, so no product in that group can change.
                    val restriction = it.eligibleCount ?: 0
                    // Counts the products in this group so far, in list order, whose
                    // showProductStatus is 1.
                    var count = 0
                    it.freeSampleProductData?.forEach {
                        // Matches are checked in every group, not just the first. A match is set
                        // to 1 only while fewer than eligibleCount earlier products are already at
                        // 1. For example, with eligibleCount 2 and statuses 1, 0, 0, claiming the
                        // third: count is 1 after the first and stays 1 after the second, then 1 <
                        // 2 holds, so the third becomes 1 and count reaches 2.
                        if (count < restriction && it.productId == productId)
                            it.showProductStatus = 1
                        // Counted after the check, so a product switched on just above counts
                        // toward the limit for the products after it.
                        if (it.showProductStatus == 1)
                            count++
                    }
                }
            }
            // Emits the whole shared response with all groups, not only the changed product.
            emit(baseResponse)
        }
    }

    /**
     * Mirrors claimFreeSamples but sets matching products to 0, with the same eager read of
     * items[0] and the same mutation of the shared response on each collection.
     */
    override fun updateFreeSamples(items: ArrayList<*>): Any {
        // Instance is created but never used
        Gson()
        // Compared with each product's productId through equals, so the map must hold a value of
        // the same type as that field for any product to match.
        val productId = (items[0] as Map<*, *>)["productId"]
        return flow {
            baseResponse.response?.run {
                freeSamplesDataDTOList?.forEach {
                    val restriction = it.eligibleCount ?: 0
                    var count = 0
                    it.freeSampleProductData?.forEach {
                        // The limit still counts products at 1 before the match, so a match is
                        // cleared only while fewer than eligibleCount of them are at 1. For
                        // example, with eligibleCount 1 and statuses 1, 1, targeting the second:
                        // count is 1 after the first, 1 < 1 fails, and the second stays at 1.
                        if (count < restriction && it.productId == productId)
                            it.showProductStatus = 0
                        // Only products still at 1 after the check are counted, so a product
                        // cleared just above does not count toward the limit.
                        if (it.showProductStatus == 1)
                            count++
                    }
                }
            }
            emit(baseResponse)
        }
    }

    /**
     * Emits the shared response as it stands at collection time, including changes from claim or
     * update flows that were already collected.
     */
    override fun fetchFreeSamples(): Any = flow {
        emit(baseResponse)
    }
}
