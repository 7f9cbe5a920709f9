/*
 * Holds one impression record that Gson serializes under the names in its SerializedName
 * annotations. The constructor stamps the creation time, and equals and hashCode define identity
 * by slot and event only, so hash sets treat repeated impressions of the same slot as one entry.
 */
package com.fsn.nds.app.analytics.nf;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Represents an impression event that has occurred.
 * <p>
 * This class encapsulates data about an impression, including details
 * such as position, namespaces, and event information. It provides
 * methods for equality checks and hash code generation.
 */
public final class ImpressionEvent {

    @SerializedName("namespace0")
    String namespace0;

    @SerializedName("namespace1")
    String namespace1;

    @SerializedName("namespace2")
    String namespace2;

    @SerializedName("position1")
    Integer position1;

    @SerializedName("position2")
    int position2;

    @SerializedName("impressions")
    Integer impressions;

    @SerializedName("event")
    String event;

    @SerializedName("timestamp")
    String timestamp;

    @SerializedName("transaction_id")
    String transactionId;

    public ImpressionEvent(final String event, final String namespace0, final String namespace1, final String namespace2, final Integer position1, final int position2, final Integer impressions) {
        this.event = event;
        this.namespace0 = namespace0;
        this.namespace1 = namespace1;
        this.namespace2 = namespace2;
        this.position1 = position1;
        this.position2 = position2;
        this.impressions = impressions;
        // Timestamp is epoch milliseconds rendered as decimal text, taken at the moment the object
        // is built.
        this.timestamp = String.valueOf(System.currentTimeMillis());
    }

    @Override
    public boolean equals(final Object another) {
        if (this == another) {
            return true;
        }
        if (!(another instanceof ImpressionEvent)) {
            return false;
        }
        final ImpressionEvent other = (ImpressionEvent) another;
        // Impressions, timestamp and transactionId are left out, so bumping the count or
        // rebuilding the event later keeps it equal; Objects.equals lets two null fields match.
        return Objects.equals(position1, other.position1) && position2 == other.position2 && Objects.equals(namespace0, other.namespace0) && Objects.equals(namespace1, other.namespace1) && Objects.equals(namespace2, other.namespace2) && Objects.equals(event, other.event);
    }

    @Override
    public int hashCode() {
        // Hashes a subset of the equals fields, leaving out event, so equal objects always share a
        // hash; events differing only in name collide but stay distinct.
        return Objects.hash(namespace0, namespace1, namespace2, position1, position2);
    }
}
