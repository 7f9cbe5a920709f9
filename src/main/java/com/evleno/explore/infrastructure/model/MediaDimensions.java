/*
 * Immutable width and height in floats, tagged with a label.
 */
package com.evleno.explore.infrastructure.model;

@SuppressWarnings("CanBeFinal")
public final class MediaDimensions {
    public final float width;
    public final float height;
    public final String label;

    public MediaDimensions(String label, float width, float height) {
        this.width = width;
        this.height = height;
        this.label = label;
    }
}
