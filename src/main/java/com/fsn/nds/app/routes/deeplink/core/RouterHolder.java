package com.fsn.nds.app.routes.deeplink.core;

/**
 * Gives access to the router held by the implementing class.
 */

public interface RouterHolder<R extends AbstractDeeplinkRouter> {
    /**
     * Lets callers reach the router as its declared subtype R.
     */
    R getRouter();
}
