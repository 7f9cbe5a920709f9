/*
 * A key-value item made of an id and a value that are read from JSON, where identity depends only
 * on the id. Two instances with the same id are equal even when their values differ, and hashCode
 * follows the same rule, so the two stay consistent in hash-based collections.
 */
package com.fsn.nds.app.objects;

import androidx.annotation.Nullable;

import com.fsn.nds.app.modules.authentication.v2.model.KeyValueItem;
import com.google.android.gms.common.internal.Objects;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MaskedValue implements KeyValueItem, Serializable {
    @SerializedName(value = "id")
    private String id;

    @SerializedName(value = "value")
    private String value;

    @Override
    public boolean equals(@Nullable Object obj) {
        return (obj instanceof MaskedValue) ? Objects.equal(this.id, ((MaskedValue) obj).getId()) : false;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getValue() {
        return this.value;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which matches equals: two items whose ids are both null compare
        // as equal.
        return this.id == null ? 0 : this.id.hashCode();
    }
}
