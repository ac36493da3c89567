/*
 * Shows the team roster as a grid or as a list, filled by scraping a web page on a background
 * thread. onCreateView sets up a swipe layout that is disabled and spinning, chooses the layout
 * manager and starts a CarregaJugadors task. The task installs an empty adapter, builds one
 * Jugador per ".gallery-item" element, publishes the whole list to the adapter and then re-enables
 * swipe-to-refresh. onRefresh runs the same load again. The jugadors field is shared between the
 * fragment and the task and is reassigned on both the UI thread and the background thread.
 */
package welverel.ventapp.ui.plantilla;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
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

public class plantillaFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private OnListFragmentInteractionListener mListener;
    private List<Jugador> jugadors;

    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Two columns are used when no arguments are given; an argument bundle without the key gives
     * 0, which selects a single-column list.
     */
    private int mColumnCount = 2;

    public plantillaFragment() {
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
        View view = inflater.inflate(R.layout.fragment_plantilla_list, container, false);

        //onRefresss
        swipeRefreshLayout = view.findViewById(R.id.swipePlantilla);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Swipe is off during the first load so that no second load can start; onPostExecute turns
        // it back on.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setRefreshing(true);

        // Set the layout manager
        Context context = view.getContext();
        recyclerView = view.findViewById(R.id.listPlantilla);
        // A count of 0 or 1 gives a vertical list, and any larger count gives a grid with that
        // many columns.
        if (mColumnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
        }

        // The thread-pool executor lets this load run alongside other AsyncTasks instead of
        // queueing on the serial default executor.
        new CarregaJugadors().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the callback interface, or attaching throws.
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
        // Dropping the reference means later adapters are built with a null listener; adapters
        // built earlier keep their own copy.
        mListener = null;
    }

    @Override
    public void onRefresh() {
        jugadors.clear();
        jugadors = new ArrayList<>();
        // A fresh empty adapter clears the grid at once while the new load runs.
        recyclerView.setAdapter(new MyPlantillaRecyclerViewAdapter(jugadors, mListener));
        // The null varargs array is harmless because doInBackground ignores its arguments.
        new CarregaJugadors().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (String[]) null);
    }

    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(Jugador item);
    }

    /**
     * As an inner class, the task reads and writes the fragment's fields directly.
     */
    @SuppressLint("StaticFieldLeak")
    class CarregaJugadors extends AsyncTask<String, List<Jugador>, List<Jugador>> {
        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the background work, so the grid is empty from the
            // start of the load.
            jugadors = new ArrayList<>();
            recyclerView.setAdapter(new MyPlantillaRecyclerViewAdapter(jugadors, mListener));
        }

        @Override
        protected List<Jugador> doInBackground(String... strings) {
            // The background work builds a new list; the adapter keeps the list from onPreExecute
            // until onProgressUpdate copies this one into it.
            jugadors = new ArrayList<>();
            // A null result skips publishing, so the grid stays empty; the spinner still stops in
            // onPostExecute.
            Elements llistaJugadors = Operacions.obtenirElements(Llistes.getPlantillaAdreca(), ".gallery-item");

            if (llistaJugadors != null) {
                for (Element jugador : llistaJugadors) {
                    String nomJugador = jugador.select("dd").first().text();
                    // The first two characters are taken as the shirt number and the rest as the
                    // name, so "10Pere" gives "10" and "Pere"; a text shorter than two characters
                    // makes substring throw on the background thread.
                    String numero = nomJugador.substring(0, 2);
                    String nom = nomJugador.substring(2);
                    String adreca = jugador.select("a").attr("href");
                    // Each picture is fetched one after another on this background thread, so load
                    // time grows with the roster size.
                    Bitmap imatge = Operacions.obtenirImatge(jugador.select("img").first());

                    Jugador j = new Jugador(nom, numero, null, imatge);
                    j.setAdrecaDadesJugador(adreca);
                    jugadors.add(j);
                }
                // Published once after the loop, so all players appear together rather than one at
                // a time.
                publishProgress(jugadors);
            }
            return jugadors;
        }

        @SafeVarargs
        @Override
        protected final void onProgressUpdate(List<Jugador>... lists) {
            // The cast relies on onPreExecute having installed this adapter type.
            MyPlantillaRecyclerViewAdapter adapter = (MyPlantillaRecyclerViewAdapter) recyclerView.getAdapter();
            // The field is passed instead of the lists argument; at publish time both refer to the
            // same list.
            adapter.addList(jugadors);
            super.onProgressUpdate(lists);
        }

        @Override
        protected void onPostExecute(List<Jugador> jugadors) {
            // Runs whether or not any players were loaded, so swipe-to-refresh is always usable
            // again afterwards.
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
