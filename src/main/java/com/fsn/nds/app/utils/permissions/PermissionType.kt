/*
 * Base for permission kinds; every subclass reports the post-notifications permission name.
 */
package com.fsn.nds.app.utils.permissions

abstract class PermissionType {
    @JvmField
    val permissionName: String =
        "android.permission.POST_NOTIFICATIONS"

    object PostNotificationsPermission : PermissionType()
}
