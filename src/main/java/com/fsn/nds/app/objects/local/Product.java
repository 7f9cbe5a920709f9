/*
 * Keeps a flat copy of a product's display fields and stock flag, plus the time it was built,
 * taken from the app's full Product model. getProduct turns it back into a ProductItem without the
 * timestamp. The no-argument constructor and a null source leave every field at its default.
 */
package com.fsn.nds.app.objects.local;

import com.fsn.nds.app.modules.home.dynamichomepage.model.ProductItem;

public class Product {
    private String title;
    private String categoryName;
    private String subTitle;
    protected String id;
    private String imageUrl;
    private String sku;
    private boolean isOutOfStock;
    /**
     * Set only by the copying constructor, from System.currentTimeMillis; it stays 0 otherwise.
     */
    private long timeStamp;

    public Product() {

    }

    public ProductItem getProduct() {
        ProductItem product = new ProductItem();
        product.setId(id);
        product.setImageUrl(imageUrl);
        product.setIsOutOfStock(isOutOfStock);
        product.setSubTitle(subTitle);
        product.setCategoryName(categoryName);
        product.setTitle(title);
        product.setSku(sku);
        return product;
    }

    public Product(com.fsn.nds.app.objects.Product product) {
        // A null source yields an empty object whose fields are null, false and 0.
        if (product == null) {
            return;
        }
        this.id = product.getId();
        this.imageUrl = product.getImageUrl();
        this.sku = product.getSku();
        isOutOfStock = product.isOOS();
        this.subTitle = product.getSubTitle();
        this.categoryName = product.getCategoryName();
        this.title = product.getTitle();
        timeStamp = System.currentTimeMillis();
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSku() {
        return sku;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isOOS() {
        return isOutOfStock;
    }

}
