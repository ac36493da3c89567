/*
 * Loads rounds of matches from a web page and lists them, one entry per round. onCreateView builds
 * the list and submits the fragment itself, wrapped in the Thread fil, to the shared single-thread
 * executor. There run fetches the page blocks and starts one CarregaJornades task per block on the
 * AsyncTask pool. Each task turns its block's heading and table rows into a Jornada and, if it has
 * any match, publishes it on the UI thread to whichever adapter the list holds at that moment. The
 * tasks share maxJornada and jornadesAcabades, which onPostExecute compares to end the spinner;
 * onRefresh swaps in a new list and adapter and submits the same runnable again.
 */
package welverel.ventapp.ui.jornades;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import welverel.ventapp.Llistes;
import welverel.ventapp.R;
import welverel.ventapp.comunicacioWeb.Operacions;
import welverel.ventapp.objectes.Equip;
import welverel.ventapp.objectes.Jornada;
import welverel.ventapp.objectes.Partit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Acts as its own Runnable, so the page fetch in run happens off the UI thread when the executor
 * runs fil.
 */
public class JornadaFragment extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener, Runnable{

    private static final String ARG_COLUMN_COUNT = "column-count";
    // One thread for every load of every jornada screen, so none is left idle per refresh.
    private static final ExecutorService EXECUTOR_JORNADES = Executors.newSingleThreadExecutor();
    /**
     * Read from the arguments in onCreate; one or fewer gives a single-column list, more gives a
     * grid with that many columns.
     */
    private int mColumnCount = 1;
    private OnListFragmentInteractionListener mListener;

