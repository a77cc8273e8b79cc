/*
 * Turns each incoming push message that carries a notification payload into a system notification.
 * onMessageReceived drops data-only messages and passes the payload's body and title to
 * sendMyNotification. That method builds a notification on the "messages" channel, and tapping it
 * opens MainActivity with the body attached.
 */
package recharge.duniya.services.F_Notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import recharge.duniya.services.MainActivity;
import recharge.duniya.services.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Data-only messages carry no notification payload
        if (remoteMessage.getNotification() == null) {
            return;
        }
        String title = remoteMessage.getNotification().getTitle();

        sendMyNotification(remoteMessage.getNotification().getBody(), title, remoteMessage.getNotification().getSound());

    }


    private void sendMyNotification(String message, String title, String sound) {

        //On click of notification it redirect to this Activity
        Intent intent = new Intent(this, MainActivity.class);
        // MainActivity can read the notification body from the "message" extra; a null body is
        // stored as a null extra.
        intent.putExtra("message", message);
        // With CLEAR_TOP, any activities sitting above an existing MainActivity in the task are
        // closed before it is shown.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // FLAG_ONE_SHOT lets this pending intent be fired only once. Request code 0 is reused for
        // every notification, so FLAG_UPDATE_CURRENT puts the newest message into it.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "messages")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // Sets the vibrate pattern.
        notificationBuilder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
        // On Android 8.0 and later the channel's own settings decide sound and vibration, so this
        // call and setVibrate only take effect on older versions.
        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));


        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Must run before notify on Android 8.0 and later, because a notification posted to a
            // channel that does not exist is not shown; calling it again with the same channel ID
            // does not reset settings the user has changed.
            notificationManager.createNotificationChannel(new NotificationChannel("messages", "Messages", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The fixed ID 9999 means each call replaces the notification already showing instead of
        // adding another.
        notificationManager.notify(9999, notificationBuilder.build());


    }
}
