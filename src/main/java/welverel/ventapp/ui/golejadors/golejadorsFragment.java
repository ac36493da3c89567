/*
 * Shows a scorers table scraped from a web page, filling the list row by row as rows are parsed.
 * On view creation and on each pull-to-refresh, CarregaGolejadors installs a fresh adapter over an
 * empty list. In the background it then builds a header Jugador followed by one Jugador per table
 * row that has cells, publishing a copy of the list after each addition; onProgressUpdate appends
 * the last element of each copy to the current adapter. Pull-to-refresh stays disabled until a
 * load completes. The hosting context must implement OnListFragmentInteractionListener, or
 * onAttach throws.
 */
package welverel.ventapp.ui.golejadors;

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
 * Activities containing this fragment MUST implement the {@link OnListFragmentInteractionListener}
 * interface.
 */
public class golejadorsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Argument key for the column count. A value of 1 or less gives a vertical list, and a larger
     * value gives a grid with that many columns.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    private int mColumnCount = 1;
    private OnListFragmentInteractionListener mListener;
    private RecyclerView recyclerView;
    private List<Jugador> jugadors = new ArrayList<>();
    private AsyncTask consultaGolejadors;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_golejadors_list, container, false);

        swipeRefreshLayout = view.findViewById(R.id.swipeGolejadors);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Stays disabled until CarregaGolejadors.onPostExecute re-enables it, so no refresh can
        // start while the first load runs.
        this.swipeRefreshLayout.setEnabled(false);

        Context context = view.getContext();
        recyclerView = view.findViewById(R.id.listGolejadors);
        // Bundle.getInt returns 0 for a missing key, which also falls into the linear-list branch.
        if (mColumnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
        }
        // Runs on the thread pool executor so this load is not queued behind other AsyncTasks on
        // the default serial executor.
        new CarregaGolejadors().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time instead of later, when a row is tapped.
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
        // Cleared on detach. Adapters created after this receive a null listener, and their rows
        // ignore taps.
        mListener = null;
    }

    @Override
    public void onRefresh() {
        jugadors.clear(); // limpiamos
        jugadors = new ArrayList<>();
        recyclerView.setAdapter(new MyGolejadorsRecyclerViewAdapter(jugadors, mListener));
        consultaGolejadors = new CarregaGolejadors().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,null);

    }

    /**
     * The String parameters are not read. Progress values are snapshots of the list, and the
     * result is the full list.
     */
    class CarregaGolejadors extends AsyncTask<String, List<Jugador>, List<Jugador>> {

        @Override
        protected void onPreExecute() {
            jugadors.clear(); // limpiamos
            jugadors = new ArrayList<>();//instanceamos
            recyclerView.setAdapter(new MyGolejadorsRecyclerViewAdapter(jugadors, mListener));

        }

        @Override
        protected List<Jugador> doInBackground(String... arg0) {

            jugadors = new ArrayList<>();
            Jugador nouJugador;

            // Header entry. Its name "JUGADOR" is the exact value the adapter checks to style a
            // row as the header.
            Jugador jugador = new Jugador();
            jugador.setNom("JUGADOR");
            jugador.setGols("GOLS");
            jugadors.add(jugador);
            // A copy is published each time so the main thread reads a fixed snapshot while this
            // thread keeps adding to the list.
            publishProgress(new ArrayList<>(jugadors));

            // Selects every row inside a table body on the scorers page.
            List<Element> golejadors = Operacions.obtenirElements(Llistes.getGolejadorsAdreca(), "table tbody tr");

            for(Element golejador : golejadors){
                Elements colums = golejador.select("td");
                // Rows with no td cells are skipped. Other rows are expected to have at least
                // three cells: cell 1 gives the image and name, and cell 2 gives the goals.
                if(colums != null && !colums.isEmpty()){
                    nouJugador = new Jugador();
                    nouJugador.setImatge(Operacions.obtenirImatge(colums.get(1).select("img").first()));
                    nouJugador.setNom(colums.get(1).text());
                    nouJugador.setGols(colums.get(2).text());
                    jugadors.add(nouJugador);
                    publishProgress(new ArrayList<>(jugadors));
                }
            }
            return jugadors;
        }

        @SafeVarargs
        @Override
        protected final void onProgressUpdate(List<Jugador>... values) {

            MyGolejadorsRecyclerViewAdapter adapter = (MyGolejadorsRecyclerViewAdapter) recyclerView.getAdapter();
            // The last element of the snapshot is the entry just added. After the header and two
            // scorers, the size is 3, so index 2 is appended, matching the adapter position when
            // the adapter started empty.
            int index = values[0].size() - 1;
            // Progress is dropped when no adapter is set.
            if (adapter != null)
                adapter.addList(values[0].get(index), index);
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(List<Jugador> jugadors) {

            // Re-enables pull-to-refresh and stops its spinner once all rows are in.
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setRefreshing(false);
            System.out.println("Cache: Golejadors guardats");

        }
    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(Jugador item);
    }
}
