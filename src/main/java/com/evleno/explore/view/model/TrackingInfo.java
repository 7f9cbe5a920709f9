/*
 * Immutable analytics context made of a required page plus optional source, item, referrer,
 * variant and campaign fields, assembled through a Builder whose page is fixed at construction.
 * toQueryString flattens part of this context into a comma-separated string of key:value pairs.
 */
package com.evleno.explore.view.model;

import java.io.Serializable;

public final class TrackingInfo implements Serializable {
    public final String page;
    public final String sourceId;
    public final String sourceName;
    public final Integer sourcePosition;
    public final String itemId;
    public final String referrer;
    public final Integer itemPosition;
    public final String variant;
    public final String campaign;

    public TrackingInfo(String page,
                         String sourceId,
                         String sourceName,
                         Integer sourcePosition,
                         String itemId,
                         String referrer,
                         Integer itemPosition,
                         String variant,
                         String campaign) {
        this.page = page;
        this.sourceId = sourceId;
        this.sourceName = sourceName;
        this.sourcePosition = sourcePosition;
        this.itemId = itemId;
        this.referrer = referrer;
        this.itemPosition = itemPosition;
        this.variant = variant;
        this.campaign = campaign;
    }

    /**
     * Only page is set, so toQueryString returns exp:source,p:Unknown.
     */
    public static TrackingInfo defaultInfo() {
        return new TrackingInfo.Builder("Unknown").build();
    }

    /**
     * Appends only sourceId, sourcePosition, itemId and itemPosition, each only when it is
     * non-null; sourceName, referrer, variant and campaign are not included. For page Home,
     * sourceId 42 and itemPosition 3, the result is exp:source,p:Home,s_id:42,i_pos:3. A null page
     * is concatenated as the text null.
     */
    public final String toQueryString() {
        String queryString = "exp:source,p:" + page;

        if (sourceId != null)
            queryString += ",s_id:" + sourceId;

        if (sourcePosition != null)
            queryString += ",s_pos:" + sourcePosition;

        if (itemId != null)
            queryString += ",i_id:" + itemId;

        if (itemPosition != null)
            queryString += ",i_pos:" + itemPosition;

        return queryString;
    }

    /**
     * Every field except page is public and mutable until build, which passes the fields to the
     * constructor in the same order and leaves unset ones null.
     */
    public static final class Builder {
        public final String page;
        public String sourceId;
        public String sourceName;
        public Integer sourcePosition;
        public String itemId;
        public String referrer;
        public Integer itemPosition;
        public String variant;
        public String campaign;

        public Builder(String page) {
            this.page = page;
        }

        public final TrackingInfo build() {
            return new TrackingInfo(page,
                    sourceId,
                    sourceName,
                    sourcePosition,
                    itemId,
                    referrer,
                    itemPosition,
                    variant,
                    campaign
            );
        }
    }
}
