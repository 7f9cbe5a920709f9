/*
 * Carries one User object as the final payload of an event.
 */
package com.fsn.nds.app.events;

import com.fsn.nds.app.objects.User;

public final class UserEvent {

    public final User user;

    public UserEvent(final User user) {
        this.user = user;
    }
}
