/*
 * Row type for product_table, one row per sku, with the category id list stored as text through
 * Converters. It is built from a Product with the current time and read back as a ProductItem.
 */
package com.fsn.nds.app.objects.local.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.fsn.nds.app.modules.home.dynamichomepage.model.ProductItem
import com.fsn.nds.app.objects.Product

@TypeConverters(Converters::class)
@Entity(tableName = "product_table")
data class ProductEntity(
    @PrimaryKey val sku: String,
    val id: String?,
    val imageUrl: String?,
    val isOutOfStock: Boolean,
    val subTitle: String?,
    val categoryName: String?,
    val title: String?,
    val timeStamp: Long,
    @ColumnInfo(name = "categoryId", defaultValue = "NULL") val categoryId: List<String>?
) {
    /**
     * Stamps System.currentTimeMillis(), which drives the DAO's newest-first order and oldest-row
     * deletion; re-adding the same sku replaces the row with a fresh time.
     */
    constructor(product: Product) : this(
        product.sku,
        product.getId(),
        product.getImageUrl(),
        product.isOOS,
        product.getSubTitle(),
        product.getCategoryName(),
        product.getTitle(),
        System.currentTimeMillis(),
        product.getCategoryId()
        )

    /**
     * Copies each stored column into a new ProductItem; timeStamp is not carried over.
     */
    fun getProduct():ProductItem{
        return ProductItem().also {
            it.id = this.id
            it.imageUrl = this.imageUrl
            it.setIsOutOfStock(this.isOutOfStock)
            it.subTitle = this.subTitle
            it.categoryName = this.categoryName
            it.title = this.title
            it.sku = this.sku
            it.categoryId = this.categoryId
        }
    }
}
