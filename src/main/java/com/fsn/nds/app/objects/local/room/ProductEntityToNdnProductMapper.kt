package com.fsn.nds.app.objects.local.room

import com.fsn.nds.app.modules.home.dynamichomepage.model.ProductItem
import com.fsn.nds.infrastructure.model.mapper.ObjectMapper

/**
 * Maps between ProductEntity and ProductItem, with the out-of-stock flag stored as a Boolean and
 * exposed as 1 or 0.
 */
class ProductEntityToNdnProductMapper : ObjectMapper<ProductEntity, ProductItem> {
    override fun mapFromObject(o: ProductItem): ProductEntity {
        return ProductEntity(
            sku = o.sku,
            id = o.id,
            imageUrl = o.imageUrl,
            isOutOfStock = o.isOutOfStock == 1,
            title = o.title,
            subTitle = o.subTitle,
            categoryName = o.categoryName,
            categoryId = o.categoryId,
            timeStamp = 0L
        )
    }

    override fun mapToObject(i: ProductEntity): ProductItem {
        return ProductItem().also {
            it.id = i.id
            it.sku = i.sku
            it.imageUrl = i.imageUrl
            it.isOutOfStock = if (i.isOutOfStock) 1 else 0
            it.title = i.title
            it.subTitle = i.subTitle
            it.categoryName = i.categoryName
            it.categoryId = i.categoryId
        }
    }
}
