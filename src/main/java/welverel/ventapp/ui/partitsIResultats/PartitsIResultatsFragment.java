/*
 * Loads matches and results from a web page and shows them one by one as each table row is parsed.
 * onCreateView builds an empty list and adapter and starts a CarregaPartits task. Its background
 * step reads the table rows into Partit objects and publishes a copy of the list so far; the UI
 * step adds the newest match to the attached adapter. When the task ends, a no-data message shows
 * if nothing was parsed and pull-to-refresh is enabled again. onRefresh gives the list a new
 * adapter and starts another task.
 */
package welverel.ventapp.ui.partitsIResultats;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import welverel.ventapp.Llistes;
import welverel.ventapp.R;
import welverel.ventapp.comunicacioWeb.Operacions;
import welverel.ventapp.objectes.Equip;
import welverel.ventapp.objectes.Partit;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class PartitsIResultatsFragment
        extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String ARG_COLUMN_COUNT = "column-count";

    /**
     * Read from the arguments in onCreate; one or fewer gives a single-column list, more gives a
     * grid with that many columns.
     */
    private int mColumnCount = 1;
    private OnListFragmentInteractionListener mListener;
    private RecyclerView.Adapter adapter;
    private RecyclerView recyclerView;
    private View view;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * doInBackground replaces this field with the list it fills, so after a load it is not the
     * list the adapter holds; onPostExecute reads its size.
     */
    private List<Partit> partits;
    /**
     * Shown only when a finished load parsed no matches.
     */
    private TextView noData;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public PartitsIResultatsFragment() {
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
        view = inflater.inflate(R.layout.fragment_partit_i_resultats_list, container, false);

        noData = view.findViewById(R.id.noDataPartitsIResultats);

        swipeRefreshLayout = view.findViewById(R.id.swipePartitsIResultats);
        swipeRefreshLayout.setOnRefreshListener(this);

        //Desabilitem el swipRfresh durant la comprovació de dades
        swipeRefreshLayout.setEnabled(false);

        // Set the adapter
        Context context = view.getContext();
        recyclerView = view.findViewById(R.id.listPartitsIResultats);

        if (mColumnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
        }

        partits = new ArrayList<>();

        adapter = new MypartitRecyclerViewAdapter(partits, mListener);
        recyclerView.setAdapter(adapter);

        // Starts with no parameters on the AsyncTask pool; pull-to-refresh stays disabled until
        // onPostExecute enables it.
        new CarregaPartits().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnListFragmentInteractionListener) {
            // The host activity must implement the listener, otherwise attaching fails with a
            // RuntimeException.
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
        // Clears the list of the last load, then starts a fresh list and adapter, so rows of the
        // new load begin at index 0 of an empty list.
        partits.clear();
        partits = new ArrayList<>();

        adapter = new MypartitRecyclerViewAdapter(partits, mListener);
        recyclerView.setAdapter(adapter);

        // The null argument becomes the varargs array, which doInBackground never reads.
        new CarregaPartits().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    /**
     * Reads the whole page in one task, publishing each match as it is parsed and reporting the
     * end through onPostExecute.
     */
    class CarregaPartits extends AsyncTask<Void, List<Partit>, List<Partit>> {


        @Override
        protected void onPreExecute() {
            // Hides a message left by an earlier empty load before the new one starts.
            noData.setVisibility(View.GONE);
        }

        @Override
        protected List<Partit> doInBackground(Void... para) {

            // Replaces the field on the background thread; each match of this load is added to
            // this new list.
            partits = new ArrayList<>();

            // "table tr" also matches rows without td cells, such as header rows, and those are
            // skipped, keeping the matches read so far.
            Elements elements = Operacions.obtenirElements(Llistes.getPartitsIResultatsAdreca(), "table tr");

            if (elements != null && !elements.isEmpty()) {
                for (Element element : elements) {
                    // A parsed row needs at least six td cells, indices 0 to 5.
                    Elements dadesPartit = element.select("td");

                    if (dadesPartit != null && !dadesPartit.isEmpty()) {

                        Partit partit = new Partit();
                        Equip equipUsuari = new Equip();
                        Equip equipRival = new Equip();

                        String dataCompleta = dadesPartit.get(0).text();
                        StringBuilder data = new StringBuilder();

                        // The date is everything from index 19 on, such as indices 19 to 29 of a
                        // 30-character cell; a cell of 19 characters or fewer gives an empty date.
                        for (int pos = 0; pos < dataCompleta.length(); pos++) {
                            if (pos >= 19) {
                                data.append(dataCompleta.charAt(pos));
                            }
                        }

                        StringBuilder hora = new StringBuilder();

                        //per obtenir hora
                        for (int h = 0; h < dataCompleta.length(); h++) {
                            // The time is the characters at indices 11 to 15, five at most and
                            // fewer when the cell is shorter than 16.
                            if (h >= 11 && h <= 15)
                                hora.append(dataCompleta.charAt(h));
                        }

                        partit.setHora(hora.toString());
                        partit.setData(data.toString());
                        // Only text with a dash fills the goals, both together; otherwise both
                        // stay unset and the adapter treats the match as not played.
                        String[] resultats = dadesPartit.get(2).text().split("-");

                        if (resultats.length > 1) {
                            partit.setGolsLocal(resultats[0]);
                            partit.setGolsVisitant(resultats[1]);
                        }

                        // The href of the result cell's link is the address the details screen
                        // receives; with no link it is empty.
                        partit.setAdrecaDadesPartit(dadesPartit.get(2).select("a").attr("href"));

                        //Si troba algo en el link és perqué no s'ha jugat el partit
                        String adreca = dadesPartit.get(2).select("a").text();

                        equipUsuari.setNom(dadesPartit.get(1).text());
                        equipUsuari.setEscut(Operacions.obtenirImatge(dadesPartit.get(1).select("img").first()));

                        equipRival.setNom(dadesPartit.get(3).text());
                        equipRival.setEscut(Operacions.obtenirImatge(dadesPartit.get(3).select("img").first()));

                        partit.setEquipLocal(equipUsuari);
                        partit.setEquipVisitant(equipRival);
                        partit.setCamp(dadesPartit.get(4).text());
                        // Cell 5 holds the round text, stored as it is.
                        partit.setJornada(dadesPartit.get(5).text());
                        partit.setPrevist(adreca);

                        partits.add(partit);
                        // Publishes a copy, so the UI step sees the list as it was at this row
                        // even if more rows are added before it runs; its size fixes where the new
                        // match goes.
                        publishProgress(new ArrayList<>(partits));

                    }
                }
            } else {
                // A null or empty result leaves an empty list, so onPostExecute shows the no-data
                // message.
                partits = new ArrayList<>();
            }

            return partits;
        }


        @SafeVarargs
        @Override
        protected final void onProgressUpdate(List<Partit>... progress) {
            MypartitRecyclerViewAdapter adapter = (MypartitRecyclerViewAdapter) recyclerView.getAdapter();

            // The position is the last index of the published copy, so after the third row posicio is 2.
            int posicio = (progress[0].size() - 1);

            // With no adapter attached the match is not shown, though it stays in partits.
            if (adapter != null) {
                //Afegim el partit nou a la llista
                adapter.addList(progress[0].get(posicio), posicio);
            }

            super.onProgressUpdate(progress);
        }

        @Override
        protected void onPostExecute(List<Partit> partit) {
            // Counts the field filled by doInBackground, not the adapter's list.
            if (partits.size() == 0) {
                noData.setVisibility(View.VISIBLE);
            } else {
                noData.setVisibility(View.GONE);
            }

            // Runs after each load, empty or not, so pull-to-refresh is enabled again and its
            // spinner stops.
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setRefreshing(false);
        }
    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(Partit item);
    }


}
