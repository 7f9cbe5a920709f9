/*
 * Hilt holder tied to ExploreNotificationViewModel by OriginatingElement. It and both nested
 * module classes have only private constructors and declare no bindings in the code here.
 */
package com.fsn.nds.app.explore.notification.presentation;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = ExploreNotificationViewModel.class)
public final class ExploreNotificationModules {
    private ExploreNotificationModules() {
    }

    @dagger.h
    @dagger.hilt.e
    public static final class ExploreNotificationBindingsModule {
        private ExploreNotificationBindingsModule() {
        }
    }

    @dagger.h
    @dagger.hilt.e
    public abstract static class ExploreNotificationDeclarationsModule {
        private ExploreNotificationDeclarationsModule() {
        }
    }
}
