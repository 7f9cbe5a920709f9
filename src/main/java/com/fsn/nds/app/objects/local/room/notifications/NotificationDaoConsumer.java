/*
 * Adapts an Rx Consumer so each emitted NotificationDao goes to a static NotificationRepository
 * method together with the stored repository and route data. The int chosen at construction
 * decides whether the item is updated or saved.
 */
package com.fsn.nds.app.objects.local.room.notifications;

import com.fsn.nds.app.objects.RouteData;

import io.reactivex.functions.Consumer;

public final class NotificationDaoConsumer implements Consumer {
    public final int variant;
    public final NotificationRepository repository;
    public final RouteData routeData;

    public NotificationDaoConsumer(NotificationRepository notificationRepository, RouteData routeData, int i) {
        this.variant = i;
        this.repository = notificationRepository;
        this.routeData = routeData;
    }

    @Override
    public final void accept(Object obj) {
        // Variant 0 updates; any other value, such as 1, saves. The incoming object must be a
        // NotificationDao, or the cast throws ClassCastException.
        switch (this.variant) {
            case 0:
                NotificationRepository.updateNotification(this.repository, this.routeData, (NotificationDao) obj);
                return;
            default:
                NotificationRepository.saveNotification(this.repository, this.routeData, (NotificationDao) obj);
                return;
        }
    }
}
