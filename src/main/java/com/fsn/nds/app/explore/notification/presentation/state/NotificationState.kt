/*
 * Three notification states form a sealed hierarchy, and only FlaggedState carries data: its
 * enabled flag.
 */
package com.fsn.nds.app.explore.notification.presentation.state

sealed class NotificationState {
    object ClosedState : NotificationState()
    object DefaultState : NotificationState()
    class FlaggedState(val enabled: Boolean) : NotificationState()
}
