/*
 * Reads the signed-in user's ID from the app's User object on each access and falls back to an
 * empty string when no application context is available.
 */
package com.fsn.nds.app.modules.authentication

import com.fsn.nds.app.NDSApplication
import com.fsn.nds.app.objects.User

object CurrentUserIdProvider : UserIdSource {

    override val userId: String
        get() {
            val context = NDSApplication.getAppContext()
            return if (context != null) {
                val user = User.getInstance(context)
                user.getUserId()
            } else {
                ""
            }
        }
}
