package com.evleno.explore.provider;

import android.app.Application;

/**
 * Supplied by the host: maps an explore text style code to the host's text appearance style.
 */
public interface TypographyProvider {
    Integer getTypographySwatch(int styleType, Application app);
}
