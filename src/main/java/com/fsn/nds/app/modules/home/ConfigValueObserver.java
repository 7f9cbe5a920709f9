/*
 * Observes emitted strings and stores each one in one of two static persona-segment fields on
 * PersonaKeys, chosen by the action id given at construction. Because the fields are static, every
 * instance writes shared state.
 */
package com.fsn.nds.app.modules.home;

import androidx.lifecycle.Observer;

import com.fsn.nds.app.PersonaKeys;

public final class ConfigValueObserver implements Observer {
    public final int actionId;
    public final PersonaKeys target;

    public ConfigValueObserver(PersonaKeys personaKeys, int actionId) {
        this.actionId = actionId;
        this.target = personaKeys;
    }

    @Override
    public final void onChanged(Object value) {
        int actionId = this.actionId;
        PersonaKeys personaKeys = this.target;
        // actionId 0 writes the PLP (chip) segment. Any other value writes the search segment.
        switch (actionId) {
            case 0: {
                // A non-String value throws ClassCastException here. Null is stored as is.
                String primary = (String) value;
                // getClass() only forces a NullPointerException when the target is null. The write
                // itself goes to a static field.
                personaKeys.getClass();
                PersonaKeys.CHIP_USER_PERSONA_SEGMENT = primary;
                return;
            }
            default: {
                String secondary = (String) value;
                personaKeys.getClass();
                PersonaKeys.SEARCH_USER_PERSONA_SEGMENT = secondary;
                return;
            }
        }
    }
}
