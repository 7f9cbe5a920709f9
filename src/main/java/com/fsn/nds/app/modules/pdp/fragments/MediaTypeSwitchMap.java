/*
 * Holds a table from each Media.MediaType ordinal to a case number: Video 1, Image 2, Unknown 3,
 * and 0 for any other constant. Each entry is set in its own try block, so a missing constant
 * leaves its slot at 0 without stopping the others.
 */
package com.fsn.nds.app.modules.pdp.fragments;

import com.fsn.nds.app.objects.Media;

public abstract class MediaTypeSwitchMap {
    public static final int[] $SwitchMap$com$fsn$nds$app$objects$Media$MediaType = new int[Media.MediaType.values().length];

    static {
        try {
            $SwitchMap$com$fsn$nds$app$objects$Media$MediaType[Media.MediaType.Video.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fsn$nds$app$objects$Media$MediaType[Media.MediaType.Image.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fsn$nds$app$objects$Media$MediaType[Media.MediaType.Unknown.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
