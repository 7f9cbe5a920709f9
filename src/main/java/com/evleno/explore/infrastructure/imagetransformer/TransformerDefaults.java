package com.evleno.explore.infrastructure.imagetransformer;

/**
 * Declares no members and is final, so it cannot be extended.
 */
public final class TransformerDefaults {
}
