/*
 * Connects Firebase Cloud Messaging to the Freshchat SDK. Each refreshed device token is
 * registered with Freshchat, and incoming messages are handed to Freshchat only when it recognizes
 * them as its own; all other messages are ignored here.
 */
package recharge.duniya.services.demoapp;

import androidx.annotation.NonNull;

import com.freshchat.consumer.sdk.Freshchat;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FreshchatMesssagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(@NonNull String s) {
        sendRegistrationToServer(s);
    }

    public void sendRegistrationToServer(String token) {
        Freshchat.getInstance(this).setPushRegistrationToken(token);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        if (Freshchat.isFreshchatNotification(message)) {
            Freshchat.handleFcmMessage(this, message);
        }
    }
}
