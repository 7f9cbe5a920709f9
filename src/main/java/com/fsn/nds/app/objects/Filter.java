/*
 * Models one filter parsed by Gson: its key, title, flags, an optional price range and a list of
 * FilterValue options. getFilterType classifies it as RANGE, LIST or CUSTOM depending on which of
 * those is present, and shouldShowSearchBox builds on that result. Filters compare equal by key
 * ignoring case, and hashCode folds case the same way. Both Filter and the nested FilterGuides are
 * Parcelable, and each writeToParcel must mirror its Parcel constructor field for field.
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
import java.util.List;

/**
 * A filter with its key, title and either a list of {@link FilterValue}s or a {@link PriceRange}.
 */
public class Filter implements Parcelable, FilterValueWrapper<Filter> {


    /**
     * Key that isAutoSelected treats as the category filter.
     */
    public static final String CATEGORY_KEY = "category_filter";
    public static final long PRICE_RANGE_DEFAULT_ID = -12345;

    @SerializedName("key")
    String key;

    @SerializedName("title")
    String title;

    /**
     * A non-null range makes getFilterType return RANGE, even if values are also present.
     */
    @SerializedName("range")
    PriceRange priceRange;

    @SerializedName("refresh_on_each_selection")
    boolean shouldRefreshOnEachSelection;
    @SerializedName("show_search_box")
    boolean shouldShowSearchBox;
    @SerializedName("show_select_all")
    boolean shouldShowSelectAll;

    /**
     * Gson maps the JSON strings "single-select" and "multi-select" onto this enum through the
     * annotations on its constants.
     */
    @SerializedName("type")
    FilterSelectionType type;


    @SerializedName("values")
    ArrayList<FilterValue> filterValues;

    /**
     * Kept as an int from JSON; isSingleSelect() reports true only for the value 1.
     */
    @SerializedName("isSingleSelect")
    int isSingleSelect;
    @SerializedName("brand")
    String brand;
    @SerializedName("priceRangeMaxValue")
    double priceRangeMaxValue;


    @SerializedName("actionData")
    String actionData;
    @SerializedName("actionTitle")
    String actionTitle;
    @SerializedName("actionType")
    String actionType;
    @SerializedName("message")
    String message;

    @SerializedName("topFilterValues")
    ArrayList<String> topFilterValues;

    public static final Parcelable.Creator<Filter> CREATOR = new Parcelable.Creator<Filter>() {
        @Override
        public Filter createFromParcel(Parcel in) {
            return new Filter(in);
        }

        @Override
        public Filter[] newArray(int size) {
            return new Filter[size];
        }
    };

    /**
     * Fields not passed here keep Java defaults: a null range and type, false flags and 0 for
     * isSingleSelect, so such a filter is multi-select and is LIST or CUSTOM.
     */
    public Filter(String key, String title, ArrayList<FilterValue> filterValues) {
        this.key = key;
        this.title = title;
        this.filterValues = filterValues;
    }

    @Override
    public boolean equals(Object o) {
        // Two filters are equal when their keys match ignoring case, e.g. "Brand" and "brand"; a
        // null key on this side gives false, and a non-Filter argument is never equal.
        if (o instanceof Filter) {
            Filter compareItem = (Filter) o;
            return this.key != null && this.key.equalsIgnoreCase(compareItem.getKey());
        }
        return false;
    }

    @Override
    public FilterType getFilterType() {
        // Range is checked before values, so a filter carrying both is RANGE; an empty but
        // non-null value list still counts as LIST. INVALID and TEXT are never returned here.
        if (getPriceRange() != null) {
            return FilterType.RANGE;
        }

        if (getFilterValues() != null) {
            return FilterType.LIST;
        }

        return FilterType.CUSTOM;
    }

    /**
     * True only for the category filter with exactly one value whose children are absent or number
     * exactly one, e.g. one category with one subcategory; a null single value also counts.
     */
    public boolean isAutoSelected() {
        //If Category Type
        boolean isCategoryType = CATEGORY_KEY.equals(getKey());
        if (isCategoryType && getFilterValues() != null && getFilterValues().size() == 1) {
            FilterValue filterValue = getFilterValues().get(0);
            return filterValue == null || filterValue.getFilterValues() == null || filterValue.getFilterValues().size() == 1;
        }

        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the read order in Filter(Parcel); adding a field means adding it at the
        // same position in both.
        dest.writeString(this.key);
        dest.writeString(this.title);
        dest.writeTypedList(this.filterValues);
        dest.writeParcelable(this.priceRange, flags);
        dest.writeInt(this.isSingleSelect);
        dest.writeByte(this.shouldShowSearchBox ? (byte) 1 : (byte) 0);
        dest.writeByte(this.shouldShowSelectAll ? (byte) 1 : (byte) 0);
        dest.writeByte(this.shouldRefreshOnEachSelection ? (byte) 1 : (byte) 0);
        dest.writeString(this.brand);
        dest.writeString(this.actionData);
        dest.writeString(this.actionTitle);
        dest.writeString(this.actionType);
        dest.writeString(this.message);
        // The enum is sent as its name, and a missing type is sent as a null string so the reader
        // can skip valueOf.
        dest.writeString(this.type != null ? this.type.name() : null);
        dest.writeStringList(this.topFilterValues);
    }

