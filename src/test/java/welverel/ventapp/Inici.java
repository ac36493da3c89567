/*
 * Manual run of the app as a test. It serves a data file and starts the app through Hoste. Then it
 * optionally opens a drawer entry and picks a season, both given as system properties. It prints
 * the title, the second drawer item's title and whether the Fada madrina entry shows. Last come
 * the list rows, or the screen's visible text when there is no list.
 */
package welverel.ventapp;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;

import clubsite.ClubSite;

/**
 * README's start: runs the club-site stand-in and starts the app in its host, then prints what
 * the user sees. -Dpantalla=nav_... opens a drawer entry, -Dtemporada=19-20 picks a season,
 * -Ddades=FILE serves another data file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class Inici {

    @Test
    public void inici() throws Exception {
        ClubSite site = ClubSite.start(Paths.get(System.getProperty("dades", "stubs/clubsite/dades.txt")));
        try {
            MainActivity main = Hoste.startApp();
            String pantalla = System.getProperty("pantalla", "");
            if (!pantalla.isEmpty())
                Hoste.open(main, R.id.class.getField(pantalla).getInt(null));
            String temporada = System.getProperty("temporada", "");
            if (!temporada.isEmpty())
                Hoste.pickSeason(main, R.id.class.getField("temp_" + temporada.replace('-', '_')).getInt(null));

            NavigationView drawer = main.findViewById(R.id.nav_view);
            System.out.println("== " + main.getSupportActionBar().getTitle() + "   [menu: " + drawer.getMenu().getItem(1).getTitle()
                    + (drawer.getMenu().findItem(R.id.nav_fada_madrina).isVisible() ? ", with" : ", without") + " Fada madrina]");
            RecyclerView list = Hoste.list(main);
            if (list != null)
                for (String row : Hoste.rows(list)) System.out.println("  " + row);
            else
                System.out.println("  " + Hoste.texts(main.findViewById(R.id.nav_host_fragment)));
        } finally {
            // The finally block stops the server even when the start or a field lookup throws.
            site.stop();
        }
    }
}
