// Replacement for Mozilla Android components' NotificationsDelegate (called members only).
package mozilla.components.support.base.android

import androidx.core.app.NotificationManagerCompat

/** Posts the app's notifications. */
class NotificationsDelegate(@JvmField val notificationManagerCompat: NotificationManagerCompat)