    public Filter(Parcel in) {
        this.key = in.readString();
        this.title = in.readString();
        // Values are rebuilt through FilterValue.CREATOR, matching writeTypedList above; a null
        // list written there comes back as null.
        this.filterValues = in.createTypedArrayList(FilterValue.CREATOR);
        // readParcelable needs PriceRange's class loader to find its CREATOR.
        this.priceRange = in.readParcelable(PriceRange.class.getClassLoader());
        this.isSingleSelect = in.readInt();
        // Booleans travel as single bytes, 1 for true and 0 for false.
        this.shouldShowSearchBox = in.readByte() == 1;
        this.shouldShowSelectAll = in.readByte() == 1;
        this.shouldRefreshOnEachSelection = in.readByte() == 1;
        this.brand = in.readString();
        this.actionData = in.readString();
        this.actionTitle = in.readString();
        this.actionType = in.readString();
        this.message = in.readString();
        // A null name means no type was set, so type stays null instead of valueOf throwing.
        String typeName = in.readString();
        if (typeName != null) {
            this.type = FilterSelectionType.valueOf(typeName);
        }
        this.topFilterValues = in.createStringArrayList();
    }

    public String getActionData() {
        return actionData;
    }


    public String getActionTitle() {
        return actionTitle;
    }


    public String getActionType() {
        return actionType;
    }

    public String getBrand() {
        return brand;
    }

    @Override
    public Filter getFilterValue() {
        return this;
    }

    public ArrayList<FilterValue> getFilterValues() {
        return filterValues;
    }

    public String getKey() {
        return key;
    }

    public String getMessage() {
        return message;
    }
    public PriceRange getPriceRange() {
        return priceRange;
    }

    public double getPriceRangeMaxValue() {
        return priceRangeMaxValue;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<String> getTopFilterValues() {
        return topFilterValues;
    }

    public FilterSelectionType getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Each character is upper-cased and then lower-cased to fold case the way equalsIgnoreCase
        // does, so filters that are equal land in the same bucket. For key "ab": 31*97+98 = 3105,
        // so the hash is 13+3105 = 3118, and "AB" gives the same; a null key gives 13. Long keys
        // overflow and wrap as normal int arithmetic.
        int hash = 13;
        if (key != null) {
            int keyHash = 0;
            for (char c : key.toCharArray()) {
                keyHash = 31 * keyHash + Character.toLowerCase(Character.toUpperCase(c));
            }
            hash += keyHash;
        }
        return hash;
    }

    public boolean isSingleSelect() {
        return isSingleSelect == 1;
    }

