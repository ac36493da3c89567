/*
 * Robolectric tests of app start-up. The Hoste.Lloc rule serves the club-site data before each
 * test and stops it after. The first test runs a full first start through Hoste.startApp and
 * checks what the loading step left in Llistes. The second clears the first-load flag and checks
 * that Carregant goes straight to MainActivity.
 */
package welverel.ventapp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import welverel.ventapp.ui.Carregant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** J1 start. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Rule
    public final Hoste.Lloc lloc = new Hoste.Lloc();

    @Test
    public void loadingScreenFillsListsFetchesHomeAndOpensMain() {
        MainActivity main = Hoste.startApp();

        // Fifteen anthems, labelled from Jornada 0, so entry i carries i in its label.
        assertEquals(15, Llistes.getHimnes().size());
        for (int i = 0; i < 15; i++) {
            assertEquals("Jornada " + i, Llistes.getHimnes().get(i).getJornada());
            assertNotNull(Llistes.getHimnes().get(i).getHimne());
        }
        assertEquals("21-22", Llistes.getTempActual());
        assertEquals("http://clubfutbol.example//table/classificacio-2021-22/", Llistes.getClassificacioAdreca());
        assertEquals("http://club.example//list/la-fada-madrina-21-22/", Llistes.getFadaMadrinaAdreca());
        // The asserted team names keep the spaces found in the site data: a leading one on the
        // visitor, a trailing one on the home side.
        assertEquals("2", Llistes.getUltimPartit().getGolsLocal());
        assertEquals(" CF Sabatilla", Llistes.getUltimPartit().getEquipVisitant().getNom());
        assertEquals("UE Carbassa ", Llistes.getProperPartit().getEquipLocal().getNom());
        assertEquals("Victòria treballada contra el Sabatilla", Llistes.getUltimesNoticies().get(0).getTitol());
        assertFalse(Llistes.isPrimeraCarrega());
        assertEquals("Home", main.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void laterStartGoesStraightToMainWithoutFetching() {
        Llistes.setPrimeraCarrega(false);
        // Clearing the last match first makes any fetch visible: had Carregant loaded data,
        // getUltimPartit would not still be null.
        Llistes.setUltimPartit(null);
        Carregant carregant = Robolectric.buildActivity(Carregant.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(carregant).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, Llistes.getUltimPartit());
    }
}
