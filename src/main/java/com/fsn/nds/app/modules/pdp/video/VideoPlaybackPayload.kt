package com.fsn.nds.app.modules.pdp.video

import com.google.android.exoplayer2.PlayerMessage

/**
 * Payload of a playback message of the product video (start/mid/end): the video's url and the
 * PlayerMessage that carries it, which the receiver marks processed.
 */
data class VideoPlaybackPayload(
    val url: String,
    val playerMessage: PlayerMessage
)
