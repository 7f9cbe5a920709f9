/*
 * Represents a titled product widget that is deserialized from JSON and passed between Android
 * components as a Parcelable. Equality and hashing both use the title alone. getType and
 * getWidgetType turn loose string fields into fixed values, and the list getters return empty
 * lists instead of null. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.fsn.nds.app.objects;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.fsn.nds.app.modules.cart.v3.model.CartTitledItem;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Objects;

public class NamedProductList implements CartTitledItem, Parcelable {

    /**
     * Returns true as soon as one product has a token with valid data. It returns false for a null
     * or empty list, or when no product qualifies.
     */
    public boolean hasToken(){
        if(products ==null || products.isEmpty()){
            return false;
        }

        for(Product prod:products){
            if(prod.getToken() != null && prod.getToken().hasValidData()){
                return true;
            }
        }
        return false;

    }

    /**
     * Integer constants returned by getType; the annotation is applied to that method's return
     * value.
     */
    public @interface Type {
        int VERTICAL = 1;
        int HORIZONTAL = 2;
    }

    @SerializedName(value = "title") String title;

    @SerializedName(value = "products") ArrayList<Product> products;

    @SerializedName(value = "categoryId") String categoryId;

    @SerializedName(value = "type") String type;

    @SerializedName(value = "is_recently_viewed") boolean isRecentlyViewed;

    /**
     * Backing field for getWidgetType, which returns an empty string in place of null or empty
     * text.
     */
    @SerializedName(value = "widget_type") String widgeType;

    @SerializedName(value = "position") int position;

    @SerializedName(value = "show_view_all") boolean showViewAll;

    @SerializedName(value = "has_more") boolean hasMore;

    @SerializedName(value = "categories") ArrayList<WidgetCategory> categories;

    @Override
    public boolean equals(@Nullable Object obj) {
        if(obj instanceof NamedProductList){
            // Two lists with the same title are equal even if their products differ, and hashCode
            // also uses only the title.
            return Objects.equals(((NamedProductList)obj).getTitle(), getTitle());
        }
        return super.equals(obj);
    }

    @Type
    public int getType() {
        // The match ignores case, so "Vertical" gives VERTICAL. Any other text, including null,
        // gives HORIZONTAL.
        if("vertical".equalsIgnoreCase(type)) {
            return NamedProductList.Type.VERTICAL;
        } else {
            return NamedProductList.Type.HORIZONTAL;
        }
    }

    public ArrayList<WidgetCategory> getCategories() {
        // When the field is null, a fresh empty list is returned each time, so anything added to
        // that list is not kept.
        return categories==null?new ArrayList<>():categories;
    }

    public boolean isCreateLookWidget(){
        // The comparison ignores case and uses getWidgetType, so a null widget type never matches.
        return "shop_the_look".equalsIgnoreCase(getWidgetType());
    }

    public String getWidgetType() {
        return TextUtils.isEmpty(widgeType)?"":widgeType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the reads in NamedProductList(Parcel) one for one. Moving or
        // adding a write shifts every later read.
        dest.writeString(this.title);
        dest.writeTypedList(this.products);
        dest.writeString(this.categoryId);
        dest.writeString(this.type);
        // The booleans travel as one byte each, 1 or 0, and the constructor turns any non-zero
        // byte back into true.
        dest.writeByte((byte) (this.isRecentlyViewed ? 1 : 0));
        dest.writeString(this.widgeType);
        dest.writeInt(this.position);
        dest.writeByte((byte) (this.showViewAll ? 1 : 0));
        dest.writeByte((byte) (this.hasMore ? 1 : 0));
        // Categories are written with writeList, so each element goes through the generic value
        // writer. They are read back with readArrayList and the WidgetCategory class loader.
        dest.writeList(this.categories);
    }

    public NamedProductList() {
    }

    public NamedProductList(Parcel in) {
        this.title = in.readString();
        // Products are rebuilt through Product.CREATOR, which pairs with the writeTypedList call
        // in writeToParcel.
        this.products = in.createTypedArrayList(Product.CREATOR);
        this.categoryId = in.readString();
        this.type = in.readString();
        this.isRecentlyViewed = in.readByte() != 0;
        this.widgeType = in.readString();
        this.position = in.readInt();
        this.showViewAll = in.readByte() != 0;
        this.hasMore = in.readByte() != 0;
        this.categories = in.readArrayList(WidgetCategory.class.getClassLoader());
    }

    public static final Parcelable.Creator<NamedProductList> CREATOR = new Parcelable.Creator<NamedProductList>() {
        @Override
        public NamedProductList createFromParcel(Parcel source) {
            return new NamedProductList(source);
        }

        @Override
        public NamedProductList[] newArray(int size) {
            return new NamedProductList[size];
        }
    };

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public ArrayList<Product>  getProducts() {
        // Returns a new empty list when the field is null, so callers can iterate without a null
        // check.
        return products==null?new ArrayList<>():products;
    }

    public void setProducts(ArrayList<Product> products) {
        this.products = products;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategoryId() {
        return this.categoryId;
    }

    public boolean isRecentlyViewed() {
        return isRecentlyViewed;
    }

    public boolean isSimilarProductsWidget(String simblingName){
        // The title is lower-cased but the argument is not. With the title "Similar Products", the
        // argument "similar" matches and "Similar" does not.
        return title!=null && title.toLowerCase().contains(simblingName);
    }

    public boolean getShowViewAll() {
        return showViewAll;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    public String getId(){
       // The id is the title, the same value that equals and hashCode use.
       return this.title;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @DrawableRes
    public int getIcon() {
        // Returns 0 for every instance, so no drawable resource is supplied.
        return 0;
    }

    @Override
    public int getComponentType() {
        // A fixed component type that is the same for every instance.
        return 4;
    }

    public boolean expandedByDefault() {
        return true;
    }

    @Override
    public int hashCode() {
        return title==null?0:title.hashCode();
    }

    public boolean contentEquals(Object other) {
         // Returns false for every argument, including this object itself.
         return false;
    }
}
