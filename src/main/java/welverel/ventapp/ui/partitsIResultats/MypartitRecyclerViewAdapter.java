/*
 * Binds each Partit of a list to a row showing both teams' names, crests and goals, and fills the
 * rest of the row from the match state. A match with both goals unset shows either a status label
 * taken from its previst text or its date, time and field. A match with a result shows its round,
 * date and time in the header and a dash between the scores. Tapping a row tells the listener and
 * navigates to the match details screen with the match's address. Rows arrive one at a time
 * through addList, which the loader calls with the index the new row takes.
 */
package welverel.ventapp.ui.partitsIResultats;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import welverel.ventapp.R;
import welverel.ventapp.comunicacioWeb.Operacions;
import welverel.ventapp.objectes.Partit;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link Partit}.
 */
public class MypartitRecyclerViewAdapter extends RecyclerView.Adapter<MypartitRecyclerViewAdapter.ViewHolder> {

    /**
     * The list given by the fragment, used as given and not copied; addList appends to it.
     */
    private List<Partit> partits;
    private final PartitsIResultatsFragment.OnListFragmentInteractionListener mListener;

    MypartitRecyclerViewAdapter(List<Partit> items, PartitsIResultatsFragment.OnListFragmentInteractionListener listener) {
        partits = items;
        mListener = listener;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_partits_i_resultats, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // mItem is kept on the holder so the click handler sends the match this holder was last
        // bound to.
        holder.mItem = partits.get(position);
        holder.nomEquipLocal.setText(partits.get(position).getEquipLocal().getNom());
        holder.nomEquipVisitant.setText(partits.get(position).getEquipVisitant().getNom());
        holder.golsEquipLocal.setText(partits.get(position).getGolsLocal());
        holder.golsEquipVisitant.setText(partits.get(position).getGolsVisitant());

        holder.escutEquipLocal.setImageBitmap(partits.get(position).getEquipLocal().getEscut());
        holder.escutEquipVisitant.setImageBitmap(partits.get(position).getEquipVisitant().getEscut());

        //Si no hi ha cap gol es que no s'ha jugat el partit
        if (partits.get(position).getGolsLocal() == null && partits.get(position).getGolsVisitant() == null) {

            //Si hi ha un contingut en el "previst"
            //Si aplaçat -> mostrem la data i l'hora
            // A recycled holder may still show another match's schedule; a status replaces the dash.
            holder.guio.setVisibility(View.VISIBLE);
            holder.data.setVisibility(View.INVISIBLE);
            holder.hora.setVisibility(View.INVISIBLE);
            holder.camp.setVisibility(View.INVISIBLE);
            // getPrevist is expected not to be null; the loader stores the link text, which is
            // empty when there is no link, and that case falls to the last branch.
            if (partits.get(position).getPrevist().contains("Aplaçat")){

                holder.jornada.setText(partits.get(position).getJornada() + " - "
                        + partits.get(position).getData() + " - "
                        + partits.get(position).getHora());

                holder.guio.setText("Aplaçat");
                // The size is set in each branch that shows a status, since a recycled holder may
                // still have size 20 from a played match.
                holder.guio.setTextSize(12);

            } else if (partits.get(position).getPrevist().contains("Cancel")){
                holder.jornada.setText(partits.get(position).getJornada() + " - "
                        + partits.get(position).getData() + " - "
                        + partits.get(position).getHora());

                holder.guio.setText("Suspès");
                holder.guio.setTextSize(12);

            } else { //Altrament -> ocultem el guió i mostrem data, hora i camp
                // Only the round goes in the header here, because date, time and field are shown
                // in their own views.
                holder.jornada.setText(partits.get(position).getJornada());
                holder.guio.setVisibility(View.INVISIBLE);

                holder.data.setText(partits.get(position).getData());
                holder.hora.setText(partits.get(position).getHora());
                holder.camp.setText(partits.get(position).getCamp());

                holder.data.setVisibility(View.VISIBLE);
                holder.hora.setVisibility(View.VISIBLE);
                holder.camp.setVisibility(View.VISIBLE);
            }

        } else { //Si hi ha resultat
            // The loader sets both goals or neither, so this branch means the match has a result.
            holder.jornada.setText(partits.get(position).getJornada() + " - "
                    + partits.get(position).getData() + " - "
                    + partits.get(position).getHora());
            holder.guio.setText("-");
            holder.guio.setTextSize(20);
            holder.guio.setVisibility(View.VISIBLE);

            //Un cop jugat el partit ja no ens ha de sortir la data, l'hora ni el camp
            holder.data.setVisibility(View.INVISIBLE);
            holder.hora.setVisibility(View.INVISIBLE);
            holder.camp.setVisibility(View.INVISIBLE);
        }


        // A new listener is set on each bind, replacing the one from the holder's previous match.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing happens on a tap when the adapter was built without a listener.
                if (null != mListener) {
                    // Send the item that was clicked to the fragment
                    mListener.onListFragmentInteraction(holder.mItem);

                    Bundle bundle = new Bundle();
                    // The address comes from the item at the position this row was bound with and
                    // goes to the details screen under the key adreca.
                    bundle.putString("adreca", partits.get(position).getAdrecaDadesPartit());

                    Navigation.findNavController(holder.mView).navigate(R.id.action_nav_partits_i_resultats_to_nav_dades_partit, bundle);
                }
            }
        });

        Operacions.setAnimation(holder.itemView);

    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return partits != null ? partits.size() : 0;
    }

    /**
     * The item always goes to the end of the list; the position only tells the list which row was
     * inserted, so it is expected to be the new last index, as the loader passes.
     */
    public void addList(Partit partit, int position) {
        this.partits.add(partit);
        notifyItemInserted(position);
    }

    /**
     * Holds the views of one row layout, looked up once when the row is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        final View mView;
        Partit mItem;

        public TextView jornada;
        TextView nomEquipLocal;
        TextView nomEquipVisitant;
        TextView golsEquipLocal;
        TextView golsEquipVisitant;
        ImageView escutEquipLocal;
        ImageView escutEquipVisitant;
        TextView data;
        TextView hora;
        TextView camp;
        TextView guio;

        ViewHolder(View view) {
            super(view);
            mView = view;

            jornada = view.findViewById(R.id.numJornadaJornada);

            nomEquipLocal = view.findViewById(R.id.equipLocalPartit1Jornada);
            nomEquipVisitant = view.findViewById(R.id.equipVisitantPartit1Jornada);
            golsEquipLocal = view.findViewById(R.id.golsLocalPartit1Jornada);
            golsEquipVisitant = view.findViewById(R.id.golsVisitantPartit1Jornada);
            escutEquipLocal = view.findViewById(R.id.escutLocalPartit1Jornada);
            escutEquipVisitant = view.findViewById(R.id.escutVisitantPartit1Jornada);
            data = view.findViewById(R.id.dataPartit1Jornada);
            hora = view.findViewById(R.id.horaPartit1Jornada);
            camp = view.findViewById(R.id.campPartit1Jornada);

            guio = view.findViewById(R.id.guioTextViewPartitsIResultats);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