    public void setFilterValues(ArrayList<FilterValue> filterValues) {
        this.filterValues = filterValues;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPriceRange(PriceRange priceRange) {
        this.priceRange = priceRange;
    }

    public void setShouldRefreshOnEachSelection(Boolean shouldSelect) {
        shouldRefreshOnEachSelection = shouldSelect;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopFilterValues(ArrayList<String> filterValues) {
        this.topFilterValues = filterValues;
    }

    public void setType(FilterSelectionType type) {
        this.type = type;
    }

    public boolean shouldRefreshOnEachSelection() {
        return shouldRefreshOnEachSelection;
    }

    /**
     * The search box is shown only for list filters, even when the JSON flag is set.
     */
    public boolean shouldShowSearchBox() {
        return shouldShowSearchBox && getFilterType() == FilterType.LIST;
    }

    public boolean shouldShowSelectAll() {
        return shouldShowSelectAll;
    }

    public enum FilterSelectionType {
        @SerializedName("single-select")
        SINGLE_SELECT,
        @SerializedName("multi-select")
        MULTI_SELECT
    }

    /**
     * Filter produces LIST, RANGE or CUSTOM, and FilterValue always reports LIST.
     */
    public enum FilterType {
        LIST, RANGE, CUSTOM, INVALID, TEXT
    }

    /**
     * Filter guide, shown as a filter option together with its values.
     */
    public final static class FilterGuides implements Parcelable, FilterWidget.FilterOption {
        public static final Creator<FilterGuides> CREATOR = new Creator<FilterGuides>() {
            @Override
            public FilterGuides createFromParcel(Parcel in) {
                return new FilterGuides(in);
            }

            @Override
            public FilterGuides[] newArray(int size) {
                return new FilterGuides[size];
            }
        };
        /**
         * The JSON "name" is stored as alias; the four-argument constructor instead copies title
         * into it.
         */
        @SerializedName("name")
        String alias;
        @SerializedName("redirect_filter")
        String actionData;
        @SerializedName("isSingleSelect")
        Integer isSingleSelect;
        @SerializedName("values")
        ArrayList<FilterValue> filterValues;
        /**
         * The JSON "type" field becomes key, which getId returns as the option's id.
         */
        @SerializedName("type")
        String key;
        @SerializedName("title")
        String title;
        @SerializedName("position")
        String[] positions;
        @SerializedName("redirect_text")
        String actionTitle;
        @SerializedName("bg_color")
        String bgColor;
        /**
         * Set by the four-argument constructor.
         */
        FilterSelectionType selectionType;
        /**
         * Starts true until setPincodeServiceable changes it.
         */
        private boolean serviceable = true;
        private String eddPincode;

        @SuppressWarnings("ConstantConditions")
        public FilterGuides(String key, String title, ArrayList<FilterValue> filterValues, FilterSelectionType selectionType) {
            this.key = (key);
            this.title = (title);
            // alias is seeded from title, so getAlias and getName agree for guides built here.
            this.alias = (title);
            this.filterValues = filterValues;
            this.selectionType = selectionType;
        }

        /**
         * Reads in the same order writeToParcel writes; alias, selectionType and eddPincode are
         * not carried, and serviceable keeps its initial true.
         */
        public FilterGuides(Parcel in) {
            key = in.readString();
            title = in.readString();
            filterValues = in.createTypedArrayList(FilterValue.CREATOR);
            actionData = in.readString();
            actionTitle = in.readString();
            positions = in.createStringArray();
            bgColor = in.readString();
            // readInt gives a primitive that is boxed here; writeToParcel always writes a number,
            // never null.
            isSingleSelect = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel parcel, int i) {
            parcel.writeString(key);
            parcel.writeString(title);
            parcel.writeTypedList(filterValues);
            parcel.writeString(actionData);
            parcel.writeString(actionTitle);
            parcel.writeStringArray(positions);
            parcel.writeString(bgColor);
            // A null isSingleSelect is written as 1, the same default that isSingleSelect()
            // reports.
            parcel.writeInt(isSingleSelect != null ? isSingleSelect : 1);
        }

        // The guide itself is appended as a last option when it has a redirect action
        @NonNull
        public List<FilterWidget.FilterOption> getChildren() {
            // Returns a fresh empty list when there are no values. Copying the values keeps the
            // appended guide out of filterValues itself; e.g. three values plus both action fields
            // give four options.
            if (getFilterValues() == null || getFilterValues().isEmpty()) {
                return new ArrayList<>();
            }
            ArrayList<FilterWidget.FilterOption> options = new ArrayList<>(getFilterValues());
            if (!TextUtils.isEmpty(actionData) && !TextUtils.isEmpty(actionTitle)) {
                options.add(this);
            }
            return options;
        }

        @ColorInt
        @Override
        public int getColor() {
            // Color.parseColor throws IllegalArgumentException on strings it cannot parse, such as
            // "#12"; those and empty colors fall back to transparent.
            if (!TextUtils.isEmpty(bgColor)) {
                try {
                    return Color.parseColor(bgColor);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            return Color.TRANSPARENT;
        }

        @Nullable
        @Override
        public String getActionData() {
            return actionData;
        }

        @Override
        public int getActionType() {
            // Fixed action type for guides, distinct from the 1 that FilterValue returns.
            return 2;
        }

        public String getAlias() {
            return alias;
        }

        @Nullable
        @Override
        public String getColorUrl() {
            return null;
        }

        public String getEddPincode() {
            return eddPincode;
        }

        public ArrayList<FilterValue> getFilterValues() {
            return filterValues;
        }

        @Override
        public String getIcon() {
            return null;
        }

        @NonNull
        @Override
        public String getId() {
            // The guide is identified by its key, while getKey below returns null.
            return key;
        }

        @Override
        public String getKey() {
            return null;
        }

        public String getName() {
            return title;
        }

        public String[] getPositions() {
            return positions;
        }

        /**
         * Guides keep no selection: getSelected is always 0 and setSelected ignores its argument.
         */
        @Override
        public int getSelected() {
            return 0;
        }

        @Override
        public void setSelected(int i) {

        }

        @Override
        public String getSelectedIcon() {
            return null;
        }

        public FilterSelectionType getSelectionType() {
            return selectionType;
        }

        @NonNull
        @Override
        public String getTitle() {
            // The option title is the redirect text, not the filter title, which getName returns.
            return actionTitle;
        }

        public boolean isServiceable() {
            return serviceable;
        }

        public void setPincodeServiceable(boolean serviceableStatus) {
            this.serviceable = serviceableStatus;
        }

        public int isSingleSelect() {
            return isSingleSelect != null ? isSingleSelect : 1;
        }

        public void setEddPincode(String eddPincode) {
            this.eddPincode = eddPincode;
        }
    }
}
