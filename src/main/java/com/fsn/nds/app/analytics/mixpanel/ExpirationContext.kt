/*
 * Wraps an Android Context in its own type without adding behaviour.
 */
package com.fsn.nds.app.analytics.mixpanel

import android.content.Context

internal class ExpirationContext(val context: Context)
