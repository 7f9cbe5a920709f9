/*
 * Declares an empty singleton object with no state or behaviour.
 */
package com.fsn.nds.app.modules.notifications

object NotificationHolder