    private RecyclerView.Adapter adapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private List<Jornada> jornades;
    /**
     * Never started as a thread, only handed to the executor, which calls its run, and that
     * delegates to this fragment's run; this is why the same object can be submitted again on each
     * refresh, which start could not do twice.
     */
    private Thread fil;
    /**
     * Number of blocks found by the latest run, set on the executor thread before any task of that
     * load starts.
     */
    private int maxJornada;
    // Tasks of the current load that have ended, whether their block was published or not.
    private int jornadesAcabades;


    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public JornadaFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jornada_list, container, false);

        swipeRefreshLayout = view.findViewById(R.id.swipeJornada);
        swipeRefreshLayout.setOnRefreshListener(this);

        //Desabilitem el swipRfresh durant la comprovació de dades
        swipeRefreshLayout.setEnabled(false);
        // The spinner stays on and pull-to-refresh stays disabled until every block's task has
        // ended; onPostExecute undoes both.
        swipeRefreshLayout.setRefreshing(true);

        // Set the adapter
        Context context = view.getContext();
        recyclerView = view.findViewById(R.id.listJornada);

        if (mColumnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
        }

        fil = new Thread(this);

        jornades = new ArrayList<>();

        // The listener comes from onAttach, which the fragment lifecycle calls before
        // onCreateView.
        adapter = new MyJornadaRecyclerViewAdapter(jornades, mListener);

        recyclerView.setAdapter(adapter);

        // Only queues the load; the view is returned at once and entries appear as tasks publish
        // them.
        EXECUTOR_JORNADES.submit(fil);

        return view;
    }




    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener, otherwise attaching fails with a
        // RuntimeException.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onRefresh() {
        // Clears the old list, then replaces it and gives the list a new adapter, so blocks of the
        // new load start from an empty list instead of being added after the previous ones.
        jornades.clear();
        jornades=new ArrayList<>();

        adapter = new MyJornadaRecyclerViewAdapter(jornades, mListener);
        recyclerView.setAdapter(adapter);

        // Resubmits the same runnable; the counters are reset only when run starts on the executor
        // thread.
        EXECUTOR_JORNADES.submit(fil);
    }


    @Override
    public void run() {
        // Fetches the page and keeps each element matching the selector; each match is one round
        // block.
        Elements elements = Operacions.obtenirElements(Llistes.getJornadesAdreca(), ".entry-content .sportspress");
        // The number of blocks is the number of ended tasks that stops the spinner in onPostExecute.
        maxJornada=elements.size();
        jornadesAcabades = 0;
        // A page without blocks still runs one task, on no block, so that its end stops the spinner.
        if (maxJornada == 0)
            new CarregaJornades().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Element) null);

        // Each block gets its own task on the shared pool, so blocks may be parsed and published
        // in any order, not page order.
        for (int x = 0; x < elements.size(); x++) {
                new CarregaJornades().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, elements.get(x));
        }
    }

    /**
     * Parses one block on a pool thread into a Jornada and publishes it; a null element skips
     * parsing, so the task only counts its own end.
     */
    public class CarregaJornades extends AsyncTask<Element, Jornada, Void> {


        @Override
        protected void onPreExecute() {
            //Implementar en cas de que ho necessiti
        }

        @Override
        protected Void doInBackground(Element... elements) {

            // Created even for a null block, but published only if at least one row is parsed.
            Jornada jornada=new Jornada();

            if (elements[0]!=null) {

                // The block is expected to hold an h4 heading; its text later decides the round
                // number.
                String jornadaNumero=elements[0].select("h4").first().text();

                Elements rows = elements[0].select("table tbody tr");

                List<Partit> partitsJornada=new ArrayList<>();

                // Stays 0 if the heading has neither 9 nor 10 characters.
                int numJornada=0;

                for (Element row : rows) {

                    Elements dadesJornada = row.select("td");

                    // A parsed row needs at least five td cells, indices 0 to 4.
                    if (dadesJornada != null && !dadesJornada.isEmpty()) {

                        Partit partit = new Partit();
                        Equip equipUsuari = new Equip();
                        Equip equipRival = new Equip();

                        String dataCompleta = dadesJornada.get(0).text();
                        StringBuilder data = new StringBuilder();

                        // The date is everything from index 19 on: a 30-character cell gives the
                        // 11 characters at indices 19 to 29, and a cell of 19 characters or fewer
                        // gives an empty date.
                        for (int cont = 0; cont < dataCompleta.length(); cont++) {
                            if (cont >= 19) {
                                data.append(dataCompleta.charAt(cont));
                            }
                        }

                        StringBuilder hora = new StringBuilder();

                        //per obtenir hora
                        for (int h = 0; h < dataCompleta.length(); h++) {
                            // The time is the five characters at indices 11 to 15; a cell shorter
                            // than 16 characters gives a shorter or empty time.
                            if (h >= 11 && h <= 15)
                                hora.append(dataCompleta.charAt(h));
                        }

                        partit.setHora(hora.toString());
                        partit.setData(data.toString());
                        // A result such as 2-1 splits into 2 and 1; text with no dash gives one
                        // part, so both goals stay unset.
                        String[] resultats = dadesJornada.get(2).text().split("-");

                        if (resultats.length > 1) {
                            partit.setGolsLocal(resultats[0]);
                            partit.setGolsVisitant(resultats[1]);
                        }

                        //Si troba algo en el link és perqué no s'ha jugat el partit
                        String adreca = dadesJornada.get(2).select("a").text();

                        // Cell 1 holds the local team's name, cell 3 the rival's; the first img of
                        // each cell is passed to Operacions.obtenirImatge for the crest.
                        equipUsuari.setNom(dadesJornada.get(1).text());
                        equipUsuari.setEscut(Operacions.obtenirImatge(dadesJornada.get(1).select("img").first()));

                        equipRival.setNom(dadesJornada.get(3).text());
                        equipRival.setEscut(Operacions.obtenirImatge(dadesJornada.get(3).select("img").first()));

                        partit.setEquipLocal(equipUsuari);
                        partit.setEquipVisitant(equipRival);
                        partit.setCamp(dadesJornada.get(4).text());
                        // Stores the link text of the result cell, which is empty when that cell
                        // has no link.
                        partit.setPrevist(adreca);

                        // The round is the heading's last two characters when it has 10 characters
                        // and its last one when it has 9; a 10-character heading ending in 12
                        // gives 12. Non-digit characters there make parseInt throw.
                        if (jornadaNumero.length()==10){
                            numJornada=Integer.parseInt(jornadaNumero.substring(jornadaNumero.length() - 2));
                        }else if (jornadaNumero.length()==9){
                            numJornada=Integer.parseInt(jornadaNumero.substring(jornadaNumero.length() - 1));
                        }

                        jornada.setJornada(numJornada);

                        partitsJornada.add(partit);
                        // Setting the same list on each row keeps the Jornada pointing at the list
                        // being filled, so after the last row it holds them all.
                        jornada.setPartits(partitsJornada);

                    }
                }

                // A block whose table had no data rows publishes nothing, but its task still ends
                // and is counted.
                if (jornada.getPartits()!=null && jornada.getPartits().size()>0){
                    publishProgress(jornada);
                }
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Jornada... jornada) {

                // Uses the adapter attached to the list now rather than the field, so after a
                // refresh a block goes to the new adapter.
                MyJornadaRecyclerViewAdapter adapter = (MyJornadaRecyclerViewAdapter) recyclerView.getAdapter();
                if (adapter != null) {
                    //Afegim la jornada nova a la llista
                    adapter.addList(jornada[0]);
                }
            super.onProgressUpdate(jornada);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
                // Every task runs this check. The last one to end stops the spinner.
                if (++jornadesAcabades >= maxJornada){
                    swipeRefreshLayout.setEnabled(true);
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
    }

    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(Jornada item);
    }
}
