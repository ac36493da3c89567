/*
 * Subscribes this device to the avis_partit messaging topic in the Application onCreate hook,
 * after the superclass setup.
 */
package welverel.ventapp.Notificacions;

import android.app.Application;

import com.google.firebase.messaging.FirebaseMessaging;

public class NotificationSuscriptor extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseMessaging.getInstance().subscribeToTopic("avis_partit");
    }
}
