package com.fsn.nds.app.objects

import com.fsn.nds.AppUtils
import com.google.gson.annotations.SerializedName

data class ErrorState(
    @SerializedName("enabled")
    var isEnabled: Boolean? = false,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("shortMessage")
    private var shortMessage: String? = null,
    @SerializedName("imageUrl")
    var imageUrl: String? = null,
    @SerializedName("actions")
    var actions: List<Action>? = null
) {
    // Falls back to the full message when no short message is set.
    fun getShortMessage(): String? {
        return shortMessage ?: message
    }

    // Drops every action whose deeplink carries the given "type" query parameter.
    fun removeAction(actionType: String) {
        // A null list stays null. Actions whose deeplink fails to parse or has no type parameter
        // are kept.
        actions = actions?.filter {
            actionType !=
                    AppUtils.parseUriSafely(it.deeplink, toString())?.getQueryParameter("type")
        }
    }

    fun getAction(id: String?): Action? {
        // Only the first match is returned, so with duplicate ids the earliest action wins; a null
        // id can match only a null-id action.
        return actions?.firstOrNull {
            it.id == id
        }
    }
}
