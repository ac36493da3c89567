/*
 * Shows the anthems held in Llistes as a vertical RecyclerView. onAttach must run first: it stores
 * the hosting activity as the OnListFragmentInteractionListener and throws if the activity isn't
 * one. onCreateView then passes that listener, together with Llistes.getHimnes(), to
 * MyUnPartitUnHimneRecyclerViewAdapter.
 */
package welverel.ventapp.ui.unPartitUnHimne;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import welverel.ventapp.Llistes;
import welverel.ventapp.R;
import welverel.ventapp.objectes.Himne;

/**
 * Lists the anthems that Carregant loaded into Llistes, one row with a play button each.
 * Activities containing this fragment MUST implement the
 * {@link OnListFragmentInteractionListener} interface.
 */
public class unPartitUnHimneFragment extends Fragment {

    private OnListFragmentInteractionListener mListener;

    public unPartitUnHimneFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_unpartitunhimne_list, container, false);

        RecyclerView recyclerView = view.findViewById(R.id.listUnPartitUnHimne);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // The lifecycle runs onAttach before onCreateView, so mListener is already set when it is
        // handed to the adapter. The list is read from Llistes at each view creation.
        recyclerView.setAdapter(new MyUnPartitUnHimneRecyclerViewAdapter(Llistes.getHimnes(), mListener));
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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

    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(Himne item);
    }
}
