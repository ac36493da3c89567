/*
 * Binds a list of Jugador entries to RecyclerView rows, each showing a rank, a name, a goals value
 * and an image. A row whose name is exactly "JUGADOR" is styled as a pink header that shows "POS"
 * and no image. The owning fragment builds the adapter around a list and then appends rows one at
 * a time through addList as they arrive. A tap on any row passes the Jugador bound to it to the
 * listener.
 */
package welverel.ventapp.ui.golejadors;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import welverel.ventapp.R;
import welverel.ventapp.objectes.Jugador;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link Jugador} and makes a call to the
 * specified {@link golejadorsFragment.OnListFragmentInteractionListener}.
 */
public class MyGolejadorsRecyclerViewAdapter extends RecyclerView.Adapter<MyGolejadorsRecyclerViewAdapter.ViewHolder> {

    /**
     * Backing list for the rows. addList appends to it and getItemCount reads its size, so the two
     * must always refer to the same list.
     */
    private List<Jugador> jugadors;
    private final golejadorsFragment.OnListFragmentInteractionListener mListener;

    MyGolejadorsRecyclerViewAdapter(List<Jugador> jugadors, golejadorsFragment.OnListFragmentInteractionListener listener) {
        this.jugadors = jugadors;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_golejadors, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Stored on the holder so the click listener reports the entry bound now, not an older
        // one, since holders are reused for other positions.
        holder.mItem = this.jugadors.get(position);

        // The rank is the raw 0-based position. With the header at position 0, the first scorer
        // shows 1, the second 2, and so on.
        holder.rank.setText(Integer.toString(position));
        holder.nom.setText(this.jugadors.get(position).getNom());
        holder.gols.setText(this.jugadors.get(position).getGols());
        holder.imatge.setImageBitmap(this.jugadors.get(position).getImatge());

        // Both branches set every styled property because holders are recycled. A holder first
        // used for the header and later for a player would otherwise keep the pink background, the
        // hidden image and the 180 left padding.
        if (!this.jugadors.get(position).getNom().equals("JUGADOR")) {
            holder.rank.setTextSize(20);
            holder.rank.setTextColor(0x7A000000);
            holder.item.setBackgroundResource(R.drawable.white_round_back);
            holder.imatge.setVisibility(View.VISIBLE);
            holder.gols.setTextSize(20);
            holder.gols.setTextColor(0x7A000000);
            holder.nom.setTextColor(0x7A000000);
            holder.nom.setPadding(0,0,0,0);
            holder.itemView.setPadding(0,0,0,0);
        }
        else{
            // Replaces the position number set above, so the header reads "POS" instead of "0".
            holder.rank.setText("POS");
            holder.rank.setTextSize(16);
            holder.rank.setTextColor(Color.WHITE);
            holder.item.setBackgroundResource(R.drawable.pink_round_back);
            holder.imatge.setVisibility(View.GONE);
            holder.gols.setTextSize(16);
            holder.gols.setTextColor(Color.WHITE);
            holder.nom.setTextColor(Color.WHITE);
            holder.nom.setPadding(180,0,0,0);
            holder.itemView.setPadding(10, 10, 10, 10);
        }

        // A new listener is set on each bind and replaces the previous one. The null check skips
        // clicks when the adapter was built with no listener.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onListFragmentInteraction(holder.mItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        if (this.jugadors != null)
            return this.jugadors.size();
        else
            return 0;
    }

    /**
     * Always appends at the end, whatever index is. The index is used only for the insert
     * notification, so callers must pass the new last position: after appending to a list of 3,
     * index must be 3.
     */
    void addList(Jugador jugador, int index){
        this.jugadors.add(jugador);
        notifyItemInserted(index);
    }

    /**
     * Looks up each child view by id once per inflated row and keeps them for every later bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final View mView;
        final TextView rank;
        final TextView nom;
        final TextView gols;
        final ImageView imatge;
        Jugador mItem;
        public final ConstraintLayout item;

        ViewHolder(View view) {
            super(view);
            mView = view;
            this.rank = view.findViewById(R.id.rankTextViewGolejadors);
            this.nom = view.findViewById(R.id.golejadorsNomTextView);
            this.gols = view.findViewById(R.id.golejadorsGolsTextView);
            this.imatge = view.findViewById(R.id.golejadorsImageView);
            this.item = view.findViewById(R.id.golejadorsItem);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
