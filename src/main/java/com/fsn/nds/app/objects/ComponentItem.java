/*
 * Models an item inside a widget: an image path with its aspect ratio, a name, an id, a
 * description and a nested Target. The target keeps its type as a raw string and converts it to
 * the TargetType enum each time it is read.
 */
package com.fsn.nds.app.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ComponentItem {


    public enum TargetType {

        PLP,
        URL,
        NONE;


        /**
         * Maps plp and url to their constants, ignoring case. Null or any other text maps to NONE,
         * so callers always receive a non-null value.
         */
        public static TargetType getTypeFromValue(String type) {
            if ("plp".equalsIgnoreCase(type)) {
                return PLP;
            }

            if ("url".equalsIgnoreCase(type)) {
                return URL;
            }

            return NONE;
        }

    }

    @Expose
    @SerializedName("image_path")
    private String imagePath;
    @Expose
    @SerializedName("target")
    private Target target;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("image_aspect_ratio")
    private Double imageAspectRatio;
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("description")
    private String description;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public Target getTarget() {
        return target;
    }

    public void setTarget(Target target) {
        this.target = target;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getImageAspectRatio() {
        return imageAspectRatio;
    }

    public void setImageAspectRatio(Double imageAspectRatio) {
        this.imageAspectRatio = imageAspectRatio;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }


    /**
     * An inner, non-static class, so each instance is tied to an enclosing ComponentItem. It
     * exposes its raw type string only as a TargetType.
     */
    public class Target {

        @Expose
        @SerializedName("type")
        private String type;
        @Expose
        @SerializedName("value")
        private String value;

        /**
         * Converts on every call rather than caching, so setType takes effect immediately.
         */
        public TargetType getType() {
            return TargetType.getTypeFromValue(type);
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

    }

 }
