/*
 * Represents one option of a filter, read by Gson from either a "name" or a "title" key and
 * optionally holding nested child options. It acts both as a FilterValueWrapper, always of LIST
 * type, and as a FilterWidget option, mapping id, name, icons and color onto that interface.
 * Values count as equal when their id and name match, and hashCode combines the same two fields.
 * writeToParcel and the Parcel constructor must list the fields in the same order, and children
 * are parceled recursively through CREATOR.
 */
package com.fsn.nds.app.objects;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fsn.nds.app.modules.filters.v2.widgets.FilterWidget;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Objects;

/**
 * A single value of a {@link Filter}, optionally holding child values.
 */
public class FilterValue implements Parcelable, FilterValueWrapper<FilterValue>, FilterWidget.FilterOption {

    public static final Parcelable.Creator<FilterValue> CREATOR = new Parcelable.Creator<FilterValue>() {
        @Override
        public FilterValue createFromParcel(Parcel in) {
            return new FilterValue(in);
        }

        @Override
        public FilterValue[] newArray(int size) {
            return new FilterValue[size];
        }
    };

    /**
     * Selection is tracked twice: this boolean from JSON through setSelected(boolean), and the int
     * selected below through the FilterOption setSelected(int). The two are independent.
     */
    @SerializedName("is_selected")
    boolean isSelected;

    @SerializedName(value = "name", alternate = "title")
    String name;

    @SerializedName("id")
    String id;

    @SerializedName("children")
    ArrayList<FilterValue> filterValues;

    @SerializedName("productCount")
    int productCount;

    @SerializedName("color_code")
    String colorCode;

    @SerializedName("color_image")
    String colorImage;

    @SerializedName("show_select_all")
    boolean shouldShowSelectAll;

    /**
     * Has no JSON annotation; it is set through setEddFilterType and parceled as a Serializable.
     */
    private EDD_FILTER_TYPE eddFilterType;

    @SerializedName("key")
    String key;

    @SerializedName("icon_v2")
    String icon;

    @SerializedName("selected_icon_v2")
    String selectedIcon;

    @SerializedName("image_url")
    String imageUrl;

    int selected = 0;

    public FilterValue(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public FilterValue(String id, String name, String key) {
        this.id = id;
        this.name = name;
        this.key = key;
    }

    public FilterValue(String id) {
        this.id = id;
    }

    // Copies only id and name
    public FilterValue(FilterValue filterValue) {
        this(filterValue.getId(), filterValue.getName());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof FilterValue) {
            FilterValue other = (FilterValue) obj;
            // Objects.equals lets null ids or names match each other; a non-FilterValue argument
            // falls to Object.equals, which is false for a different object.
            return Objects.equals(this.getId(), other.getId()) && Objects.equals(this.getName(), other.getName());
        }
        return super.equals(obj);
    }

    @ColorInt
    @Override
    public int getColor() {
        // The if guards only the try statement; an empty code or an unparseable one returns
        // transparent.
        if (!TextUtils.isEmpty(colorCode))
            try {
                return Color.parseColor(colorCode);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        return Color.TRANSPARENT;
    }

    @Override
    public void setSelected(int selected) {
        this.selected = selected;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Order must match FilterValue(Parcel); isSelected, key and selected are not written, so a
        // parceled copy starts unselected with a null key.
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeTypedList(this.filterValues);
        parcel.writeInt(this.productCount);
        parcel.writeString(this.colorCode);
        parcel.writeString(this.colorImage);
        parcel.writeByte((byte) (this.shouldShowSelectAll ? 1 : 0));
        // writeSerializable also handles a null enum, which is read back as null.
        parcel.writeSerializable(this.eddFilterType);
        parcel.writeString(this.icon);
        parcel.writeString(this.selectedIcon);
        parcel.writeString(this.imageUrl);
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public FilterValue(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        // Children are rebuilt with this class's own CREATOR, so the tree is restored to any
        // depth.
        this.filterValues = in.createTypedArrayList(CREATOR);
        this.productCount = in.readInt();
        this.colorCode = in.readString();
        this.colorImage = in.readString();
        this.shouldShowSelectAll = in.readByte() == 1;
        this.eddFilterType = (EDD_FILTER_TYPE) in.readSerializable();
        this.icon = in.readString();
        this.selectedIcon = in.readString();
        this.imageUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Nullable
    @Override
    public String getActionData() {
        // The value's id doubles as the option's action data.
        return getId();
    }

    @Override
    public int getActionType() {
        // Fixed action type for values, distinct from the 2 of Filter.FilterGuides.
        return 1;
    }

    public String getColorImage() {
        return colorImage;
    }

    @Nullable
    @Override
    public String getColorUrl() {
        return getColorImage();
    }

    public EDD_FILTER_TYPE getEddFilterType() {
        return eddFilterType;
    }


    @Override
    public Filter.FilterType getFilterType() {
        return Filter.FilterType.LIST;
    }

    @Override
    public FilterValue getFilterValue() {
        return this;
    }

    public ArrayList<FilterValue> getFilterValues() {
        return filterValues;
    }

    @Override
    public String getIcon() {
        return icon;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public int getProductCount() {
        return productCount;
    }

    @Override
    public int getSelected() {
        return selected;
    }

    @Override
    public String getSelectedIcon() {
        return selectedIcon;
    }

    @NonNull
    @Override
    public String getTitle() {
        return getName();
    }

    @Override
    public int hashCode() {
        // Uses the id followed by the name, so id "12" and name "Red" hash as 13 +
        // "12Red".hashCode(); a null id gives 13 whatever the name, and equal values always hash
        // alike.
        int hash = 13;
        hash += (null == id) ? 0 : id.concat(name == null ? "" : name).hashCode();
        return hash;
    }

    public boolean isEmptyColor() {
        return TextUtils.isEmpty(colorCode);
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setEddFilterType(EDD_FILTER_TYPE eddFilterType) {
        this.eddFilterType = eddFilterType;
    }

    public void setFilterValues(ArrayList<FilterValue> filterValues) {
        this.filterValues = filterValues;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public void setSelectedIcon(String selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public boolean shouldShowSelectAll() {
        return shouldShowSelectAll;
    }

    @Override
    public String toString() {
        // A null id prints as the text "null".
        return String.valueOf(id);
    }

    public enum EDD_FILTER_TYPE {EMPTY_PINCODE, NOTE, PINCODE, FILTER_SET, EDD_FILTER_VALUE}

}
