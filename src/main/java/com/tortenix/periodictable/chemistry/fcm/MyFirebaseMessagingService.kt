/*
 * Receives Firebase Cloud Messaging pushes and shows each one as a system notification that opens
 * HomeActivity when tapped. handleIntent copies the intent extras into a data-only RemoteMessage
 * and passes it to onMessageReceived; it falls back to the library's own handling when there are
 * no extras or when copying throws. onMessageReceived sends data messages to sendNotification,
 * which attaches the payload to the launch intent. It sends notification-only messages to
 * ShowCustomNotification, which opens the activity with an empty bundle. Both paths post under id
 * 0 on channel "0", so each new push replaces the one before.
 */
package com.tortenix.periodictable.chemistry.fcm

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.tortenix.periodictable.chemistry.R
import com.tortenix.periodictable.chemistry.activity.HomeActivity

class MyFirebaseMessagingService : FirebaseMessagingService() {

    val FCM_PARAM = "picture"
    private val TAG = "MyFirebaseMsgService"


    /**
     * Data messages take priority: a message with both a data map and a notification block goes to
     * sendNotification, and ShowCustomNotification is reached only when the data map is empty.
     */
    public override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.from)

        // Check if message contains a data payload.
        if (remoteMessage.data.size > 0) {
            val map = remoteMessage.data
            val notification = remoteMessage.notification

            Log.d("payloadopen: ", map.toString())

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Log.d("FROM", remoteMessage.from!!)
            }

            // A data message may come with no notification block: it is shown with no title or text.
            sendNotification(notification, map)

        } else if (remoteMessage.notification != null) {
            // Title and body may each be null, which leaves that part of the notification unset.
            ShowCustomNotification(remoteMessage.notification!!.title, remoteMessage.notification!!.body)
        }
    }

    // Turns the intent extras into a data message; falls back to the default handling on failure
    override fun handleIntent(intent: Intent) {
        try {
            if (intent.extras != null) {
                val builder = RemoteMessage.Builder("MyFirebaseMessagingService")
                // Each value is stored in its toString() form, so an integer extra 5 becomes the
                // string "5"; a null value fails the !! and lands in the catch below.
                for (key in intent.extras!!.keySet()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        builder.addData(key!!, intent.extras!!.get(key)!!.toString())
                    }
                }
                // The built message has no notification block, so it can only take the data branch
                // of onMessageReceived, or neither branch if no key was added.
                onMessageReceived(builder.build())
            } else {
                super.handleIntent(intent)
            }
        } catch (e: Exception) {
            // Any exception thrown while copying or handling, including one thrown from
            // onMessageReceived, hands the intent to the library's default handling instead.
            super.handleIntent(intent)
        }

    }


    private fun ShowCustomNotification(title: String?, message: String?) {
        try {
            // The bundle stays empty, so unlike sendNotification this path gives HomeActivity no
            // payload extra.
            val bundle = Bundle()
            val intent = Intent(this, HomeActivity::class.java)
            intent.putExtras(bundle)
            val pendingIntent = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT)
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val resources = this.resources
            val notification: Notification
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating channel "0" again on every post does not add a second channel; the
                // system keeps the existing one.
                val mChannel = NotificationChannel("0", "chatChannel", NotificationManager.IMPORTANCE_HIGH)
                notificationManager.createNotificationChannel(mChannel)

                val builder = Notification.Builder(this, "0")

                builder.setContentIntent(pendingIntent)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
                        .setTicker(message)
                        .setWhen(System.currentTimeMillis())
                        .setColor(resources.getColor(R.color.green))
                        .setAutoCancel(false)
                        .setStyle(Notification.BigTextStyle().bigText(message))
                        .setContentTitle(title)
                        .setContentText(message)

                notification = builder.notification


            } else {

                // Below Android O there are no channels, so importance comes from setPriority and
                // the blink pattern comes from setLights (red, 100 ms on, 2000 ms off).
                val builder = NotificationCompat.Builder(this)
                builder.setContentIntent(pendingIntent)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setColor(resources.getColor(R.color.green))
                        .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
                        .setTicker(message)
                        .setWhen(System.currentTimeMillis())
                        .setAutoCancel(true)
                        .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                        .setContentTitle(title)
                        .setLights(Color.RED, 100, 2000)
                        .setPriority(4)
                        .setContentText(message)
                notification = builder.notification
            }
            // OR-ing in FLAG_AUTO_CANCEL makes a tap dismiss the notification on every version,
            // overriding the setAutoCancel(false) given to the Android O builder.
            notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
            // DEFAULT_ALL adds the default sound, vibration and lights on top of what the builder
            // set.
            notification.defaults = notification.defaults or Notification.DEFAULT_ALL

            // Id 0 is shared with sendNotification, so a new message replaces whichever
            // notification is showing.
            notificationManager.notify(0, notification)
        } catch (e: Exception) {
            // Failures are only logged, so a bad resource or a missing service drops the
            // notification without rethrowing.
            Log.e(TAG, "Notification_Exception--------" + e)
        }

    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param notification FCM notification received, null for a data message without one.
     */
    private fun sendNotification(notification: RemoteMessage.Notification?, data: Map<String, String>) {
        // A null notification leaves both title and messageBody null.
        val title = notification?.title
        val messageBody = notification?.body
        val bundle = Bundle()
        // The whole data map is flattened to one string under the "payload" key, e.g. {a=1, b=2}
        // becomes the text "{a=1, b=2}" rather than separate extras.
        bundle.putString("payload", data.toString())
        Log.d("payloadsending: ", data.toString())

        val intent = Intent(this, HomeActivity::class.java)
        intent.putExtras(bundle)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across posts and
        // overwrites its extras with the newest payload, so an older notification opens with the
        // latest data.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT)
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val resources = this.resources
        val notification1: Notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mChannel = NotificationChannel("0", "chatChannel", NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(mChannel)

            val builder = Notification.Builder(this, "0")

            builder.setContentIntent(pendingIntent)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
                    .setTicker(messageBody)
                    .setWhen(System.currentTimeMillis())
                    .setColor(resources.getColor(R.color.green))
                    .setAutoCancel(false)
                    .setStyle(Notification.BigTextStyle().bigText(messageBody))
                    .setContentTitle(title)
                    .setContentText(messageBody)

            notification1 = builder.notification


        } else {

            val builder = NotificationCompat.Builder(this)
            builder.setContentIntent(pendingIntent)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setColor(resources.getColor(R.color.green))
                    .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
                    .setTicker(messageBody)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(messageBody))
                    .setContentTitle(title)
                    .setLights(Color.RED, 100, 2000)
                    .setPriority(4)
                    .setContentText(messageBody)
            notification1 = builder.notification
        }
        // As in ShowCustomNotification, these flags make the notification dismiss on tap and use
        // the default sound, vibration and lights, whatever the builder set.
        notification1.flags = notification1.flags or Notification.FLAG_AUTO_CANCEL
        notification1.defaults = notification1.defaults or Notification.DEFAULT_ALL
        // Posting under id 0 replaces any earlier notification from either method.
        notificationManager.notify(0, notification1)

    }
}
