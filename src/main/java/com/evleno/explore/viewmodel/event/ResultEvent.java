/*
 * Event carrying a string value; the constructor always sets status to "success".
 */
package com.evleno.explore.viewmodel.event;

public final class ResultEvent {
    public final String value;
    public final String status;

    public ResultEvent(final String value) {
        this.value = value;
        this.status = "success";
    }
}
