/*
 * Home screen showing the last match result, the next match and three latest news items. Tapping a
 * card navigates to a detail destination, passing that item's address under the key "adreca".
 * Values come from Llistes when the view is created. On a first load, as reported by Llistes, or
 * on pull-to-refresh, CarregaInformacioPrincipal clears the fields, fetches all three sources in
 * the background, stores the results back in Llistes, and has establirValors fill the views.
 * establirValors is the one place that puts data into the views, showing or hiding each section by
 * whether its data exists.
 */
package welverel.ventapp.ui.home;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import welverel.ventapp.Llistes;
import welverel.ventapp.R;
import welverel.ventapp.Threads.ConsultaSeguentPartitThread;
import welverel.ventapp.Threads.ConsultaUltimPartitThread;
import welverel.ventapp.Threads.UltimesNoticiesThread;
import welverel.ventapp.objectes.Noticia;
import welverel.ventapp.objectes.Partit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class HomeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * These fields are shared by the main thread and the background task, and the click listeners
     * read them at tap time, not when the listener is set.
     */
    private Partit ultimPartit, seguentPartit;
    private ImageView escutLocal, escutVisitant, escutLocalSeguentPartit, escutVisitantSeguentPartit;
    private TextView golsLocal, golsVisitant, nomLocal, nomVisitant, guioUltimPartit,
            nomLocalSeguentPartit, nomVisitantSeguentPartit, dataSeguentPartit, horaSeguentPartit,
            campSeguentPartit;
    private TextView titolNoticia01, dataNoticia01, textNoticia01;
    private TextView titolNoticia02, dataNoticia02, textNoticia02;
    private TextView titolNoticia03, dataNoticia03, textNoticia03;
    private ImageView imgNoticia01, imgNoticia02, imgNoticia03;
    private View vUltimResultat, vSeguentPartit, vNoticia01, vNoticia02, vNoticia03;
    private List<Noticia> noticies;
    private View rootView;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_home, container, false);

        // Cached values from Llistes, so revisiting the screen after the first load redraws
        // without a network fetch.
        ultimPartit = Llistes.getUltimPartit();
        seguentPartit = Llistes.getProperPartit();
        noticies = Llistes.getUltimesNoticies();

        swipeRefreshLayout = rootView.findViewById(R.id.swipeHome);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Kept disabled until data is shown, either in the else branch below or in
        // CarregaInformacioPrincipal.onPostExecute.
        this.swipeRefreshLayout.setEnabled(false);

        vUltimResultat = rootView.findViewById(R.id.layoutUltimResultat);
        vSeguentPartit = rootView.findViewById(R.id.layoutSeguentPartit);
        vNoticia01 = rootView.findViewById(R.id.layoutNoticia01);
        vNoticia02 = rootView.findViewById(R.id.layoutNoticia02);
        vNoticia03 = rootView.findViewById(R.id.layoutNoticia03);


        // Reads ultimPartit at tap time, so the navigation uses whatever match was loaded last.
        vUltimResultat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("adreca", ultimPartit.getAdrecaDadesPartit());
                Navigation.findNavController(view).navigate(R.id.action_nav_home_to_nav_dades_partit, bundle);

            }
        });

        vSeguentPartit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("adreca", seguentPartit.getAdrecaDadesPartit());
                Navigation.findNavController(view).navigate(R.id.action_nav_home_to_nav_dades_partit, bundle);

            }
        });

        escutLocal = rootView.findViewById(R.id.equipLocalImg);
        escutVisitant = rootView.findViewById(R.id.equipVisitantImg);
        golsLocal = rootView.findViewById(R.id.golsLocalTextView);
        golsVisitant = rootView.findViewById(R.id.golsVisitantTextView);
        nomLocal = rootView.findViewById(R.id.nomLocalTextView);
        nomVisitant = rootView.findViewById(R.id.nomVisitantTextView);
        guioUltimPartit = rootView.findViewById(R.id.guioTextView);

        escutLocalSeguentPartit = rootView.findViewById(R.id.equipLocalImgSegPart);
        escutVisitantSeguentPartit = rootView.findViewById(R.id.equipVisitantImgSegPart);
        nomLocalSeguentPartit = rootView.findViewById(R.id.nomLocalTextViewSegPart);
        nomVisitantSeguentPartit = rootView.findViewById(R.id.nomVisitantTextViewSegPart);
        dataSeguentPartit = rootView.findViewById(R.id.dataTextViewSegPart);
        horaSeguentPartit = rootView.findViewById(R.id.horaTextViewSegPart);
        campSeguentPartit = rootView.findViewById(R.id.campTextViewSegPart);


        // Both match cards start fully transparent. establirValors fades a card in with
        // animate().alpha(1) only when its match exists.
        vUltimResultat.setAlpha(0);
        vSeguentPartit.setAlpha(0);

        titolNoticia01 = rootView.findViewById(R.id.titolNoticia01);
        titolNoticia02 = rootView.findViewById(R.id.titolNoticia02);
        titolNoticia03 = rootView.findViewById(R.id.titolNoticia03);
        dataNoticia01 = rootView.findViewById(R.id.dataNoticia01);
        dataNoticia02 = rootView.findViewById(R.id.dataNoticia02);
        dataNoticia03 = rootView.findViewById(R.id.dataNoticia03);
        textNoticia01 = rootView.findViewById(R.id.textNoticia01);
        textNoticia02 = rootView.findViewById(R.id.textNoticia02);
        textNoticia03 = rootView.findViewById(R.id.textNoticia03);
        imgNoticia01 = rootView.findViewById(R.id.imatgeNoticia01);
        imgNoticia02 = rootView.findViewById(R.id.imatgeNoticia02);
        imgNoticia03 = rootView.findViewById(R.id.imatgeNoticia03);

        // The three news cards are tied to fixed indices 0, 1 and 2 of noticies.
        vNoticia01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("adreca", noticies.get(0).getUrl());
                Navigation.findNavController(view).navigate(R.id.action_nav_home_to_dadesNoticia, bundle);

            }
        });

        vNoticia02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("adreca", noticies.get(1).getUrl());
                Navigation.findNavController(view).navigate(R.id.action_nav_home_to_dadesNoticia, bundle);

            }
        });

        vNoticia03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("adreca", noticies.get(2).getUrl());
                Navigation.findNavController(view).navigate(R.id.action_nav_home_to_dadesNoticia, bundle);

            }
        });

        // A first load fetches everything. Otherwise the cached values are shown at once and
        // refresh is enabled.
        if (Llistes.isPrimeraCarrega())
            new CarregaInformacioPrincipal().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else {
            establirValors();
            this.swipeRefreshLayout.setEnabled(true);
            this.swipeRefreshLayout.setRefreshing(false);
        }


        return rootView;
    }

    @Override
    public void onRefresh() {
        new CarregaInformacioPrincipal().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Fills every section from the current fields and hides a section whose data is missing. It
     * runs before a fetch to blank the screen and after it to show results.
     */
    private void establirValors() {

        // The section containers are looked up on each call; they are the same views the card
        // fields refer to.
        ConstraintLayout layoutUltimResultat = rootView.findViewById(R.id.layoutUltimResultat);
        ConstraintLayout layoutSeguentPartit = rootView.findViewById(R.id.layoutSeguentPartit);
        ConstraintLayout layoutUltimesNoticies = rootView.findViewById(R.id.layoutUltimesNoticies);

        if (ultimPartit != null) {
            layoutUltimResultat.setVisibility(View.VISIBLE);
            this.escutLocal.setImageBitmap(ultimPartit.getEquipLocal().getEscut());
            this.escutVisitant.setImageBitmap(ultimPartit.getEquipVisitant().getEscut());
            this.golsLocal.setText(ultimPartit.getGolsLocal());
            this.golsVisitant.setText(ultimPartit.getGolsVisitant());
            this.nomLocal.setText(ultimPartit.getEquipLocal().getNom());
            this.nomVisitant.setText(ultimPartit.getEquipVisitant().getNom());
            this.vUltimResultat.animate().alpha(1);
            // Both checks run, and "Cancel" is checked second, so a value containing both words
            // ends up labelled "Suspès". The dash between the scores is replaced by the status
            // label in smaller text.
            if (ultimPartit.getPrevist().contains("Apla")) {
                this.guioUltimPartit.setText("Aplaçat");
                this.guioUltimPartit.setTextSize(16);
            }
            if (ultimPartit.getPrevist().contains("Cancel")) {
                this.guioUltimPartit.setText("Suspès");
                this.guioUltimPartit.setTextSize(16);
            }
        } else {
            layoutUltimResultat.setVisibility(View.GONE);
        } //ESTABLIM VALORS ÚLTIM PARTIT

        if (seguentPartit != null) {
            layoutSeguentPartit.setVisibility(View.VISIBLE);
            this.escutLocalSeguentPartit.setImageBitmap(seguentPartit.getEquipLocal().getEscut());
            this.escutVisitantSeguentPartit.setImageBitmap(seguentPartit.getEquipVisitant().getEscut());
            this.nomLocalSeguentPartit.setText(seguentPartit.getEquipLocal().getNom());
            this.nomVisitantSeguentPartit.setText(seguentPartit.getEquipVisitant().getNom());
            this.dataSeguentPartit.setText(seguentPartit.getData());
            this.horaSeguentPartit.setText(seguentPartit.getHora());
            this.campSeguentPartit.setText(seguentPartit.getCamp());
            this.vSeguentPartit.animate().alpha(1);
            // Refresh is enabled here only when a next match exists; onPostExecute enables it in
            // every case.
            this.swipeRefreshLayout.setEnabled(true);
            // For a postponed or cancelled match, date and field are blanked and the status label
            // goes in the hour view.
            if (seguentPartit.getPrevist().contains("Apla")) {
                this.dataSeguentPartit.setText("");
                this.horaSeguentPartit.setText("Aplaçat");
                this.campSeguentPartit.setText("");
                this.horaSeguentPartit.setTextSize(16);
            }
            if (seguentPartit.getPrevist().contains("Cancel")) {
                this.dataSeguentPartit.setText("");
                this.horaSeguentPartit.setText("Suspès");
                this.campSeguentPartit.setText("");
                this.horaSeguentPartit.setTextSize(16);
            }
        } else {
            layoutSeguentPartit.setVisibility(View.GONE);
        } // ESTABLIM VALORS PROPER PARTIT


        // Indices 0 to 2 are read directly, so a non-empty list must hold at least three news
        // items.
        if (noticies.size() > 0) {
            layoutUltimesNoticies.setVisibility(View.VISIBLE);
            this.titolNoticia01.setText(noticies.get(0).getTitol());
            this.titolNoticia02.setText(noticies.get(1).getTitol());
            this.titolNoticia03.setText(noticies.get(2).getTitol());
            this.dataNoticia01.setText(noticies.get(0).getData());
            this.dataNoticia02.setText(noticies.get(1).getData());
            this.dataNoticia03.setText(noticies.get(2).getData());
            this.textNoticia01.setText(noticies.get(0).getText());
            this.textNoticia02.setText(noticies.get(1).getText());
            this.textNoticia03.setText(noticies.get(2).getText());
            this.imgNoticia01.setImageBitmap(noticies.get(0).getImatge());
            this.imgNoticia02.setImageBitmap(noticies.get(1).getImatge());
            this.imgNoticia03.setImageBitmap(noticies.get(2).getImatge());
        } else {
            layoutUltimesNoticies.setVisibility(View.GONE);
        }
    } ///ESTABLIM VALORS NOTICIES


    /**
     * Fetches last match, next match and news off the main thread and redraws the screen around
     * the fetch.
     */
    class CarregaInformacioPrincipal extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            // With the fields cleared, establirValors hides all three sections, leaving an empty
            // screen while the spinner shows.
            ultimPartit = null;
            seguentPartit = null;
            noticies = new ArrayList<>();
            establirValors();
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setRefreshing(true);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                ConsultaSeguentPartitThread seguentPartitThread = new ConsultaSeguentPartitThread();
                ConsultaUltimPartitThread ultimPartitThread = new ConsultaUltimPartitThread();
                UltimesNoticiesThread ultimesNoticiesThread = new UltimesNoticiesThread();

                // Each execute().get() blocks this background thread until that query returns, so
                // the three queries run one after another in this order.
                ultimPartit = ultimPartitThread.execute().get();
                seguentPartit = seguentPartitThread.execute().get();
                noticies = ultimesNoticiesThread.execute().get();

                // The Llistes cache is updated only when all three queries succeed. On an
                // exception these lines are skipped, and the fields keep whatever was assigned
                // before the failure.
                Llistes.setUltimPartit(ultimPartit);
                Llistes.setProperPartit(seguentPartit);
                Llistes.setUltimesNoticies(noticies);

            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread, where the views can be updated with whatever the fields now
            // hold.
            establirValors();
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
