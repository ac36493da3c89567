package welverel.ventapp.ui.unPartitUnHimne;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import welverel.ventapp.Hoste;
import welverel.ventapp.Llistes;
import welverel.ventapp.MainActivity;
import welverel.ventapp.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J11 anthems: one plays at a time, a second tap stops it, a rebind leaves it be, the end resets its icon. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class UnPartitUnHimneTest {

    @Rule
    public final Hoste.Lloc lloc = new Hoste.Lloc();
    private MainActivity main;
    private RecyclerView list;

    @Before
    public void start() {
        main = Hoste.startApp();
        Hoste.open(main, R.id.nav_unpartitunhimne);
        list = Hoste.list(main);
    }

    private void play(int row) {
        list.getChildAt(row).findViewById(R.id.playUnPartitUnHimbe).performClick();
        Hoste.waitFor(() -> !list.isLayoutRequested());
    }

    private int icon(int row) {
        ImageView play = list.getChildAt(row).findViewById(R.id.playUnPartitUnHimbe);
        return shadowOf(play.getDrawable()).getCreatedFromResId();
    }

    private boolean playing(int row) {
        return Llistes.getHimnes().get(row).getHimne().isPlaying();
    }

    @Test
    public void listsTheFifteenAnthemsAndPlaysOneAtATime() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 15; i++) rows.add("Jornada " + i);
        assertEquals(rows, Hoste.rows(list));

        play(0);
        assertTrue(playing(0));
        assertEquals(R.drawable.ic_pause_white_24dp, icon(0));
        assertEquals("REPRODUCCIÓ DE L'HIMNE DE LA JORNADA 0 EN CURS...",
                ((TextView) main.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());

        play(1);
        assertFalse(playing(0));
        assertEquals(R.drawable.ic_play_arrow_white_24dp, icon(0));
        assertTrue(playing(1));

        play(1);
        assertFalse(playing(1));
        assertEquals(R.drawable.ic_play_arrow_white_24dp, icon(1));
    }

    @Test
    @Config(qualifiers = "h400dp")
    public void aPlayingAnthemScrolledAwayAndBackKeepsPlaying() {
        play(0);
        list.scrollToPosition(14);
        Hoste.waitFor(() -> !list.isLayoutRequested());
        list.scrollToPosition(0);
        Hoste.waitFor(() -> !list.isLayoutRequested());
        assertTrue(playing(0));
        assertEquals(R.drawable.ic_pause_white_24dp, icon(0));
    }

    @Test
    public void theEndOfAnAnthemResetsItsIcon() {
        play(2);
        assertEquals(R.drawable.ic_pause_white_24dp, icon(2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(playing(2));
        assertEquals(R.drawable.ic_play_arrow_white_24dp, icon(2));
    }
}
