package com.fsn.nds.app.explore.views.coachmark;

/**
 * Text of one coach mark and its place in the sequence (position is 1-based, of total).
 */
public final class CoachMarkInfo {
    public final String title;
    public final String description;
    public final int position;
    public final int total;
    /** Label of the action that moves on ("Next" before the last step). */
    public String buttonText;

    public CoachMarkInfo(String title, String description, int position, int total) {
        this.title = title;
        this.description = description;
        this.position = position;
        this.total = total;
    }
}
