// Stand-in for Firebase Cloud Messaging's service: no push service is reachable here, so a message
// arrives as an intent started on the service, the way FCM hands one to the app.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Unlike FCM, nothing here calls onMessageReceived.
        handleIntent(intent);
        return START_NOT_STICKY;
    }

    /** What an app's own handling falls back to: the stand-in has nothing more to do. */
    public void handleIntent(Intent intent) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }
}
