/*
 * A final RadiusProvider implementation with no fields and no methods of its own.
 */
package com.fsn.nykaa.swatch.infrastructure.provider;

import com.fsn.nykaa.swatch.infrastructure.RadiusProvider;

import java.util.HashMap;

public final class SwatchProvider implements RadiusProvider {
    public SwatchProvider() {
        new HashMap<>();
    }
}
