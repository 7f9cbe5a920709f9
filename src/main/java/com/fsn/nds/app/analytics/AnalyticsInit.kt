/*
 * Declares an empty singleton object; it has no members or behavior.
 */
package com.fsn.nds.app.analytics

object AnalyticsInit {
}
