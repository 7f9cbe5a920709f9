package com.fsn.nds.app.objects;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A product as the API sends it (ProductDeserializer flattens sizeOptions and tags first). The
 * JSON keys are the field names.
 */
public class Product implements Parcelable, ProductWrapper {

    @SerializedName("id")
    @Expose
    protected String id;

    @SerializedName("parentId")
    @Expose
    protected String parentId;

    @SerializedName("sku")
    @Expose
    protected String sku;

    @SerializedName("title")
    @Expose
    protected String title;

    @SerializedName("subTitle")
    @Expose
    protected String subTitle;

    @SerializedName("type")
    @Expose
    protected String type;

    @SerializedName("price")
    @Expose
    protected Double price;

    @SerializedName("discountedPrice")
    @Expose
    protected Double discountedPrice;

    @SerializedName("discount")
    @Expose
    protected Double discount;

    @SerializedName("quantity")
    @Expose
    protected int quantity;

    @SerializedName("availableQuantity")
    @Expose
    protected int availableQuantity;

    @SerializedName("isOutOfStock")
    @Expose
    protected boolean isOutOfStock;

    @SerializedName("sizeName")
    @Expose
    protected String sizeName;

    @SerializedName("imageUrl")
    @Expose
    protected String imageUrl;

    @SerializedName("brandId")
    @Expose
    protected String brandId;

    @SerializedName("l1Category")
    @Expose
    protected String l1Category;

    @SerializedName("l2Category")
    @Expose
    protected String l2Category;

    @SerializedName("l3Category")
    @Expose
    protected String l3Category;

    @SerializedName("l4Category")
    @Expose
    protected String l4Category;

    @SerializedName("categoryName")
    @Expose
    protected String categoryName;

    @SerializedName("categoryId")
    @Expose
    protected List<String> categoryId;

    @SerializedName("tags")
    @Expose
    protected ArrayList<String> tags;

    @SerializedName("sizeOptions")
    @Expose
    protected ArrayList<Product> sizeOptions;

    @SerializedName("sizeOptionsTitle")
    @Expose
    protected String sizeOptionsTitle;

    protected boolean addedToWishList;

    public Product() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them; subclasses read theirs after.
     */
    protected Product(Parcel in) {
        id = in.readString();
        parentId = in.readString();
        sku = in.readString();
        title = in.readString();
        subTitle = in.readString();
        type = in.readString();
        price = (Double) in.readValue(Double.class.getClassLoader());
        discountedPrice = (Double) in.readValue(Double.class.getClassLoader());
        discount = (Double) in.readValue(Double.class.getClassLoader());
        quantity = in.readInt();
        availableQuantity = in.readInt();
        isOutOfStock = in.readByte() != 0;
        sizeName = in.readString();
        imageUrl = in.readString();
        brandId = in.readString();
        l1Category = in.readString();
        l2Category = in.readString();
        l3Category = in.readString();
        l4Category = in.readString();
        categoryName = in.readString();
        categoryId = in.createStringArrayList();
        tags = in.createStringArrayList();
        sizeOptions = in.createTypedArrayList(CREATOR);
        sizeOptionsTitle = in.readString();
        addedToWishList = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(parentId);
        out.writeString(sku);
        out.writeString(title);
        out.writeString(subTitle);
        out.writeString(type);
        out.writeValue(price);
        out.writeValue(discountedPrice);
        out.writeValue(discount);
        out.writeInt(quantity);
        out.writeInt(availableQuantity);
        out.writeByte((byte) (isOutOfStock ? 1 : 0));
        out.writeString(sizeName);
        out.writeString(imageUrl);
        out.writeString(brandId);
        out.writeString(l1Category);
        out.writeString(l2Category);
        out.writeString(l3Category);
        out.writeString(l4Category);
        out.writeString(categoryName);
        out.writeStringList(categoryId);
        out.writeStringList(tags);
        out.writeTypedList(sizeOptions);
        out.writeString(sizeOptionsTitle);
        out.writeByte((byte) (addedToWishList ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
        public Product createFromParcel(Parcel parcel) {
            return new Product(parcel);
        }

        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /** A variant has a parent other than itself. */
    public boolean hasParentProduct() {
        return !TextUtils.isEmpty(parentId) && !parentId.equals(id);
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isConfigurable() {
        return "configurable".equalsIgnoreCase(type);
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getDiscountedPrice() {
        return discountedPrice;
    }

    public void setDiscountedPrice(Double discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getAvailableQuantity() {
        return availableQuantity;
    }

    public boolean isOOS() {
        return isOutOfStock;
    }

    public void setIsOutOfStock(boolean isOutOfStock) {
        this.isOutOfStock = isOutOfStock;
    }

    public String getSizeName() {
        return sizeName;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /** The image URL with the width and height transformation appended. */
    public String getImageUrl(int width, int height) {
        if (TextUtils.isEmpty(imageUrl)) return imageUrl;
        return imageUrl + (imageUrl.contains("?") ? "&" : "?") + "tr=w-" + width + ",h-" + height;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getL1Category() {
        return l1Category;
    }

    public String getL2Category() {
        return l2Category;
    }

    public String getL3Category() {
        return l3Category;
    }

    public String getL4Category() {
        return l4Category;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<String> getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(List<String> categoryId) {
        this.categoryId = categoryId;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public ArrayList<Product> getSizeOptions() {
        return sizeOptions;
    }

    public boolean hasSizeOptions() {
        return sizeOptions != null && !sizeOptions.isEmpty();
    }

    public String getSizeOptionsTitle() {
        return sizeOptionsTitle;
    }

    public void setAddedToWishList(boolean addedToWishList) {
        this.addedToWishList = addedToWishList;
    }

    public boolean isAddedToWishList() {
        return addedToWishList;
    }

    public String getSelectedColor() {
        return null;
    }

    public String getVariantType() {
        return !TextUtils.isEmpty(sizeName) ? sizeName : "Simple";
    }

    /** The price sent to analytics: the discounted price when there is one, else the price. */
    public String getProductPriceForAnalytics() {
        Double value = discountedPrice != null ? discountedPrice : price;
        return value != null ? String.valueOf(value) : "";
    }

    /**
     * The product string for a screen's analytics: ";parentId;;price;;;eVar7=id"; a null screen
     * gives just the id.
     */
    @NonNull
    public String toString(@Nullable String screenName) {
        if (screenName == null) {
            return id;
        }
        return ";" + getParentId() + ";;" + getProductPriceForAnalytics() + ";;;" + "eVar7=" + id;
    }
}
