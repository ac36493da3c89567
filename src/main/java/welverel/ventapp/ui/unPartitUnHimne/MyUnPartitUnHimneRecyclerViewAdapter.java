/*
 * Lists matchday anthems, and each row has a play/pause button for that anthem's MediaPlayer. A
 * click records the row, sets the click flags and rebinds every row; the actual starting and
 * stopping happens during those binds. The clicked row toggles its player, and every other row has
 * its player rewound and paused, so starting one anthem stops any other. A completion listener set
 * on each bind rewinds a finished anthem and refreshes its row. A click on the row itself only
 * reports the anthem to the listener.
 */
package welverel.ventapp.ui.unPartitUnHimne;

import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import welverel.ventapp.R;
import welverel.ventapp.objectes.Himne;

import java.util.List;

public class MyUnPartitUnHimneRecyclerViewAdapter extends RecyclerView.Adapter<MyUnPartitUnHimneRecyclerViewAdapter.ViewHolder> {

    private final List<Himne> himnes;
    private final unPartitUnHimneFragment.OnListFragmentInteractionListener mListener;

    /**
     * clicatPos is the row clicked last. While clicat is false, binding only mirrors each player's
     * current state. pendent holds from a click until the clicked row's rebind has toggled it once;
     * later rebinds of that row mirror its state too.
     */
    private int clicatPos = -1;
    private boolean clicat = false;
    private boolean pendent = false;

    /**
     * The list reference is kept as given, not copied.
     */
    MyUnPartitUnHimneRecyclerViewAdapter(List<Himne> items, unPartitUnHimneFragment.OnListFragmentInteractionListener listener) {
        himnes= items;
        mListener= listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_unpartitunhimne, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mItem = himnes.get(position);
        holder.jornada.setText(himnes.get(position).getJornada());

        // The position is captured when the row is bound, so the handler acts on the anthem shown
        // at that time.
        holder.play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clicatPos=position;
                clicat=true;
                pendent=true;
                // This only schedules the rebind; the player state is not changed yet.
                notifyDataSetChanged();

                // This check runs before the scheduled rebind toggles the player, so "not playing"
                // here means it is about to start.
                if (!himnes.get(position).getHimne().isPlaying()) {
                    Snackbar.make(view, "REPRODUCCIÓ DE L'HIMNE DE LA "+himnes.get(position).getJornada().toUpperCase()+" EN CURS...", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                } else {
                    Snackbar.make(view, "REPRODUCCIÓ ATURADA", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }
            }
        });

        // For example, tapping row 2 while row 0 plays: when row 0 rebinds it is rewound and
        // paused, and when row 2 rebinds with pendent set it starts and shows pause. Any later
        // rebind of row 2 falls to the mirroring branch.
        if(clicat && (clicatPos != position || pendent)) {
            if (clicatPos != position) {
                if (himnes.get(position).getHimne().isPlaying()) {
                    // The player is rewound before pausing so that the next start plays from the
                    // beginning.
                    himnes.get(position).getHimne().seekTo(0);
                    himnes.get(position).getHimne().pause();
                }
                // Rows other than the clicked one always show the play icon after a click.
                holder.play.setImageResource(R.drawable.ic_play_arrow_white_24dp);
            } else {
                // Cleared before toggling so that a second rebind of this row, for example while
                // scrolling, does not toggle it back.
                pendent = false;
                if (himnes.get(position).getHimne().isPlaying()) {
                    holder.play.setImageResource(R.drawable.ic_play_arrow_white_24dp);
                    himnes.get(position).getHimne().seekTo(0);
                    himnes.get(position).getHimne().pause();
                }
                else {
                    holder.play.setImageResource(R.drawable.ic_pause_white_24dp);
                    himnes.get(position).getHimne().start();
                }
            }
        }
        else {
            // No click is pending for this row, so the icon simply follows the player.
            if (himnes.get(position).getHimne().isPlaying()) {
                holder.play.setImageResource(R.drawable.ic_pause_white_24dp);
            }
            else {
                holder.play.setImageResource(R.drawable.ic_play_arrow_white_24dp);
            }
        }

        // Set again on every bind. On finish the anthem is rewound for the next play, and its row,
        // wherever it is shown now, is rebound to mirror that.
        himnes.get(position).getHimne().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // The rebind runs on a later layout pass, after the rewind below, so it finds the
                // player stopped and shows play.
                notifyItemChanged(position);
                himnes.get(position).getHimne().seekTo(0);
                himnes.get(position).getHimne().pause();
            }
        });

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler covers only the row itself; the play button has its own listener
                // and works even with a null listener.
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
        return himnes.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        final View mView;
        final TextView mIdView;
        public final TextView jornada;
        final FloatingActionButton play;
        Himne mItem;

        ViewHolder(View view) {
            super(view);
            mView = view;
            mIdView = view.findViewById(R.id.item_numberUnPartitUnHimne);
            jornada = view.findViewById(R.id.jornadaTextViewUnPartitUnHimne);
            play = view.findViewById(R.id.playUnPartitUnHimbe);
        }

        @Override
        public String toString() {
            // The matchday text is added so that a holder can be identified in logs.
            return super.toString() + " '" + jornada.getText() + "'";
        }
    }
}
