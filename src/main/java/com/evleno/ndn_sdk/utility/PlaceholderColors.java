/*
 * Keeps thirteen placeholder drawable ids in an order shuffled for each instance, and maps
 * positions onto them in a repeating cycle.
 */
package com.evleno.ndn_sdk.utility;

import com.evleno.ndn_sdk.NdnResources;

import java.util.Random;

public final class PlaceholderColors {

    public final int []placeholderColors={
            NdnResources.DrawableRes2.ndn_placeholder_light_pink,
            NdnResources.DrawableRes2.ndn_placeholder_beige,
            NdnResources.DrawableRes2.ndn_placeholder_light_blue,
            NdnResources.DrawableRes2.ndn_placeholder_light_aqua,
            NdnResources.DrawableRes2.ndn_placeholder_light_cyan,
            NdnResources.DrawableRes2.ndn_placeholder_one,
            NdnResources.DrawableRes2.ndn_placeholder_two,
            NdnResources.DrawableRes2.ndn_placeholder_three,
            NdnResources.DrawableRes2.ndn_placeholder_four,
            NdnResources.DrawableRes2.ndn_placeholder_five,
            NdnResources.DrawableRes2.ndn_placeholder_six,
            NdnResources.DrawableRes2.ndn_placeholder_seven,
            NdnResources.DrawableRes2.ndn_placeholder_eight
    };

    /**
     * Shuffles the colors when this utility class is created.
     */
    public PlaceholderColors(){
        Random rand = new Random();
        // A Fisher–Yates shuffle: each step swaps slot i with a random slot from 0 to i, so every
        // order is equally likely. Because the array is an instance field, each instance gets its
        // own order.
        for (int i = placeholderColors.length - 1; i > 0; i--) {
            int index = rand.nextInt(i + 1);
            int a = placeholderColors[index];
            placeholderColors[index] = placeholderColors[i];
            placeholderColors[i] = a;
        }
    }

    /**
     * Returns the placeholder color for the given position.
     */
    public int getPlaceholderColor(int position){
        // position must be non-negative, since a negative remainder would index outside the array.
        // Position 15 maps to slot 2.
        return placeholderColors[position%placeholderColors.length];
    }
}
