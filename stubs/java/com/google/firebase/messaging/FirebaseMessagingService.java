// Stand-in for com.google.firebase.messaging.FirebaseMessagingService. The served Firebase SDK does
// not run under Robolectric: it needs an initialized FirebaseApp, Google Play services and Firebase's
// servers. A plain Service whose two callbacks subclasses
// override; nothing delivers messages to it, a test calls onNewToken / onMessageReceived itself.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
