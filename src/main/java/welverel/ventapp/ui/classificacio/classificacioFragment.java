package welverel.ventapp.ui.classificacio;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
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

import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * A fragment representing a list of Classificació items.
 * Activities containing this fragment MUST implement the
 * {@link OnListFragmentInteractionListener} interface.
 */
public class classificacioFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Key for the column count in the arguments bundle. Without arguments, the list uses one
     * column.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    private int mColumnCount = 1;
    private OnListFragmentInteractionListener mListener;
    private List<Equip> equips;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private boolean horitzontal;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public classificacioFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getInt returns 0 for a missing key, and 0 still selects the single-column branch
        // below.
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_classificacio_list, container, false);

        // Pull-to-refresh stays disabled until the first load ends in onPostExecute, so onRefresh
        // never runs before equips holds a list.
        swipeRefreshLayout = view.findViewById(R.id.swipeClassificacio);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setEnabled(false);

        Context context = view.getContext();
        recyclerView = view.findViewById(R.id.listClassificacio);
        // Zero or one column gives a plain vertical list. Any higher count gives a grid with that
        // many columns.
        if (mColumnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
        }

        horitzontal = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // THREAD_POOL_EXECUTOR lets this load run alongside other AsyncTasks instead of queueing
        // behind them on the default serial executor.
        new CarregaEquips().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener. Attaching to any other context fails at
        // once.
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
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {
        // Starts again from an empty adapter. The new task then refills it row by row from a fresh
        // download.
        equips.clear();
        equips = new ArrayList<>();
        recyclerView.setAdapter(new MyClassificacioRecyclerViewAdapter(equips, mListener, horitzontal));
        new CarregaEquips().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(Equip item);
    }

    /**
     * Rebuilds the adapter over the same equips list with the new orientation flag. horitzontal
     * starts from the orientation the view was created in.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            horitzontal = true;
            recyclerView.setAdapter(new MyClassificacioRecyclerViewAdapter(equips, mListener, horitzontal));
        } else {
            horitzontal = false;
            recyclerView.setAdapter(new MyClassificacioRecyclerViewAdapter(equips, mListener, horitzontal));
        }
    }

    /**
     * Downloads the standings table and feeds it to the list one row at a time. Rows reach the
     * adapter only through addList, which copies entries from equips into the adapter's own list.
     */
    class CarregaEquips extends AsyncTask<String, List<Equip>, List<Equip>> {
        // The activity locked here is the one released at the end, even if the fragment has left it.
        private Activity activitat;

        @Override
        protected void onPreExecute() {
            equips = new ArrayList<>();
            recyclerView.setAdapter(new MyClassificacioRecyclerViewAdapter(equips, mListener, horitzontal));
            // Bloquegem l'orientació mentre es descarrega el contingut.
            activitat = getActivity();
            activitat.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        }

        @Override
        protected List<Equip> doInBackground(String... strings) {
            // This list is separate from the one handed to the adapter in onPreExecute. The
            // adapter only sees entries that onProgressUpdate copies over.
            equips = new ArrayList<>();
            // Row 0 is a header of column labels, and it is published before the network request
            // is made.
            Equip capcaleraEquip = new Equip();
            capcaleraEquip.setPosicio("POS");
            capcaleraEquip.setNom("CLUB");
            capcaleraEquip.setRatxa1("RATXA");
            capcaleraEquip.setRatxa2("FORMA");
            capcaleraEquip.setPartitsJugats("P");
            capcaleraEquip.setVictories("V");
            capcaleraEquip.setEmpats("E");
            capcaleraEquip.setDerrotes("D");
            capcaleraEquip.setGolsFavor("GF");
            capcaleraEquip.setGolsContra("GC");
            capcaleraEquip.setDiferenciaGols("DG");
            capcaleraEquip.setPunts("PTS");

            equips.add(capcaleraEquip);
            publishProgress(new ArrayList<>(equips));

            Elements taulaDadesClassificacio = Operacions.obtenirElements(Llistes.getClassificacioAdreca(), "table tbody tr");

            Equip equip;
            Elements colums;

            // Rows without td cells are skipped. Cell order: 0 position, 1 crest image and club
            // name, 2 and 3 the two streak columns, 4 to 11 P, V, E, D, GF, GC, DG, PTS, matching
            // the header labels.
            for (Element el : taulaDadesClassificacio) {
                colums = el.select("td");
                if (colums != null && !colums.isEmpty()) {
                    equip = new Equip();
                    equip.setPosicio(colums.get(0).text());
                    equip.setEscut(Operacions.obtenirImatge(colums.get(1).select("img").first()));
                    equip.setNom(colums.get(1).text());
                    equip.setRatxa1(colums.get(2).text());
                    equip.setRatxa2(colums.get(3).text());
                    equip.setPartitsJugats(colums.get(4).text());
                    equip.setVictories(colums.get(5).text());
                    equip.setEmpats(colums.get(6).text());
                    equip.setDerrotes(colums.get(7).text());
                    equip.setGolsFavor(colums.get(8).text());
                    equip.setGolsContra(colums.get(9).text());
                    equip.setDiferenciaGols(colums.get(10).text());
                    equip.setPunts(colums.get(11).text());
                    equips.add(equip);
                    publishProgress(new ArrayList<>(equips));
                }
            }

            return equips;
        }

        @Override
        @SafeVarargs
        protected final void onProgressUpdate(List<Equip>... values) {
            MyClassificacioRecyclerViewAdapter adapter = (MyClassificacioRecyclerViewAdapter) recyclerView.getAdapter();
            // The newest entry is the last one in the published copy and goes in at that same index. The
            // header lands at 0, the first team at 1, and so on.
            int index = values[0].size() - 1;
            if (adapter != null){
                adapter.addList(values[0].get(index), index);
            }

            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(List<Equip> equips) {
            // Alliberem l'orientació perquè ja hem acabat la descarrega.
            activitat.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            // Only a completed load turns pull-to-refresh on. setRefreshing(false) hides the
            // spinner that a pull started.
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setRefreshing(false);
        }

    }

}
