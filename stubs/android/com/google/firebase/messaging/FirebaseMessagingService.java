// Stand-in for Firebase's FirebaseMessagingService (firebase-messaging): a plain Service with the
// callbacks a push service overrides. Nothing arrives from Google's servers; a message is handed
// in by calling onMessageReceived with a RemoteMessage.
// Written for this project from the app's calls; not Google's code.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
