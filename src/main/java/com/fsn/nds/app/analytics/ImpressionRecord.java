/*
 * Holds one impression, identified by key and timestamp, plus optional values, a tag and a count.
 * Equality compares timestamp, key and values but ignores tag and count. The hash uses only the
 * key, so records that are equal always share a hash code.
 */
package com.fsn.nds.app.analytics;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Objects;

public final class ImpressionRecord {
    public final String key;
    public final long timestamp;
    public ArrayList values;
    public String tag;
    public int count;

    public ImpressionRecord(String key, long timestamp) {
        this.key = key;
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object o) {
        ImpressionRecord other;
        if ((this == o)) return true;
        if (!((o instanceof ImpressionRecord)))
            return false;
        other = ((ImpressionRecord) o);
        return (this.timestamp == other.timestamp)
                && Objects.equals(key, other.key)
                && Objects.equals(values, other.values);
    }


    @Override
    public int hashCode() {
        return Objects.hash(key);
    }


    @Override
    public String toString() {
        String v = "none";
        if (values != null && !values.isEmpty()) v = TextUtils.join(",", values);
        // Values null or empty print as "none"; e.g. key "k", values [a, b], tag "t", count 2,
        // timestamp 5 gives "k|a,b|t:2|5".
        return key + "|" + v + "|" + tag + ":" + count + "|" + timestamp;
    }
}
