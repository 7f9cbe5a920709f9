/*
 * Marker interface with no members; implementers must provide nothing.
 */
package com.fsn.nds.app.modules.notifications.FCM;

public interface NotificationHandler {
}
