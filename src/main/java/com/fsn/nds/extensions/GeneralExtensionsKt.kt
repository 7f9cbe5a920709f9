/*
 * Stateless helpers for capitalizing text, today's date as text, bounded array reads, guarded
 * navigation and setting a view foreground from a drawable resource.
 */
@file:JvmName("GeneralExtensionsKt")

package com.fsn.nds.extensions

import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.NavController
import com.fsn.nds.infrastructure.CrashlyticsLog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

fun String.capitalize(): String {
    if (this.isNotEmpty()) {
        // Only the first character is uppercased, using Locale.ROOT so the result does not depend
        // on the device language. For example, "hello" becomes "Hello".
        return this[0].toString().uppercase(Locale.ROOT) + this.substring(1)
    }
    return this
}

fun formatCurrentDate(locale: Locale): String {
    val simpleDateFormat = SimpleDateFormat("yyyy/MM/dd", locale)
    val date = Calendar.getInstance().time
    return simpleDateFormat.format(date)
}

fun getStringAt(index: Int, value: Array<String>): String {
    // A negative or out-of-range index returns an empty string instead of throwing.
    return value.getOrNull(index) ?: ""
}

fun NavController.navigateSafely(
    actionId: Int,
    args: Bundle?
) {
    val action = currentDestination?.getAction(actionId) ?: graph.getAction(actionId)
    // Navigates only when the action exists on the current destination or the graph, and its
    // target is not the current screen.
    if (action != null && currentDestination?.id != action.destinationId) {
        navigate(actionId, args)
    } else {
        CrashlyticsLog.recordMessage("Destination failed", "Navigation Failed", "Destination not found", false, "")
    }
}

fun View.setForeground(@DrawableRes id: Int) {
    val drawable = ResourcesCompat.getDrawable(resources, id, null)
    foreground = drawable
}
