/*
 * Holds an event's start and end dates, title and description.
 */
package com.fsn.nds.app.utils

import java.util.Date

data class CalendarData(
    val startDate: Date,
    val endDate: Date,
    val title: String,
    val description: String
) {
}
