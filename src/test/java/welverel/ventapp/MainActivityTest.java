/*
 * Robolectric tests of MainActivity's navigation and season handling. Each test starts the app
 * afresh through Hoste.startApp while the Hoste.Lloc rule serves the club-site data. The tests
 * drive the drawer, toolbar and options menu, then read back the action-bar title, the shown
 * fragment, started intents and the addresses in Llistes. Hoste.open and Hoste.pickSeason return
 * only once every pull-to-refresh on the screen is enabled again, so assertions see finished
 * loads.
 */
package welverel.ventapp;

import android.content.Intent;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import welverel.ventapp.comunicacioWeb.DadesConfiguracio16_17;
import welverel.ventapp.comunicacioWeb.DadesConfiguracio19_20;
import welverel.ventapp.comunicacioWeb.DadesConfiguracio21_22;
import welverel.ventapp.comunicacioWeb.Operacions;
import welverel.ventapp.ui.BlankFragmentToSocial;
import welverel.ventapp.ui.DadesJugador;
import welverel.ventapp.ui.TrofeusFragment;
import welverel.ventapp.ui.home.HomeFragment;
import welverel.ventapp.ui.plantilla.plantillaFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13 trophies, J14 social pages, J15 season, J16 drawer and toolbar. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final Hoste.Lloc lloc = new Hoste.Lloc();
    private MainActivity main;

    @Before
    public void start() {
        main = Hoste.startApp();
    }

    private String title() {
        return main.getSupportActionBar().getTitle().toString();
    }

    @Test
    public void drawerEntriesOpenTheirScreensTitledWithTheSeason() {
        // The two arrays run in parallel: entry i must lead to titles[i]. Each season screen's
        // title ends with the current season, 21-22.
        int[] entries = {R.id.nav_partits_i_resultats, R.id.nav_classificacio, R.id.nav_plantilla, R.id.nav_golejadors,
                R.id.nav_jornades, R.id.nav_fada_madrina, R.id.nav_unpartitunhimne};
        String[] titles = {"Partits i resultats 21-22", "Classificació 21-22", "Plantilla 21-22", "Golejadors 21-22",
                "Jornades 21-22", "Fada madrina 21-22", "Un partit, un himne 21-22"};
        for (int i = 0; i < entries.length; i++) {
            Hoste.open(main, entries[i]);
            assertEquals(titles[i], title());
        }
        // Trophies is checked on its own because its title carries no season.
        Hoste.open(main, R.id.nav_trofeus);
        assertTrue(Hoste.current(main) instanceof TrofeusFragment);
        assertEquals("Trofeus", title());
        Hoste.open(main, R.id.nav_home);
        assertEquals("Home", title());
    }

    @Test
    public void toolbarIconOpensTheDrawerOnTopLevelScreensAndGoesUpElsewhere() {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertEquals("Open navigation drawer", toolbar.getNavigationContentDescription().toString());
        // On a top-level screen the icon opens the drawer and stays there.
        assertTrue(main.onSupportNavigateUp());
        assertTrue(Hoste.current(main) instanceof HomeFragment);

        Hoste.open(main, R.id.nav_plantilla);
        // Tapping the first squad row opens the player screen, which is not top level, so the
        // toolbar icon becomes an up arrow.
        Hoste.list(main).getChildAt(0).performClick();
        Hoste.waitFor(() -> Hoste.current(main) instanceof DadesJugador);
        assertEquals("Navigate up", toolbar.getNavigationContentDescription().toString());
        // Up from the player screen must return to the squad list rather than open the drawer.
        assertTrue(main.onSupportNavigateUp());
        Hoste.waitFor(() -> Hoste.current(main) instanceof plantillaFragment);
    }

    @Test
    public void socialEntriesHandTheirPageToAnOutsideApp() {
        // Parallel arrays again: entry i must start a VIEW intent for pages[i].
        int[] entries = {R.id.nav_instagram, R.id.nav_facebook, R.id.nav_youtube};
        String[] pages = {"https://www.instagram.com/example_team/", "https://www.facebook.com/example_team/",
                "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID"};
        for (int i = 0; i < entries.length; i++) {
            Hoste.open(main, entries[i]);
            assertTrue(Hoste.current(main) instanceof BlankFragmentToSocial);
            // getNextStartedActivity removes the intent it returns, so each iteration sees only
            // the intent its own entry started.
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(pages[i], intent.getDataString());
        }
    }

    @Test
    public void pickingASeasonSwitchesAddressesReloadsAndRetitles() {
        NavigationView drawer = main.findViewById(R.id.nav_view);
        Menu menu = drawer.getMenu();
        Hoste.open(main, R.id.nav_classificacio);

        // The season is picked while the standings are showing, so the same screen is reloaded and
        // retitled. The drawer's season item is renamed and the Fada madrina entry is hidden.
        Hoste.pickSeason(main, R.id.temp_19_20);
        assertEquals(DadesConfiguracio19_20.CLASSIFICACIO, Llistes.getClassificacioAdreca());
        assertEquals("Classificació 19-20", title());
        assertEquals("Dades temporada 19-20", menu.getItem(1).getTitle().toString());
        assertFalse(menu.findItem(R.id.nav_fada_madrina).isVisible());
        assertEquals("1 CF Sabatilla 2 1 1 0 4 2 2 4", Hoste.rows(Hoste.list(main)).get(1));

        // The same season again leaves the screen as it is.
        Object screen = Hoste.current(main);
        Hoste.pickSeason(main, R.id.temp_19_20);
        // The comparison uses == because only instance identity shows that no new fragment was
        // created.
        assertTrue(screen == Hoste.current(main));

        Hoste.pickSeason(main, R.id.temp_21_22);
        assertTrue(menu.findItem(R.id.nav_fada_madrina).isVisible());
        assertEquals("Classificació 21-22", title());
    }

    @Test
    public void seasonChangePointsEveryAddressAtThatSeason() {
        // Setting the season alone is enough for every address getter to follow it. 16-17 has no
        // Fada madrina address, so that getter returns null.
        Llistes.setTempActual("16-17");
        assertEquals(DadesConfiguracio16_17.PARTITS_I_RESULTATS, Llistes.getPartitsIResultatsAdreca());
        assertEquals(DadesConfiguracio16_17.PLANTILLA, Llistes.getPlantillaAdreca());
        assertEquals(DadesConfiguracio16_17.GOLEJADORS, Llistes.getGolejadorsAdreca());
        assertEquals(DadesConfiguracio16_17.JORNADES, Llistes.getJornadesAdreca());
        assertNull(Llistes.getFadaMadrinaAdreca());

        // A null season falls back to 21-22.
        Llistes.setTempActual(null);
        assertEquals("21-22", Llistes.getTempActual());
        assertEquals(DadesConfiguracio21_22.FADAMADRINA, Llistes.getFadaMadrinaAdreca());

        // A season with no configuration keeps the addresses it had.
        Llistes.setTempActual("20-21");
        // canviDeTemporada is called directly here. With 20-21 unknown, the standings address
        // keeps the 21-22 value it had before.
        Operacions.canviDeTemporada();
        assertEquals(DadesConfiguracio21_22.CLASSIFICACIO, Llistes.getClassificacioAdreca());
    }
}
