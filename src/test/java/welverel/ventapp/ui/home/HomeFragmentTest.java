package welverel.ventapp.ui.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;


import welverel.ventapp.Hoste;
import welverel.ventapp.Llistes;
import welverel.ventapp.MainActivity;
import welverel.ventapp.R;
import welverel.ventapp.ui.DadesNoticia;
import welverel.ventapp.ui.DadesPartit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3 home, J4 its taps and J5 the detail pages they open. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private static final String[] HEAD = {"club|La Ventafocs", "avui|2022-02-20",
            "noticia|2022-02-01|Primera|Text u", "noticia|2022-02-02|Segona|Text dos", "noticia|2022-02-03|Tercera|Text tres",
            "temporada|21-22"};
    @Rule
    public final Hoste.Lloc lloc = new Hoste.Lloc();

    private static String[] data(String... fixtures) {
        String[] all = new String[HEAD.length + fixtures.length];
        System.arraycopy(HEAD, 0, all, 0, HEAD.length);
        System.arraycopy(fixtures, 0, all, HEAD.length, fixtures.length);
        return all;
    }

    private static String text(MainActivity main, int id) {
        return Hoste.texts(main.findViewById(id));
    }

    @Test
    public void showsLastResultNextMatchAndLatestNews() throws Exception {
        MainActivity main = Hoste.startApp();

        assertEquals("La Ventafocs 2 - 0 CF Sabatilla", text(main, R.id.layoutUltimResultat));
        assertEquals("UE Carbassa La Ventafocs 05/03/2022 17:00 Camp de la Carbassa", text(main, R.id.layoutSeguentPartit));
        assertEquals("Victòria treballada contra el Sabatilla 2022-02-14 Tres punts que ens mantenen a dalt de la taula.",
                text(main, R.id.layoutNoticia01));
        assertTrue(text(main, R.id.layoutNoticia03).startsWith("Nova equipació per a la segona volta 2022-01-20"));
        assertNotNull(((ImageView) main.findViewById(R.id.equipLocalImgSegPart)).getDrawable());
        assertNotNull(((ImageView) main.findViewById(R.id.imatgeNoticia02)).getDrawable());
    }

    @Test
    public void postponedAndCancelledMatchesShowTheirStatus() throws Exception {
        lloc.serve(data("partit|1|2022-01-08 18:00|La Ventafocs|CD Palau|Camp Municipal|Aplaçat",
                "partit|2|2022-03-12 18:00|CD Palau|La Ventafocs|Camp del Palau|Cancel·lat"));
        MainActivity main = Hoste.startApp();

        assertEquals("La Ventafocs Aplaçat CD Palau", text(main, R.id.layoutUltimResultat));
        assertEquals("CD Palau La Ventafocs Suspès", text(main, R.id.layoutSeguentPartit));
    }

    @Test
    public void fewerThanThreeNewsHideTheNewsAndEndTheFirstLoad() throws Exception {
        lloc.serve("club|La Ventafocs", "avui|2022-02-20", "noticia|2022-02-01|Primera|Text u", "noticia|2022-02-02|Segona|Text dos",
                "temporada|21-22", "partit|1|2022-01-08 18:00|La Ventafocs|CD Palau|Camp Municipal|1-0");
        MainActivity main = Hoste.startApp();

        assertEquals("La Ventafocs 1 - 0 CD Palau", text(main, R.id.layoutUltimResultat));
        assertEquals(View.GONE, main.findViewById(R.id.layoutUltimesNoticies).getVisibility());
        assertFalse(Llistes.isPrimeraCarrega());
    }

    @Test
    public void pullToRefreshReloadsAndHidesASectionWithoutData() throws Exception {
        lloc.serve(data("partit|1|2022-01-08 18:00|La Ventafocs|CD Palau|Camp Municipal|1-0",
                "partit|2|2022-03-12 18:00|CD Palau|La Ventafocs|Camp del Palau|"));
        MainActivity main = Hoste.startApp();
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutSeguentPartit).getVisibility());

        lloc.serve(data("partit|1|2022-01-08 18:00|La Ventafocs|CD Palau|Camp Municipal|1-0",
                "partit|2|2022-02-12 18:00|CD Palau|La Ventafocs|Camp del Palau|0-4"));
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeHome);
        HomeFragment home = (HomeFragment) Hoste.current(main);
        home.onRefresh();
        Hoste.waitFor(() -> Hoste.loaded(main) && !swipe.isRefreshing());

        assertEquals("CD Palau 0 - 4 La Ventafocs", text(main, R.id.layoutUltimResultat));
        assertEquals(View.GONE, main.findViewById(R.id.layoutSeguentPartit).getVisibility());
        assertEquals("Tercera", text(main, R.id.titolNoticia01));
    }

    @Test
    public void cardsOpenTheirPagesInATrimmedWebView() throws Exception {
        MainActivity main = Hoste.startApp();

        main.findViewById(R.id.layoutUltimResultat).performClick();
        Hoste.waitFor(() -> Hoste.current(main) instanceof DadesPartit);
        assertEquals("Partit 21-22", main.getSupportActionBar().getTitle().toString());
        WebView web = main.findViewById(R.id.webViewDadesPartit);
        ShadowWebView page = shadowOf(web);
        assertEquals("http://club.example/event/21-22/7/", page.getLastLoadedUrl());
        assertEquals(View.VISIBLE, main.findViewById(R.id.progressBarDadesPartit).getVisibility());
        assertEquals(View.GONE, web.getVisibility());

        page.getWebViewClient().onPageFinished(web, page.getLastLoadedUrl());
        assertTrue(page.getLastLoadedUrl().startsWith("javascript:"));
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.progressBarDadesPartit).getVisibility());

        assertTrue(main.onSupportNavigateUp());
        Hoste.waitFor(() -> Hoste.current(main) instanceof HomeFragment);
        main.findViewById(R.id.layoutSeguentPartit).performClick();
        Hoste.waitFor(() -> Hoste.current(main) instanceof DadesPartit);
        assertEquals("http://club.example/event/21-22/10/", shadowOf((WebView) main.findViewById(R.id.webViewDadesPartit)).getLastLoadedUrl());

        main.onSupportNavigateUp();
        Hoste.waitFor(() -> Hoste.current(main) instanceof HomeFragment);
        main.findViewById(R.id.layoutNoticia02).performClick();
        Hoste.waitFor(() -> Hoste.current(main) instanceof DadesNoticia);
        WebView news = main.findViewById(R.id.webViewDadesNoticia);
        assertEquals("http://club.example/noticia/sopar-de-germanor-de-la-penya/", shadowOf(news).getLastLoadedUrl());
        shadowOf(news).getWebViewClient().onPageFinished(news, "");
        assertEquals(View.GONE, main.findViewById(R.id.progressBarDadesNoticia).getVisibility());
    }
}
