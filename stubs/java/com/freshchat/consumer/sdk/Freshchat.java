// Stand-in for com.freshchat.consumer.sdk.Freshchat (a hosted support-chat SDK), which no package
// registry serves and whose service is not reachable here. It only records what it was asked, in
// the public list `calls`, one line per call: the method name, then the non-Context arguments
// separated by spaces (a RemoteMessage as its data map). A message counts as Freshchat's when its
// data has "source" = "freshchat".
package com.freshchat.consumer.sdk;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Freshchat {
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    private Freshchat() {
    }

    public static Freshchat getInstance(Context context) {
        calls.add("getInstance");
        return new Freshchat();
    }

    public void setPushRegistrationToken(String token) {
        calls.add("setPushRegistrationToken " + token);
    }

    public static void showConversations(Context context) {
        calls.add("showConversations");
    }

    public static boolean isFreshchatNotification(RemoteMessage message) {
        calls.add("isFreshchatNotification " + message.getData());
        return "freshchat".equals(message.getData().get("source"));
    }

    public static void handleFcmMessage(Context context, RemoteMessage message) {
        calls.add("handleFcmMessage " + message.getData());
    }
}
