/*
 * Holds an id, an ExoPlayer message and an integer trigger percent together as one immutable
 * value.
 */
package com.fsn.nds.app.modules.pdp.video

import com.google.android.exoplayer2.PlayerMessage

data class Watcher(
    val id: String,
    val message: PlayerMessage,
    val triggerPercent: Int
)
