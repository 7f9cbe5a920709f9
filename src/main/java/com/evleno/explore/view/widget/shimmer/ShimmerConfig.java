package com.evleno.explore.view.widget.shimmer;

/**
 * Settings read by ShimmerDrawable, with the defaults of the facebook shimmer library's Shimmer:
 * a linear gradient sliding left to right, tilted 20 degrees, over the whole bounds.
 */
public final class ShimmerConfig {
    /** 0 left to right, 1 top to bottom, 2 right to left, 3 bottom to top. */
    public int direction = 0;
    /** 1 radial, anything else linear. */
    public int gradientType = 0;
    /** Sizes in px; a value above 0 wins over the matching ratio of the bounds. */
    public int fixedWidth = 0;
    public int fixedHeight = 0;
    public float widthRatio = 1f;
    public float heightRatio = 1f;
    public float tiltAngle = 20f;
    public int startColor = 0x4cffffff;
    public int endColor = 0xffffffff;
    public boolean isAutoStart = true;
    public boolean hasTransparency = true;
    public boolean hasFade = false;
}
