/*
 * Hosts the app's single screen with a toolbar, a navigation drawer and a Navigation host
 * fragment. After each destination change the toolbar title gets the season from Llistes appended,
 * and three social destinations open an external view instead. The options menu picks the season:
 * a real change is stored in Llistes and the current destination is navigated to again, so it is
 * rebuilt for the new season. It also updates the drawer's season heading and one season-only
 * item. Each fragment listener interface is implemented with an empty body, so the fragments can
 * call back into their host without effect.
 */
package welverel.ventapp;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationView;

import welverel.ventapp.objectes.Equip;
import welverel.ventapp.objectes.Himne;
import welverel.ventapp.objectes.Jornada;
import welverel.ventapp.objectes.Jugador;
import welverel.ventapp.objectes.Partit;
import welverel.ventapp.ui.BlankFragmentToSocial;
import welverel.ventapp.ui.DadesJugador;
import welverel.ventapp.ui.DadesNoticia;
import welverel.ventapp.ui.DadesPartit;
import welverel.ventapp.ui.TrofeusFragment;
import welverel.ventapp.ui.classificacio.classificacioFragment;
import welverel.ventapp.ui.fadaMadrina.fadaMadrinaFragment;
import welverel.ventapp.ui.golejadors.golejadorsFragment;
import welverel.ventapp.ui.jornades.JornadaFragment;
import welverel.ventapp.ui.partitsIResultats.PartitsIResultatsFragment;
import welverel.ventapp.ui.plantilla.plantillaFragment;
import welverel.ventapp.ui.unPartitUnHimne.unPartitUnHimneFragment;

public class MainActivity extends AppCompatActivity
        implements PartitsIResultatsFragment.OnListFragmentInteractionListener, classificacioFragment.OnListFragmentInteractionListener, plantillaFragment.OnListFragmentInteractionListener, golejadorsFragment.OnListFragmentInteractionListener, JornadaFragment.OnListFragmentInteractionListener, unPartitUnHimneFragment.OnListFragmentInteractionListener, BlankFragmentToSocial.OnFragmentInteractionListener, DadesPartit.OnFragmentInteractionListener, TrofeusFragment.OnFragmentInteractionListener, DadesNoticia.OnFragmentInteractionListener, DadesJugador.OnFragmentInteractionListener, fadaMadrinaFragment.OnListFragmentInteractionListener {

    private AppBarConfiguration mAppBarConfiguration;
    private NavController navController = null;
    NavigationView navigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);

        // Shows the season held in Llistes when the activity is created; onOptionsItemSelected
        // keeps this title current afterwards.
        MenuItem titolTemporada = navigationView.getMenu().findItem(R.id.titolTemporadaMenu);
        titolTemporada.setTitle("Dades temporada " + Llistes.getTempActual());

        // Listing these destinations as top-level makes the toolbar show the drawer button on each
        // instead of an Up arrow, and setDrawerLayout links that button to the drawer.
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_home, R.id.nav_partits_i_resultats, R.id.nav_classificacio, R.id.nav_plantilla, R.id.nav_golejadors,
                R.id.nav_jornades, R.id.nav_unpartitunhimne, R.id.nav_instagram, R.id.nav_facebook, R.id.nav_youtube, R.id.nav_trofeus,
                R.id.nav_fada_madrina)
                .setDrawerLayout(drawer)
                .build();
        // The NavController is kept in a field because onOptionsItemSelected needs it to
        // re-navigate after a season change.
        navController =  Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);

        // Runs after every navigation, including the one that onOptionsItemSelected triggers after
        // a season change.
        navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(@NonNull NavController controller, @NonNull NavDestination destination, @Nullable Bundle arguments) {
                // Titles that contain Home or Trofeus are left as they are. Every other title gets
                // the season appended, so a title "Plantilla" with season "19-20" becomes
                // "Plantilla 19-20".
                if (getSupportActionBar().getTitle().toString().contains("Home") || getSupportActionBar().getTitle().toString().contains("Trofeus")) {
                    getSupportActionBar().setTitle(getSupportActionBar().getTitle());
                } else{
                    getSupportActionBar().setTitle(getSupportActionBar().getTitle() + " " +  Llistes.getTempActual());
                }

                // The social entries are real destinations in the drawer, but reaching one also
                // fires an ACTION_VIEW intent, so the system opens the page in another app.
                if (controller.getCurrentDestination().getId() == R.id.nav_instagram) {
                    Uri uri = Uri.parse("https://www.instagram.com/example_team/");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else if (controller.getCurrentDestination().getId() == R.id.nav_facebook) {
                    Uri uri = Uri.parse("https://www.facebook.com/example_team/");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else if (controller.getCurrentDestination().getId() == R.id.nav_youtube) {
                    Uri uri = Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The previous season is captured first so the check below can tell whether the choice
        // actually changed it; items other than the five seasons leave it untouched.
        String selectedTemp = Llistes.getTempActual();

        if (item.getItemId() == R.id.temp_21_22) {
            Llistes.setTempActual("21-22");
        } else if (item.getItemId() == R.id.temp_19_20) {
            Llistes.setTempActual("19-20");
        } else if (item.getItemId() == R.id.temp_18_19) {
            Llistes.setTempActual("18-19");
        } else if (item.getItemId() == R.id.temp_17_18) {
            Llistes.setTempActual("17-18");
        } else if (item.getItemId() == R.id.temp_16_17) {
            Llistes.setTempActual("16-17");
        }


        // Only a real change re-navigates: the current label is recorded in Llistes, and
        // navigating to the same destination ID creates a fresh instance that loads data for the
        // new season. Picking the season that is already selected still calls setTempActual, but
        // it skips this step.
        if (!selectedTemp.equals(Llistes.getTempActual())) {
            Llistes.setFragmentActual(navController.getCurrentDestination().getLabel().toString());
            navController.navigate(navController.getCurrentDestination().getId());
        }

        // The item is found by position, the sixth entry under the second top-level item, so
        // reordering the menu resource changes which entry is shown only for "21-22".
        if (Llistes.getTempActual().equals("21-22")){
            navigationView.getMenu().getItem(1).getSubMenu().getItem(5).setVisible(true);
        }
        else{
            navigationView.getMenu().getItem(1).getSubMenu().getItem(5).setVisible(false);
        }

        // This is the same season heading that onCreate titled by its ID.
        navigationView.getMenu().getItem(1).setTitle("Dades temporada " +  Llistes.getTempActual());
        // The superclass result is returned so that items not handled here still get the default
        // handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Looks up the controller again instead of using the field; both come from the same host
        // fragment.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }

    /**
     * These callbacks exist only to satisfy the listener interfaces, so a fragment calling them
     * has no effect.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    public void onListFragmentInteraction(Partit item) {

    }

    @Override
    public void onListFragmentInteraction(Equip equip) {

    }

    @Override
    public void onListFragmentInteraction(Jugador item) {

    }

    @Override
    public void onListFragmentInteraction(Jornada item) {

    }

    @Override
    public void onListFragmentInteraction(Himne item) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Passing Integer.MAX_VALUE asks for every running service; the result is true as soon as one
     * has the same class name as serviceClass.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

}
