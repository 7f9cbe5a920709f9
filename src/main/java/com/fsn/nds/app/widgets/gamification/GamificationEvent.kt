/*
 * A closed set of gamification outcomes: accept, dismiss, or a login callback carrying a type
 * string.
 */
package com.fsn.nds.app.widgets.gamification

sealed class GamificationEvent {

    object Accepted : GamificationEvent()

    object Dismissed : GamificationEvent()

    data class LoginCallback(val type: String) : GamificationEvent()
}
