/*
 * Converts a wishlist item into the app's general Product object by copying identity, image,
 * pricing, stock, sale and price-drop fields one by one. Only the wishlist-to-Product direction
 * does any mapping.
 */
package com.fsn.nds.app.modules.wishlist.model.mapper

import com.fsn.nds.app.modules.wishlist.model.WishlistProduct
import com.fsn.nds.app.objects.Product
import com.fsn.nds.infrastructure.model.mapper.ObjectMapper

class ProductMapper : ObjectMapper<WishlistProduct, Product> {
    override fun mapFromObject(o: Product): WishlistProduct {
        throw RuntimeException("Add when required!")
    }

    override fun mapToObject(item: WishlistProduct): Product {
        val product = Product()
        product.id = item.productId
        product.imageUrl = item.imageUrl
        product.sku = item.sku
        product.title = item.name
        product.setType(item.type)
        // Product keeps an out-of-stock flag, so the wishlist in-stock flag is negated: an
        // in-stock item gets out-of-stock false.
        product.setIsOutOfStock(!item.isInStock)
        // MRP becomes the list price, and the final price becomes the discounted price.
        product.price = item.getMrp()
        product.discount = item.getDiscount()
        product.discountedPrice = item.getFinalPrice()
        product.priceRevealData = item.priceRevealData
        product.setIsPrSaleProduct(item.isPrSaleProduct)
        product.brandNames = item.brandNames
        // The wishlist slug is used as the product's action URL.
        product.actionUrl = item.slug
        product.priceDropFlag = item.priceDropFlag
        product.priceDropDifference = item.priceDropDifference
        product.salePriceLiveFlag = item.salePriceLiveFlag
        return product
    }
}
