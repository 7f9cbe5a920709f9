/*
 * Immutable event wrapping one Post value, exposed through the final field model.
 */
package com.evleno.explore.viewmodel.event;

import com.evleno.explore.infrastructure.model.Post;

public final class ProductEvent {
    public final Post model;

    public ProductEvent(final Post model) {
        this.model = model;
    }
}
