/*
 * Converts a Product into a ProductEntity and back, with Product as the outer type.
 */
package com.fsn.nds.app.objects.local.room

import com.fsn.nds.app.objects.Product
import com.fsn.nds.infrastructure.model.mapper.ObjectMapper

class ProductEntityMapper : ObjectMapper<ProductEntity, Product> {
    override fun mapFromObject(o: Product): ProductEntity {
        // Goes through the entity constructor, so each call stamps a new timeStamp and two
        // mappings of one product differ.
        return ProductEntity(o)
    }

    /**
     * categoryId is not copied here.
     */
    override fun mapToObject(i: ProductEntity): Product {
        return Product().also {
            it.id = i.id
            it.sku = i.sku
            it.imageUrl = i.imageUrl
            it.setIsOutOfStock(i.isOutOfStock)
            it.title = i.title
            it.subTitle = i.subTitle
            it.categoryName = i.categoryName
        }
    }
}
