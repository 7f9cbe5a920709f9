package com.fsn.nds.app.objects;

/**
 * A text header row among the filter values (FilterType.TEXT): its name is the row title, and id "2"
 * shows the divider (filters v3 FilterValueAdapter header rows).
 */
public class ChildTextFilterValue implements FilterValueWrapper<ChildTextFilterValue> {
    private final String id;
    private final String name;

    public ChildTextFilterValue(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public Filter.FilterType getFilterType() {
        return Filter.FilterType.TEXT;
    }

    @Override
    public ChildTextFilterValue getFilterValue() {
        return this;
    }
}
