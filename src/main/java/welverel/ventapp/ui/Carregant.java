/*
 * Startup screen that fills the shared Llistes store before opening MainActivity. On every
 * creation it builds fifteen matchday hymns, registers them, makes sure a season is chosen and
 * sets that season's five web addresses. On the first load it then fetches the last match, the
 * next match and the latest news on background tasks, and opens MainActivity only afterwards. On
 * later loads it opens MainActivity at once. In both paths the activity finishes itself, so Back
 * does not return to it.
 */
package welverel.ventapp.ui;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import welverel.ventapp.Llistes;
import welverel.ventapp.MainActivity;
import welverel.ventapp.R;
import welverel.ventapp.Threads.ConsultaSeguentPartitThread;
import welverel.ventapp.Threads.ConsultaUltimPartitThread;
import welverel.ventapp.Threads.UltimesNoticiesThread;
import welverel.ventapp.objectes.Himne;
import welverel.ventapp.objectes.Noticia;
import welverel.ventapp.objectes.Partit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class Carregant extends AppCompatActivity {

    /**
     * Kept so the inner AsyncTask can use this activity as the Intent context.
     */
    Activity activity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carregant);
        // getSupportActionBar returns null when the theme has no action bar, so this line needs a
        // theme that provides one.
        getSupportActionBar().hide();

        // Inicialització dels himnes

        Himne jornada0 = new Himne("Jornada 0", MediaPlayer.create(this, R.raw.ventafocs_himne));
        Himne jornada1 = new Himne("Jornada 1", MediaPlayer.create(this, R.raw.ventafocs_himne_jornada_1));
        Himne jornada2 = new Himne("Jornada 2", MediaPlayer.create(this, R.raw.ventafocs_himne_jornada_2));
        Himne jornada3 = new Himne("Jornada 3", MediaPlayer.create(this, R.raw.ventafocs_himne_jornada_3));
        Himne jornada4 = new Himne("Jornada 4", MediaPlayer.create(this, R.raw.ventafocs_himne_jornada_4));
        Himne jornada5 = new Himne("Jornada 5", MediaPlayer.create(this, R.raw.ventafocs_himne_jornada_5));
        Himne jornada6 = new Himne("Jornada 6", MediaPlayer.create(this, R.raw.ventafocs_himne_jornada_6));
        Himne jornada7 = new Himne("Jornada 7", MediaPlayer.create(this, R.raw.ventafocs_himne_jornada_7));
        Himne jornada8 = new Himne("Jornada 8", MediaPlayer.create(this, R.raw.ventafocs_himne_jornada_8));
        Himne jornada9 = new Himne("Jornada 9", MediaPlayer.create(this, R.raw.ventafocs_himne_jornada_9));
        Himne jornada10 = new Himne("Jornada 10", MediaPlayer.create(this, R.raw.ventafocs_himne_jornada_10));
        Himne jornada11 = new Himne("Jornada 11", MediaPlayer.create(this, R.raw.ventafocs_himne_jornada_11));
        Himne jornada12 = new Himne("Jornada 12", MediaPlayer.create(this, R.raw.ventafocs_himne_jornada_12));
        Himne jornada13 = new Himne("Jornada 13", MediaPlayer.create(this, R.raw.ventafocs_himne_jornada_13));
        Himne jornada14 = new Himne("Jornada 14", MediaPlayer.create(this, R.raw.ventafocs_himne_jornada_14));

        // A new empty list is given to Llistes before any setHimne call. The hymns are then passed
        // in order, from Jornada 0 to Jornada 14.
        Llistes.setHimnes(
                new ArrayList<Himne>());

        Llistes.setHimne(jornada0);
        Llistes.setHimne(jornada1);
        Llistes.setHimne(jornada2);
        Llistes.setHimne(jornada3);
        Llistes.setHimne(jornada4);
        Llistes.setHimne(jornada5);
        Llistes.setHimne(jornada6);
        Llistes.setHimne(jornada7);
        Llistes.setHimne(jornada8);
        Llistes.setHimne(jornada9);
        Llistes.setHimne(jornada10);
        Llistes.setHimne(jornada11);
        Llistes.setHimne(jornada12);
        Llistes.setHimne(jornada13);
        Llistes.setHimne(jornada14);

        // A season already stored in Llistes is kept; only a null one is replaced by the default
        // "21-22". The value is read back so the switch uses what Llistes holds.
        String tempActual = Llistes.getTempActual();
        if (tempActual == null) {
            Llistes.setTempActual("21-22");
            tempActual = Llistes.getTempActual();
        }
        // Each case sets all five addresses for its season; a season with no case, such as
        // "20-21", leaves the addresses as they were.
        switch (tempActual){
            case "16-17":
                Llistes.setPartitsIResultatsAdreca("http://clubfutbol.example/calendar/calendari-club-2016-17/");
                Llistes.setClassificacioAdreca("http://clubfutbol.example//classificacio-2016-17/");
                Llistes.setPlantillaAdreca("http://clubfutbol.example//jugadors-club-2016-17/");
                Llistes.setGolejadorsAdreca("http://clubfutbol.example//golejadors-2016-17/");
                Llistes.setJornadesAdreca("http://clubfutbol.example//tots-els-partits-2016-17/");
                break;
            case "17-18":
                Llistes.setPartitsIResultatsAdreca("http://clubfutbol.example/calendar/calendari-club-2017-18/");
                Llistes.setClassificacioAdreca("http://clubfutbol.example//classificacio-2017-18/");
                Llistes.setPlantillaAdreca("http://clubfutbol.example//plantilla-2017-18/");
                Llistes.setGolejadorsAdreca("http://clubfutbol.example//golejadors-2017-18/");
                Llistes.setJornadesAdreca("http://clubfutbol.example//tots-els-partits-2017-18/");
                break;
            case "18-19":
                Llistes.setPartitsIResultatsAdreca("http://clubfutbol.example/calendar/calendari-club-2018-2019/");
                Llistes.setClassificacioAdreca("http://clubfutbol.example//classificacio-2018-19/");
                Llistes.setPlantillaAdreca("http://clubfutbol.example//plantilla-2018-19/");
                Llistes.setGolejadorsAdreca("http://clubfutbol.example//golejadors-2018-19/");
                Llistes.setJornadesAdreca("http://clubfutbol.example//tots-els-partits-2018-19/");
                break;
            case "19-20":
                Llistes.setPartitsIResultatsAdreca("http://clubfutbol.example/calendar/calendari-club-2019-20-2/");
                Llistes.setClassificacioAdreca("http://clubfutbol.example//classificacio-2019-20/");
                Llistes.setPlantillaAdreca("http://clubfutbol.example//plantilla-2019-20/");
                Llistes.setGolejadorsAdreca("http://clubfutbol.example//golejadors-2019-20/");
                Llistes.setJornadesAdreca("http://clubfutbol.example//tots-els-partits-2019-20/");
                break;
            case "21-22":
                Llistes.setPartitsIResultatsAdreca("http://clubfutbol.example//calendar/calendari-club-2021-22/");
                Llistes.setClassificacioAdreca("http://clubfutbol.example//table/classificacio-2021-22/");
                Llistes.setPlantillaAdreca("http://clubfutbol.example//list/jugadors-club-2021-22/");
                Llistes.setGolejadorsAdreca("http://clubfutbol.example//list/gran-fucker-marca-gols-2021-22/");
                Llistes.setJornadesAdreca("http://clubfutbol.example//tots-els-partits-2021-22/");
                break;
        }

        // The flag is cleared only by the background task after all three fetches succeed.
        if(Llistes.isPrimeraCarrega()){
            // THREAD_POOL_EXECUTOR is needed here because this task waits on three more
            // AsyncTasks. On the default serial executor those would queue behind this one and
            // never start.
            new CarregaInformacioPrincipal().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        else{
            Intent intent = new Intent(activity, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Runs the three fetches off the UI thread, then opens MainActivity whether or not they
     * succeeded.
     */
    class CarregaInformacioPrincipal extends AsyncTask<Void,Void,Void> {

        @Override
        protected Void doInBackground(Void... params) {

            //Inicialització de threads
            ConsultaSeguentPartitThread consultaSeguentPartitThread = new ConsultaSeguentPartitThread();
            ConsultaUltimPartitThread consultaUltimPartitThread = new ConsultaUltimPartitThread();
            UltimesNoticiesThread ultimesNoticiesThread = new UltimesNoticiesThread();

            Partit ultimPartit;
            Partit properPartit;
            List<Noticia> noticies;

            try {
                // Each get() blocks this background thread until its task ends. The fetches
                // therefore run one after another: last match, then next match, then news.
                ultimPartit = consultaUltimPartitThread.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get();
                properPartit = consultaSeguentPartitThread.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get();
                noticies = ultimesNoticiesThread.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get();
                // Results are stored only after all three succeed. If any get() throws, none is
                // stored, the first load stays pending and the home screen fetches them itself.
                Llistes.setUltimPartit(ultimPartit);
                Llistes.setProperPartit(properPartit);
                Llistes.setUltimesNoticies(noticies);
                Llistes.setPrimeraCarrega(false);

            } catch (ExecutionException e) {
                // Errors are only logged, and control still reaches onPostExecute.
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the UI thread after doInBackground returns, even after an error, so the app
         * always moves on to MainActivity and closes this screen.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Intent intent = new Intent(activity, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
