/*
 * Models a category node from an API response as a tree. Gson fills the fields, including a nested
 * children_data list of further categories, and Parcel support lets a whole subtree pass between
 * Android components. Most getters turn blank or null fields into defaults so callers need not
 * null-check, and several predicates classify a node by its type, view type and child type
 * strings. Child lists are handed out as new copies on each call, either filtered or
 * custom-filtered, except getChildren, which caches its copy on first use. Equality and hashing
 * rest only on primaryKey.
 */
package com.fsn.nds.app.objects;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fsn.nds.AppUtils;
import com.fsn.nds.infrastructure.api.response.ResponsePayload;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Category implements ResponsePayload<Category>, Parcelable {

    /**
     * Raw child nodes. May be null after Gson parsing, but never null after unparcelling, where an
     * absent list becomes an empty one.
     */
    @Expose
    @SerializedName("children_data")
    private List<Category> childrenData = null;
    /**
     * getIsActive reads null as active. The no-arg constructor starts this at true.
     */
    @Expose
    @SerializedName("is_active")
    private Boolean isActive;
    /**
     * The only basis of equals and hashCode. It stays 0 until set, so categories whose key was
     * never set all compare equal.
     */
    private int primaryKey;
    /**
     * Lazy snapshot built by getChildren. It is not parcelled, so it is rebuilt after
     * unparcelling.
     */
    private List<Category> children;
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("parent_id")
    private Integer parentId;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("normalized_name")
    private String normalizedName;
    @Expose
    @SerializedName("position")
    private Integer position;
    @Expose
    @SerializedName("level")
    private Integer level;
    @SerializedName("showMenu")
    private Integer showMenu;
    @Expose
    @SerializedName("product_count")
    private Integer productCount;
    @SerializedName("weburl")
    private String weburl;
    @SerializedName("dynamicUrl")
    private String dynamicUrl;
    @SerializedName("type")
    private String type;
    @SerializedName("view_type")
    public String viewType;
    @SerializedName("sort")
    private String sort;
    @SerializedName("filter_value")
    private String filterValue;
    @SerializedName("filter_key")
    private String filterKey;
    @SerializedName("aspect_ratio")
    private String aspectRatio;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("column_count")
    private Integer columnCount;
    @SerializedName("value")
    private String value;
    @SerializedName("child_type")
    private String childType;
    /**
     * Raw color string from color_code, parsed by getTitleColor.
     */
    @SerializedName("color_code")
    private String titleColor;
    @SerializedName("device")
    private String deviceType;
    @SerializedName("filter_data")
    private String filterData;
    private String title;
    @SerializedName("image")
    private String image;
    private List<String> images;
    /**
     * Accepts either subTitle or sub-title as the JSON key.
     */
    @SerializedName(alternate = "sub-title", value = "subTitle")
    private String subTitle;

    public Category() {
        this.isActive = true;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a change to one side must be
     * mirrored in the other or every later field shifts. Each nullable Integer is preceded by a
     * presence byte, where 0 means null.
     */
    public Category(Parcel in) {
        primaryKey = in.readInt();
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        if (in.readByte() == 0) {
            parentId = null;
        } else {
            parentId = in.readInt();
        }
        name = in.readString();
        normalizedName = in.readString();
        byte tmpIsActive = in.readByte();
        // Decodes the tri-state byte: 0 gives null, 1 gives true and 2 gives false.
        isActive = tmpIsActive == 0 ? null : tmpIsActive == 1;
        if (in.readByte() == 0) {
            position = null;
        } else {
            position = in.readInt();
        }
        if (in.readByte() == 0) {
            level = null;
        } else {
            level = in.readInt();
        }
        if (in.readByte() == 0) {
            showMenu = null;
        } else {
            showMenu = in.readInt();
        }
        if (in.readByte() == 0) {
            productCount = null;
        } else {
            productCount = in.readInt();
        }
        // Children are read recursively through CREATOR, so each child's own subtree is restored
        // too.
        List<Category> parceledChildren = in.createTypedArrayList(CREATOR);
        childrenData = new ArrayList<>();
        // A null list written on the other side reads back as null here. Copying into a fresh list
        // keeps childrenData non-null.
        if (parceledChildren != null) {
            childrenData.addAll(parceledChildren);
        }
        weburl = in.readString();
        dynamicUrl = in.readString();
        type = in.readString();
        viewType = in.readString();
        sort = in.readString();
        filterValue = in.readString();
        filterKey = in.readString();
        aspectRatio = in.readString();
        imageUrl = in.readString();
        if (in.readByte() == 0) {
            columnCount = null;
        } else {
            columnCount = in.readInt();
        }
        value = in.readString();
        childType = in.readString();
        titleColor = in.readString();
        deviceType = in.readString();
        filterData = in.readString();
        image = in.readString();
        title = in.readString();
        subTitle = in.readString();
        images = in.createStringArrayList();
    }

    /**
     * Required by the Parcelable contract. One method delegates to the Parcel constructor and the
     * other allocates an empty array.
     */
    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    /**
     * Defaults to 0.75 when blank. Otherwise the text must parse as a number, for example "1.5"
     * gives 1.5, or Double.valueOf throws NumberFormatException.
     */
    public Double getAspectRatio() {
        return TextUtils.isEmpty(aspectRatio) ? 0.75 : Double.valueOf(aspectRatio);
    }

    /**
     * Returns a new list on each call, so callers may modify it without touching childrenData. A
     * null childrenData gives an empty list, and with shouldFilter the list comes from
     * filterChildrenData.
     */
    public List<Category> getChildrenData(boolean shouldFilter) {
        if (childrenData == null) {
            return new ArrayList<>();
        }

        return shouldFilter ? filterChildrenData() : new ArrayList<>(childrenData);
    }

    public String getDeviceType() {
        return deviceType;
    }

    /**
     * Keeps active children whose view type is neither card nor list, which are the view types
     * imageOnly treats as image-only. A child with a null isActive counts as active.
     */
    private List<Category> filterChildrenData() {
        List<Category> filteredList = new ArrayList<>();
        for (Category category : childrenData) {
            if (category.getIsActive() && !"card".equalsIgnoreCase(category.getViewType()) &&
                    !"list".equalsIgnoreCase(category.getViewType())) {
                filteredList.add(category);
            }

        }
        return filteredList;
    }

    /**
     * Compares only primaryKey, so two categories with different ids but the same key are equal,
     * which keeps it consistent with hashCode. For a non-Category argument, Object.equals is an
     * identity check and so returns false.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof Category) {
            return this.primaryKey == ((Category) obj).primaryKey;
        }

        return super.equals(obj);
    }

    /**
     * Null becomes 0, which getCustomChildrenData treats as having no columns.
     */
    public Integer getColumnCount() {
        return columnCount == null ? 0 : columnCount;
    }

    @Override
    public Category getData() {
        return this;
    }

    public String getDynamicUrl() {
        return TextUtils.isEmpty(dynamicUrl) ? "" : dynamicUrl;
    }

    public String getFilterData() {
        return TextUtils.isEmpty(filterData) ? "" : filterData;
    }

    public String getFilterKey() {
        return filterKey;
    }

    public String getFilterValue() {
        return filterValue;
    }

    public Integer getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<String> getImages() {
        return images;
    }

    /**
     * Null counts as active, so only an explicit false marks a category inactive.
     */
    public Boolean getIsActive() {
        return isActive == null ? true : isActive;
    }

    public Integer getLevel() {
        return level;
    }

    /**
     * A blank name gives an empty string. Otherwise the name is passed through
     * AppUtils.capitalizeWords.
     */
    public String getName() {
        return TextUtils.isEmpty(name) ? "" : AppUtils.capitalizeWords(name);
    }

    /**
     * Falls back to the raw name, not the capitalized form from getName, until normalizeName has
     * filled normalizedName.
     */
    public String getNormalizedName() {
        return TextUtils.isEmpty(normalizedName) ? name : normalizedName;
    }

    public Integer getParentId() {
        return parentId;
    }

    public Integer getPosition() {
        return position;
    }

    public int getPrimaryKey() {
        return primaryKey;
    }

    public Integer getProductCount() {
        return productCount;
    }

    public Integer getShowMenu() {
        return showMenu == null ? 0 : showMenu;
    }


    public String getSort() {
        return sort;
    }


    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    /**
     * A blank type is treated as category, so isTypeCategory is true for such nodes.
     */
    public String getType() {
        return TextUtils.isEmpty(type) ? "category" : type;
    }

    /**
     * Falls back to the id as text. If id is also null, String.valueOf gives the text "null".
     */
    public String getValue() {
        return TextUtils.isEmpty(value) ? String.valueOf(id) : value;
    }

    /**
     * Blank becomes an empty string, so the equalsIgnoreCase checks elsewhere never receive null.
     */
    public String getViewType() {
        return TextUtils.isEmpty(viewType) ? "" : viewType;
    }

    public String getWeburl() {
        return weburl;
    }

    public boolean hasChildCategories() {
        return childrenData != null && childrenData.size() > 0;
    }

    /**
     * True when a sort is set, or when both the filter key and value are set. These are exactly
     * the cases in which getCustomParams adds an entry.
     */
    public boolean hasCustomParams() {
        return !TextUtils.isEmpty(sort) || (!TextUtils.isEmpty(filterKey) && !TextUtils.isEmpty(filterValue));
    }

    public boolean hasFilterData() {
        return !TextUtils.isEmpty(filterData);
    }

    public boolean hasFilterWithCustomData() {
        return hasFilterData() && hasCustomParams();
    }

    @Override
    public int hashCode() {
        // Derived only from primaryKey to stay consistent with equals; a key of 5 hashes to 18.
        return 13 + primaryKey;
    }

    /**
     * True for child type image_list, or for view type list or card, compared case-insensitively.
     * A null childType or viewType simply does not match.
     */
    public boolean imageOnly() {
        return "image_list".equalsIgnoreCase(childType) || "list".equalsIgnoreCase(viewType) || "card".equalsIgnoreCase(viewType);
    }

    public boolean isBanner() {
        return !TextUtils.isEmpty(imageUrl);
    }

    /**
     * Each isType check compares against getType, so a blank type matches only isTypeCategory.
     */
    public boolean isTypeAdPlatform() {
        return "ad_platform".equalsIgnoreCase(getType());
    }

    public boolean isTypeAppApi() {
        return "app-api".equalsIgnoreCase(getType());
    }

    public boolean isTypeCategory() {
        return "category".equalsIgnoreCase(getType());
    }

    public boolean isTypeLink() {
        return "link".equalsIgnoreCase(getType());
    }

    public boolean isTypeProduct() {
        return "product".equalsIgnoreCase(getType());
    }

    /**
     * Must be called before getNormalizedName can return an accent-stripped form. It reads the raw
     * name, not the capitalized one.
     */
    public void normalizeName() {
        normalizedName = AppUtils.stripAccents(name);
    }


    /**
     * Replaces the list reference itself. A cache already built by getChildren keeps its old
     * contents.
     */
    public void setChildrenData(List<Category> childrenData) {
        this.childrenData = childrenData;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setPrimaryKey(int primaryKey) {
        this.primaryKey = primaryKey;
    }

    public void setProductCount(Integer productCount) {
        this.productCount = productCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void unwrapMessage(String message) {

    }

    /**
     * Writes fields in the order the Parcel constructor reads them. The children cache is left
     * out, while childrenData is written recursively through writeTypedList.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(primaryKey);
        if (id == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(id);
        }
        if (parentId == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(parentId);
        }
        parcel.writeString(name);
        parcel.writeString(normalizedName);
        // 0 = null, 1 = true, 2 = false
        parcel.writeByte((byte) (isActive == null ? 0 : isActive ? 1 : 2));
        if (position == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(position);
        }
        if (level == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(level);
        }
        if (showMenu == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(showMenu);
        }
        if (productCount == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(productCount);
        }
        parcel.writeTypedList(childrenData);
        parcel.writeString(weburl);
        parcel.writeString(dynamicUrl);
        parcel.writeString(type);
        parcel.writeString(viewType);
        parcel.writeString(sort);
        parcel.writeString(filterValue);
        parcel.writeString(filterKey);
        parcel.writeString(aspectRatio);
        parcel.writeString(imageUrl);
        if (columnCount == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(columnCount);
        }
        parcel.writeString(value);
        parcel.writeString(childType);
        parcel.writeString(titleColor);
        parcel.writeString(deviceType);
        parcel.writeString(filterData);
        parcel.writeString(image);
        parcel.writeString(title);
        parcel.writeString(subTitle);
        parcel.writeStringList(images);
    }

    /**
     * A card view with an imageUrl uses imageUrl. Every other case returns image, which may be
     * null.
     */
    public String getCategoryImageByViewType() {
        if (getViewType().equalsIgnoreCase("card") && !TextUtils.isEmpty(imageUrl)) {
            return imageUrl;
        }

        return image;
    }

    /**
     * Copies childrenData on the first call and returns that same list afterwards. Edits to the
     * returned list therefore persist, and later setChildrenData calls are not reflected.
     */
    @NonNull
    public List<Category> getChildren() {
        if (children == null) {
            children = childrenData == null ? new ArrayList<>() : new ArrayList<>(childrenData);
        }

        return children;
    }

    /**
     * Keeps children that are either active card views with at least one column, or list views
     * whatever their active state, since && binds before ||. Example: an inactive list child is
     * kept, while an active card child with columnCount 0 is dropped.
     */
    public List<Category> getCustomChildrenData() {
        List<Category> customChildrenData = new ArrayList<>();
        for (Category category : getChildrenData(false)) {
            if ((category.getIsActive() && category.getColumnCount() > 0 && "card".equalsIgnoreCase(category.getViewType())) ||
                    "list".equalsIgnoreCase(category.getViewType())) {
                customChildrenData.add(category);
            }
        }

        return customChildrenData;
    }

    /**
     * Puts sort under the key sort, and the filter value under the filter key itself. Example:
     * sort price, filterKey brand and a blank filterValue give only {sort=price}. A filter key
     * named sort would overwrite the sort entry.
     */
    public HashMap<String, String> getCustomParams() {
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(sort)) {
            params.put("sort", sort);
        }

        if (!TextUtils.isEmpty(filterKey) && !TextUtils.isEmpty(filterValue)) {
            params.put(filterKey, filterValue);
        }

        return params;
    }

    /**
     * Parses color_code with Color.parseColor. Blank or unparsable text yields 0, a fully
     * transparent color.
     */
    @ColorInt
    public int getTitleColor() {
        if (!TextUtils.isEmpty(titleColor)) {
            try {
                return android.graphics.Color.parseColor(titleColor);
            } catch (IllegalArgumentException e) {
                return 0;
            }
        }

        return 0;
    }
}
