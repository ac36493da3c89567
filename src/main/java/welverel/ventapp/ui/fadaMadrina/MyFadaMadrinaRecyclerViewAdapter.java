/*
 * Shows a list of players as ranked rows. Each row gets its rank from its list position, its name,
 * a count string and an image. A row whose name is "JUGADOR" is drawn as a pink header showing
 * "POS" with no image. The list grows one item at a time through addList, and tapping a row passes
 * its player to the listener.
 */
package welverel.ventapp.ui.fadaMadrina;

import android.graphics.Color;
import android.util.TypedValue;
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
 * specified {@link fadaMadrinaFragment.OnListFragmentInteractionListener}.
 */
public class MyFadaMadrinaRecyclerViewAdapter extends RecyclerView.Adapter<MyFadaMadrinaRecyclerViewAdapter.ViewHolder> {

    /**
     * The fragment hands this list over when it builds the adapter, and after that it grows only
     * through addList.
     */
    private List<Jugador> jugadors;
    private final fadaMadrinaFragment.OnListFragmentInteractionListener mListener;

    MyFadaMadrinaRecyclerViewAdapter(List<Jugador> jugadors, fadaMadrinaFragment.OnListFragmentInteractionListener listener) {
        this.jugadors = jugadors;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_fada_madrina, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The click listener reads mItem when the tap happens, so it reports whichever player is
        // bound to this holder at that moment.
        holder.mItem = jugadors.get(position);
        // The rank is the position itself. The header sits at 0, so the first player shows 1; the
        // header branch below then replaces its text with "POS".
        holder.rank.setText(Integer.toString(position));
        holder.nom.setText(jugadors.get(position).getNom());
        holder.numFadesMadrines.setText(jugadors.get(position).getNumFadesMadrines());
        holder.imatge.setImageBitmap(jugadors.get(position).getImatge());

        // La fila de capçalera té un estil diferent de la resta.
        if (!jugadors.get(position).getNom().equals("JUGADOR")) {
            // Both branches set every style property. A recycled row that last showed the header
            // must not keep its pink background, white text or hidden image, and the reverse holds
            // too.
            holder.rank.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            holder.rank.setTextColor(Color.argb(122, 0, 0, 0));
            holder.item.setBackgroundResource(R.drawable.white_round_back);
            holder.imatge.setVisibility(View.VISIBLE);
            holder.numFadesMadrines.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            holder.numFadesMadrines.setTextColor(Color.argb(122, 0, 0, 0));
            holder.nom.setTextColor(Color.argb(122, 0, 0, 0));
            holder.nom.setPadding(0, 0, 0, 0);
            holder.itemView.setPadding(0, 0, 0, 0);
        } else {
            // The header is recognized only by the name "JUGADOR", which the fragment gives its
            // header row. A player with that exact name would be styled as a header.
            holder.rank.setText("POS");
            holder.rank.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.rank.setTextColor(Color.WHITE);
            holder.item.setBackgroundResource(R.drawable.pink_round_back);
            holder.imatge.setVisibility(View.GONE);
            holder.numFadesMadrines.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.numFadesMadrines.setTextColor(Color.WHITE);
            holder.nom.setTextColor(Color.WHITE);
            holder.nom.setPadding(180, 0, 0, 0);
            holder.itemView.setPadding(10, 10, 10, 10);

        }

        // A new listener is set on each bind. It replaces the one left on a recycled view.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // Notify the active callbacks interface (the activity, if the
                    // fragment is attached to one) that an item has been selected.
                    mListener.onListFragmentInteraction(holder.mItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView shows no rows instead of failing.
        if (jugadors != null) {
            return jugadors.size();
        } else {
            return 0;
        }
    }

    /**
     * index must equal the position of the appended item, which is size - 1 after the add. For
     * example, on an empty list the header goes in at 0 and the next player at 1; any other value
     * makes the notification disagree with the list.
     */
    void addList(Jugador jugador, int index) {
        jugadors.add(jugador);
        notifyItemInserted(index);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout item;
        final TextView rank;
        final ImageView imatge;
        final TextView nom;
        final TextView numFadesMadrines;
        final View mView;
        Jugador mItem;

        /**
         * The view ids are looked up once per holder, and the fields are reused on every later
         * bind.
         */
        ViewHolder(View view) {
            super(view);
            mView = view;
            rank = view.findViewById(R.id.rankTextViewFadaMadrina);
            nom = view.findViewById(R.id.fadaMadrinaNomTextView);
            numFadesMadrines = view.findViewById(R.id.fadaMadrinaNumTextView);
            imatge = view.findViewById(R.id.fadaMadrinaImageView);
            item = view.findViewById(R.id.fadaMadrinaItem);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
