/*
 * Room entity for a notification record with nullable text fields and a seen flag; its id defaults
 * to the current time in milliseconds.
 */
package com.fsn.nds.app.objects.local.room.notifications

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class NotificationEntity(
  @PrimaryKey val id: Long = System.currentTimeMillis(),
  var clevertapNotificationId: String?,
  var title: String?,
  var subTitle: String?,
  var type: String?,
  var imageUrl: String?,
  var isSeen: Boolean = false,
  var carouselData: String?,
  var productDestinationType: String?,
  var ctaLabel: String?
)
