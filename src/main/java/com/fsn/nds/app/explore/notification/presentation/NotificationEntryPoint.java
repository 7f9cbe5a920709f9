package com.fsn.nds.app.explore.notification.presentation;

/**
 * The bottom sheet base casts its component to this type in onAttach and calls inject() at most
 * once.
 */
@dagger.hilt.codegen.a_2
@dagger.hilt.e
@dagger.hilt.internal.e
public interface NotificationEntryPoint {
    void inject();
}
