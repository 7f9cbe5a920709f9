/*
 * Mutable per-media playback record, shared through the presenter's states map.
 */
package com.fsn.nds.app.widgets.bannerview;

public final class PlaybackState {
    public boolean playable;
    public long position;
    public boolean autoPlay;
}
