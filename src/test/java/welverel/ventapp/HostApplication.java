package welverel.ventapp;

import com.google.firebase.FirebaseApp;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ContentHandler;
import java.net.URLConnection;

import welverel.ventapp.Notificacions.NotificationSuscriptor;

/**
 * Host setup, not app code, named in robolectric.properties for the tests and the start. It does
 * what the device does and Robolectric's host doesn't:
 * - FirebaseInitProvider initialises FirebaseApp before the app's onCreate (Robolectric installs
 *   no content providers);
 * - the media player knows the raw anthems exist, 500 ms each like the placeholder sounds;
 * - URL.getContent() hands back the raw stream, as Android's does for every content type (the
 *   JVM turns images into an ImageProducer).
 */
public class HostApplication extends NotificationSuscriptor {

    @Override
    public void onCreate() {
        if (FirebaseApp.getApps(this).isEmpty())
            FirebaseApp.initializeApp(this);
        for (Field raw : R.raw.class.getFields()) {
            try {
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + getPackageName() + "/" + raw.getInt(null)),
                        new ShadowMediaPlayer.MediaInfo(500, 0));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        try {
            URLConnection.setContentHandlerFactory(type -> new ContentHandler() {
                @Override
                public Object getContent(URLConnection connection) throws IOException {
                    return connection.getInputStream();
                }
            });
        } catch (Error alreadySet) {
            // by an earlier start in this JVM
        }
        super.onCreate();
    }
}
