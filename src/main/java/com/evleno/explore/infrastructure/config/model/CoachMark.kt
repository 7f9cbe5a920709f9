/*
 * Holds one coach mark's text and settings, read by Gson from the JSON keys named in each
 * SerializedName. It gives value equality over all five fields, so two marks parsed from the same
 * JSON compare equal.
 */
package com.evleno.explore.infrastructure.config.model

import com.google.gson.annotations.SerializedName

class CoachMark {

    @SerializedName("count")
    var count: Int? = 0

    /**
     * title of the coachmark
     */
    @SerializedName("title")
    var title: String? = null

    /**
     * description for the coach mark
     */
    @SerializedName("description")
    var description: String? = null

    /**
     * type of coachmark
     */
    @SerializedName("type")
    var type: String? = null

    @SerializedName("actionTitle")
    var actionTitle: String? = null

    override fun toString(): String {
        return "CoachMark(count=$count, title=$title, description=$description, type=$type, actionTitle=$actionTitle)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoachMark) return false

        // Each comparison uses Kotlin's ==, so two nulls match and null never equals a set value.
        if (count != other.count) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (type != other.type) return false
        if (actionTitle != other.actionTitle) return false

        return true
    }

    override fun hashCode(): Int {
        // On a nullable value, hashCode() is Kotlin's extension that returns 0 for null, so an
        // unset field adds 0 instead of throwing; using the same five fields as equals keeps equal
        // marks hashing alike.
        var result = count.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + actionTitle.hashCode()
        return result
    }
}
