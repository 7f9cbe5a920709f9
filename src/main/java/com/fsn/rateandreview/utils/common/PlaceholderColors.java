/*
 * Holds the five placeholder drawable ids in a random order, shuffled once for each instance when
 * it is created.
 */
package com.fsn.rateandreview.utils.common;

import com.fsn.rateandreview.R;

import java.util.Random;

public final class PlaceholderColors {

    public final int[] placeholderColors = new int[]{
            R.drawable.dnmh_placeholder_light_pink,
            R.drawable.dnmh_placeholder_beige,
            R.drawable.dnmh_placeholder_light_blue,
            R.drawable.dnmh_placeholder_light_aqua,
            R.drawable.dnmh_placeholder_light_cyan};


    /**
     * Initialize
     */
    public PlaceholderColors() {

        // Shuffle the placeholders in place
        int index;
        Random random = new Random();
        // Fisher–Yates shuffle: each slot i from the end swaps with a random slot in 0..i, so for
        // i=4 the index is one of 0 to 4. The loop stops at 1 because slot 0 has only itself left.
        for (int i = placeholderColors.length - 1; i > 0; i--) {
            index = random.nextInt(i + 1);
            int a = placeholderColors[index];
            placeholderColors[index] = placeholderColors[i];
            placeholderColors[i] = a;
        }
    }
}
