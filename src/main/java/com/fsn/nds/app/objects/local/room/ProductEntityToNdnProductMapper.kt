/*
 * Converts both ways between ProductEntity and ProductItem, copying categoryId as well. Unlike
 * ProductEntityMapper, it does not stamp a time when building an entity.
 */
package com.fsn.nds.app.objects.local.room

import com.fsn.nds.app.modules.home.dynamichomepage.model.ProductItem
import com.fsn.nds.infrastructure.model.mapper.ObjectMapper

/**
 * Maps between ProductEntity and ProductItem.
 */
class ProductEntityToNdnProductMapper : ObjectMapper<ProductEntity, ProductItem> {
    /**
     * timeStamp is fixed at 0L, so an entity built here and stored would sort as the oldest row
     * and be the first one deleteOldestEntry removes.
     */
    override fun mapFromObject(o: ProductItem): ProductEntity {
        return ProductEntity(
            sku = o.sku,
            id = o.id,
            imageUrl = o.imageUrl,
            isOutOfStock = o.isOOS,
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
            it.setIsOutOfStock(i.isOutOfStock)
            it.title = i.title
            it.subTitle = i.subTitle
            it.categoryName = i.categoryName
            it.categoryId = i.categoryId
        }
    }
}
