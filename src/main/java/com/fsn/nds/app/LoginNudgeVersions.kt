package com.fsn.nds.app

/**
 * Login nudge versions named by the remote config's homeNudgeVersion: 1 is shown shortly after
 * launch, 2 as a bottom drawer and 3 as a sticky nudge once the feed is scrolled far enough.
 */
object LoginNudgeVersions {
    const val NUDGE_VERSION_1 = 1
    const val NUDGE_VERSION_2 = 2
    const val NUDGE_VERSION_3 = 3
}
