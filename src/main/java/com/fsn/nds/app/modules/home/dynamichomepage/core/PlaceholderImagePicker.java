/*
 * Holds 13 placeholder drawable ids, shuffled into a random order when the picker is built, and
 * maps any position onto them cyclically.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.core;

import com.fsn.nds.R;

import java.util.Random;

public final class PlaceholderImagePicker {
    public final int[] placeholders = {
            R.drawable.dnmh_placeholder_light_pink,
            R.drawable.dnmh_placeholder_beige,
            R.drawable.dnmh_placeholder_light_blue,
            R.drawable.dnmh_placeholder_light_aqua,
            R.drawable.dnmh_placeholder_light_cyan,
            R.drawable.placeholder_one,
            R.drawable.placeholder_two,
            R.drawable.placeholder_three,
            R.drawable.placeholder_four,
            R.drawable.placeholder_five,
            R.drawable.placeholder_six,
            R.drawable.placeholder_seven,
            R.drawable.placeholder_eight,
    };

    public PlaceholderImagePicker() {
        // Fisher-Yates shuffle
        Random rnd = new Random();
        for (int i = placeholders.length - 1; i > 0; i--) {
            // The bound i + 1 includes index i, so an element may stay in place and every order is
            // equally likely.
            int index = rnd.nextInt(i + 1);
            int temp = placeholders[index];
            placeholders[index] = placeholders[i];
            placeholders[i] = temp;
        }
    }

    public final int placeholderAt(int position) {
        // Wraps around the shuffled order; for example, position 15 gives index 15 % 13 = 2. A
        // negative position gives a negative index, so callers must pass zero or more.
        return placeholders[position % placeholders.length];
    }
}
