package com.fsn.nds.app.explore.notification.presentation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The bottom sheet base casts its component to this type in onAttach and calls injectNotification() at most
 * once.
 */
@OriginatingElement(
    topLevelClass = ExploreNotificationBottomSheet.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface NotificationEntryPoint {
    void injectNotification();
}
