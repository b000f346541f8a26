/*
 * On each broadcast it makes sure the notification channel exists on Android O and later. It then
 * posts one auto-cancelling notification, and tapping it starts SubActivity in a new task.
 */
package com.brisavio.turbovpn.hotspotshield.ads.receiver

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v4.app.NotificationCompat

import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.ads.screen.SubActivity

/**
 * The daily reminder LoadingFragment schedules once the trial has ended: a notification that
 * opens the subscription screen.
 */
class AlarmRelaxReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26. Creating a channel whose ID already exists does not add
        // a second one, so repeating this on every broadcast is fine.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an activity.
        val openIntent = Intent(context, SubActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val pendingIntent = PendingIntent.getActivity(context, 0, openIntent, 0)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_launcher)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(context.getString(R.string.trial_end))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        // A fixed ID makes each new reminder replace one still shown instead of stacking.
        manager.notify(NOTIFICATION_ID, notification)
    }

    companion object {
        private const val CHANNEL_ID = "reminder"
        private const val NOTIFICATION_ID = 10
    }
}
