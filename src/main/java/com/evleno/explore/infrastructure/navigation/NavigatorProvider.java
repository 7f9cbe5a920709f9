/*
 * Lazily creates one DefaultNavigator and returns it typed as Navigator2. Callers that need the
 * other intent builders on DefaultNavigator can read the public field directly.
 */
package com.evleno.explore.infrastructure.navigation;

import com.evleno.explore.infrastructure.navigation.provider.DefaultNavigator;

public final class NavigatorProvider {

    public static volatile DefaultNavigator instance;

    public static synchronized Navigator2 getInstance() {
        if (instance == null) {
            synchronized (DefaultNavigator.class) {
                if (instance == null) {
                    instance = new DefaultNavigator();
                }
            }
        }
        return instance;
    }

}
