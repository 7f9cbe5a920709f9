/*
 * Event carrying one PageRequest field, item, which is final and always null.
 */
package com.evleno.explore.viewmodel.event;

import com.evleno.explore.infrastructure.model.PageRequest;

public final class PlaceholderEvent {
    public final PageRequest item = null;
}
