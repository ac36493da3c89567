/*
 * Shows one player per row (number, name and picture) from a list the adapter shares with its
 * caller, using the row layout fragment_plantilla. A click on a row reports the bound player to
 * the listener and then navigates to the player's data screen, passing the player's address string
 * under the "adreca" key. The addJugador and addList methods change the shared list and then tell
 * RecyclerView which rows to redraw.
 */
package welverel.ventapp.ui.plantilla;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import welverel.ventapp.R;
import welverel.ventapp.objectes.Jugador;

import java.util.List;

public class MyPlantillaRecyclerViewAdapter extends RecyclerView.Adapter<MyPlantillaRecyclerViewAdapter.ViewHolder> {

    private final List<Jugador> jugadors;
    private final plantillaFragment.OnListFragmentInteractionListener mListener;

    /**
     * The list reference is kept, not copied, so addJugador and addList also change the caller's
     * list.
     */
    MyPlantillaRecyclerViewAdapter(List<Jugador> items, plantillaFragment.OnListFragmentInteractionListener listener) {
        jugadors = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_plantilla, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Stored on the holder so the click listener reports whichever player this holder was last
        // bound to.
        holder.mItem = jugadors.get(position);

        holder.numeroJugador.setText(jugadors.get(position).getNumero());
        holder.nomJugador.setText(jugadors.get(position).getNom());
        holder.imatgeJugador.setImageBitmap(jugadors.get(position).getImatge());

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the callback and the navigation depend on a listener; with a null listener
                // a row click does nothing.
                if (null != mListener) {
                    // Notify the active callbacks interface (the activity, if the
                    // fragment is attached to one) that an item has been selected.
                    mListener.onListFragmentInteraction(holder.mItem);

                    Bundle bundle= new Bundle();
                    // The destination reads the player's data page address from this key.
                    bundle.putString("adreca", jugadors.get(position).getAdrecaDadesJugador());
                    // The controller is looked up from the clicked row's view hierarchy, and the
                    // action must start from the destination currently shown.
                    Navigation.findNavController(holder.mView).navigate(R.id.action_nav_plantilla_to_dadesJugador, bundle);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return jugadors.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        final View mView;
        final TextView numeroJugador;
        final TextView nomJugador;
        final ImageView imatgeJugador;
        Jugador mItem;

        ViewHolder(View view) {
            super(view);
            mView = view;
            numeroJugador = view.findViewById(R.id.numJugadorTextView);
            nomJugador = view.findViewById(R.id.nomJugadorTextView);
            imatgeJugador = view.findViewById(R.id.jugadorImageView);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }

    /**
     * The player is always appended at the end, so pos must equal the old size for the insert
     * notification to match the new row.
     */
    public void addJugador(Jugador j, int pos){
        jugadors.add(j);
        notifyItemInserted(pos);
    }

    /**
     * The contents are replaced in place because the field is final, and every row is then
     * redrawn.
     */
    public void addList(List<Jugador> list) {
        jugadors.clear();
        jugadors.addAll(list);
        notifyDataSetChanged();
    }
}
