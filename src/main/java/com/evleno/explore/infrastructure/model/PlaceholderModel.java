/*
 * Serializable model that carries no fields.
 */
package com.evleno.explore.infrastructure.model;

import java.io.Serializable;

public final class PlaceholderModel implements Serializable {
}
