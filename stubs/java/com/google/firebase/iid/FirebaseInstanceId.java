// Stand-in for com.google.firebase.iid.FirebaseInstanceId. The served Firebase SDK does not run
// under Robolectric: it needs an initialized FirebaseApp, Google Play services and Firebase's servers.
// getToken() gives a random token made once per process and then kept.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private final String token = UUID.randomUUID().toString();

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public String getToken() {
        return token;
    }
}
