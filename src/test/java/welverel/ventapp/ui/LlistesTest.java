/*
 * Robolectric tests of the season list screens. Each test runs on a freshly started app while the
 * Hoste.Lloc rule serves the stubs data, or lines the test passes to lloc.serve. Hoste.rows reads
 * only laid-out children and skips hidden views, joining each row's visible texts with single
 * spaces. The h2000dp qualifier makes the screen tall enough for every row to be laid out. Several
 * tests tap a row and check the URL that the detail WebView loaded last.
 */
package welverel.ventapp.ui;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import welverel.ventapp.Hoste;
import welverel.ventapp.MainActivity;
import welverel.ventapp.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The season's list screens against the stand-in: J6 matches, J8 squad, J9 scorers, J10 rounds, J12 MVPs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LlistesTest {

    @Rule
    public final Hoste.Lloc lloc = new Hoste.Lloc();
    private MainActivity main;

    /**
     * startApp waits for the home screen's loads, so each test begins from a settled Home screen.
     */
    @Before
    public void start() {
        main = Hoste.startApp();
    }

    @Test
    public void matchesShowResultsStatusesAndScheduleAndOpenTheirPage() {
        Hoste.open(main, R.id.nav_partits_i_resultats);
        // Rows 1 to 3 are played matches with date, hour and score. Row 4 is upcoming and shows
        // date, hour and venue. Row 5 shows Aplaçat where a score would be.
        assertEquals(Arrays.asList(
                "Jornada 1 - 02/10/2021 - 18:30 La Ventafocs 3 - 1 CD Palau",
                "Jornada 2 - 06/11/2021 - 17:00 AE Rellotge 1 - 1 La Ventafocs",
                "Jornada 3 - 12/02/2022 - 18:30 La Ventafocs 2 - 0 CF Sabatilla",
                // date from the 20th character of the cell, hour from the 12th to the 16th
                "Jornada 4 UE Carbassa La Ventafocs 05/03/2022 17:00 Camp de la Carbassa",
                "Jornada 5 - 09/04/2022 - 18:30 La Ventafocs Aplaçat CE Les Fades"), Hoste.rows(Hoste.list(main)));

        // Child 3 is the fourth row, Jornada 4. Tapping it must open the match screen with that
        // match's page address.
        Hoste.list(main).getChildAt(3).performClick();
        Hoste.waitFor(() -> Hoste.current(main) instanceof DadesPartit);
        assertEquals("http://clubfutbol.example/event/21-22/10/", shadowOf((WebView) main.findViewById(R.id.webViewDadesPartit)).getLastLoadedUrl());
    }

    @Test
    public void anEmptySeasonSaysItHasNoMatchesAndEndsTheRoundsLoad() throws Exception {
        // The served data has only club, date and season lines and no partit lines, so the season
        // has no matches at all.
        lloc.serve("club|La Ventafocs", "avui|2022-02-20", "temporada|21-22");
        Hoste.open(main, R.id.nav_partits_i_resultats);
        assertEquals(View.VISIBLE, main.findViewById(R.id.noDataPartitsIResultats).getVisibility());
        assertEquals(0, Hoste.list(main).getAdapter().getItemCount());

        // The rounds screen must still end its load with zero rows. Otherwise its pull-to-refresh
        // stays disabled and open times out after 30 seconds in waitFor.
        Hoste.open(main, R.id.nav_jornades);
        assertEquals(0, Hoste.list(main).getAdapter().getItemCount());
    }

    @Test
    public void squadShowsEachPlayerAndOpensTheirPage() {
        Hoste.open(main, R.id.nav_plantilla);
        assertEquals(Arrays.asList("01 Núria Soler", "04 Pau Ferrer", "07 Laia Roca", "08 Clara Mas", "09 Marta Vidal", "11 Arnau Puig"),
                Hoste.rows(Hoste.list(main)));

        // Child 2 is the third row, Laia Roca, and her page address must reach the player WebView.
        Hoste.list(main).getChildAt(2).performClick();
        Hoste.waitFor(() -> Hoste.current(main) instanceof DadesJugador);
        assertEquals("http://clubfutbol.example/jugador/laia-roca/", shadowOf((WebView) main.findViewById(R.id.webViewDadesJugador)).getLastLoadedUrl());
    }

    @Test
    public void scorersAreRankedUnderTheirHeader() {
        Hoste.open(main, R.id.nav_golejadors);
        assertEquals(Arrays.asList("POS JUGADOR GOLS", "1 Laia Roca 3", "2 Marta Vidal 2", "3 Pau Ferrer 1"), Hoste.rows(Hoste.list(main)));
    }

    @Test
    public void mvpsAreRankedIn21_22AndEmptyWithoutAnAddress() {
        Hoste.open(main, R.id.nav_fada_madrina);
        assertEquals(Arrays.asList("POS JUGADOR MVPs", "1 Laia Roca 2", "2 Clara Mas 1", "3 Marta Vidal 1", "4 Núria Soler 1"),
                Hoste.rows(Hoste.list(main)));

        // For 18-19 the screen has no MVP address to load and must show an empty list rather than
        // fail.
        Hoste.pickSeason(main, R.id.temp_18_19);
        assertEquals(0, Hoste.list(main).getAdapter().getItemCount());
    }

    @Test
    public void roundsComeInOrderWithResultsScheduleAndStatus() {
        Hoste.open(main, R.id.nav_jornades);
        RecyclerView list = Hoste.list(main);
        // open returns once the loads end, but the test waits again until all five round rows are
        // laid out before reading them.
        Hoste.waitFor(() -> list.getChildCount() == 5);
        assertEquals(Arrays.asList(
                "JORNADA 1 La Ventafocs 3 - 1 CD Palau CE Les Fades 0 - 0 AE Rellotge UE Carbassa 2 - 1 CF Sabatilla",
                "JORNADA 2 AE Rellotge 1 - 1 La Ventafocs CD Palau Suspès CF Sabatilla CE Les Fades 1 - 2 UE Carbassa",
                "JORNADA 3 La Ventafocs 2 - 0 CF Sabatilla AE Rellotge Aplaçat UE Carbassa CD Palau 0 - 3 CE Les Fades",
                "JORNADA 4 UE Carbassa La Ventafocs 05/03/2022 17:00 Camp de la Carbassa CF Sabatilla CE Les Fades 05/03/2022 12:00"
                        + " Camp del Sabatilla AE Rellotge CD Palau 06/03/2022 11:00 Camp del Rellotge",
                "JORNADA 5 La Ventafocs Aplaçat CE Les Fades CF Sabatilla CD Palau 09/04/2022 12:00 Camp del Sabatilla"
                        + " UE Carbassa AE Rellotge 10/04/2022 11:00 Camp de la Carbassa"), Hoste.rows(list));
        // After the last round is shown, pull-to-refresh must be enabled again, which marks the
        // load as finished.
        assertTrue(main.findViewById(R.id.swipeJornada).isEnabled());
    }

    @Test
    public void pullToRefreshReloadsEachListOnce() {
        // Six screens, each of which must show more than three rows before the refresh so that
        // duplicates or losses would show.
        for (int entry : new int[]{R.id.nav_partits_i_resultats, R.id.nav_plantilla, R.id.nav_golejadors, R.id.nav_fada_madrina,
                R.id.nav_classificacio, R.id.nav_jornades}) {
            Hoste.open(main, entry);
            Hoste.waitFor(() -> Hoste.list(main).getChildCount() > 3);
            List<String> before = Hoste.rows(Hoste.list(main));
            RecyclerView.Adapter<?> shown = Hoste.list(main).getAdapter();
            ((SwipeRefreshLayout.OnRefreshListener) Hoste.current(main)).onRefresh();
            RecyclerView list = Hoste.list(main);
            // A refresh installs a new adapter rather than refilling the old one.
            assertTrue(shown != list.getAdapter());
            // First wait until the new adapter holds at least the old count and the loads have
            // ended. Then wait until layout has caught up, so each item has a child view. Equal
            // rows then show that the list was loaded once, with nothing lost or doubled.
            Hoste.waitFor(() -> list.getAdapter().getItemCount() >= before.size() && Hoste.loaded(main));
            Hoste.waitFor(() -> !list.isLayoutRequested() && list.getChildCount() == list.getAdapter().getItemCount());
            assertEquals(before, Hoste.rows(list));
        }
    }

    @Test
    public void roundsAreOrderedByNumberWhateverOrderThePageGives() throws Exception {
        // Rounds 10, 9 and 11 are served in that order. Each partit line gives the round, date and
        // time, home team, away team, venue and score.
        lloc.serve("club|La Ventafocs", "avui|2022-02-20", "temporada|21-22",
                "partit|10|2022-03-05 17:00|UE Carbassa|La Ventafocs|Camp de la Carbassa|1-2",
                "partit|9|2022-02-26 17:00|La Ventafocs|CD Palau|Camp Municipal|0-0",
                "partit|11|2022-03-12 17:00|La Ventafocs|CF Sabatilla|Camp Municipal|3-3");
        Hoste.open(main, R.id.nav_jornades);
        RecyclerView list = Hoste.list(main);
        Hoste.waitFor(() -> list.getChildCount() == 3);
        // The expected order 9, 10, 11 differs from the served order, so passing proves the screen
        // sorts rounds by number.
        assertEquals(Arrays.asList("JORNADA 9 La Ventafocs 0 - 0 CD Palau", "JORNADA 10 UE Carbassa 1 - 2 La Ventafocs",
                "JORNADA 11 La Ventafocs 3 - 3 CF Sabatilla"), Hoste.rows(list));
    }
}
