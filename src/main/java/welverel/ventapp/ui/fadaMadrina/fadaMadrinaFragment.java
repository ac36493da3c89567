/*
 * Shows a ranking of players scraped from an HTML table, filling the list row by row while the
 * download runs. CarregaFadaMadrina sets an empty adapter on the UI thread, builds a header row
 * plus one Jugador per table row in the background, and publishes a copy of the list after each
 * addition. onProgressUpdate appends only the newest entry to the current adapter. When the load
 * ends, swipe-to-refresh is enabled, and each refresh runs the task again from scratch.
 */
package welverel.ventapp.ui.fadaMadrina;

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
import welverel.ventapp.objectes.Jugador;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the
 * {@link OnListFragmentInteractionListener} interface.
 */
public class fadaMadrinaFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{

    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * A count of 1 or less gives a linear list; any larger value gives a grid with that many
     * columns.
     */
    private int mColumnCount = 1;
    private OnListFragmentInteractionListener mListener;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * onRefresh, onPreExecute and doInBackground each replace this list. The adapter keeps the
     * list it was built with, so after doInBackground swaps it, the field and the adapter hold
     * different lists.
     */
    private List<Jugador> jugadors = new ArrayList<>();
    private AsyncTask consultaFadaMadrina;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public fadaMadrinaFragment() {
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
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fada_madrina_list, container, false);

        swipeRefreshLayout = view.findViewById(R.id.swipeFadaMadrina);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Refresh stays disabled until the first load reaches onPostExecute.
        swipeRefreshLayout.setEnabled(false);

        Context context = view.getContext();
        recyclerView = view.findViewById(R.id.listFadaMadrina);
        if (mColumnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
        }

        // A fresh load starts each time the view is created.
        new CarregaFadaMadrina().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast is needed because the adapter calls back through this interface. A host that
        // does not implement it fails right away at attach.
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
        // The adapter checks for null before calling, so taps after detach are ignored.
        mListener = null;
    }

    @Override
    public void onRefresh() {
        // Sets an empty adapter at once so the old rows disappear. onPreExecute then does the same
        // reset again before the background work starts.
        jugadors.clear();
        jugadors = new ArrayList<>();
        recyclerView.setAdapter(new MyFadaMadrinaRecyclerViewAdapter(jugadors, mListener));
        consultaFadaMadrina = new CarregaFadaMadrina();
        // The null argument is ignored because doInBackground does not read its parameters.
        consultaFadaMadrina.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,null);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(Jugador item);
    }

    class CarregaFadaMadrina extends AsyncTask<String, List<Jugador>, List<Jugador>> {
        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the background work. Starting the adapter empty keeps
            // each published index equal to the adapter position it is inserted at.
            jugadors.clear();
            jugadors = new ArrayList<>();
            recyclerView.setAdapter(new MyFadaMadrinaRecyclerViewAdapter(jugadors, mListener));
        }

        @Override
        protected List<Jugador> doInBackground(String... strings) {
            // Only the field changes here. The adapter set in onPreExecute keeps its own list and
            // is fed through onProgressUpdate.
            jugadors = new ArrayList<>();
            // With no address the task returns an empty list and shows no header, but
            // onPostExecute still enables refresh.
            if (Llistes.getFadaMadrinaAdreca() != null){
                Jugador capcaleraJugador = new Jugador();
                capcaleraJugador.setNom("JUGADOR");
                capcaleraJugador.setNumFadesMadrines("MVPs");
                jugadors.add(capcaleraJugador);
                // A copy is published so the UI thread gets a snapshot and never the list this
                // thread keeps changing.
                publishProgress(new ArrayList<>(jugadors));

                // Rows with no td cells are skipped by the check below, so only data rows become
                // players.
                Elements taulaFadaMadrina = Operacions.obtenirElements(Llistes.getFadaMadrinaAdreca(), "table tbody tr");

                Jugador fadaMadrina;
                Elements colums;

                for (Element el : taulaFadaMadrina) {
                    colums = el.select("td");
                    if (colums != null && !colums.isEmpty()) {
                        fadaMadrina = new Jugador();
                        // Column 1 holds both the image and the name, and column 2 holds the
                        // count. Column 0 is never read because the adapter derives the rank from
                        // position.
                        fadaMadrina.setImatge(Operacions.obtenirImatge(colums.get(1).select("img").first()));
                        fadaMadrina.setNom(colums.get(1).text());
                        fadaMadrina.setNumFadesMadrines(colums.get(2).text());

                        jugadors.add(fadaMadrina);
                        publishProgress(new ArrayList<>(jugadors));
                    }
                }
            }
            return jugadors;
        }

        @Override
        @SafeVarargs
        protected final void onProgressUpdate(List<Jugador>... values) {
            // This looks up whatever adapter is set at the time of the update, so no reference to
            // it is held across the background work.
            MyFadaMadrinaRecyclerViewAdapter adapter = (MyFadaMadrinaRecyclerViewAdapter) recyclerView.getAdapter();
            // The newest entry is the last one in the published copy and goes in at that same index. The
            // header lands at 0, the first player at 1.
            int index = values[0].size() - 1;
            if (adapter != null){
                adapter.addList(values[0].get(index), index);
            }

            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(List<Jugador> jugadors) {
            // Enabling refresh and clearing the spinner only after the load ends keeps a swipe
            // from starting a second load that would interleave rows into the same adapter.
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setRefreshing(false);
        }

    }
}
