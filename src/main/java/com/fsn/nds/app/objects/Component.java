/*
 * Models one widget section read from JSON, holding its identifiers, column count, position in its
 * parent and a list of ComponentItem children. The raw wtype string is mapped to a
 * HomeSectionAdapter.SectionType and cached in a field that carries no serialization annotations.
 */
package com.fsn.nds.app.objects;

import com.fsn.nds.app.modules.home.adapters.HomeSectionAdapter;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Component {

    @Expose
    @SerializedName("module_type")
    private String moduleType;
    @Expose
    @SerializedName("wid")
    private String wid;
    /**
     * Null when the JSON omits children; getChildren returns it unchanged.
     */
    @Expose
    @SerializedName("children")
    private List<ComponentItem> children = null;
    @Expose
    @SerializedName("wtype")
    private String wtype;
    @Expose
    @SerializedName("wname")
    private String wname;
    @Expose
    @SerializedName("number_of_coloumns")
    private Integer numberOfColoumns;
    @Expose
    @SerializedName("positionInParent")
    private Integer positionInParent;
    /**
     * Cache for getType. It stays null until a matching constant is found.
     */
    private HomeSectionAdapter.SectionType widgetType;

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public List<ComponentItem> getChildren() {
        return children;
    }

    public void setChildren(List<ComponentItem> children) {
        this.children = children;
    }

    public String getWtype() {
        return wtype;
    }

    public void setWtype(String wtype) {
        this.wtype = wtype;
    }

    public String getWname() {
        return wname;
    }

    public void setWname(String wname) {
        this.wname = wname;
    }

    public Integer getNumberOfColoumns() {
        return numberOfColoumns;
    }

    public void setNumberOfColoumns(Integer numberOfColoumns) {
        this.numberOfColoumns = numberOfColoumns;
    }

    public Integer getPositionInParent() {
        return positionInParent;
    }

    public void setPositionInParent(Integer positionInParent) {
        this.positionInParent = positionInParent;
    }

    /**
     * Scans every SectionType and keeps the one whose name equals wtype, ignoring case. If nothing
     * matches, or wtype is null, the cache stays null, so the scan runs again on the next call and
     * the result is null.
     */
    public HomeSectionAdapter.SectionType getType() {
        if (widgetType == null) {
            for (HomeSectionAdapter.SectionType widgetType: HomeSectionAdapter.SectionType.values()) {
                if (widgetType.name().equalsIgnoreCase(wtype)) {
                    this.widgetType = widgetType;
                }
            }
        }

        return widgetType;
    }
}
