/*
 * Stand-in for Firebase Remote Config's value type (see FirebaseRemoteConfig): one stored string.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigValue {
    private final String value;

    FirebaseRemoteConfigValue(String value) {
        this.value = value;
    }

    public String asString() {
        return value;
    }
}
