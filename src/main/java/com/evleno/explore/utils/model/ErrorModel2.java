/*
 * Read-only error description: kind (default or API blocked), cause, title and message.
 */
package com.evleno.explore.utils.model;

public interface ErrorModel2 {

    enum ErrorType2{
        DEFAULT,
        API_BLOCKED
    }

    ErrorType2 getType();

    String getCause();

    String getTitle();

    String getMessage();
}
