package welverel.ventapp;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import clubsite.ClubSite;
import welverel.ventapp.ui.Carregant;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, shared by the tests and the start: starts the app as a device does and drives
 * its main looper while its background tasks run.
 */
public class Hoste {

    /** Runs the main looper until the condition holds; background tasks run on their own threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A new process: Carregant from the launcher intent, then the MainActivity it starts. */
    public static MainActivity startApp() {
        Llistes.setPrimeraCarrega(true);
        Llistes.setTempActual(null);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Carregant carregant = Robolectric.buildActivity(Carregant.class, launch).setup().get();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(carregant).getNextStartedActivity()) != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        waitFor(() -> loaded(main));
        return main;
    }

    /** A drawer entry tapped, then its screen's load awaited. */
    public static void open(MainActivity main, int entry) {
        NavigationView drawer = main.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(entry, 0);
        waitFor(() -> loaded(main));
    }

    /** A season picked from the options menu, then the reloaded screen awaited. */
    public static void pickSeason(MainActivity main, int item) {
        shadowOf(main).clickMenuItem(item);
        waitFor(() -> loaded(main));
    }

    /** The screen's loads are over once its pull-to-refresh is enabled again. */
    public static boolean loaded(MainActivity main) {
        View content = main.findViewById(R.id.nav_host_fragment);
        List<View> swipes = new ArrayList<>();
        collect(content, SwipeRefreshLayout.class, swipes);
        for (View swipe : swipes)
            if (!swipe.isEnabled()) return false;
        return true;
    }

    /** The screen the navigation host shows. */
    public static Fragment current(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The club-site stand-in on stubs/clubsite/dades.txt for the length of each test. */
    public static class Lloc extends ExternalResource {
        private ClubSite site;

        @Override
        protected void before() throws IOException {
            site = ClubSite.start(Paths.get("stubs/clubsite/dades.txt"));
        }

        @Override
        protected void after() {
            site.stop();
        }

        /** Serves a data file holding these lines instead. */
        public void serve(String... lines) throws IOException {
            site.stop();
            Path data = Files.createTempFile("dades", ".txt");
            Files.write(data, Arrays.asList(lines), StandardCharsets.UTF_8);
            site = ClubSite.start(data);
        }
    }

    /** The screen's list, or null on a screen without one. */
    public static RecyclerView list(MainActivity main) {
        List<View> lists = new ArrayList<>();
        collect(main.findViewById(R.id.nav_host_fragment), RecyclerView.class, lists);
        return lists.isEmpty() ? null : (RecyclerView) lists.get(0);
    }

    /** The visible texts of each row, as a user reads them. */
    public static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            rows.add(texts(list.getChildAt(i)));
        return rows;
    }

    /** The visible texts under a view, one space between them. */
    public static String texts(View view) {
        StringBuilder s = new StringBuilder();
        appendTexts(view, s);
        return s.toString().trim().replaceAll("\\s+", " ");
    }

    private static void appendTexts(View view, StringBuilder s) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) s.append(' ').append(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                appendTexts(((ViewGroup) view).getChildAt(i), s);
    }

    private static void collect(View view, Class<?> type, List<View> found) {
        if (type.isInstance(view)) found.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), type, found);
    }
}
