/*
 * Paging directions, each carrying the lowercase string that getServerValues returns.
 */
package com.evleno.explore.infrastructure.api.model;

public enum PageDirection {
    Older("older"),
    Newer("newer");

    private String serverValues;

    PageDirection(String serverValue) {
        this.serverValues = serverValue;
    }

    public String getServerValues() {
        return serverValues;
    }
}
