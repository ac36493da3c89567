package welverel.ventapp.Notificacions;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** J2: the process start subscribes to the match notices through the real Firebase Messaging. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSuscriptorTest {

    @Test
    public void processStartSubscribesToMatchNotices() {
        Context app = RuntimeEnvironment.getApplication();
        // firebase-iid queues the subscription in the app's preferences until Play services,
        // absent here, take it. Its store is bound to the process's first context, hence this
        // test class alone in its JVM (surefire reuseForks=false).
        assertTrue(app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
                .getString("topic_operation_queue", "").contains("S!avis_partit"));
    }
}
