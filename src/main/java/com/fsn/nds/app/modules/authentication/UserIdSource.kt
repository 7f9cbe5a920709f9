/*
 * Gives read-only access to the current user's ID string; CurrentUserIdProvider implements it.
 */
package com.fsn.nds.app.modules.authentication

interface UserIdSource {

    val userId: String
}
