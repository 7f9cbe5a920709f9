/*
 * Wraps an Android Context that the local repository hands to User.getInstance.
 */
package com.fsn.nds.app.explore.notification.data

import android.content.Context

class NotificationLocalDataSource(val context: Context)
